// Stand-in backend for this project: the signed-in user (App/User/*, App/ShopUser/bind_jg).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

class UserApi {

    static final String LOGIN_FIRST = "请先登录";

    static void register(StubServer s) {
        s.route("App/User/personalInfo", UserApi::personalInfo);
        s.route("App/ShopUser/bind_jg", UserApi::bindJg);
    }

    static StubServer.Reply personalInfo(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        return ok(json("id", u.id, "name", u.name, "avatar", r.url(u.avatar), "tel", u.tel,
                "isvip", u.isvip, "viptype", u.viptype));
    }

    static StubServer.Reply bindJg(Request r) {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        String id = r.str("jg_register_id");
        if (id.isEmpty()) return fail("缺少推送注册号");
        u.jg_register_id = id;
        return ok("绑定成功", null);
    }
}
