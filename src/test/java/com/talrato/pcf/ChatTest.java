package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.server;
import static com.talrato.pcf.AppTestSupport.texts;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.app.App;
import com.talrato.pcf.im.JWebSocketClientService;
import com.talrato.pcf.view.entity.UserInfoEntity;
import com.talrato.pcf.view.ui.chat.ChatActivity;
import com.talrato.pcf.view.ui.mine.MyMessageActivity;
import com.zz.zz.base.app.AppConfig;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.ChatApi;

/** Chat between buyer and seller: the app is one user, a socket opened by the test is the other. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<Peer> peers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        System.setProperty("pcf.ws.url", server().wsUrl());
    }

    @After
    public void close() throws Exception {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        for (Peer p : peers) p.closeBlocking();
        App.setUserInfoEntity(null);
        App.client_id = "";
        AppConfig.setAuthorization("");
    }

    @Test
    public void sendsAndReceivesLive() throws Exception {
        Peer lisi = peer("lisi", 1);
        String hello = lisi.say(1, 2, 1, 4, "在的，壶还在 " + UUID.randomUUID());
        ChatActivity chat = openChatWith("zhangsan", "lisi");
        RecyclerView rv = chat.findViewById(R.id.recycler_view);
        waitUntil("history", () -> texts(rv).contains(hello));

        String live = lisi.say(1, 2, 1, 4, "还能便宜点 " + UUID.randomUUID());
        waitUntil("live message", () -> texts(rv).contains(live));

        EditText input = chat.findViewById(R.id.inputTxtView);
        input.setText("多少钱？");
        chat.findViewById(R.id.iv_send).performClick();
        JSONObject got = lisi.next("message");
        assertEquals("多少钱？", got.getJSONObject("data").getString("content"));
        assertEquals(1, got.getJSONObject("data").getIntValue("my_id"));
        waitUntil("echo", () -> texts(rv).contains("多少钱？"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void refusesEmptyTextAndDropsWhenSocketClosed() throws Exception {
        Peer lisi = peer("lisi", 1);
        lisi.say(1, 2, 1, 4, "你好");
        ChatActivity chat = openChatWith("zhangsan", "lisi");
        int before = messageCount();
        chat.findViewById(R.id.iv_send).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());

        JWebSocketClientService service = services.get(services.size() - 1);
        service.client.closeBlocking();
        waitUntil("closed", () -> App.client_id.isEmpty());
        ((EditText) chat.findViewById(R.id.inputTxtView)).setText("断线了");
        chat.findViewById(R.id.iv_send).performClick();
        RecyclerView rv = chat.findViewById(R.id.recycler_view);
        waitUntil("local echo", () -> texts(rv).contains("断线了"));
        Thread.sleep(300);
        assertEquals(before, messageCount());
        assertTrue(lisi.frames.isEmpty());
    }

    // --- helpers ---

    private final List<JWebSocketClientService> services = new ArrayList<>();

    /** Signs in as `me`, opens 我的消息 and taps the conversation with `peerName`. */
    private ChatActivity openChatWith(String me, String peerName) {
        signIn(me, "123456");
        ActivityController<MyMessageActivity> mc = Robolectric.buildActivity(MyMessageActivity.class).setup();
        opened.add(mc);
        MyMessageActivity list = mc.get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil("conversations", () -> texts(rv).contains(peerName));
        int row = -1;
        for (int i = 0; i < rv.getChildCount() && row < 0; i++) {
            if (texts(rv.getChildAt(i)).contains(peerName)) row = i;
        }
        rv.getChildAt(row).findViewById(R.id.zl_ll).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        JWebSocketClientService service = Robolectric.buildService(JWebSocketClientService.class).create().get();
        services.add(service);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class),
                service.onBind(null));
        ActivityController<ChatActivity> cc = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        opened.add(cc);
        int myId = App.getUserInfoEntity().getId();
        int peer = App.msg_type == 1 ? App.user_id : App.supplier_uid;
        waitUntil("socket bound", () -> server().chat().isBound(myId, peer));
        return cc.get();
    }

    private static int messageCount() {
        synchronized (server().store()) {
            return server().chat().messages().size();
        }
    }

    private static JSONObject call(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(kv[i]).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String token(String name, String pwd) throws Exception {
        return call("App/Login/login", "username", name, "pwd", pwd).getJSONObject("data").getString("token");
    }

    private static void signIn(String name, String pwd) {
        try {
            String token = token(name, pwd);
            AppConfig.setAuthorization(token);
            App.setUserInfoEntity(call("App/User/personalInfo", "token", token).getObject("data", UserInfoEntity.class));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Peer peer(String name, int target) throws Exception {
        Peer p = new Peer(token(name, "123456"));
        peers.add(p);
        assertTrue(p.connectBlocking(5, TimeUnit.SECONDS));
        String clientId = p.next("init").getString("client_id");
        assertEquals(1, call("App/ShopChat/bind_client", "token", p.token, "target_uid", "" + target,
                "client_id", clientId).getIntValue("code"));
        return p;
    }

    /** The other user: a plain socket client. */
    static class Peer extends WebSocketClient {
        final String token;
        final LinkedBlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();

        Peer(String token) {
            super(URI.create(server().wsUrl() + token));
            this.token = token;
        }

        /** Sends a chat message (role 1 seller / 2 buyer) and waits for its acknowledgement. */
        String say(int buyer, int seller, int role, int product, String text) throws Exception {
            JSONObject m = new JSONObject();
            m.put("msg_id", UUID.randomUUID().toString());
            m.put("type", 0);
            m.put("user_id", buyer);
            m.put("supplier_uid", seller);
            m.put("msg_type", role);
            m.put("my_id", role == 1 ? seller : buyer);
            m.put("content", text);
            m.put("attachment", "");
            m.put("product_id", product);
            send(m.toJSONString());
            assertEquals(m.getString("msg_id"), next("send_ok").getString("msg_id"));
            return text;
        }

        JSONObject next(String type) throws InterruptedException {
            while (true) {
                JSONObject o = frames.poll(10, TimeUnit.SECONDS);
                assertNotNull("no " + type + " frame", o);
                if (type.equals(o.getString("type"))) return o;
            }
        }

        @Override
        public void onOpen(ServerHandshake h) {
        }

        @Override
        public void onMessage(String message) {
            frames.add(JSON.parseObject(message));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
