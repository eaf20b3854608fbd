// Stand-in backend for this project: the mine tab's account paths (profile edit, real-name check,
// phone, password, account deletion) and feedback.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;
import static stubserver.UserApi.LOGIN_FIRST;

public class AccountApi {

    /** One feedback text, with the sender's id (0 for a guest). */
    public static class Feedback {
        public final int userId;
        public final String content;

        Feedback(int userId, String content) {
            this.userId = userId;
            this.content = content;
        }
    }

    static void register(StubServer s) {
        seed(s.store());
        s.route("App/User/save_info", AccountApi::saveInfo);
        s.route("App/User/realName_back", AccountApi::realNameBack);
        s.route("App/User/realName_V2", AccountApi::realName);
        s.route("App/User/realQuery_V2", AccountApi::realQuery);
        s.route("App/User/phoneBinding", AccountApi::phoneBinding);
        s.route("App/User/changePwd", AccountApi::changePwd);
        s.route("App/User/delUser", AccountApi::delUser);
        s.route("App/Index/feedback", AccountApi::feedback);
    }

    /** Real-name records from the data file's "real_names" key. */
    private static void seed(Store store) {
        try {
            String text = new String(Files.readAllBytes(new File(store.home, "data.json").toPath()),
                    StandardCharsets.UTF_8);
            JSONArray list = JSON.parseObject(text).getJSONArray("real_names");
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject o = list.getJSONObject(i);
                Store.User u = store.userById(o.getIntValue("user_id"));
                if (u == null) continue;
                u.real_name = o.getString("name");
                u.real_card = o.getString("card");
                u.real_status = o.getInteger("status");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** name, and optionally avatar (a data URI, kept as sent). */
    static StubServer.Reply saveInfo(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        String name = r.str("name");
        if (name.isEmpty()) return fail("请输入昵称");
        Store.User other = r.store.userByAccount(name);
        if (other != null && other != u) return fail("该昵称已被使用");
        u.name = name;
        String avatar = r.str("avatar");
        if (!avatar.isEmpty()) u.avatar = avatar;
        return ok("保存成功", null);
    }

    /** data.real_info: null, or {name, card, status (0 = face check pending, 1 = passed, 3 = failed)}. */
    static StubServer.Reply realNameBack(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        JSONObject info = u.real_status == null ? null
                : json("name", u.real_name, "card", u.real_card, "status", u.real_status);
        JSONObject data = json("real_info", info);
        return ok(data);
    }

    /** Keeps name and card as pending and issues a certify id for the face check. */
    static StubServer.Reply realName(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        if (u.real_status != null && u.real_status == 1) return fail("已通过实名认证");
        String name = r.str("name");
        String card = r.str("card");
        if (name.isEmpty() || card.isEmpty()) return fail("请填写姓名和身份证号码");
        u.real_name = name;
        u.real_card = card;
        u.real_status = 0;
        String certifyId = UUID.randomUUID().toString().replace("-", "");
        return ok(json("result", json("certify_id", certifyId,
                "page_url", r.server.baseUrl() + "verify/" + certifyId)));
    }

    /** The face check's state; the verify service is not rebuilt, so nobody completes a pending one. */
    static StubServer.Reply realQuery(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        if (u.real_status == null) return fail("请先提交实名信息");
        return ok(json("status", u.real_status));
    }

    static StubServer.Reply phoneBinding(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        String tel = r.str("tel");
        if (!tel.matches("1\\d{10}")) return fail("手机号格式不正确");
        String code = r.str("code");
        if (code.isEmpty()) return fail("请输入验证码");
        Store.User other = r.store.userByAccount(tel);
        if (other != null && other != u) return fail("该手机号已被绑定");
        if (!r.store.takeSmsCode(tel, code)) return fail("验证码错误");
        u.tel = tel;
        return ok("绑定成功", null);
    }

    static StubServer.Reply changePwd(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        String oldPwd = r.params.get("old_pwd");
        if (u.password == null || u.password.isEmpty() || !u.password.equals(oldPwd)) return fail("原密码错误");
        String pwd = r.params.get("new_pwd");
        if (pwd == null || pwd.isEmpty()) return fail("请输入新密码");
        if (!pwd.equals(r.params.get("enter_pwd"))) return fail("两次输入的密码不一致");
        u.password = pwd;
        return ok("密码修改成功", null);
    }

    /** Removes the user and every token of it. */
    static StubServer.Reply delUser(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        r.store.users.remove(u);
        for (Iterator<Integer> it = r.store.tokens.values().iterator(); it.hasNext(); ) {
            if (it.next() == u.id) it.remove();
        }
        return ok("注销成功", null);
    }

    static StubServer.Reply feedback(Request r) {
        String content = r.str("content");
        if (content.isEmpty()) return fail("请输入反馈内容");
        Store.User u = r.user();
        r.store.feedbacks.add(new Feedback(u == null ? 0 : u.id, content));
        return ok("提交成功", null);
    }
}
