package stubserver;

/** Test access to the shop's orders. */
public final class ShopState {
    private ShopState() {
    }

    /** Moves the order's creation back by the minutes, as if that much time had passed. */
    public static void age(int oid, int minutes) {
        synchronized (MarketState.store()) {
            Shop.of(MarketState.store()).order(oid).create_time -= minutes * 60_000L;
        }
    }
}
