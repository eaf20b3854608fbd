/*
 * Tests the in-app chat against a stub server. The app is signed in as one account, and the test
 * opens a plain WebSocket for the other, so messages can be sent and watched from both sides. Each
 * test seeds history through a Peer, opens the chat from a goods page or from the message list,
 * and then checks rows and their view types. It also checks sending, emoji, media, copy and
 * report, buying and unread counts. Row type 1 is the other side's message and 2 the app user's
 * own. chatFrom binds the socket service by hand and waits for the server to report the binding
 * before a test sends anything. Built activities and peer sockets are torn down after each test,
 * and the app's static session fields are cleared.
 */
package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.server;
import static com.talrato.pcf.AppTestSupport.texts;
import static com.talrato.pcf.AppTestSupport.waitToast;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrato.pcf.app.App;
import com.talrato.pcf.im.JWebSocketClientService;
import com.talrato.pcf.view.ui.chat.ChatActivity;
import com.talrato.pcf.view.ui.login.WelcomeActivity;
import com.talrato.pcf.view.ui.market.MarketGoodsActivity;
import com.talrato.pcf.view.ui.market.goods.BuyGoodsActivity;
import com.talrato.pcf.view.ui.mine.MyMessageActivity;
import com.zz.zz.base.app.AppConfig;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.ChatState;
import stubserver.MarketState;
import stubserver.StubServer;

