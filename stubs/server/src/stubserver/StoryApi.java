// Stand-in backend for this project: App/Story/* (the market feed).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

class StoryApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.route("App/Story/load", StoryApi::load);
        s.route("App/Story/load_recommend", StoryApi::loadRecommend);
    }

    /**
     * Published stories, newest first. type = 1 post / 2 goods; city; select_type 1 matches
     * select_value in title or desc, 2 in the author's name; page of 10.
     */
    static StubServer.Reply load(Request r) {
        int type = r.num("type", 0);
        String city = r.str("city");
        String value = r.str("select_value");
        boolean byUser = r.num("select_type", 1) == 2;
        List<Store.Story> found = new ArrayList<>();
        for (Store.Story s : r.store.stories) {
            if (s.status != 1) continue;
            if (type != 0 && s.type != type) continue;
            if (!city.isEmpty() && !sameCity(city, s.city)) continue;
            if (!value.isEmpty()) {
                Store.User author = r.store.userById(s.user_id);
                boolean hit = byUser
                        ? author != null && author.name != null && author.name.contains(value)
                        : contains(s.title, value) || contains(s.desc, value);
                if (!hit) continue;
            }
            found.add(s);
        }
        found.sort((a, b) -> Integer.compare(b.id, a.id));
        JSONArray list = new JSONArray();
        for (Store.Story s : StubServer.page(found, r.num("page", 1), PAGE_SIZE)) {
            list.add(story(r, s));
        }
        return ok(json("list", list));
    }

    static StubServer.Reply loadRecommend(Request r) {
        JSONArray list = new JSONArray();
        for (Store.Story s : r.store.stories) {
            if (s.status != 1 || !s.recommend) continue;
            String last = s.images.isEmpty() ? null : s.images.get(s.images.size() - 1);
            list.add(json("id", s.id, "type", s.type, "title", s.title, "desc", s.desc,
                    "img_last", json("show_img", r.url(last))));
        }
        return ok(json("listByRecommend", list));
    }

    static JSONObject story(Request r, Store.Story s) {
        JSONArray images = new JSONArray();
        for (String img : s.images) images.add(json("show_img", r.url(img)));
        return json("id", s.id, "type", s.type, "user_id", s.user_id, "title", s.title, "desc", s.desc,
                "price", s.price, "want_num", s.want_num, "img_list", images, "user", author(r, s.user_id),
                "status", s.status);
    }

    static JSONObject author(Request r, int userId) {
        Store.User u = r.store.userById(userId);
        if (u == null) return null;
        return json("id", u.id, "show_name", u.name, "show_avatar", r.url(u.avatar));
    }

    // "北京" matches "北京市" and the other way round
    private static boolean sameCity(String wanted, String city) {
        return city != null && !city.isEmpty() && (city.contains(wanted) || wanted.contains(city));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }
}
