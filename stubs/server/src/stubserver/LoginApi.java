// Stand-in backend for this project: App/Login/* (password, SMS code, WeChat login; agreements).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

class LoginApi {

    static void register(StubServer s) {
        s.route("App/Login/login", LoginApi::login);
        s.route("App/Login/sendCode", LoginApi::sendCode);
        s.route("App/Login/register", LoginApi::register);
        s.route("App/Login/forgetPwd", LoginApi::forgetPwd);
        s.route("App/Login/wx_app_login", LoginApi::wxLogin);
        s.route("App/Login/agree", r -> ok(json("content", r.store.agree)));
        s.route("App/Login/policy", r -> ok(json("content", r.store.policy)));
    }

    /** username is a user name or a phone number. */
    static StubServer.Reply login(Request r) {
        Store.User u = r.store.userByAccount(r.str("username"));
        String pwd = r.params.get("pwd");
        if (u == null || u.password == null || u.password.isEmpty() || !u.password.equals(pwd)) {
            return fail("账号或密码错误");
        }
        return ok("登录成功", json("token", r.store.issueToken(u)));
    }

    static StubServer.Reply sendCode(Request r) {
        String tel = r.str("tel");
        if (!validTel(tel)) return fail("手机号格式不正确");
        String code = r.store.newSmsCode(tel);
        // no SMS gateway: the code is printed instead
        System.out.println("[sms] " + tel + " code " + code);
        return ok("发送成功", null);
    }

    /** Creates a user named after the phone number, and logs it in. */
    static StubServer.Reply register(Request r) {
        String tel = r.str("tel");
        StubServer.Reply bad = checkCodeAndPwd(r, tel);
        if (bad != null) return bad;
        if (r.store.userByAccount(tel) != null) return fail("该手机号已注册");
        r.store.takeSmsCode(tel, r.str("code"));
        Store.User u = r.store.addUser(tel, r.params.get("pwd"), tel);
        return ok("注册成功", json("token", r.store.issueToken(u)));
    }

    static StubServer.Reply forgetPwd(Request r) {
        String tel = r.str("tel");
        StubServer.Reply bad = checkCodeAndPwd(r, tel);
        if (bad != null) return bad;
        Store.User u = null;
        for (Store.User x : r.store.users) {
            if (tel.equals(x.tel)) u = x;
        }
        if (u == null) return fail("该手机号未注册");
        r.store.takeSmsCode(tel, r.str("code"));
        u.password = r.params.get("pwd");
        return ok("密码修改成功", null);
    }

    /** The same WeChat code always maps to the same user; an unknown one makes a new user. */
    static StubServer.Reply wxLogin(Request r) {
        String code = r.str("code");
        if (code.isEmpty()) return fail("微信授权失败");
        Store.User u = null;
        for (Store.User x : r.store.users) {
            if (code.equals(x.wx_code)) u = x;
        }
        if (u == null) {
            u = r.store.addUser(null, "", "");
            u.name = "微信用户" + u.id;
            u.wx_code = code;
        }
        return ok("登录成功", json("token", r.store.issueToken(u)));
    }

    private static StubServer.Reply checkCodeAndPwd(Request r, String tel) {
        if (!validTel(tel)) return fail("手机号格式不正确");
        String code = r.str("code");
        if (code.isEmpty()) return fail("请输入验证码");
        if (!code.equals(r.store.smsCode(tel))) return fail("验证码错误");
        String pwd = r.params.get("pwd");
        if (pwd == null || pwd.isEmpty()) return fail("请输入密码");
        if (!pwd.equals(r.params.get("pwds"))) return fail("两次输入的密码不一致");
        return null;
    }

    private static boolean validTel(String tel) {
        return tel.matches("1\\d{10}");
    }
}
