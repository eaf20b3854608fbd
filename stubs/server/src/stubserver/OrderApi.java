// Stand-in backend for this project: App/ShopOrder/* (bought and sold orders, shipping, refunds, reviews).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.ShopApi.withUser;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

class OrderApi {

    static final String NO_ORDER = "订单不存在";
    static final String BAD_STATE = "订单状态已改变";

    static void register(StubServer s) {
        s.route("App/ShopOrder/order_list", r -> withUser(r, OrderApi::orderList));
        s.route("App/ShopOrder/order_detail", r -> withUser(r, OrderApi::orderDetail));
        s.route("App/ShopOrder/buyer_quit", r -> withUser(r, OrderApi::buyerQuit));
        s.route("App/ShopOrder/buyer_order_received", r -> withUser(r, OrderApi::received));
        s.route("App/ShopOrder/buyer_order_del", r -> withUser(r, OrderApi::buyerDel));
        s.route("App/ShopOrder/edit_price", r -> withUser(r, OrderApi::editPrice));
        s.route("App/ShopOrder/delivery_company", r -> withUser(r, (q, u, shop) -> ok(json("list", shop.seed.getJSONArray("couriers")))));
        s.route("App/ShopOrder/delivery", r -> withUser(r, OrderApi::delivery));
        s.route("App/ShopOrder/logistics_log", r -> withUser(r, OrderApi::logistics));
        s.route("App/ShopOrder/refund_reason", r -> withUser(r, OrderApi::refundReason));
        s.route("App/ShopOrder/apply_refund", r -> withUser(r, OrderApi::applyRefund));
        s.route("App/ShopOrder/look_refund", r -> withUser(r, OrderApi::lookRefund));
        s.route("App/ShopOrder/buyer_order_comment", r -> withUser(r, OrderApi::comment));
        s.route("App/ShopOrder/order_comment_detail", r -> withUser(r, OrderApi::commentDetail));
    }

    /** The order oid when the user is its buyer (or, with seller true, its seller). */
    static Shop.Order own(Request r, Store.User u, Shop shop, boolean seller) {
        Shop.Order o = shop.order(r.num("oid", 0));
        if (o == null) return null;
        return (seller ? o.supplier_uid : o.user_id) == u.id ? o : null;
    }

    /** The order oid when the user is its buyer or its seller. */
    static Shop.Order party(Request r, Store.User u, Shop shop) {
        Shop.Order o = shop.order(r.num("oid", 0));
        return o != null && (o.user_id == u.id || o.supplier_uid == u.id) ? o : null;
    }

    static String statusText(Shop.Order o) {
        if (o.order_status == 20) return "已取消";
        if (o.order_status == 30) return "已完成";
        if (o.pay_status == 10) return "待付款";
        return o.delivery_status == 10 ? "待发货" : "待收货";
    }

    static boolean inTab(Shop.Order o, String status) {
        switch (status) {
            case "payment": return o.order_status == 10 && o.pay_status == 10;
            case "delivery": return o.order_status == 10 && o.pay_status == 20 && o.delivery_status == 10;
            case "received": return o.order_status == 10 && o.pay_status == 20 && o.delivery_status == 20;
            case "completed": return o.order_status == 30;
            default: return true;
        }
    }

    static JSONObject row(Request r, Shop.Order o) {
        return json("id", o.id, "order_no", o.order_no, "user_id", o.user_id, "shop_supplier_uid", o.supplier_uid,
                "order_status", o.order_status, "order_status_txt", statusText(o), "pay_status", o.pay_status,
                "delivery_status", o.delivery_status, "receipt_status", o.receipt_status, "is_comment", o.is_comment,
                "allow_refund", o.order_status == 10 && o.pay_status == 20 && o.refund == null ? 1 : 0,
                "refund", o.refund, "order_price", Shop.money(o.order_price), "express_price", Shop.money(o.express_price),
                "pay_price", Shop.money(o.pay_price),
                "order_product", json("id", o.id, "order_id", o.id, "product_id", o.product_id,
                        "product_name", o.product_name, "total_num", o.total_num, "full_img", r.url(o.image)));
    }

    static StubServer.Reply orderList(Request r, Store.User u, Shop shop) {
        boolean seller = r.num("user_type", 1) == 2;
        List<Shop.Order> found = new ArrayList<>();
        for (Shop.Order o : shop.orders) {
            boolean mine = seller ? o.supplier_uid == u.id : o.user_id == u.id && !o.buyer_deleted;
            if (mine && inTab(o, r.str("status"))) found.add(0, o);
        }
        JSONArray list = new JSONArray();
        for (Shop.Order o : StubServer.page(found, r.num("page", 1), r.num("page_size", 10))) list.add(row(r, o));
        return ok(json("list", list));
    }

