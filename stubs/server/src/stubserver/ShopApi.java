// Stand-in backend for this project: App/ShopUser/* (addresses, wallet, buy, cashier, pay) and the VIP recharge
// (App/User/recharge, App/Wxapp/wx_pay_app, App/Aliapp/ali_pay_app).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;
import static stubserver.UserApi.LOGIN_FIRST;

/**
 * Serves the shop and VIP-recharge routes, each through withUser, which refuses requests without a
 * logged-in user and closes unpaid orders whose time ran out before the handler runs; the WeChat
 * and Alipay branches only build and return payment data locally and never contact either service.
 */
class ShopApi {

    static void register(StubServer s) {
        s.route("App/ShopUser/addressList", r -> withUser(r, ShopApi::addressList));
        s.route("App/ShopUser/addressDefault", r -> withUser(r, ShopApi::addressDefault));
        s.route("App/ShopUser/addressDel", r -> withUser(r, ShopApi::addressDel));
        s.route("App/ShopUser/addressDetail", r -> withUser(r, ShopApi::addressDetail));
        s.route("App/ShopUser/addressAdd", r -> withUser(r, ShopApi::addressSave));
        s.route("App/ShopUser/addressEdit", r -> withUser(r, ShopApi::addressSave));
        s.route("App/ShopUser/addressRegion", r -> withUser(r, (q, u, shop) -> ok(json("region", shop.region))));
        s.route("App/ShopUser/my_balance", r -> withUser(r, ShopApi::balance));
        s.route("App/ShopUser/cash_data", r -> withUser(r, ShopApi::balance));
        s.route("App/ShopUser/balance_log", r -> withUser(r, ShopApi::balanceLog));
        s.route("App/ShopUser/submit_cash", r -> withUser(r, ShopApi::submitCash));
        s.route("App/ShopUser/buy", r -> withUser(r, ShopApi::buy));
        s.route("App/ShopUser/cashier", r -> withUser(r, ShopApi::cashier));
        s.route("App/ShopUser/pay", r -> withUser(r, ShopApi::pay));
        s.route("App/User/recharge", r -> withUser(r, (q, u, shop) -> ok(shop.seed.getJSONArray("vip_plans"))));
        s.route("App/Wxapp/wx_pay_app", r -> withUser(r, (q, u, shop) -> recharge(q, u, shop, 1)));
        s.route("App/Aliapp/ali_pay_app", r -> withUser(r, (q, u, shop) -> recharge(q, u, shop, 2)));
    }

    interface UserHandler {
        StubServer.Reply handle(Request r, Store.User u, Shop shop) throws Exception;
    }

    static StubServer.Reply withUser(Request r, UserHandler h) throws Exception {
        Store.User u = r.user();
        if (u == null) return fail(LOGIN_FIRST);
        Shop shop = Shop.of(r.store);
        shop.closeExpired();
        return h.handle(r, u, shop);
    }

    static Shop.Address ownAddress(Shop shop, Store.User u, int id) {
        for (Shop.Address a : shop.addresses) {
            if (a.id == id && a.user_id == u.id) return a;
        }
        return null;
    }

    /** address_id is the default address's id, 0 when there is none. */
    static StubServer.Reply addressList(Request r, Store.User u, Shop shop) {
        JSONArray list = new JSONArray();
        int def = 0;
        for (Shop.Address a : shop.addresses) {
            if (a.user_id != u.id) continue;
            list.add(shop.addressJson(a));
            if (a.is_default == 1) def = a.id;
        }
        return ok(json("address_id", def, "list", list));
    }

    static void makeDefault(Shop shop, Shop.Address a) {
        for (Shop.Address x : shop.addresses) {
            if (x.user_id == a.user_id) x.is_default = 0;
        }
        a.is_default = 1;
    }

    static StubServer.Reply addressDefault(Request r, Store.User u, Shop shop) {
        Shop.Address a = ownAddress(shop, u, r.num("id", 0));
        if (a == null) return fail("地址不存在");
        makeDefault(shop, a);
        return ok("设置成功", null);
    }

    static StubServer.Reply addressDel(Request r, Store.User u, Shop shop) {
        Shop.Address a = ownAddress(shop, u, r.num("id", 0));
        if (a == null) return fail("地址不存在");
        shop.addresses.remove(a);
        return ok("删除成功", null);
    }

    static StubServer.Reply addressDetail(Request r, Store.User u, Shop shop) {
        Shop.Address a = ownAddress(shop, u, r.num("id", 0));
        if (a == null) return fail("地址不存在");
        return ok(json("address", shop.addressJson(a)));
    }

