// Stand-in backend for this project: the signed-in user's market actions (App/StoryUser/*),
// story categories (App/ShopStory/category) and video uploads (App/ShopUser/up_video).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

class StoryUserApi {

    static final String LOGIN_FIRST = "请先登录";
    static final String NO_STORY = "内容不存在或已删除";

    static void register(StubServer s) {
        s.route("App/StoryUser/zan", StoryUserApi::zan);
        s.route("App/StoryUser/collect", StoryUserApi::collect);
        s.route("App/StoryUser/follow", StoryUserApi::follow);
        s.route("App/StoryUser/comment", StoryUserApi::comment);
        s.route("App/StoryUser/comment_zan", StoryUserApi::commentZan);
        s.route("App/StoryUser/del", StoryUserApi::del);
        s.route("App/StoryUser/add_verify", StoryUserApi::addVerify);
        s.route("App/StoryUser/add_story", r -> save(r, null));
        s.route("App/StoryUser/edit_story", StoryUserApi::edit);
        s.route("App/ShopStory/category", r -> ok(r.store.market.getJSONArray("story_categories")));
        s.route("App/ShopUser/up_video", StoryUserApi::upVideo);
    }

    /** Sets (status 1) or takes back (status 0) the user's like of a story. */
    static StubServer.Reply zan(Request r) {
        return toggle(r, r.store.zans, r.num("status", 1) == 1);
    }

    /** Collects (type 1) or uncollects (type 0) a story. */
    static StubServer.Reply collect(Request r) {
        return toggle(r, r.store.collects, r.num("type", 1) == 1);
    }

    private static StubServer.Reply toggle(Request r, List<Store.Mark> marks, boolean on) {
        Store.User me = r.user();
        if (me == null) return fail(LOGIN_FIRST);
        Store.Story s = r.store.storyById(r.num("id", 0));
        if (s == null || s.status != 1) return fail(NO_STORY);
        Store.Mark m = Store.mark(marks, me.id, s.id);
        if (on && m == null) marks.add(new Store.Mark(me.id, s.id, 1));
        if (!on && m != null) marks.remove(m);
        return ok("操作成功", null);
    }

    /** Follows the user `id`, or unfollows when already following. */
    static StubServer.Reply follow(Request r) {
        Store.User me = r.user();
        if (me == null) return fail(LOGIN_FIRST);
        Store.User u = r.store.userById(r.num("id", 0));
        if (u == null) return fail("用户不存在");
        if (u.id == me.id) return fail("不能关注自己");
        Store.Mark m = Store.mark(r.store.follows, me.id, u.id);
        if (m == null) r.store.follows.add(new Store.Mark(me.id, u.id, 1));
        else r.store.follows.remove(m);
        return ok("操作成功", json("follow", m == null ? 1 : 0));
    }

    /** A comment on story `id`, or with comment_id a reply in that comment's thread (reply_id: the reply answered). */
    static StubServer.Reply comment(Request r) {
        Store.User me = r.user();
        if (me == null) return fail(LOGIN_FIRST);
        Store.Story s = r.store.storyById(r.num("id", 0));
        if (s == null || s.status != 1) return fail(NO_STORY);
        String content = r.str("content");
        if (content.isEmpty()) return fail("评论内容不能为空");
        Store.Comment thread = null;
        if (r.num("comment_id", 0) != 0) {
            thread = r.store.commentById(r.num("comment_id", 0));
            if (thread == null || thread.story_id != s.id || thread.comment_id != 0) return fail("评论不存在或已删除");
        }
        Store.Comment answered = null;
        if (r.num("reply_id", 0) != 0) {
            answered = r.store.commentById(r.num("reply_id", 0));
            if (thread == null || answered == null || answered.comment_id != thread.id) return fail("回复不存在或已删除");
        }
        Store.Comment c = new Store.Comment();
        for (Store.Comment x : r.store.comments) c.id = Math.max(c.id, x.id);
        c.id++;
        c.story_id = s.id;
        c.user_id = me.id;
        c.comment_id = thread == null ? 0 : thread.id;
        c.reply_id = answered == null ? 0 : answered.id;
        c.content = content;
        c.city = located(r);
        c.time = System.currentTimeMillis();
        r.store.comments.add(c);
        return ok("提交成功", json("id", c.id));
    }

    /** Votes on a comment: type 1 up, 2 down; status 1 casts (replacing another vote), 0 takes the vote back. */
    static StubServer.Reply commentZan(Request r) {
        Store.User me = r.user();
        if (me == null) return fail(LOGIN_FIRST);
        Store.Comment c = r.store.commentById(r.num("comment_id", 0));
        if (c == null) return fail("评论不存在或已删除");
        int type = r.num("type", 0);
        if (type != 1 && type != 2) return fail("参数错误");
        Store.Mark m = Store.mark(r.store.commentVotes, me.id, c.id);
        if (m != null) r.store.commentVotes.remove(m);
        if (r.num("status", 1) == 1) r.store.commentVotes.add(new Store.Mark(me.id, c.id, type));
        return ok("操作成功", null);
    }