/** Chat (zhangsan 1, lisi 2, wangwu 3): the app is one user, a socket the test opens is the other. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ChatTest {

    /**
     * Every activity controller a test built through start or chatFrom, so close can take each
     * through pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<Peer> peers = new ArrayList<>();
    /**
     * The service that chatFrom last built and bound; one test closes its client to drop the app's
     * connection.
     */
    private JWebSocketClientService service;

    @After
    public void close() throws Exception {
        // Activities are torn down first, then peer sockets; the App fields below are static and
        // would otherwise carry this session into the next test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        for (Peer p : peers) p.closeBlocking();
        App.setUserInfoEntity(null);
        App.client_id = "";
        AppConfig.setAuthorization("");
    }

    @Test
    public void opensChatFromGoodsWithHistoryAndProduct() throws Exception {
        // A random UUID in each text keeps history left by an earlier test from matching these
        // checks.
        String his = peer("zhangsan", 2).say(2, 1, 1, 1, "小碗是老的 " + UUID.randomUUID());
        String mine = peer("lisi", 1).say(2, 1, 2, 1, "有底款吗 " + UUID.randomUUID());
        AppTestSupport.login("lisi", "123456");
        // Read before the tap, since the want button raises this count.
        int wants = server().store().storyById(1).want_num;
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), MarketGoodsActivity.class).putExtra("id", 1);
        MarketGoodsActivity detail = start(Robolectric.buildActivity(MarketGoodsActivity.class, goods));
        waitUntil("goods", () -> texts(detail.findViewById(android.R.id.content)).contains("青花小碗一只"));
        detail.findViewById(R.id.xyTv).performClick();
        ChatActivity chat = chatFrom(detail);
        RecyclerView rv = chat.findViewById(R.id.recycler_view);
        waitUntil("history", () -> texts(rv).contains(mine) && chat.findViewById(R.id.titleLl).isShown());
        assertTrue(texts(rv).indexOf(his) < texts(rv).indexOf(mine));
        assertEquals(1, rowType(rv, his));
        assertEquals(2, rowType(rv, mine));
        assertTrue(texts(chat.findViewById(R.id.title_bar)).contains("zhangsan"));
        assertTrue(chat.findViewById(R.id.buyBtn).isShown());
        assertEquals(wants + 1, server().store().storyById(1).want_num);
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
        assertEquals(1, rowType(rv, live));

        EditText input = chat.findViewById(R.id.inputTxtView);
        input.setText("多少钱？");
        chat.findViewById(R.id.iv_send).performClick();
        assertEquals("多少钱？", lisi.next("message").getJSONObject("data").getString("content"));
        waitUntil("echo", () -> texts(rv).contains("多少钱？"));
        assertEquals(2, rowType(rv, "多少钱？"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void putsEmojiIntoInputAndBubble() throws Exception {
        Peer lisi = peer("lisi", 1);
        lisi.say(1, 2, 1, 4, "看看表情");
        ChatActivity chat = openChatWith("zhangsan", "lisi");
        View board = chat.findViewById(R.id.flEmoji);
        chat.findViewById(R.id.iv_emoji).performClick();
        // Runs the main looper's tasks due within the next 300 ms, letting the emoji board finish
        // showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil("emoji board", () -> board.isShown() && board.findViewById(R.id.tv_emojiPack) != null);
        TextView emoji = board.findViewById(R.id.tv_emojiPack);
        String text = "好的" + emoji.getText();
        EditText input = chat.findViewById(R.id.inputTxtView);
        input.setText("好的");
        // Puts the cursor after the two typed characters, so the emoji is expected at the end: the
        // prefix followed by the emoji's text.
        input.setSelection(2);
        emoji.performClick();
        assertEquals(text, input.getText().toString());
        chat.findViewById(R.id.iv_send).performClick();
        assertEquals(text, lisi.next("message").getJSONObject("data").getString("content"));
        waitUntil("emoji bubble", () -> texts(chat.findViewById(R.id.recycler_view)).contains(text));
    }

    @Test
    public void sendsAndShowsImageAndVideo() throws Exception {
        Peer lisi = peer("lisi", 1);
        lisi.say(1, 2, 1, 4, "发图看看");
        ChatActivity chat = openChatWith("zhangsan", "lisi");
        byte[] png = Files.readAllBytes(new File("stubs/server/files/red.png").toPath());
        chat.findViewById(R.id.addImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        ArrayList<View> sheet = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(sheet, "从相册中选择", View.FIND_VIEWS_WITH_TEXT);
        sheet.get(0).performClick();
        pick(chat, "pic.png", png);
        JSONObject image = lisi.next("message").getJSONObject("data");
        assertEquals(1, image.getIntValue("type"));
        assertTrue(Arrays.equals(png, uploaded(image.getString("content"))));

        Thread.sleep(900); // the picker ignores an opening within 800 ms of the last
        chat.findViewById(R.id.addVideo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        pick(chat, "clip.mp4", "not really a video".getBytes(StandardCharsets.UTF_8));
        JSONObject video = lisi.next("message").getJSONObject("data");
        assertEquals(4, video.getIntValue("type"));
        assertEquals("not really a video", new String(uploaded(video.getString("content")), StandardCharsets.UTF_8));

        RecyclerView rv = chat.findViewById(R.id.recycler_view);
        // The image went out before the video, so among the laid-out rows it is second to last and
        // the video last.
        rv.getChildAt(rv.getChildCount() - 2).findViewById(R.id.msg_image).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Waits past the same 800 ms window before the next tap.
        Thread.sleep(900);
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.msg_image).performClick();
        Intent play = shadowOf(chat).getNextStartedActivity();
        assertEquals(PictureVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(new File(play.getStringExtra("videoPath")).isFile());
    }

    @Test
    public void copiesAndReportsAMessage() throws Exception {
        String bad = peer("lisi", 1).say(1, 2, 1, 4, "加我微信私下交易 " + UUID.randomUUID());
        ChatActivity chat = openChatWith("zhangsan", "lisi");
        RecyclerView rv = chat.findViewById(R.id.recycler_view);
        waitUntil("history", () -> texts(rv).contains(bad));
        View bubble = row(rv, bad).findViewById(R.id.content_tv);
        bubble.performLongClick();
        chat.findViewById(R.id.tv_zan).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(bad, cm.getPrimaryClip().getItemAt(0).getText().toString());

        bubble.performLongClick();
        chat.findViewById(R.id.tv_comment).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.ok_tv).performClick();
        waitToast("请填写举报内容");
        ((EditText) report.findViewById(R.id.content_tv)).setText("引导私下交易");
        report.findViewById(R.id.ok_tv).performClick();
        waitToast("举报成功");
        assertArrayEquals(new String[] {"引导私下交易", bad}, ChatState.lastReport());
    }

    @Test
    public void buysFromTheChat() throws Exception {
        peer("lisi", 1).say(1, 2, 1, 4, "诚心要可以小刀");
        ChatActivity chat = openChatWith("zhangsan", "lisi");
        waitUntil("buy button", () -> chat.findViewById(R.id.buyBtn).isShown());
        chat.findViewById(R.id.buyBtn).performClick();
        Intent buy = shadowOf(chat).getNextStartedActivity();
        assertEquals(BuyGoodsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(4, buy.getExtras().getInt("id"));
    }

    @Test
    public void myMessagesListConversationsAndOpeningReadsThem() throws Exception {
        Peer zhangsan = peer("zhangsan", 3);
        zhangsan.say(1, 3, 2, 3, "和田玉还在吗");
        String last = zhangsan.say(1, 3, 2, 3, "能看看实物吗");
        AppTestSupport.login("wangwu", "abc12345");
        MainActivity main = AppTestSupport.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(),
                MainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.main_common_tab_layout)).setCurrentTab(3);
        TextView badge = main.findViewById(R.id.unReadTv);
        waitUntil("badge", () -> badge.isShown() && "2".equals(badge.getText().toString()));
        main.findViewById(R.id.message_ll).performClick();
        ActivityController<MyMessageActivity> lc = Robolectric.buildActivity(MyMessageActivity.class,
                shadowOf(main).getNextStartedActivity());
        RecyclerView rows = start(lc).findViewById(R.id.recycler_view);
        waitUntil("conversation", () -> texts(rows).contains("zhangsan"));
        assertTrue(texts(rows).containsAll(Arrays.asList(last, "2")));
        rows.getChildAt(0).findViewById(R.id.zl_ll).performClick();
        RecyclerView rv = chatFrom(lc.get()).findViewById(R.id.recycler_view);
        waitUntil("history", () -> texts(rv).contains(last));
        assertEquals(1, rowType(rv, last));
        // Pauses and resumes the list as on coming back from the chat; the list is expected to
        // reload with the read state.
        lc.pause().resume();
        waitUntil("read", () -> !texts(rows).contains("2"));
        assertTrue(texts(rows).contains(last));
    }

    @Test
    public void refusesEmptyTextAndDropsWhenSocketClosed() throws Exception {
        Peer lisi = peer("lisi", 1);
        lisi.say(1, 2, 1, 4, "你好");
        ChatActivity chat = openChatWith("zhangsan", "lisi");
        waitUntil("history", () -> texts(chat.findViewById(R.id.recycler_view)).contains("你好"));
        int before = ChatState.messageCount();
        chat.findViewById(R.id.iv_send).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());

        service.client.closeBlocking();
        waitUntil("closed", () -> App.client_id.isEmpty());
        ((EditText) chat.findViewById(R.id.inputTxtView)).setText("断线了");
        chat.findViewById(R.id.iv_send).performClick();
        waitUntil("local echo", () -> texts(chat.findViewById(R.id.recycler_view)).contains("断线了"));
        // Gives a stray send time to arrive before the counts are compared.
        Thread.sleep(300);
        assertEquals(before, ChatState.messageCount());
        assertTrue(lisi.frames.isEmpty());
    }

    // --- helpers ---

    private <T extends Activity> T start(ActivityController<T> c) {
        // Recorded before setup, so even an activity whose setup throws is still torn down.
        opened.add(c);
        return c.setup().get();
    }

    /** Signs in as `me`, opens 我的消息 and taps the conversation with `peerName`. */
    private ChatActivity openChatWith(String me, String peerName) throws Exception {
        // Every account this helper signs in with shares the password 123456.
        AppTestSupport.login(me, "123456");
        MyMessageActivity list = start(Robolectric.buildActivity(MyMessageActivity.class));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil("conversations", () -> texts(rv).contains(peerName));
        row(rv, peerName).findViewById(R.id.zl_ll).performClick();
        return chatFrom(list);
    }

    /** Builds the ChatActivity that `from` started; its service is created when it binds, as on a device. */
    private ChatActivity chatFrom(Activity from) {
        // The activity that `from` started last must be the chat.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ServiceController<JWebSocketClientService> sc = Robolectric.buildService(JWebSocketClientService.class);
        service = sc.get();
        // Registers the service's binder for this component, so the chat's bindService call
        // receives it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class),
                service.onBind(null));
        // The chat is created before the service's onCreate runs, and only then started and
        // resumed.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).create();
        sc.create();
        opened.add(c);
        ChatActivity chat = c.start().postCreate(null).resume().visible().get();
        int myId = App.getUserInfoEntity().getId();
        // The peer id depends on the chat's role: for msg_type 1 it is user_id, otherwise
        // supplier_uid.
        int peer = App.msg_type == 1 ? App.user_id : App.supplier_uid;
        // Tests send only after the server reports the socket of myId bound to this peer.
        waitUntil("socket bound", () -> ChatState.isBound(myId, peer));
        return chat;
    }

    private static View row(ViewGroup rv, String text) {
        // Only laid-out children are searched; a missing row throws an AssertionError naming the
        // text, so the test fails clearly.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static int rowType(RecyclerView rv, String text) {
        return rv.getChildViewHolder(row(rv, text)).getItemViewType();
    }

    /** Answers the picker the chat opened with a file. */
    private static void pick(ChatActivity chat, String name, byte[] bytes) throws Exception {
        // Runs the posted picker launch so the started-for-result intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        File f = new File(Files.createTempDirectory("chat").toFile(), name);
        Files.write(f.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        // Here the real path is set, while the photo search in the browse tests sets the
        // compressed path.
        media.setRealPath(f.getPath());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** The bytes that the server keeps under the URL's file name. */
    private static byte[] uploaded(String url) throws Exception {
        // Keeps what follows the last slash; for a URL ending "/files/abc.png" the stored file
        // looked up is "abc.png".
        return Files.readAllBytes(MarketState.file(url.substring(url.lastIndexOf('/') + 1)).toPath());
    }

    /** A socket of the user, bound to the peer `target`. */
    private Peer peer(String name, int target) throws Exception {
        // Logs in through the shared helper to get this account's token, which also forms the
        // socket URL.
        Peer p = new Peer(AppTestSupport.token(name, "123456"));
        peers.add(p);
        assertTrue(p.connectBlocking(5, TimeUnit.SECONDS));
        // After connecting, the server sends an init frame with a client_id. Binding that id to
        // target over HTTP must answer code 1.
        assertEquals(1, AppTestSupport.call("App/ShopChat/bind_client", "token", p.token, "target_uid", target,
                "client_id", p.next("init").getString("client_id")).getIntValue("code"));
        return p;
    }

    /** The other user: a plain socket client. */
    static class Peer extends WebSocketClient {
        final String token;
        /**
         * Filled on the socket library's thread and drained by the test thread, hence a
         * thread-safe blocking queue.
         */
        final LinkedBlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();

        Peer(String token) {
            super(URI.create(server().wsUrl() + token));
            this.token = token;
        }

        /** Sends a text (role 1 seller / 2 buyer) and waits for its acknowledgement. */
        String say(int buyer, int seller, int role, int product, String text) {
            // Type 0 is a text message, and the sender id is the seller for role 1 or the buyer
            // otherwise. For example, say(1, 2, 1, 4, ...) sends as user 2.
            JSONObject m = StubServer.json("msg_id", UUID.randomUUID().toString(), "type", 0, "user_id", buyer,
                    "supplier_uid", seller, "msg_type", role, "my_id", role == 1 ? seller : buyer, "content", text,
                    "attachment", "", "product_id", product);
            send(m.toJSONString());
            // The server acknowledges with a send_ok frame that must carry the same msg_id.
            assertEquals(m.getString("msg_id"), next("send_ok").getString("msg_id"));
            return text;
        }

        /**
         * The next frame of the type, while the app's main looper runs. Until it comes, each try
         * pings the server: the socket library's server can leave a queued frame unsent (its write
         * thread may drop a write request that arrives as it finishes the last write), and writing
         * the pong sends that frame along.
         */
        JSONObject next(String type) {
            // A one-element array lets the lambda hand the frame back out.
            JSONObject[] found = new JSONObject[1];
            waitUntil(type + " frame", () -> {
                for (JSONObject o = frames.poll(); o != null; o = frames.poll()) {
                    // Frames of other types that are polled along the way are dropped.
                    if (type.equals(o.getString("type"))) return (found[0] = o) != null;
                }
                sendPing();
                return false;
            });
            return found[0];
        }

        @Override
        public void onMessage(String message) {
            // Each text frame is parsed as JSON and queued for next.
            frames.add(JSON.parseObject(message));
        }

        @Override
        public void onOpen(ServerHandshake h) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