    /** addressAdd, or addressEdit with id: the region ids must be a province, its city and that city's county. */
    static StubServer.Reply addressSave(Request r, Store.User u, Shop shop) {
        boolean edit = r.path.endsWith("addressEdit");
        Shop.Address a = edit ? ownAddress(shop, u, r.num("id", 0)) : new Shop.Address();
        if (a == null) return fail("地址不存在");
        String name = r.str("name");
        String phone = r.str("phone");
        String detail = r.str("detail");
        if (name.isEmpty()) return fail("收货人不能为空");
        if (!phone.matches("1\\d{10}")) return fail("联系方式错误");
        JSONObject p = Shop.node(shop.region, r.num("province_id", 0));
        JSONObject c = p == null ? null : Shop.node(p.getJSONArray("children"), r.num("city_id", 0));
        JSONObject g = c == null ? null : Shop.node(c.getJSONArray("children"), r.num("region_id", 0));
        if (g == null) return fail("所在地区不能为空");
        if (detail.isEmpty()) return fail("详细地址不能为空");
        a.name = name;
        a.phone = phone;
        a.detail = detail;
        a.province_id = p.getIntValue("id");
        a.city_id = c.getIntValue("id");
        a.region_id = g.getIntValue("id");
        if (!edit) {
            a.id = shop.nextAddressId++;
            a.user_id = u.id;
            shop.addresses.add(a);
        }
        if (r.num("is_default", 0) == 1) makeDefault(shop, a);
        else a.is_default = 0;
        return ok(edit ? "修改成功" : "添加成功", json("id", a.id));
    }

    static StubServer.Reply balance(Request r, Store.User u, Shop shop) {
        return ok(json("balance", json("balance", shop.balance(u.id))));
    }

    static StubServer.Reply balanceLog(Request r, Store.User u, Shop shop) {
        List<JSONObject> log = new ArrayList<>(shop.balanceLog.getOrDefault(u.id, new ArrayList<>()));
        Collections.reverse(log);
        int size = r.num("page_size", 10);
        return ok(json("list", new JSONArray(new ArrayList<>(StubServer.page(log, r.num("page", 1), size)))));
    }

    static StubServer.Reply submitCash(Request r, Store.User u, Shop shop) {
        double money;
        try {
            money = Double.parseDouble(r.str("money"));
        } catch (NumberFormatException e) {
            return fail("提现金额错误");
        }
        if (r.str("alipay_name").isEmpty()) return fail("账户姓名不能为空");
        if (r.str("alipay_account").isEmpty()) return fail("支付宝账号不能为空");
        if (!(money > 0)) return fail("提现金额不能等于0");
        money = Math.round(money * 100) / 100.0;
        if (money > shop.balance(u.id)) return fail("提现金额超出可提现余额");
        shop.cashRequests.add(json("user_id", u.id, "money", Shop.money(money), "alipay_account",
                r.str("alipay_account"), "alipay_name", r.str("alipay_name"), "pay_type", r.num("pay_type", 20),
                "status", 0, "create_time", Shop.time(System.currentTimeMillis())));
        shop.move(u.id, -money, "提现到支付宝 " + r.str("alipay_account"));
        return ok("申请提现成功", null);
    }

