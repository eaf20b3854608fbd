// Stand-in backend for this project: App/Story/* (the market feed).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

class StoryApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.route("App/Story/load", StoryApi::load);
        s.route("App/Story/load_recommend", StoryApi::loadRecommend);
        s.route("App/Story/detail", StoryApi::detail);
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
        Store.User me = r.user();
        JSONObject user = author(r, s.user_id);
        if (user != null) user.put("follow", followOf(r, me, s.user_id));
        return json("id", s.id, "type", s.type, "user_id", s.user_id, "title", s.title, "desc", s.desc,
                "price", s.price, "want_num", s.want_num, "img_list", images(r, s), "user", user,
                "status", s.status, "city", json("title", s.city), "comment_num", commentCount(r, s),
                "zan_num", count(r.store.zans, s.id), "zan", zanOf(r, me, s), "collect", collectOf(r, me, s));
    }

    static JSONObject author(Request r, int userId) {
        Store.User u = r.store.userById(userId);
        if (u == null) return null;
        return json("id", u.id, "show_name", u.name, "show_avatar", r.url(u.avatar));
    }

    static JSONArray images(Request r, Store.Story s) {
        JSONArray images = new JSONArray();
        for (String img : s.images) images.add(json("show_img", r.url(img)));
        return images;
    }

    /** A story's first image (the goods' cover), as {show_img}, or null. */
    static JSONObject firstImage(Request r, Store.Story s) {
        return s.images.isEmpty() ? null : json("show_img", r.url(s.images.get(0)));
    }

    /**
     * One story with its counts and the asking user's like, collection and follow. Counts the view
     * unless is_look=3 (the edit forms). A story not approved is shown to its owner only. Goods also
     * get "relation": the seller's counts and the seller's other goods on sale.
     */
    static StubServer.Reply detail(Request r) {
        Store.Story s = r.store.storyById(r.num("id", 0));
        Store.User me = r.user();
        if (s == null || s.status != 1 && (me == null || me.id != s.user_id)) return fail("内容不存在或已删除");
        if (r.num("is_look", 0) != 3) s.look_num++;
        JSONObject user = author(r, s.user_id);
        if (user != null) user.put("follow", followOf(r, me, s.user_id));
        JSONArray zanList = new JSONArray();
        for (Store.Mark m : r.store.zans) {
            if (m.target_id == s.id) zanList.add(json("user_id", m.user_id, "user", author(r, m.user_id)));
        }
        JSONObject detail = json("id", s.id, "user_id", s.user_id, "type", s.type, "cid", s.cid,
                "status", s.status, "status_txt", statusText(s.status), "title", s.title, "desc", s.desc,
                "ext", json("time", s.time, "content", s.desc), "city", json("title", s.city),
                "img_list", images(r, s), "video", attachment(r, s.video_id),
                "video_cover", attachment(r, s.video_cover_id), "price", s.price, "num", s.num,
                "spec", s.spec, "size", s.size, "shape", s.shape, "want_num", s.want_num,
                "look_num", s.look_num, "share_num", s.share_num, "comment_num", commentCount(r, s),
                "zan_num", zanList.size(), "collect_num", count(r.store.collects, s.id),
                "zan", zanOf(r, me, s), "collect", collectOf(r, me, s), "user", user, "zan_list", zanList);
        if (s.type != 2) return ok(json("detail", detail));
        int soldOut = 0;
        int onSale = 0;
        JSONArray others = new JSONArray();
        for (Store.Story g : r.store.stories) {
            if (g.type != 2 || g.user_id != s.user_id || g.status != 1) continue;
            if (g.num < 1) {
                soldOut++;
                continue;
            }
            onSale++;
            if (g.id != s.id) {
                others.add(json("id", g.id, "title", g.title, "price", g.price, "img_last", firstImage(r, g)));
            }
        }
        return ok(json("detail", detail, "relation", json("sold_out_num", soldOut, "product_num", onSale,
                "fans_num", count(r.store.follows, s.user_id), "relation_product_list", others)));
    }

    static String statusText(int status) {
        return status == 1 ? "审核通过" : status == 3 ? "审核未通过" : "审核中";
    }

    /** {id, full_url} of an uploaded file, or null. */
    static JSONObject attachment(Request r, int id) {
        Store.Attachment a = r.store.attachmentById(id);
        return a == null ? null : json("id", a.id, "full_url", r.url(a.file));
    }

    static int count(List<Store.Mark> marks, int targetId) {
        int n = 0;
        for (Store.Mark m : marks) {
            if (m.target_id == targetId) n++;
        }
        return n;
    }

    static int commentCount(Request r, Store.Story s) {
        int n = 0;
        for (Store.Comment c : r.store.comments) {
            if (c.story_id == s.id) n++;
        }
        return n;
    }

    static JSONObject zanOf(Request r, Store.User me, Store.Story s) {
        return me != null && Store.mark(r.store.zans, me.id, s.id) != null ? json("type", 1) : null;
    }

    static JSONObject collectOf(Request r, Store.User me, Store.Story s) {
        return me != null && Store.mark(r.store.collects, me.id, s.id) != null ? json("id", s.id) : null;
    }

    static JSONObject followOf(Request r, Store.User me, int userId) {
        return me != null && Store.mark(r.store.follows, me.id, userId) != null ? json("user_id", userId) : null;
    }

    // "北京" matches "北京市" and the other way round
    private static boolean sameCity(String wanted, String city) {
        return city != null && !city.isEmpty() && (city.contains(wanted) || wanted.contains(city));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }
}
