package stubserver;

import java.util.List;

/** Test helper: reads and sets the stand-in server's market and account state. */
public final class MarketState {
    private MarketState() {
    }

    public static Store store() {
        return com.talrato.pcf.AppTestSupport.server().store();
    }

    public static boolean zanned(int user, int story) {
        return Store.mark(store().zans, user, story) != null;
    }

    public static boolean collected(int user, int story) {
        return Store.mark(store().collects, user, story) != null;
    }

    public static boolean follows(int user, int other) {
        return Store.mark(store().follows, user, other) != null;
    }

    /** The user's vote on the comment (1 up, 2 down), 0 when none. */
    public static int vote(int user, int comment) {
        Store.Mark m = Store.mark(store().commentVotes, user, comment);
        return m == null ? 0 : m.type;
    }

    public static List<Store.Comment> comments() {
        return store().comments;
    }

    public static List<Store.Story> stories() {
        return store().stories;
    }

    /** The last story added. */
    public static Store.Story last() {
        return stories().get(stories().size() - 1);
    }

    /** A seeded antique picture; its image names the file that its download URL serves. */
    public static Store.Picture picture(int i) {
        return store().pictures.get(i);
    }

    public static java.io.File file(String name) {
        return store().file(name);
    }

    /** The next request to the path fails with a message; later ones are answered again. */
    public static void failNext(String path) {
        StubServer server = com.talrato.pcf.AppTestSupport.server();
        StubServer.Handler h = server.handler(path);
        server.route(path, r -> {
            server.route(path, h);
            return StubServer.fail("网络错误");
        });
    }

    /** Every request to the path fails with a message for the rest of the test. */
    public static void fail(String path) {
        com.talrato.pcf.AppTestSupport.server().route(path, r -> StubServer.fail("网络错误"));
    }

    /** The text of the last feedback sent. */
    public static String lastFeedback() {
        synchronized (store()) {
            return store().feedbacks.get(store().feedbacks.size() - 1).content;
        }
    }
}
