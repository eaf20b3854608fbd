// Stand-in backend for this project: the HTTP server, its route table and the reply envelope.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves "App/Area/name" paths on 127.0.0.1 with replies {"code","message","data"}
 * (code 1 = success, 0 = failure with a message to toast; handlers may use any other code),
 * and the files under stubs/server/files/ at /files/NAME.
 */
public class StubServer {

    /** One API path. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    public static class Reply {
        public final int code;
        public final String message;
        public final Object data;

        public Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    public static Reply ok(Object data) {
        return new Reply(1, "success", data);
    }

    public static Reply ok(String message, Object data) {
        return new Reply(1, message, data);
    }

    public static Reply fail(String message) {
        return new Reply(0, message, null);
    }

    public static Reply reply(int code, String message, Object data) {
        return new Reply(code, message, data);
    }

    /** An ordered JSON object from key, value pairs. */
    public static JSONObject json(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** Page `page` (from 1; 0 or less counts as 1) of `num` items. */
    public static <T> List<T> page(List<T> all, int page, int num) {
        int from = (Math.max(page, 1) - 1) * Math.max(num, 1);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(num, 1))));
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private final ChatApi chat;
    private HttpServer http;
    private ExecutorService executor;

    private StubServer(File home) throws IOException {
        store = new Store(home);
        IndexApi.register(this);
        MyMarketApi.register(this);
        LoginApi.register(this);
        UserApi.register(this);
        StoryApi.register(this);
        AccountApi.register(this);
        AntiqueApi.register(this);
        StoryUserApi.register(this);
        chat = ChatApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        // the version checker's plain GET (pcf.version.url) only needs a reply
        route("", r -> ok("stand-in server", null));
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler routed at the path, or null. */
    Handler handler(String path) {
        return routes.get(path);
    }

    /** Starts a server with fresh state from data.json; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(findHome());
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::serve);
        s.http.start();
        ChatSocket.start(s.chat);
        return s;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        chat.socket.shutdown();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The chat socket's address, to which the app appends its token. */
    public String wsUrl() {
        return chat.socket.url();
    }

    ChatApi chat() {
        return chat;
    }

    public Store store() {
        return store;
    }

    String fileUrl(String name) {
        if (name == null || name.isEmpty()) return "";
        if (name.startsWith("http://") || name.startsWith("https://") || name.startsWith("data:")) return name;
        return baseUrl() + (name.startsWith("files/") ? name : "files/" + name);
    }

    /** stubs/server: from -Dstubserver.home, else found upwards from the working directory. */
    private static File findHome() throws IOException {
        String prop = System.getProperty("stubserver.home");
        if (prop != null) return new File(prop);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            if (new File(d, "data.json").isFile() && new File(d, "files").isDirectory()) return d;
            File f = new File(d, "stubs/server");
            if (new File(f, "data.json").isFile()) return f;
        }
        throw new IOException("stubs/server/data.json not found; set -Dstubserver.home");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Request req;
            try {
                req = new Request(this, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            } catch (IllegalArgumentException e) {
                send(ex, 400, "application/json; charset=utf-8", envelope(fail("请求参数错误")));
                return;
            }
            Handler handler = routes.get(path);
            Reply reply;
            int status = 200;
            if (handler == null) {
                status = 404;
                reply = fail("接口不存在: " + path);
            } else {
                try {
                    synchronized (store) {
                        reply = handler.handle(req);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    reply = fail("服务器错误");
                }
            }
            System.out.println(req.method + " " + path + " " + req.summary() + " -> " + reply.code
                    + (status != 200 ? " (HTTP " + status + ")" : ""));
            send(ex, status, "application/json; charset=utf-8", envelope(reply));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(Reply reply) {
        JSONObject o = json("code", reply.code, "message", reply.message == null ? "" : reply.message,
                "data", reply.data == null ? new JSONObject() : reply.data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = store.file(name);
        System.out.println(ex.getRequestMethod() + " /files/" + name + (f != null && f.isFile() ? "" : " (404)"));
        if (f == null || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the server alone. Args: [port] (default 0 = pick one). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        System.out.println(s.wsUrl());
        new CountDownLatch(1).await();
    }
}
