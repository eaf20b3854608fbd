// Stand-in backend for this project: the chat between buyer and seller (App/ShopChat/*, up_img, story_want).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

/**
 * Chat messages per conversation (buyer user_id, seller supplier_uid; each message carries its
 * product), read state per message, reports, and the pictures the chat uploads.
 * Messages arrive over {@link ChatSocket}; the HTTP paths read them.
 */
public class ChatApi {

    static final String LOGIN_FIRST = "请先登录";
    static final int LIST_PAGE_SIZE = 10;

    public static class Message {
        public int seq;
        public String msg_id;
        public int buyer;
        public int seller;
        public int sender;
        /** The sender's role: 2 buyer, 1 seller. */
        public int msg_type;
        /** 0 text, 1 image, 4 video. */
        public int type;
        public String content;
        public String attachment;
        public int product_id;
        public long time;
        /** Seen by the one who did not send it. */
        public boolean read;
    }

    public static class Report {
        public String msg_id;
        public int reporter;
        public String content;
    }

    final StubServer server;
    final List<Message> messages = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    /** "story:user" pairs counted in want_num. */
    final Set<String> wants = new HashSet<>();
    ChatSocket socket;

    private ChatApi(StubServer server) {
        this.server = server;
    }

    static ChatApi register(StubServer s) {
        ChatApi c = new ChatApi(s);
        s.route("App/ShopChat/message", c::message);
        s.route("App/ShopChat/bind_client", c::bindClient);
        s.route("App/ShopChat/report", c::report);
        s.route("App/ShopChat/chat_list", c::chatList);
        s.route("App/ShopUser/up_img", c::upImg);
        s.route("App/ShopUser/story_want", c::storyWant);
        return c;
    }

    /** History of buyer user_id with seller supplier_uid, newest first; opening it reads the peer's messages. */
    StubServer.Reply message(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        int buyer = r.num("user_id", 0);
        int seller = r.num("supplier_uid", 0);
        if (u.id != buyer && u.id != seller) return fail("无权查看该会话");
        List<Message> found = new ArrayList<>();
        for (Message m : messages) {
            if (m.buyer != buyer || m.seller != seller) continue;
            if (m.sender != u.id) m.read = true;
            found.add(0, m);
        }
        JSONArray list = new JSONArray();
        for (Message m : StubServer.page(found, r.num("page", 1), r.num("page_size", 20))) list.add(entity(m));
        return ok(json("list", list));
    }

    /** Ties the user's socket client_id to the peer target_uid, so that peer's messages are pushed to it. */
    StubServer.Reply bindClient(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        int target = r.num("target_uid", 0);
        if (target <= 0) return fail("缺少聊天对象");
        if (socket == null || !socket.bind(u.id, r.str("client_id"), target)) return fail("连接已断开");
        return ok("绑定成功", null);
    }

    StubServer.Reply report(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        String content = r.str("content");
        if (content.isEmpty()) return fail("请填写举报内容");
        Message m = byMsgId(r.str("msg_id"));
        if (m == null || (m.buyer != u.id && m.seller != u.id)) return fail("消息不存在");
        Report rep = new Report();
        rep.msg_id = m.msg_id;
        rep.reporter = u.id;
        rep.content = content;
        reports.add(rep);
        return ok("举报成功", null);
    }

    /** The user's conversations, latest first, with the last message and the user's unread count. */
    StubServer.Reply chatList(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        Map<String, List<Message>> conversations = new LinkedHashMap<>();
        int sum = 0;
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.buyer != u.id && m.seller != u.id) continue;
            conversations.computeIfAbsent(m.buyer + ":" + m.seller, k -> new ArrayList<>()).add(m);
            if (m.sender != u.id && !m.read) sum++;
        }
        JSONArray list = new JSONArray();
        for (List<Message> c : StubServer.page(new ArrayList<>(conversations.values()), r.num("page", 1),
                LIST_PAGE_SIZE)) {
            Message last = c.get(0);
            int unread = 0;
            int product = 0;
            for (Message m : c) {
                if (m.sender != u.id && !m.read) unread++;
                if (product == 0 && m.product_id > 0) product = m.product_id;
            }
            list.add(json("product_id", product, "unread_count", unread, "update_time", last.time,
                    "last_content", json("type", last.type, "content", last.content,
                            "supplier_uid", last.seller, "user_id", last.buyer),
                    "user", person(last.buyer), "supplier", person(last.seller)));
        }
        return ok(json("unread_count_sum", sum, "list", list));
    }

    StubServer.Reply upImg(Request r) throws IOException {
        if (r.user() == null) return fail(LOGIN_FIRST);
        Request.Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) return fail("请选择图片");
        return ok("上传成功", json("attachment", attachment(r, f)));
    }

    /** Counts each user once per story in its want_num; the author does not count. */
    StubServer.Reply storyWant(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        int id = r.num("id", 0);
        Store.Story story = r.store.storyById(id);
        if (story == null) return fail("商品不存在");
        if (story.user_id != u.id && wants.add(id + ":" + u.id)) story.want_num++;
        return ok(json("want_num", story.want_num));
    }

    /** Keeps an uploaded picture as an attachment (served at /files/NAME). */
    private JSONObject attachment(Request r, Request.Upload f) throws IOException {
        String name = f.filename == null ? "" : f.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        Store.Attachment a = r.store.addAttachment(r.store.saveUpload(ext.matches("[a-z0-9]{1,5}") ? ext : "jpg", f.bytes));
        return json("id", a.id, "title", name, "url", "files/" + a.file, "suffix", ext,
                "size", f.bytes.length, "full_url", r.url(a.file));
    }

    /** Checks and keeps a message a socket user sent; null when it is refused. */
    Message add(int sender, JSONObject o) {
        Message m = new Message();
        m.msg_id = o.getString("msg_id");
        m.buyer = o.getIntValue("user_id");
        m.seller = o.getIntValue("supplier_uid");
        m.msg_type = o.getIntValue("msg_type");
        m.type = o.getIntValue("type");
        m.content = o.getString("content") == null ? "" : o.getString("content");
        m.attachment = o.getString("attachment") == null ? "" : o.getString("attachment");
        m.product_id = o.getIntValue("product_id");
        boolean senderFits = m.msg_type == 2 ? m.buyer == sender : m.msg_type == 1 && m.seller == sender;
        if (!senderFits || m.msg_id == null || m.msg_id.isEmpty() || m.content.trim().isEmpty()
                || (m.type != 0 && m.type != 1 && m.type != 4) || server.store().userById(m.buyer) == null
                || server.store().userById(m.seller) == null) {
            return null;
        }
        m.sender = sender;
        m.seq = messages.size() + 1;
        m.time = System.currentTimeMillis() / 1000;
        messages.add(m);
        return m;
    }

    Message byMsgId(String msgId) {
        for (Message m : messages) {
            if (m.msg_id.equals(msgId)) return m;
        }
        return null;
    }

    /** The ChatEntity JSON the app reads. */
    JSONObject entity(Message m) {
        Store.User sender = server.store().userById(m.sender);
        return json("msg_id", m.msg_id, "type", m.type, "content", m.content, "attachment", m.attachment,
                "my_id", m.sender, "msg_type", m.msg_type, "product_id", m.product_id,
                "userName", sender == null ? "" : sender.name, "time", m.time,
                "supplier", person(m.seller), "user", person(m.buyer));
    }

    private JSONObject person(int id) {
        Store.User u = server.store().userById(id);
        return u == null ? json("id", id) : json("id", u.id, "name", u.name, "avatar", server.fileUrl(u.avatar));
    }
}
