package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.next;
import static com.talrato.pcf.AppTestSupport.texts;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.entity.UserInfoEntity;
import com.talrato.pcf.view.ui.browse.BrowseDetailActivity;
import com.talrato.pcf.view.ui.datum.DatumActivity;
import com.talrato.pcf.view.ui.datum.DatumDetailActivity;
import com.talrato.pcf.view.ui.login.WelcomeActivity;
import com.talrato.pcf.view.ui.mine.DownActivity;
import com.talrato.pcf.view.ui.mine.LoveActivity;
import com.talrato.pcf.view.ui.mine.VipActivity;
import com.zz.zz.base.app.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Browse tab, antique detail (favourite, copy, viewer, download), reference articles, and the mine tab's lists. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void loggedOut() {
        logout();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers shared with SearchTest ----

    static JSONObject post(String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static String login(String name, String pwd) throws IOException {
        String token = post("App/Login/login", "username=" + name + "&pwd=" + pwd).getJSONObject("data").getString("token");
        AppConfig.setAuthorization(token);
        App.setUserInfoEntity(post("App/User/personalInfo", "token=" + token).getObject("data", UserInfoEntity.class));
        return token;
    }

    static String login(String name) throws IOException {
        return login(name, "123456");
    }

    static void logout() {
        AppConfig.setAuthorization("");
        App.setUserInfoEntity(null);
    }

    static MainActivity startMain() {
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
    }

    static View tab(MainActivity main, int i) {
        ((CommonTabLayout) main.findViewById(R.id.main_common_tab_layout)).setCurrentTab(i);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView();
        }
        return null;
    }

    static RecyclerView items(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Lays the list out (Robolectric does not always) and clicks the view `id` of the row. */
    static void clickItem(RecyclerView rv, int pos, int id) {
        rv.scrollToPosition(pos);
        waitUntil("row " + pos, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 2400);
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the SpringView up, as a finger pulling at the end of the list does. */
    static void pullUp(View spring) {
        RecyclerView rv = findList(spring);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}};
        for (float[] m : moves) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) m[0], 100, m[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    static TextView findText(View v, String text) {
        if (v == null || !v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static void click(Activity a, String text) {
        findText(a.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main looper run (ButterKnife drops a click until its re-enable runs there). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView dialogText(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
            if (t != null) return t;
        }
        return null;
    }

    /** Taps OK in the shown dialog that says `text`. */
    static void confirm(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                tap(d.findViewById(R.id.ok_tv));
                return;
            }
        }
        throw new AssertionError("no dialog says " + text);
    }

    static boolean dialogShows(String text) {
        return dialogText(text) != null;
    }

    static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static BrowseDetailActivity openFirstPicture(MainActivity main) {
        RecyclerView pictures = tab(main, 1).findViewById(R.id.recycler_view);
        waitUntil("pictures", () -> pictures.getAdapter().getItemCount() > 0);
        clickItem(pictures, 0, R.id.base_ll);
        BrowseDetailActivity d = next(main, BrowseDetailActivity.class);
        waitUntil("detail", () -> "明永乐青花缠枝莲纹梅瓶".equals(text(d, R.id.title_tv)));
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- jobs ----

    @Test
    public void browsesByCategoryWithPagingAndSpecialTiles() {
        MainActivity main = startMain();
        View browse = tab(main, 1);
        RecyclerView tiles = browse.findViewById(R.id.title_rv);
        RecyclerView pictures = browse.findViewById(R.id.recycler_view);
        waitUntil("tiles and page 1", () -> tiles.getAdapter().getItemCount() == 13
                && pictures.getAdapter().getItemCount() == 16);
        pullUp(browse.findViewById(R.id.spring_view));
        waitUntil("page 2", () -> pictures.getAdapter().getItemCount() == 18);
        clickItem(tiles, 1, R.id.tv);
        waitUntil("玉器", () -> pictures.getAdapter().getItemCount() == 2);
        clickItem(tiles, 9, R.id.tv);
        next(main, DatumActivity.class);
        clickItem(tiles, 10, R.id.tv);
        next(main, VipActivity.class);
        clickItem(tiles, 11, R.id.tv);
        assertEquals(2, ((CommonTabLayout) main.findViewById(R.id.main_common_tab_layout)).getCurrentTab());
    }

    @Test
    public void antiqueDetailFavouriteCopyAndViewer() throws Exception {
        String token = login("lisi");
        BrowseDetailActivity d = openFirstPicture(startMain());
        assertEquals(2, items(d, R.id.label_rv).getAdapter().getItemCount());
        assertEquals(2, items(d, R.id.img_rv).getAdapter().getItemCount());
        assertEquals("瓷器", text(d, R.id.fl_tv));
        assertEquals("64*64", text(d, R.id.fbl_tv));
        assertEquals(View.GONE, d.findViewById(R.id.prve_img).getVisibility());
        assertEquals("0", text(d, R.id.xihuan_tv));

        tap(d.findViewById(R.id.iv));
        waitUntil("favourite", () -> {
            try {
                return post("App/User/myFavorite", "token=" + token).toJSONString().contains("\"images_id\":\"101\"");
            } catch (IOException e) {
                return false;
            }
        });
        tap(d.findViewById(R.id.next_img));
        waitUntil("next", () -> "宋汝窑天青釉洗".equals(text(d, R.id.title_tv)));
        tap(d.findViewById(R.id.prve_img));
        waitUntil("back, liked once", () -> "1".equals(text(d, R.id.xihuan_tv)));

        tap(d.findViewById(R.id.title_tv));
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明永乐青花缠枝莲纹梅瓶", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toastIs("复制成功"));

        tap(d.findViewById(R.id.img));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertTrue(((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0) instanceof ViewGroup);
        assertTrue(((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)
                instanceof ViewPager2);

        tap(d.findViewById(R.id.iv));
        waitUntil("unfavourite", () -> {
            try {
                return !post("App/User/myFavorite", "token=" + token).toJSONString().contains("\"images_id\":\"101\"");
            } catch (IOException e) {
                return false;
            }
        });
    }

    @Test
    public void downloadsPictureInChosenSize() throws Exception {
        String token = login("lisi");
        BrowseDetailActivity d = openFirstPicture(startMain());
        tap(d.findViewById(R.id.down_ll));
        waitUntil("sizes", () -> dialogShows("64*64"));
        Dialog sizes = ShadowDialog.getLatestDialog();
        clickItem(sizes.findViewById(R.id.down_rv), 0, R.id.base_ll);
        tap(sizes.findViewById(R.id.save_tv));
        waitUntil("saved", () -> toastIs("图片下载成功"));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/gwtj").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/blue.png").toPath()),
                Files.readAllBytes(saved[0].toPath()));
        assertTrue(post("App/User/download", "token=" + token).toJSONString().contains("\"images_id\":\"101\""));
    }

    @Test
    public void readsAndSearchesReferenceArticles() {
        MainActivity main = startMain();
        RecyclerView tiles = tab(main, 1).findViewById(R.id.title_rv);
        waitUntil("tiles", () -> tiles.getAdapter().getItemCount() == 13);
        clickItem(tiles, 9, R.id.tv);
        DatumActivity datum = next(main, DatumActivity.class);
        RecyclerView list = items(datum, R.id.datum_rv);
        waitUntil("articles", () -> list.getAdapter().getItemCount() == 4);
        ((EditText) datum.findViewById(R.id.ss_et)).setText("紫砂");
        tap(datum.findViewById(R.id.ss_ll));
        waitUntil("found", () -> list.getAdapter().getItemCount() == 1);
        clickItem(list, 0, R.id.base_ll);
        DatumDetailActivity detail = next(datum, DatumDetailActivity.class);
        waitUntil("article", () -> "紫砂壶开壶步骤".equals(text(detail, R.id.title_tv)));
        assertEquals("2024-02-15", text(detail, R.id.time_tv));
        WebView web = detail.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新壶先用清水煮沸"));
    }

    @Test
    public void mineListsFavouritesAndDownloads() throws Exception {
        String token = login("wangwu", "abc12345");
        post("App/User/addFavorite", "token=" + token + "&id=110");
        post("App/Index/download", "token=" + token + "&id=s112");
        MainActivity main = startMain();
        tab(main, 3);
        tap(main.findViewById(R.id.love_ll));
        LoveActivity love = next(main, LoveActivity.class);
        waitUntil("favourites", () -> texts(love.getWindow().getDecorView()).contains("我的喜欢(1)"));
        clickItem(items(love, R.id.recycler_view), 0, R.id.base_ll);
        assertEquals("110", next(love, BrowseDetailActivity.class).getIntent().getStringExtra("id"));
        tap(main.findViewById(R.id.down_ll));
        DownActivity down = next(main, DownActivity.class);
        waitUntil("downloads", () -> texts(down.getWindow().getDecorView()).contains("我的下载(1)"));
        clickItem(items(down, R.id.recycler_view), 0, R.id.base_ll);
        assertEquals("112", next(down, BrowseDetailActivity.class).getIntent().getStringExtra("id"));
    }
}