    /** Makes an order of num pieces of the goods to the buyer's address and takes them from the stock. */
    static StubServer.Reply buy(Request r, Store.User u, Shop shop) {
        Store.Story g = shop.goods(r.num("product_id", 0));
        if (g == null || g.status != 1) return fail("商品不存在");
        if (g.user_id == u.id) return fail("不能购买自己的商品");
        Shop.Address a = ownAddress(shop, u, r.num("address_id", 0));
        if (a == null) return fail("收货地址不能为空");
        int num = r.num("num", 0);
        if (num < 1) return fail("购买数量错误");
        if (g.num < num) return fail(g.num < 1 ? "商品已售罄" : "库存不足");
        g.num -= num;
        Shop.Order o = new Shop.Order();
        o.id = shop.nextOrderId++;
        o.create_time = System.currentTimeMillis();
        o.order_no = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(o.create_time))
                + String.format("%04d", o.id);
        o.user_id = u.id;
        o.supplier_uid = g.user_id;
        o.product_id = g.id;
        o.product_name = g.title;
        o.image = g.images.isEmpty() ? "" : g.images.get(0);
        o.total_num = num;
        o.order_price = Math.round(Double.parseDouble(g.price) * num * 100) / 100.0;
        o.express_price = shop.seed.getDoubleValue("carriage");
        o.pay_price = o.order_price + o.express_price;
        JSONObject addr = shop.addressJson(a);
        addr.remove("id");
        o.address = addr;
        shop.orders.add(o);
        return ok("下单成功", json("oid", o.id, "order_no", o.order_no));
    }

    static Shop.Order unpaidOwnOrder(Request r, Store.User u, Shop shop) {
        Shop.Order o = shop.order(r.num("oid", 0));
        return o == null || o.user_id != u.id ? null : o;
    }

    static StubServer.Reply cashier(Request r, Store.User u, Shop shop) {
        Shop.Order o = unpaidOwnOrder(r, u, shop);
        if (o == null) return fail("订单不存在");
        if (o.order_status != 10 || o.pay_status != 10) return fail("订单不是待支付状态");
        JSONArray types = new JSONArray();
        for (Object t : shop.seed.getJSONArray("pay_types")) {
            JSONObject x = (JSONObject) t;
            types.add(json("id", x.getIntValue("id"), "title", x.getString("title"), "icon_img", r.url(x.getString("icon_img"))));
        }
        return ok(json("order", json("id", o.id, "order_no", o.order_no, "pay_price", o.pay_price),
                "pay_type_list", types, "balance", shop.balance(u.id)));
    }

    /** pay_type_id 3 takes the balance at once; 1 and 2 answer what the WeChat or Alipay SDK needs. */
    static StubServer.Reply pay(Request r, Store.User u, Shop shop) {
        Shop.Order o = unpaidOwnOrder(r, u, shop);
        if (o == null) return fail("订单不存在");
        if (o.order_status != 10 || o.pay_status != 10) return fail("订单不是待支付状态");
        int type = r.num("pay_type_id", -1);
        switch (type) {
            case 3:
                if (shop.balance(u.id) < o.pay_price) return fail("余额不足");
                shop.move(u.id, -o.pay_price, "购买商品 " + o.product_name);
                shop.paid(o.order_no, 3);
                return ok("支付成功", json("pay_type", 3));
            case 1:
                return ok(json("pay_type", 1, "payment", wxPayment(shop, o.order_no)));
            case 2:
                return ok(json("pay_type", 2, "payment", json("pay_sign",
                        aliOrder(shop, o.order_no, o.pay_price, o.product_name))));
            default:
                return fail("请选择支付方式");
        }
    }

    static StubServer.Reply recharge(Request r, Store.User u, Shop shop, int payType) {
        JSONObject plan = null;
        for (Object p : shop.seed.getJSONArray("vip_plans")) {
            if (((JSONObject) p).getIntValue("id") == r.num("type", 0)) plan = (JSONObject) p;
        }
        if (plan == null) return fail("请选择会员套餐");
        if (Math.abs(plan.getDoubleValue("money") - parse(r.str("money"))) > 0.001) {
            return fail("金额错误");
        }
        Shop.Recharge c = new Shop.Recharge();
        c.trade_no = "VIP" + System.currentTimeMillis() + (shop.nextTradeNo++);
        c.user_id = u.id;
        c.plan = plan;
        shop.recharges.add(c);
        if (payType == 1) return ok(wxPayment(shop, c.trade_no));
        return ok(json("result", aliOrder(shop, c.trade_no, plan.getDoubleValue("money"), plan.getString("title"))));
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The fields of WeChat's PayReq; the prepay id carries the trade number. */
    static JSONObject wxPayment(Shop shop, String tradeNo) {
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject p = json("appid", shop.seed.getString("wx_appid"), "partnerid", shop.seed.getString("wx_partnerid"),
                "prepayid", "wx" + tradeNo, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts);
        // The sign is an uppercased MD5 of this object's JSON text, unlike WeChat Pay, which signs
        // the key=value pairs sorted by key and joined with &, with the merchant API key appended.
        p.put("sign", md5(p.toJSONString()).toUpperCase());
        return p;
    }

    /** An Alipay app order string with out_trade_no = tradeNo. */
    static String aliOrder(Shop shop, String tradeNo, double amount, String subject) {
        String biz = json("out_trade_no", tradeNo, "total_amount", Shop.money(amount), "subject", subject,
                "product_code", "QUICK_MSECURITY_PAY").toJSONString();
        String s = "app_id=" + shop.seed.getString("ali_appid") + "&biz_content=" + biz
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
        // sign_type says RSA2, but the sign here is a hex MD5 of the string, whereas Alipay's RSA2
        // sign is a Base64 SHA256-with-RSA signature made with the merchant's private key.
        return s + "&sign=" + md5(s);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