    /** Deletes one's own story with its comments, likes and collections. */
    static StubServer.Reply del(Request r) {
        Store.User me = r.user();
        if (me == null) return fail(LOGIN_FIRST);
        Store.Story s = r.store.storyById(r.num("id", 0));
        if (s == null) return fail(NO_STORY);
        if (s.user_id != me.id) return fail("只能删除自己发布的内容");
        r.store.stories.remove(s);
        r.store.comments.removeIf(c -> c.story_id == s.id);
        r.store.zans.removeIf(m -> m.target_id == s.id);
        r.store.collects.removeIf(m -> m.target_id == s.id);
        return ok("删除成功", null);
    }

    /**
     * May the user publish? -1 not logged in, 2 no phone bound, 3 not verified by real name,
     * 4 an ordinary (not VIP) user who published today already; 1 yes.
     */
    static StubServer.Reply addVerify(Request r) {
        Store.User me = r.user();
        if (me == null) return reply(-1, LOGIN_FIRST, null);
        if (me.tel == null || me.tel.isEmpty()) return reply(2, "请绑定手机号", null);
        if (!java.util.Objects.equals(me.real_status, 1)) return reply(3, "请先实名认证", null);
        if (!"yes".equals(me.isvip)) {
            String today = now().substring(0, 10);
            for (Store.Story s : r.store.stories) {
                if (s.user_id == me.id && s.time != null && s.time.startsWith(today)) {
                    return reply(4, "普通用户每天发帖1篇", null);
                }
            }
        }
        return ok("可以发布", null);
    }

    static StubServer.Reply edit(Request r) throws Exception {
        Store.User me = r.user();
        if (me == null) return fail(LOGIN_FIRST);
        Store.Story s = r.store.storyById(r.num("id", 0));
        if (s == null) return fail(NO_STORY);
        if (s.user_id != me.id) return fail("只能修改自己发布的内容");
        return save(r, s);
    }

    /**
     * Adds a story (s null) or saves the edit of s. Images: img_list_str split on |||, each a
     * data:image/jpeg;base64 picture (kept as a new file) or a URL of a file kept before. Stories
     * are approved at once (no moderation).
     */
    static StubServer.Reply save(Request r, Store.Story s) throws Exception {
        Store.User me = r.user();
        if (me == null) return fail(LOGIN_FIRST);
        String title = r.str("title");
        String content = r.str("content");
        int type = r.num("type", 1) == 2 ? 2 : 1;
        // a post may go without a title (its detail hides an empty one); goods need a name
        if (type == 2 && title.isEmpty()) return fail("商品名称不能为空");
        if (content.isEmpty()) return fail("内容不能为空");
        int num = r.num("num", -1);
        String price = r.str("price");
        if (type == 2) {
            try {
                if (Double.parseDouble(price) < 0) throw new NumberFormatException();
            } catch (NumberFormatException e) {
                return fail("价格不正确");
            }
            if (num < 0) return fail("库存数量不正确");
        }
        List<String> images = new java.util.ArrayList<>();
        for (String item : r.str("img_list_str").split("\\|\\|\\|")) {
            item = item.trim();
            if (item.isEmpty()) continue;
            if (item.startsWith("data:image/")) {
                byte[] bytes = Base64.getMimeDecoder().decode(item.substring(item.indexOf(',') + 1));
                if (bytes.length == 0) return fail("图片格式不正确");
                images.add(r.store.saveUpload("jpg", bytes));
            } else {
                int at = item.indexOf("/files/");
                images.add(at >= 0 ? item.substring(at + "/files/".length()) : item);
            }
        }
        Store.Attachment video = r.store.attachmentById(r.num("video_file_id", 0));
        Store.Attachment cover = r.store.attachmentById(r.num("video_img_id", 0));
        if (s == null) {
            s = new Store.Story();
            for (Store.Story x : r.store.stories) s.id = Math.max(s.id, x.id);
            s.id++;
            s.user_id = me.id;
            s.city = located(r);
            s.time = now();
            r.store.stories.add(s);
        }
        s.type = type;
        s.title = title;
        s.desc = content;
        s.cid = r.num("cid", 0);
        s.images = images;
        s.video_id = video == null ? 0 : video.id;
        s.video_cover_id = cover == null ? 0 : cover.id;
        s.price = type == 2 ? price : "0";
        s.num = type == 2 ? num : 0;
        s.spec = r.str("spec");
        s.size = r.str("size");
        s.shape = r.str("shape");
        s.status = 1;
        return ok(r.path.endsWith("add_story") ? "发布成功" : "修改成功", json("id", s.id));
    }

    /** Keeps an uploaded video (field "video"); its cover is a plain placeholder picture. */
    static StubServer.Reply upVideo(Request r) throws Exception {
        if (r.user() == null) return fail(LOGIN_FIRST);
        Request.Upload up = r.files.get("video");
        if (up == null || up.bytes.length == 0) return fail("上传失败");
        String name = up.filename == null ? "" : up.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "mp4";
        Store.Attachment video = r.store.addAttachment(r.store.saveUpload(ext.matches("[a-z0-9]{1,5}") ? ext : "mp4", up.bytes));
        Store.Attachment cover = r.store.addAttachment("gray.png");
        return ok("上传成功", json("video_attachment", json("id", video.id, "full_url", r.url(video.file)),
                "img_attachment", json("id", cover.id, "full_url", r.url(cover.file))));
    }

    static String located(Request r) {
        return r.store.market.getJSONObject("located").getString("city");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
