package stubserver;

/** Test access to the shop's orders, and the pay provider's part that billing stand-ins never play. */
public final class ShopState {
    private ShopState() {
    }

    /** Moves the order's creation back by the minutes, as if that much time had passed. */
    public static void age(int oid, int minutes) {
        synchronized (MarketState.store()) {
            Shop.of(MarketState.store()).order(oid).create_time -= minutes * 60_000L;
        }
    }

    /**
     * Marks what a trade number stands for as paid, as the pay provider's notice to the backend
     * would: an order's number, or a recharge's, whose user becomes VIP. Returns false when there
     * is nothing unpaid under it.
     */
    public static boolean paid(String tradeNo, int payType) {
        synchronized (MarketState.store()) {
            Shop shop = Shop.of(MarketState.store());
            if (shop.paid(tradeNo, payType)) {
                return true;
            }
            for (Shop.Recharge r : shop.recharges) {
                if (r.trade_no.equals(tradeNo) && !r.paid) {
                    r.paid = true;
                    Store.User u = shop.store.userById(r.user_id);
                    u.isvip = "yes";
                    u.viptype = r.plan.getIntValue("viptype");
                    return true;
                }
            }
            return false;
        }
    }

    /** Makes addressList leave address_id out when the user has no default address, as a backend may. */
    public static void noDefaultAddressId() {
        StubServer server = com.talrato.pcf.AppTestSupport.server();
        StubServer.Handler h = server.handler("App/ShopUser/addressList");
        server.route("App/ShopUser/addressList", r -> {
            StubServer.Reply reply = h.handle(r);
            if (reply.data instanceof com.alibaba.fastjson.JSONObject
                    && ((com.alibaba.fastjson.JSONObject) reply.data).getIntValue("address_id") == 0) {
                ((com.alibaba.fastjson.JSONObject) reply.data).remove("address_id");
            }
            return reply;
        });
    }

    /** Holds the replies to the path until the latch is counted down (10 s at most). */
    public static java.util.concurrent.CountDownLatch hold(String path) {
        StubServer server = com.talrato.pcf.AppTestSupport.server();
        StubServer.Handler h = server.handler(path);
        java.util.concurrent.CountDownLatch go = new java.util.concurrent.CountDownLatch(1);
        server.route(path, r -> {
            go.await(10, java.util.concurrent.TimeUnit.SECONDS);
            return h.handle(r);
        });
        return go;
    }

    /** Makes the user VIP (a monthly member) or a plain member again. */
    public static void vip(int userId, boolean on) {
        synchronized (MarketState.store()) {
            Store.User u = MarketState.store().userById(userId);
            u.isvip = on ? "yes" : "no";
            u.viptype = on ? 1 : 0;
        }
    }
}