    static StubServer.Reply orderDetail(Request r, Store.User u, Shop shop) {
        Shop.Order o = own(r, u, shop, r.num("user_type", 1) == 2);
        if (o == null) return fail(NO_ORDER);
        JSONObject order = row(r, o);
        order.put("create_time_txt", Shop.time(o.create_time));
        order.put("pay_time_txt", Shop.time(o.pay_time));
        order.put("delivery_time_txt", Shop.time(o.delivery_time));
        order.put("receipt_time_txt", Shop.time(o.receipt_time));
        order.put("order_address", o.address);
        long left = 0;
        if (o.order_status == 10 && o.pay_status == 10) {
            left = Math.max(0, o.create_time + shop.closeMillis() - System.currentTimeMillis()) / 1000;
        }
        return ok(json("redundancy_minutes", left / 60, "redundancy_second", left % 60, "order", order));
    }

    static StubServer.Reply buyerQuit(Request r, Store.User u, Shop shop) {
        Shop.Order o = own(r, u, shop, false);
        if (o == null) return fail(NO_ORDER);
        if (o.order_status != 10 || o.pay_status != 10) return fail(BAD_STATE);
        shop.cancel(o);
        return ok("取消成功", null);
    }

    /** Completes a shipped order and pays the seller. */
    static StubServer.Reply received(Request r, Store.User u, Shop shop) {
        Shop.Order o = own(r, u, shop, false);
        if (o == null) return fail(NO_ORDER);
        if (o.order_status != 10 || o.delivery_status != 20) return fail(BAD_STATE);
        o.order_status = 30;
        o.receipt_status = 20;
        o.receipt_time = System.currentTimeMillis();
        o.events.add(json("time", Shop.time(o.receipt_time), "context", "买家已确认收货"));
        shop.move(o.supplier_uid, o.pay_price, "出售商品 " + o.product_name);
        return ok("确认收货成功", null);
    }

    static StubServer.Reply buyerDel(Request r, Store.User u, Shop shop) {
        Shop.Order o = own(r, u, shop, false);
        if (o == null) return fail(NO_ORDER);
        if (o.order_status == 10) return fail(BAD_STATE);
        o.buyer_deleted = true;
        return ok("删除成功", null);
    }

    static StubServer.Reply editPrice(Request r, Store.User u, Shop shop) {
        Shop.Order o = own(r, u, shop, true);
        if (o == null) return fail(NO_ORDER);
        if (o.order_status != 10 || o.pay_status != 10) return fail(BAD_STATE);
        if (r.str("price").isEmpty()) return fail("价格不能为空");
        double price = ShopApi.parse(r.str("price"));
        if (price < 0) return fail("价格错误");
        o.pay_price = Math.round(price * 100) / 100.0;
        return ok("修改成功", null);
    }

    static JSONObject courier(Shop shop, int id) {
        return Shop.node(shop.seed.getJSONArray("couriers"), id);
    }

    static StubServer.Reply delivery(Request r, Store.User u, Shop shop) {
        Shop.Order o = own(r, u, shop, true);
        if (o == null) return fail(NO_ORDER);
        if (o.order_status != 10 || o.pay_status != 20 || o.delivery_status != 10) return fail(BAD_STATE);
        JSONObject c = courier(shop, r.num("express_id", 0));
        if (c == null) return fail("请选择物流公司");
        if (r.str("express_no").isEmpty()) return fail("请输入订单单号");
        o.express_id = c.getIntValue("id");
        o.express_no = r.str("express_no");
        o.delivery_status = 20;
        o.delivery_time = System.currentTimeMillis();
        o.events.add(json("time", Shop.time(o.delivery_time),
                "context", "卖家已发货，" + c.getString("express_name") + " 运单号 " + o.express_no));
        return ok("发货成功", null);
    }

    static StubServer.Reply logistics(Request r, Store.User u, Shop shop) {
        Shop.Order o = own(r, u, shop, r.num("user_type", 1) == 2);
        if (o == null) return fail(NO_ORDER);
        if (o.delivery_status != 20) return fail("订单还未发货");
        JSONArray list = new JSONArray();
        for (JSONObject e : o.events) list.add(0, e);
        return ok(json("base", json("status", o.receipt_status == 20 ? "已签收" : "运输中", "img", r.url(o.image),
                "express_name", courier(shop, o.express_id).getString("express_name"), "express_no", o.express_no),
                "list", list));
    }

