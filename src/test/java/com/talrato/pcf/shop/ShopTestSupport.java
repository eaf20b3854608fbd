package com.talrato.pcf.shop;

import static com.talrato.pcf.AppTestSupport.call;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;


import stubserver.MarketState;
import stubserver.Store;

/** Goods, orders, balance and list rows for the shop tests. */
final class ShopTestSupport {
    private ShopTestSupport() {
    }

    /**
     * Goods the shop tests buy: 101 (zhangsan's, 300.00), 102 (wangwu's, 5000.00), 103 (zhangsan's, sold out).
     * Each shop test adds them to its own server, so the seed that the market tests count stays as it is.
     */
    static void addGoods() {
        String[][] goods = {{"101", "1", "铜胎掐丝珐琅小盒", "300.00", "100"}, {"102", "3", "老银元一枚", "5000.00", "100"},
                {"103", "1", "民国粉彩瓷板", "800.00", "0"}};
        for (String[] g : goods) {
            Store.Story s = new Store.Story();
            s.id = Integer.parseInt(g[0]);
            s.type = 2;
            s.user_id = Integer.parseInt(g[1]);
            s.title = g[2];
            s.desc = g[2];
            s.price = g[3];
            s.num = Integer.parseInt(g[4]);
            s.images.add("yellow.png");
            s.status = 1;
            s.city = "北京";
            s.time = "2024-04-07 09:00";
            MarketState.stories().add(s);
        }
    }

    static JSONObject ok(JSONObject reply) {
        assertEquals(reply.toJSONString(), 1, (int) reply.getInteger("code"));
        return reply.getJSONObject("data");
    }

    static double balance(String token) throws Exception {
        return ok(call("App/ShopUser/my_balance", "token", token)).getJSONObject("balance").getDoubleValue("balance");
    }

    /** A new address (not the default) of the user in 浙江省杭州市西湖区; returns its id. */
    static int address(String token) throws Exception {
        return ok(call("App/ShopUser/addressAdd", "token", token, "is_default", 0, "province_id", 330000,
                "city_id", 330100, "region_id", 330106, "name", "收货人", "phone", "13900000000", "detail", "文一路1号"))
                .getIntValue("id");
    }

    /** Buys one piece of the goods to a new address; with pay true pays it by balance. Returns the order id. */
    static int order(String token, int goods, boolean pay) throws Exception {
        int oid = ok(call("App/ShopUser/buy", "token", token, "product_id", goods, "num", 1, "address_id", address(token)))
                .getIntValue("oid");
        if (pay) ok(call("App/ShopUser/pay", "token", token, "oid", oid, "pay_type_id", 3));
        return oid;
    }

    /** The view with the id in the row at the position, once the list shows that row. */
    static View row(RecyclerView rv, int position, int id) {
        waitUntil("row " + position, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, Math.max(rv.getMeasuredHeight(), 800));
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView.findViewById(id);
    }
}
