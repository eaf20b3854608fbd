/*
 * Robolectric tests for publishing from the market tab: the gate behind the publish button, the
 * post and goods forms with picked images and video, editing one's own post and goods, and a
 * WeChat share reply being counted. gate() taps the button and reports where the server's answer
 * led, either a dialog's text followed by the screen it opens, a directly started activity, or the
 * publish dialog. Tests change store fields (phone, real-name status, a story's time) to call up
 * each gate answer and put the old values back. Stories created by a test are removed from
 * MarketState afterwards, so the feed counts other tests expect stay the same.
 */
package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.*;
import static com.talrato.pcf.MarketSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.market.*;
import com.talrato.pcf.view.ui.mine.*;
import com.talrato.pcf.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zz.zz.base.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import stubserver.MarketState;
import stubserver.Store;

/** Issue 6: the publish gate, publishing posts and goods with images and video, editing, sharing to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /** Taps 发布 on the market tab and returns the screen the add_verify reply led to (dialog text or activity). */
    private static String gate(View market, Class<? extends Activity> expected) {
        // Dialogs from earlier taps are cleared so shown() and dialog() only see ones this tap
        // opened.
        ShadowDialog.reset();
        tap(market.findViewById(R.id.fbLl));
        Activity main = act(market);
        // When a screen is expected, the answer is either a dialog with an ok button or a directly
        // started activity; on a dialog its message is returned after confirming it leads to the
        // expected screen.
        if (expected != null) {
            waitUntil("a screen", () -> shown(R.id.ok_tv) || shadowOf(main).peekNextStartedActivity() != null);
            if (!shown(R.id.ok_tv)) return next(main, expected).getClass().getSimpleName();
            String content = ((TextView) dialog().findViewById(R.id.content_tv)).getText().toString();
            tap(dialog().findViewById(R.id.ok_tv));
            next(main, expected);
            return content;
        }
        // A null expectation means the gate lets the user through to the publish dialog.
        waitUntil("publish dialog", () -> shown(R.id.ftLl));
        return "FbDialog";
    }

    /** Whether the latest dialog (not the loading one) shows the view. */
    private static boolean shown(int id) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Looking for a specific view tells the wanted dialog apart from a loading dialog shown in
        // the meantime.
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    @Test
    public void gateAnswersEachCode() throws Exception {
        logout();
        View v = market().getView();
        assertEquals("LoginActivity", gate(v, LoginActivity.class));
        login("lisi", "123456");
        // An expired token is sent back to login just like no session.
        AppConfig.setAuthorization("expired");
        assertEquals("LoginActivity", gate(v, LoginActivity.class));
        login("lisi", "123456");
        Store.User lisi = MarketState.store().userById(2);
        // A blank phone makes the gate ask for phone binding before the real-name check.
        lisi.tel = "";
        assertEquals("请绑定手机号", gate(v, BindPhoneActivity.class));
        lisi.tel = "13800000002";
        // The seeded real-name status fails the real-name check; it is saved here and restored at
        // the end.
        assertEquals("请前往账户安全中进行实名认证", gate(v, AuthenticationActivity.class));
        var realStatus = lisi.real_status;
        lisi.real_status = 1;
        Store.Story today = MarketState.store().storyById(4);
        String time = today.time;
        // With real-name status 1, moving story 4's time to now brings up the daily-limit answer
        // that leads to the VIP screen; restoring the time lets the gate through.
        today.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        assertEquals("普通用户每天发帖1篇", gate(v, VipActivity.class));
        today.time = time;
        assertEquals("FbDialog", gate(v, null));
        lisi.real_status = realStatus;
        logout();
    }

    /** Opens the publish dialog as zhangsan and taps its entry. */
    private static <T extends Activity> T publishForm(int entry, Class<T> type) throws Exception {
        // The user logged in here has no gate refusal, so the publish dialog opens and one of its
        // entries leads to the form.
        login("zhangsan", "123456");
        View v = market().getView();
        assertEquals("FbDialog", gate(v, null));
        tap(dialog().findViewById(entry));
        return next(act(v), type);
    }

    /** Picks a picture from the album, or a video, the way PictureSelector hands it back. */
    private static void pick(Activity a, int area, String sheetItem, File file) throws InterruptedException {
        Thread.sleep(900); // PictureSelector ignores a second pick within 800 ms of the clock
        // Permissions are granted up front so the picker is started without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The area's tap opens a confirmation dialog; images also show a sheet to choose album or
        // camera, video does not.
        tap(a.findViewById(area));
        tap(dialog().findViewById(R.id.ok_tv));
        if (sheetItem != null) clickText(dialog(), sheetItem);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCompressPath(file.getPath());
        // The picker's reply is delivered as a result with a single LocalMedia whose path, real
        // path and compress path all point at the file.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private static File copy(String name, String suffix) throws Exception {
        // Copies a store file into a temp file with the suffix the form expects, e.g. red.png as
        // .mp4 for the video, leaving the store's file untouched.
        File f = File.createTempFile("pick", suffix);
        Files.copy(MarketState.file(name).toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return f;
    }

    private static void publish(Activity a) {
        // The publish action is found by its text inside the title bar.
        tap(findText(a.findViewById(R.id.title_bar), "发布"));
    }

    @Test
    public void publishesPostWithImageAndVideo() throws Exception {
        PublishActivity a = publishForm(R.id.ftLl, PublishActivity.class);
        ((EditText) a.findViewById(R.id.titleEt)).setText("新收一枚玉璧");
        ((EditText) a.findViewById(R.id.contentEt)).setText("请大家看看沁色。");
        File picture = copy("cyan.png", ".jpg");
        pick(a, R.id.imgRl, "从相册中选择", picture);
        pick(a, R.id.videoRl, null, copy("red.png", ".mp4"));
        waitUntil("video cover", () -> a.findViewById(R.id.videoIv).getVisibility() == View.VISIBLE);
        tap(a.findViewById(R.id.typeLl)); // the categories came while picking
        clickText(a.getWindow().getDecorView(), "玉器");
        clickText(a.getWindow().getDecorView(), "确定");
        assertEquals("玉器", text(a, R.id.typeTv));
        publish(a);
        waitUntil("published", a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Store.Story s = MarketState.last();
        assertEquals("新收一枚玉璧", s.title);
        // Type 1 marks a post, and category id 2 is the category chosen above.
        assertEquals(1, s.type);
        assertEquals(2, s.cid);
        // The uploaded image must be byte-for-byte the picked file.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(MarketState.file(s.images.get(0)).toPath()));
        assertTrue(s.video_id > 0 && s.video_cover_id > 0);

        View feed = market().getView();
        // Tapping category row 1 filters the feed, which must then hold 3 stories with the new one
        // first.
        clickRow(feed, R.id.menuRv, 1, R.id.base_ll);
        waitUntil("new post in the feed", () -> count(feed, R.id.recycler_view) == 3
                && "新收一枚玉璧".equals(title(feed, R.id.recycler_view, 0)));
        // Removing the story keeps the feed counts seeded for other tests.
        MarketState.stories().remove(s);
        logout();
    }

    @Test
    public void publishesGoods() throws Exception {
        PulishGoodsActivity a = publishForm(R.id.fspLl, PulishGoodsActivity.class);
        publish(a);
        // The empty-content check answers at once, so no wait is needed; the missing-name toast
        // below comes only after the other fields are filled.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.contentEt)).setText("民国粉彩小杯一对。");
        ((EditText) a.findViewById(R.id.priceEt)).setText("320");
        ((EditText) a.findViewById(R.id.numEt)).setText("2");
        ((EditText) a.findViewById(R.id.ggEt)).setText("一对");
        publish(a);
        waitToast("商品名称不能为空");
        ((EditText) a.findViewById(R.id.titleEt)).setText("粉彩小杯");
        pick(a, R.id.imgRl, "拍照", copy("yellow.png", ".jpg"));
        publish(a);
        waitUntil("published", a::isFinishing);
        Store.Story s = MarketState.last();
        // One line checks all stored fields: type 2 for goods, price 320, the spec text and one
        // image.
        assertEquals("粉彩小杯 2 320 一对 1", s.title + " " + s.type + " " + s.price + " " + s.spec + " " + s.images.size());
        View feed = market().getView();
        waitUntil("new goods in the feed", () -> count(feed, R.id.recycler_view) == 4
                && "粉彩小杯".equals(title(feed, R.id.recycler_view, 0)));
        MarketState.stories().remove(s);
        logout();
    }

    @Test
    public void editsPostAndGoods() throws Exception {
        login("zhangsan", "123456");
        MarketActivity post = open(MarketActivity.class, "id", 5);
        waitUntil("own post", () -> "分享一本古籍修复心得".equals(text(post, R.id.title_tv)));
        // The edit button shows only on a post of the logged-in user.
        assertEquals(View.VISIBLE, post.findViewById(R.id.bjTv).getVisibility());
        tap(post.findViewById(R.id.bjTv));
        PublishActivity form = next(post, PublishActivity.class);
        // The form is ready once the category and at least two image views have loaded.
        waitUntil("form filled", () -> "书画古籍".equals(text(form, R.id.typeTv)) && count(form.getWindow().getDecorView(), R.id.recycler_view) >= 2);
        assertEquals("分享一本古籍修复心得", text(form, R.id.titleEt));
        Store.Story s = MarketState.store().storyById(5);
        String desc = s.desc;
        ((EditText) form.findViewById(R.id.contentEt)).setText("托裱、补洞、全色的几个要点。");
        publish(form);
        waitUntil("edited", form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Only the description changes; the category id and images are kept.
        assertEquals("托裱、补洞、全色的几个要点。 5 [yellow.png, brown.png]", s.desc + " " + s.cid + " " + s.images);
        s.desc = desc;

        MarketGoodsActivity goods = open(MarketGoodsActivity.class, "id", 1);
        waitUntil("own goods", () -> text(goods, R.id.priceTv).contains("880"));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.editTv).getVisibility());
        tap(goods.findViewById(R.id.editTv));
        PulishGoodsActivity goodsForm = next(goods, PulishGoodsActivity.class);
        waitUntil("goods form filled", () -> "880.00".equals(text(goodsForm, R.id.priceEt)));
        ((EditText) goodsForm.findViewById(R.id.priceEt)).setText("860.00");
        publish(goodsForm);
        waitUntil("goods edited", goodsForm::isFinishing);
        Store.Story g = MarketState.store().storyById(1);
        // Only the price changes; quantity and shape keep their stored values, and the price is
        // then restored.
        assertEquals("860.00 2 碗", g.price + " " + g.num + " " + g.shape);
        g.price = "880.00";
        logout();
    }

    @Test
    public void sharesPostToWeChat() {
        // Sharing is counted even for a logged-out viewer.
        logout();
        MarketActivity a = open(MarketActivity.class, "id", 2);
        waitUntil("post", () -> text(a, R.id.title_tv).length() > 0);
        int shares = MarketState.store().storyById(2).share_num;
        tap(a.findViewById(R.id.fx));
        // WeChat answers through the SDK's own channel (MMessageActV2, which signs the content);
        // WeChat's side also names the token under wx_token_key, which handleIntent checks
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        resp.transaction = "webpage1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.flags = -1;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The started intent is taken from the application and given the token extra before
        // WXEntryActivity is built from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", args.token);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // WXEntryActivity handles the reply during setup and finishes, after which the server's
        // share count must rise by one.
        assertTrue(entry.isFinishing());
        waitUntil("share counted", () -> MarketState.store().storyById(2).share_num == shares + 1);
    }
}
