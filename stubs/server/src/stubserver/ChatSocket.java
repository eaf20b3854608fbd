// Stand-in backend for this project: the chat socket (ws://127.0.0.1:PORT/socket?token=...).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static stubserver.StubServer.json;

/**
 * One JSON object per text frame. A connection opened with a valid token gets
 * {"type":"init","client_id":"cN"}; App/ShopChat/bind_client then ties it to a peer. Client frames:
 * {"type":"ping",...} (answered {"type":"pong"}), {"type":"close",...} (unbinds), and chat messages
 * (numeric "type"), which are kept, pushed to the peer's sockets bound to the sender as
 * {"type":"message","data":ChatEntity} and acknowledged with {"type":"send_ok","msg_id"}.
 * A bad token closes the connection with code 4001; a refused message is answered
 * {"type":"error","msg_id"}.
 */
class ChatSocket extends WebSocketServer {

    /** State of one connection. */
    static class Client {
        final String id;
        final int uid;
        /** The peer whose messages are pushed here; 0 until bound. */
        int target;

        Client(String id, int uid) {
            this.id = id;
            this.uid = uid;
        }
    }

    private final ChatApi chat;
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    private int nextId;

    private ChatSocket(ChatApi chat) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.chat = chat;
        this.store = chat.server.store();
        setDaemon(true);
        setReuseAddr(true);
    }

    static ChatSocket start(ChatApi chat) throws IOException {
        ChatSocket s = new ChatSocket(chat);
        s.start();
        try {
            if (!s.started.await(10, TimeUnit.SECONDS)) throw new IOException("chat socket did not start");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        chat.socket = s;
        return s;
    }

    String url() {
        return "ws://127.0.0.1:" + getPort() + "/socket?token=";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = "";
        String resource = handshake.getResourceDescriptor();
        int q = resource.indexOf("token=");
        if (q >= 0) {
            int end = resource.indexOf('&', q);
            try {
                token = URLDecoder.decode(resource.substring(q + 6, end < 0 ? resource.length() : end), "UTF-8");
            } catch (IOException e) {
                token = "";
            }
        }
        Client client;
        synchronized (store) {
            Store.User u = store.userByToken(token);
            if (u == null) {
                System.out.println("WS open: bad token");
                conn.close(4001, "请先登录");
                return;
            }
            client = new Client("c" + (++nextId), u.id);
            conn.setAttachment(client);
        }
        System.out.println("WS open " + client.id + " user " + client.uid);
        conn.send(json("type", "init", "client_id", client.id).toJSONString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Client c = conn.getAttachment();
        System.out.println("WS close " + (c == null ? "" : c.id) + " " + code);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Client c = conn.getAttachment();
        if (c == null) return;
        JSONObject o;
        try {
            o = JSON.parseObject(text);
        } catch (RuntimeException e) {
            return;
        }
        if (o == null) return;
        Object type = o.get("type");
        if ("ping".equals(type)) {
            conn.send(json("type", "pong").toJSONString());
            return;
        }
        synchronized (store) {
            if ("close".equals(type)) {
                c.target = 0;
                return;
            }
            ChatApi.Message m = chat.add(c.uid, o);
            System.out.println("WS message from " + c.id + " " + text + (m == null ? " -> refused" : ""));
            if (m == null) {
                conn.send(json("type", "error", "msg_id", o.getString("msg_id")).toJSONString());
                return;
            }
            int peer = m.sender == m.buyer ? m.seller : m.buyer;
            String push = json("type", "message", "data", chat.entity(m)).toJSONString();
            for (WebSocket other : getConnections()) {
                Client oc = other.getAttachment();
                if (oc != null && oc.uid == peer && oc.target == m.sender && other.isOpen()) {
                    other.send(push);
                    m.read = true;
                }
            }
            conn.send(json("type", "send_ok", "msg_id", m.msg_id).toJSONString());
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("WS error " + ex);
    }

    /** Binds an open connection of the user to the peer; false when the user has no such connection. */
    boolean bind(int uid, String clientId, int target) {
        for (WebSocket conn : getConnections()) {
            Client c = conn.getAttachment();
            if (c != null && c.uid == uid && c.id.equals(clientId) && conn.isOpen()) {
                c.target = target;
                return true;
            }
        }
        return false;
    }

    boolean bound(int uid, int target) {
        for (WebSocket conn : getConnections()) {
            Client c = conn.getAttachment();
            if (c != null && c.uid == uid && c.target == target && conn.isOpen()) return true;
        }
        return false;
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
