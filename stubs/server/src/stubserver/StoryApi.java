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
        s.route("App/Story/area", StoryApi::area);
        s.route("App/Story/store_comment_list", StoryApi::commentList);
        s.route("App/Story/one_comment_with_reply", StoryApi::oneCommentWithReply);
        s.route("App/Story/user", StoryApi::user);
        s.route("App/Story/user_product", StoryApi::userProduct);
        s.route("App/Story/user_story", StoryApi::userStory);
        s.route("App/Story/user_comment", StoryApi::userComment);
        s.route("App/Story/share_param", StoryApi::shareParam);
        s.route("App/Story/share", StoryApi::share);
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

    /** Provinces with their cities, and the city the data file names as the phone's location. */
    static StubServer.Reply area(Request r) {
        return ok(json("list", r.store.market.getJSONArray("areas"),
                "addressInfo", json("info", r.store.market.getJSONObject("located"))));
    }

    /** A story's comments (newest first), each with its reply count and latest reply. */
    static StubServer.Reply commentList(Request r) {
        Store.User me = r.user();
        int storyId = r.num("id", 0);
        JSONArray list = new JSONArray();
        for (int i = r.store.comments.size() - 1; i >= 0; i--) {
            Store.Comment c = r.store.comments.get(i);
            if (c.story_id != storyId || c.comment_id != 0) continue;
            Store.Comment last = null;
            int replies = 0;
            for (Store.Comment x : r.store.comments) {
                if (x.comment_id == c.id) {
                    replies++;
                    last = x;
                }
            }
            list.add(comment(r, me, c, replies, last));
        }
        return ok(json("commentList", list));
    }

    /** One comment and the replies in its thread (oldest first); each names the reply it answers. */
    static StubServer.Reply oneCommentWithReply(Request r) {
        Store.User me = r.user();
        Store.Comment c = r.store.commentById(r.num("id", 0));
        if (c == null) return fail("评论不存在或已删除");
        JSONArray list = new JSONArray();
        for (Store.Comment x : r.store.comments) {
            if (x.comment_id == c.id) list.add(comment(r, me, x, 0, r.store.commentById(x.reply_id)));
        }
        return ok(json("comment", comment(r, me, c, list.size(), null), "replyList", list));
    }

    static JSONObject comment(Request r, Store.User me, Store.Comment c, int replies, Store.Comment reply) {
        Store.Mark vote = me == null ? null : Store.mark(r.store.commentVotes, me.id, c.id);
        JSONObject replyJson = null;
        if (reply != null) {
            Store.User u = r.store.userById(reply.user_id);
            replyJson = json("content", reply.content, "user", json("show_name", u == null ? "" : u.name));
        }
        return json("id", c.id, "user_id", c.user_id, "user", author(r, c.user_id), "content", c.content,
                "time_before_txt", timeBefore(c.time), "city", c.city == null ? null : json("title", c.city), "comment_num", replies,
                "reply", replyJson, "zan", vote == null ? null : json("type", vote.type));
    }

    static String timeBefore(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        return minutes / (24 * 60) + "天前";
    }

    /** A user's profile: follow and fan counts, the asker's follow, and the counts of the tabs. */
    static StubServer.Reply user(Request r) {
        Store.User u = r.store.userById(r.num("uid", 0));
        if (u == null) return fail("用户不存在");
        Store.User me = r.user();
        int following = 0;
        for (Store.Mark m : r.store.follows) {
            if (m.user_id == u.id) following++;
        }
        int sale = 0;
        int soldOut = 0;
        int stories = 0;
        for (Store.Story s : r.store.stories) {
            if (s.user_id != u.id || s.status != 1) continue;
            if (s.type != 2) stories++;
            else if (s.num < 1) soldOut++;
            else sale++;
        }
        int reviews = 0;
        for (Store.Review v : r.store.reviews) {
            if (v.seller_id == u.id) reviews++;
        }
        JSONObject info = json("uid", u.id, "username", u.name, "avatar", r.url(u.avatar),
                "user_background", r.url(u.avatar), "app_last_time_str", "", "bio", "", "is_vip", u.isvip,
                "is_real", java.util.Objects.equals(u.real_status, 1) ? 1 : 0, "is_follow", followOf(r, me, u.id) == null ? 0 : 1,
                "follow", following, "fans", count(r.store.follows, u.id));
        return ok(json("info", info, "login_user", json("uid", me == null ? 0 : me.id),
                "menu_count", json("product_count", sale + soldOut, "product_count_sale", sale,
                        "product_count_sold_out", soldOut, "story_count", stories, "comment_count", reviews)));
    }

    /** A user's goods: status 0 all, 1 on sale, 2 sold out; page of 10. */
    static StubServer.Reply userProduct(Request r) {
        int status = r.num("status", 0);
        List<Store.Story> found = new ArrayList<>();
        for (Store.Story s : r.store.stories) {
            if (s.user_id != r.num("uid", 0) || s.type != 2 || s.status != 1) continue;
            if (status == 1 && s.num < 1 || status == 2 && s.num >= 1) continue;
            found.add(s);
        }
        return storyPage(r, found);
    }

    static StubServer.Reply userStory(Request r) {
        List<Store.Story> found = new ArrayList<>();
        for (Store.Story s : r.store.stories) {
            if (s.user_id == r.num("uid", 0) && s.type != 2 && s.status == 1) found.add(s);
        }
        return storyPage(r, found);
    }

    static StubServer.Reply storyPage(Request r, List<Store.Story> found) {
        found.sort((a, b) -> Integer.compare(b.id, a.id));
        JSONArray list = new JSONArray();
        for (Store.Story s : StubServer.page(found, r.num("page", 1), PAGE_SIZE)) list.add(story(r, s));
        return ok(json("list", list));
    }

    /** Buyers' reviews of a seller, newest first. */
    static StubServer.Reply userComment(Request r) {
        List<Store.Review> found = new ArrayList<>();
        for (Store.Review v : r.store.reviews) {
            if (v.seller_id == r.num("uid", 0)) found.add(0, v);
        }
        JSONArray list = new JSONArray();
        for (Store.Review v : StubServer.page(found, r.num("page", 1), PAGE_SIZE)) {
            Store.User u = r.store.userById(v.user_id);
            JSONArray images = new JSONArray();
            for (String img : v.images) images.add(json("show_img", r.url(img)));
            list.add(json("id", v.id, "user", u == null ? null : json("name", u.name, "show_avatar", r.url(u.avatar)),
                    "content", v.content, "time", v.time, "img_list", images));
        }
        return ok(json("list", list));
    }

    /** What a WeChat share of a story shows: a link, title, text and thumbnail. */
    static StubServer.Reply shareParam(Request r) {
        Store.Story s = r.store.storyById(r.num("id", 0));
        if (s == null || s.status != 1) return fail("内容不存在或已删除");
        JSONObject first = firstImage(r, s);
        return ok(json("return", json("url", r.server.baseUrl() + "App/Story/detail?id=" + s.id,
                "title", s.title, "desc", s.desc, "img", first == null ? "" : first.getString("show_img"))));
    }

    /** Counts a share that WeChat reported as done. */
    static StubServer.Reply share(Request r) {
        Store.Story s = r.store.storyById(r.num("id", 0));
        if (s == null) return fail("内容不存在或已删除");
        s.share_num++;
        return ok(json("share_num", s.share_num));
    }
}
