// Stand-in backend for this project: the mine tab's market lists (App/StoryUser/loadMy*), from the market's stories and marks.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

class MyMarketApi {

    static void register(StubServer s) throws IOException {
        // mymarket.json: more stories of the seed users (posts under review and rejected)
        File seed = new File(s.store().home, "mymarket.json");
        if (seed.isFile()) {
            JSONObject o = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
            for (Store.Story story : o.getJSONArray("stories").toJavaList(Store.Story.class)) {
                if (s.store().storyById(story.id) == null) s.store().stories.add(story);
            }
        }
        s.route("App/StoryUser/loadMyAttention", MyMarketApi::loadMyAttention);
        s.route("App/StoryUser/loadMyCollect", MyMarketApi::loadMyCollect);
        s.route("App/StoryUser/loadMyPut", r -> loadMine(r, 1));
        s.route("App/StoryUser/loadMyProduct", r -> loadMine(r, 2));
    }

    /** The users I follow, the latest follow first, with their city and latest published story. */
    static StubServer.Reply loadMyAttention(Request r) {
        Store.User me = r.user();
        if (me == null) return fail(UserApi.LOGIN_FIRST);
        List<Store.User> users = new ArrayList<>();
        for (int i = r.store.follows.size() - 1; i >= 0; i--) {
            Store.Mark m = r.store.follows.get(i);
            Store.User u = r.store.userById(m.target_id);
            if (m.user_id == me.id && u != null) users.add(u);
        }
        JSONArray list = new JSONArray();
        for (Store.User u : StubServer.page(users, r.num("page", 1), StoryApi.PAGE_SIZE)) {
            Store.Story last = null;
            for (Store.Story s : r.store.stories) {
                if (s.user_id == u.id && s.status == 1 && (last == null || s.id > last.id)) last = s;
            }
            JSONObject storyLast = last == null ? null : json("id", last.id, "title", last.title,
                    "img_list", StoryApi.images(r, last), "zan", StoryApi.zanOf(r, me, last),
                    "collect", StoryApi.collectOf(r, me, last));
            list.add(json("id", u.id, "name", u.name, "show_avatar", r.url(u.avatar),
                    "follow", StoryApi.followOf(r, me, u.id),
                    "city", last == null || last.city == null ? null : json("title", last.city),
                    "story_last", storyLast));
        }
        return ok(json("list", list));
    }

    /** The stories I collected, the latest first; one no longer published only while it is mine. */
    static StubServer.Reply loadMyCollect(Request r) {
        Store.User me = r.user();
        if (me == null) return fail(UserApi.LOGIN_FIRST);
        List<Store.Story> found = new ArrayList<>();
        for (int i = r.store.collects.size() - 1; i >= 0; i--) {
            Store.Mark m = r.store.collects.get(i);
            Store.Story s = r.store.storyById(m.target_id);
            if (m.user_id == me.id && s != null && (s.status == 1 || s.user_id == me.id)) found.add(s);
        }
        return list(r, found);
    }

    /** My posts (type 1) or goods (type 2) in every review state, newest first. */
    static StubServer.Reply loadMine(Request r, int type) {
        Store.User me = r.user();
        if (me == null) return fail(UserApi.LOGIN_FIRST);
        List<Store.Story> found = new ArrayList<>();
        for (Store.Story s : r.store.stories) {
            if (s.user_id == me.id && s.type == type) found.add(s);
        }
        found.sort((a, b) -> Integer.compare(b.id, a.id));
        return list(r, found);
    }

    private static StubServer.Reply list(Request r, List<Store.Story> found) {
        JSONArray list = new JSONArray();
        for (Store.Story s : StubServer.page(found, r.num("page", 1), StoryApi.PAGE_SIZE)) {
            list.add(StoryApi.story(r, s));
        }
        return ok(json("list", list));
    }
}
