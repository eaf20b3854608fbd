// Stand-in backend for this project: the shop's state (addresses, balances, orders, recharges), seeded from shop.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** State of the shop area; callers hold the Store's monitor, as for Store. */
public class Shop {

    public static class Address {
        public int id;
        public int user_id;
        public String name;
        public String phone;
        public int province_id;
        public int city_id;
        public int region_id;
        public String detail;
        public int is_default;
    }

    public static class Order {
        public int id;
        public String order_no;
        public int user_id;
        public int supplier_uid;
        public int product_id;
        public String product_name;
        public String image;
        public int total_num;
        public double order_price;
        public double express_price;
        public double pay_price;
        /** 10 open, 20 cancelled, 30 completed */
        public int order_status = 10;
        /** 10 unpaid, 20 paid */
        public int pay_status = 10;
        /** 10 not shipped, 20 shipped */
        public int delivery_status = 10;
        /** 10 not received, 20 received */
        public int receipt_status = 10;
        public int is_comment;
        public boolean buyer_deleted;
        public JSONObject address;
        public long create_time;
        public long pay_time;
        public long delivery_time;
        public long receipt_time;
        public int pay_type;
        public int express_id;
        public String express_no;
        /** shipping events, oldest first: {time, context} */
        public List<JSONObject> events = new ArrayList<>();
        public JSONObject refund;
        public JSONObject comment;
    }

    /** A VIP recharge waiting for its payment. */
    public static class Recharge {
        public String trade_no;
        public int user_id;
        public JSONObject plan;
        public boolean paid;
    }

    private static final Map<Store, Shop> SHOPS = new WeakHashMap<>();

    final Store store;
    final JSONObject seed;
    final JSONArray region;
    final List<Address> addresses;
    final Map<Integer, Double> balances = new HashMap<>();
    /** user id -> balance log entries, newest last: {describe, create_time, money} */
    final Map<Integer, List<JSONObject>> balanceLog = new HashMap<>();
    final List<JSONObject> cashRequests = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Recharge> recharges = new ArrayList<>();
    int nextAddressId = 1;
    int nextOrderId = 1;
    int nextTradeNo = 1;

    private Shop(Store store) throws IOException {
        this.store = store;
        File f = new File(store.home, "shop.json");
        seed = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        region = seed.getJSONArray("region");
        addresses = new ArrayList<>(seed.getJSONArray("addresses").toJavaList(Address.class));
        for (Address a : addresses) nextAddressId = Math.max(nextAddressId, a.id + 1);
        JSONObject b = seed.getJSONObject("balances");
        for (String k : b.keySet()) balances.put(Integer.parseInt(k), b.getDouble(k));
    }

    /** The shop of a server's store, made on first use. */
    public static synchronized Shop of(Store store) {
        Shop s = SHOPS.get(store);
        if (s == null) {
            try {
                s = new Shop(store);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            SHOPS.put(store, s);
        }
        return s;
    }

    static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    double balance(int userId) {
        Double b = balances.get(userId);
        return b == null ? 0 : b;
    }

    /** Adds (or with a negative amount takes) money and logs it. */
    void move(int userId, double amount, String describe) {
        balances.put(userId, Math.round((balance(userId) + amount) * 100) / 100.0);
        balanceLog.computeIfAbsent(userId, k -> new ArrayList<>()).add(StubServer.json("describe", describe,
                "create_time", time(System.currentTimeMillis()), "money", (amount >= 0 ? "+" : "") + money(amount)));
    }

    Store.Story goods(int id) {
        for (Store.Story s : store.stories) {
            if (s.id == id && s.type == 2) return s;
        }
        return null;
    }

    Order order(int id) {
        for (Order o : orders) {
            if (o.id == id) return o;
        }
        return null;
    }

    long closeMillis() {
        return seed.getIntValue("close_minutes") * 60_000L;
    }

    /** Closes unpaid orders whose time ran out and puts their quantity back in stock. */
    void closeExpired() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if (o.order_status == 10 && o.pay_status == 10 && now - o.create_time >= closeMillis()) cancel(o);
        }
    }

    void cancel(Order o) {
        o.order_status = 20;
        Store.Story g = goods(o.product_id);
        if (g != null) g.num += o.total_num;
    }

    /** The region node with the id among nodes, or null. */
    static JSONObject node(JSONArray nodes, int id) {
        if (nodes == null) return null;
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.getJSONObject(i).getIntValue("id") == id) return nodes.getJSONObject(i);
        }
        return null;
    }

    /** {name} of a region id at any level, or {name:""}. */
    JSONObject area(int id) {
        for (int i = 0; i < region.size(); i++) {
            JSONObject p = region.getJSONObject(i);
            if (p.getIntValue("id") == id) return StubServer.json("name", p.getString("name"));
            for (Object c : p.getJSONArray("children")) {
                JSONObject city = (JSONObject) c;
                if (city.getIntValue("id") == id) return StubServer.json("name", city.getString("name"));
                JSONObject r = node(city.getJSONArray("children"), id);
                if (r != null) return StubServer.json("name", r.getString("name"));
            }
        }
        return StubServer.json("name", "");
    }

    JSONObject addressJson(Address a) {
        return StubServer.json("id", a.id, "name", a.name, "phone", a.phone, "detail", a.detail,
                "province_id", a.province_id, "city_id", a.city_id, "region_id", a.region_id,
                "province", area(a.province_id), "city", area(a.city_id), "region", area(a.region_id));
    }

    /**
     * Marks an unpaid order as paid, as the backend does when its buyer pays from the balance.
     * Returns false when there is no unpaid order under the number.
     */
    boolean paid(String tradeNo, int payType) {
        for (Order o : orders) {
            if (o.order_no.equals(tradeNo) && o.order_status == 10 && o.pay_status == 10) {
                o.pay_status = 20;
                o.pay_type = payType;
                o.pay_time = System.currentTimeMillis();
                return true;
            }
        }
        return false;
    }
}