    static StubServer.Reply refundReason(Request r, Store.User u, Shop shop) {
        if (own(r, u, shop, false) == null) return fail(NO_ORDER);
        return ok(json("list", shop.seed.getJSONArray("refund_reasons"), "refund_text", shop.seed.getString("refund_text")));
    }

    static StubServer.Reply applyRefund(Request r, Store.User u, Shop shop) {
        Shop.Order o = own(r, u, shop, false);
        if (o == null) return fail(NO_ORDER);
        if (o.order_status != 10 || o.pay_status != 20) return fail(BAD_STATE);
        if (o.refund != null) return fail("已申请退款");
        JSONObject reason = Shop.node(shop.seed.getJSONArray("refund_reasons"), r.num("reason_type", 0));
        if (reason == null) return fail("请选择退款原因");
        if (r.str("apply_desc").isEmpty()) return fail("请填写退款说明");
        JSONArray images = new JSONArray();
        for (String id : r.str("reason_img_ids").split(",")) {
            JSONObject a = id.trim().isEmpty() ? null : attachment(r, ShopApi.parseInt(id.trim()));
            if (a != null) images.add(json("id", images.size() + 1, "order_refund_id", o.id, "image_id", a.getIntValue("id"), "attachment", a));
        }
        JSONObject video = r.str("reason_video_id").isEmpty() ? null : attachment(r, ShopApi.parseInt(r.str("reason_video_id")));
        o.refund = json("id", o.id, "order_id", o.id, "user_id", u.id, "supplier_uid", o.supplier_uid,
                "reason_type", reason.getIntValue("id"), "type", 10, "apply_desc", r.str("apply_desc"),
                "refund_money", Shop.money(o.pay_price), "plate_status", 0, "plate_status_txt", "待审核", "plate_desc", "",
                "reason_type_info", reason, "reason_video", video, "reason_video_id", video == null ? 0 : video.getIntValue("id"),
                "refund_image", images, "create_time", (int) (System.currentTimeMillis() / 1000));
        return ok("提交成功", null);
    }

    /** An uploaded file (Store attachments) as {id, url, full_url}, or null. */
    static JSONObject attachment(Request r, int id) {
        Store.Attachment a = r.store.attachmentById(id);
        return a == null ? null : json("id", a.id, "url", a.file, "full_url", r.url(a.file));
    }

    static StubServer.Reply lookRefund(Request r, Store.User u, Shop shop) {
        Shop.Order o = party(r, u, shop);
        if (o == null) return fail(NO_ORDER);
        if (o.refund == null) return fail("该订单没有退款申请");
        return ok(json("order", row(r, o)));
    }

    /** img_list_str: pictures joined with |||, each a URL or a data:image/...;base64, text. */
    static StubServer.Reply comment(Request r, Store.User u, Shop shop) throws java.io.IOException {
        Shop.Order o = own(r, u, shop, false);
        if (o == null) return fail(NO_ORDER);
        if (o.order_status != 30) return fail(BAD_STATE);
        if (o.is_comment == 1) return fail("已评价");
        if (r.str("content").isEmpty()) return fail("评价内容不能为空");
        JSONArray images = new JSONArray();
        for (String part : r.str("img_list_str").split("\\|\\|\\|")) {
            part = part.trim();
            if (part.startsWith("http://") || part.startsWith("https://")) {
                images.add(json("show_img", part));
            } else if (part.startsWith("data:")) {
                byte[] bytes = Base64.getMimeDecoder().decode(part.substring(part.indexOf(',') + 1));
                images.add(json("show_img", r.url(r.store.saveUpload("jpg", bytes))));
            }
        }
        o.comment = json("id", o.id, "user_id", u.id, "order_id", o.id, "content", r.str("content"),
                "time", Shop.time(System.currentTimeMillis()), "is_del", 0, "img_list", images);
        o.is_comment = 1;
        return ok("提交成功", null);
    }

    static StubServer.Reply commentDetail(Request r, Store.User u, Shop shop) {
        Shop.Order o = party(r, u, shop);
        if (o == null) return fail(NO_ORDER);
        if (o.comment == null) return fail("该订单还没有评价");
        JSONObject order = row(r, o);
        order.put("create_time_txt", Shop.time(o.create_time));
        order.put("pay_time_txt", Shop.time(o.pay_time));
        order.put("delivery_time_txt", Shop.time(o.delivery_time));
        order.put("order_comment", o.comment);
        return ok(json("order", order));
    }
}
