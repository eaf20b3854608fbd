/*
 * Drives the app under Robolectric against a stub server. It covers the home search by keyword and
 * by photo, the update prompt, and the browse tab with its category tiles and paging. It also
 * covers the antique detail screen (favourite, copy, viewer, download), the reference articles,
 * and the mine tab's favourite and download lists. Every test enters through the welcome screen,
 * and static helpers switch tabs, lay lists out so a row can be tapped, and drive load-more by
 * touch. Replies are awaited by polling conditions while the main looper is idled. Tests that
 * change shared stub state (a picture's file, a VIP flag, a version) set it back before they end.
 */
package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import com.flyco.tablayout.CommonTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrato.pcf.view.entity.browse.BrowseContentEntity;
import com.talrato.pcf.view.ui.browse.BrowseDetailActivity;
import com.talrato.pcf.view.ui.datum.DatumActivity;
import com.talrato.pcf.view.ui.datum.DatumDetailActivity;
import com.talrato.pcf.view.ui.home.SearchActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.login.WelcomeActivity;
import com.talrato.pcf.view.ui.mine.DownActivity;
import com.talrato.pcf.view.ui.mine.LoveActivity;
import com.talrato.pcf.view.ui.mine.VipActivity;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.widgets.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.MarketState;
import stubserver.ShopState;
import stubserver.Store;
/** Home search (keyword, photo), update check, browse tab, antique detail, download, articles, mine tab lists. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Runs before every test, so each starts from the logged-out state that the guest checks rely
     * on, whatever session an earlier test left.
     */
    @Before
    public void loggedOut() {
        logout();
    }

    /**
     * Drains the main looper after each test so callbacks a test queued are run here.
     */
    @After
    public void idle() {
        idleMain();
    }

    /**
     * Sets the welcome activity fully up and takes the MainActivity it goes on to start, so the
     * home screen is reached by the same start-up path a user sees.
     */
    static MainActivity startMain() {
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
    }

    /**
     * Switches the bottom tab bar to index i, idles so the fragment change commits, then returns
     * the root view of the visible fragment, or null if none is visible. Index 1 is the browse tab
     * and 3 the mine tab; tile 11 of browse leads to index 2.
     */
    static View tab(MainActivity main, int i) {
        ((CommonTabLayout) main.findViewById(R.id.main_common_tab_layout)).setCurrentTab(i);
        idleMain();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView();
        }
        return null;
    }

    /** Lays the list out tall enough for the row, and taps the row's view `id`. */
    static void clickItem(RecyclerView rv, int pos, int id) {
        // Outside a window the list has no size and binds no rows. A 480 by 4000 px layout binds
        // rows down to that height, so findViewHolderForAdapterPosition finds the row instead of
        // returning null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        tap(rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id));
    }

    /**
     * Drags the SpringView up, as a finger pulling at the end of the list does. The list counts as
     * at its end already, so scrolling there starts no second load whose late reply could land
     * after a later query.
     */
    static void pullUp(View spring) {
        RecyclerView rv = spring.findViewById(R.id.recycler_view);
        // Sets the SpringView's private end-of-list flag by reflection, so the drag below is
        // treated as a pull at the list's end.
        ReflectionHelpers.setField(spring, "mListAtEnd", true);
        // Scrolls to the last adapter row; with an empty adapter this would ask for position -1.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idleMain();
        // All four events share one timestamp as both down time and event time.
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate: down at 400, move to 100, move to 50, up at
        // 50, which is a 350 px upward drag at x = 100.
        float[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}};
        for (float[] m : moves) {
            // obtain takes down time, event time, action, x, y and meta state, so m[0] is cast
            // back to the action int.
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) m[0], 100, m[1], 0));
        }
        // Lets the load-more request that the release triggered be posted and handled.
        idleMain();
    }

    /** A load-more that fails as with no network; the next pull asks for the same page again. */
    static void failedPull(View spring) {
        // Cuts the stub network so the page request fails.
        offline(true);
        // Clears older toasts, so the wait below only succeeds on the toast this failed load
        // raises.
        ShadowToast.reset();
        pullUp(spring);
        waitUntil("network error", () -> ShadowToast.getLatestToast() != null);
        // Network comes back before returning, so the caller's next pull reaches the server and
        // asks for the same page.
        offline(false);
        // from the top, the next pull's scroll to the last row lands at the very end, where a drag can start
        ((RecyclerView) spring.findViewById(R.id.recycler_view)).scrollToPosition(0);
        idleMain();
    }

    static void idleMain() {
        // Runs every task that is due on the paused main looper; posted callbacks would otherwise
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean toastIs(String text) {
        // The literal is the receiver, so when no toast exists the null text gives false instead
        // of throwing.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens browse, waits for pictures, taps the first row and waits until the detail screen shows
     * the first stub picture's title. The detail and download tests start from the screen this
     * returns.
     */
    private static BrowseDetailActivity openFirstPicture(MainActivity main) {
        RecyclerView pictures = tab(main, 1).findViewById(R.id.recycler_view);
        waitUntil("pictures", () -> pictures.getAdapter().getItemCount() > 0);
        clickItem(pictures, 0, R.id.base_ll);
        BrowseDetailActivity d = next(main, BrowseDetailActivity.class);
        waitUntil("detail", () -> "明永乐青花缠枝莲纹梅瓶".equals(text(d, R.id.title_tv)));
        return d;
    }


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
        failedPull(browse.findViewById(R.id.spring_view));
        pullUp(browse.findViewById(R.id.spring_view));
        waitToast("没有更多数据了");   // page 3, after the failed try at it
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
        String token = login("lisi", "123456");
        BrowseDetailActivity d = openFirstPicture(startMain());
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.label_rv)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.img_rv)).getAdapter().getItemCount());
        assertEquals(View.GONE, d.findViewById(R.id.prve_img).getVisibility());
        assertEquals("0", text(d, R.id.xihuan_tv));

        tap(d.findViewById(R.id.iv));
        // Favouriting is checked on the server: the user's favourite list must come to contain id
        // 101.
        waitUntil("favourite", () -> call("App/User/myFavorite", "token", token).toJSONString().contains("101"));
        tap(d.findViewById(R.id.next_img));
        waitUntil("next", () -> "宋汝窑天青釉洗".equals(text(d, R.id.title_tv)));
        tap(d.findViewById(R.id.prve_img));
        // Going next and back reloads the first picture, whose like count now reads 1.
        waitUntil("back, liked once", () -> "1".equals(text(d, R.id.xihuan_tv)));

        tap(d.findViewById(R.id.title_tv));
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明永乐青花缠枝莲纹梅瓶", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toastIs("复制成功"));

        tap(d.findViewById(R.id.img));
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The viewer dialog's content view holds a container whose first child must be a
        // ViewPager2.
        assertTrue(viewer.isShowing() && ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)
                instanceof ViewPager2);

        tap(d.findViewById(R.id.iv));
        // A second tap on the same icon removes 101 from the server's favourite list.
        waitUntil("unfavourite", () -> !call("App/User/myFavorite", "token", token).toJSONString().contains("101"));
    }

    @Test
    public void downloadsPictureInChosenSize() throws Exception {
        String token = login("lisi", "123456");
        BrowseDetailActivity d = openFirstPicture(startMain());
        Store.Picture p = MarketState.picture(0);
        String image = p.image;
        for (String file : new String[]{"gone.png", image}) {   // first a file the server answers 404 for
            tap(d.findViewById(R.id.down_ll));
            waitUntil("sizes", () -> dialogText("64*64") != null);
            Dialog sizes = ShadowDialog.getLatestDialog();
            clickItem(sizes.findViewById(R.id.down_rv), 0, R.id.base_ll);
            // The picture's file is swapped only after the size is chosen, so only the save
            // request sees the missing file.
            p.image = file;
            tap(sizes.findViewById(R.id.save_tv));
            waitToast(file.equals(image) ? "图片下载成功" : "图片下载失败");
            // Put back each round so the shared stub picture keeps its real file for later tests.
            p.image = image;
        }
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/gwtj").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/blue.png").toPath()),
                Files.readAllBytes(saved[0].toPath()));
        assertTrue(call("App/User/download", "token", token).toJSONString().contains("\"images_id\":\"101\""));
    }

    @Test
    public void readsAndSearchesReferenceArticles() {
        MainActivity main = startMain();
        RecyclerView tiles = tab(main, 1).findViewById(R.id.title_rv);
        waitUntil("tiles", () -> tiles.getAdapter().getItemCount() == 13);
        clickItem(tiles, 9, R.id.tv);
        DatumActivity datum = next(main, DatumActivity.class);
        RecyclerView list = datum.findViewById(R.id.datum_rv);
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
        call("App/User/addFavorite", "token", token, "id", 110);
        call("App/Index/download", "token", token, "id", "s112");
        MainActivity main = startMain();
        tab(main, 3);
        tap(main.findViewById(R.id.love_ll));
        LoveActivity love = next(main, LoveActivity.class);
        waitUntil("favourites", () -> texts(love.getWindow().getDecorView()).contains("我的喜欢(1)"));
        clickItem(love.findViewById(R.id.recycler_view), 0, R.id.base_ll);
        assertEquals("110", next(love, BrowseDetailActivity.class).getIntent().getStringExtra("id"));
        tap(main.findViewById(R.id.down_ll));
        DownActivity down = next(main, DownActivity.class);
        waitUntil("downloads", () -> texts(down.getWindow().getDecorView()).contains("我的下载(1)"));
        clickItem(down.findViewById(R.id.recycler_view), 0, R.id.base_ll);
        assertEquals("112", next(down, BrowseDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /**
     * Types key into the home search box, taps the search button and returns the SearchActivity
     * that was started.
     */
    private static SearchActivity search(MainActivity main, String key) {
        ((EditText) main.findViewById(R.id.ss_et)).setText(key);
        tap(main.findViewById(R.id.ss_ll));
        return next(main, SearchActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static List<BrowseContentEntity> results(Activity a) {
        // Reads results from the adapter's data list rather than from bound views, so counts need
        // no layout. The unchecked cast relies on this list's adapter being a FastBaseAdapter of
        // BrowseContentEntity.
        return ((FastBaseAdapter<BrowseContentEntity>) ((RecyclerView) a.findViewById(R.id.recycler_view))
                .getAdapter()).getData();
    }

    @Test
    public void guestSearchesByKeywordInOneCategory() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ss_ll));
        assertTrue(toastIs("请输入关键词"));
        // The category list arrives asynchronously, so each poll taps the selector again until the
        // option is shown.
        waitUntil("categories", () -> {
            tap(main.findViewById(R.id.type_tv));
            return findText(main.getWindow().getDecorView(), "瓷器") != null;
        });
        tap(findText(main.getWindow().getDecorView(), "瓷器"));
        tap(findText(main.getWindow().getDecorView(), "确定"));
        assertEquals("瓷器", ((TextView) main.findViewById(R.id.type_tv)).getText().toString());
        SearchActivity s = search(main, "清");
        waitUntil("results", () -> results(s).size() == 1);
        assertEquals("清康熙五彩花鸟盘", results(s).get(0).getTitle());
        // guests get page 1 and a login prompt instead of paging
        waitUntil("footer", () -> s.findViewById(R.id.more_tv) != null);
        tap(s.findViewById(R.id.more_tv));
        tap(dialogText("您还未登录\n是否立即登录").getRootView().findViewById(R.id.ok_tv));
        next(s, LoginActivity.class);

        SearchActivity none = search(main, "不存在的宝贝");
        waitToast("未找到相关内容");
        assertTrue(results(none).isEmpty());
    }

    @Test
    public void loggedInSearchPagesOn() throws Exception {
        login("lisi", "123456");
        MainActivity main = startMain();
        RecyclerView tags = main.findViewById(R.id.home_rv);
        waitUntil("hot tags", () -> tags.getAdapter().getItemCount() > 0);
        clickItem(tags, 0, R.id.tv);
        SearchActivity s = next(main, SearchActivity.class);
        assertEquals("青花瓷", s.getIntent().getStringExtra("key"));
        waitUntil("results", () -> results(s).size() == 1);
        assertNull(s.findViewById(R.id.more_tv));
        pullUp(s.findViewById(R.id.spring_view));
        waitToast("没有更多数据了");
    }

    @Test
    public void vipSearchesByPhotoRankedByColour() throws Exception {
        login("zhangsan", "123456");
        ShopState.vip(1, true);
        MainActivity main = startMain();
        tap(main.findViewById(R.id.cameraIv));
        waitUntil("sheet", () -> dialogText("从相册中选择") != null);
        tap(dialogText("从相册中选择"));
        Intent picker = shadowOf(main).getNextStartedActivity();
        // the host's part: the gallery hands back one compressed red photo
        LocalMedia media = new LocalMedia();
        media.setCompressPath(new File("stubs/server/files/red.png").getAbsolutePath());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        SearchActivity s = next(main, SearchActivity.class);
        waitUntil("results", () -> results(s).size() == 16);
        failedPull(s.findViewById(R.id.spring_view));
        pullUp(s.findViewById(R.id.spring_view));
        waitUntil("page 2", () -> results(s).size() == 18);
        // Clears the VIP flag again so later tests see account 1 as a plain user.
        ShopState.vip(1, false);
    }

    @Test
    public void photoSearchAsksGuestsToLogInAndOthersToJoinVip() throws Exception {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.cameraIv));
        waitUntil("code 11", () -> dialogText("请先登陆") != null);
        tap(dialogText("请先登陆").getRootView().findViewById(R.id.ok_tv));
        next(main, LoginActivity.class);

        login("lisi", "123456");
        tap(main.findViewById(R.id.cameraIv));
        waitUntil("code 12", () -> dialogText("照片搜索仅针对VIP开放") != null);
        tap(dialogText("照片搜索仅针对VIP开放").getRootView().findViewById(R.id.ok_tv));
        next(main, VipActivity.class);

        offline(true);
        tap(main.findViewById(R.id.cameraIv));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        waitUntil("loading hidden after the failure", () -> !loading.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updateDialogWhenServerHasNewerVersion() throws Exception {
        // The store keeps its versions in a private field, so it is read by reflection.
        Field f = Store.class.getDeclaredField("versions");
        f.setAccessible(true);
        Store.Version v = ((List<Store.Version>) f.get(AppTestSupport.server().store())).get(0);
        // Raising the first entry's version to 2 makes the app's start-up check see a newer
        // release.
        v.version = 2;
        try {
            MainActivity main = startMain();
            waitUntil("update dialog", () -> dialogText("您有新的版本可以更新了") != null);
            tap(dialogText("立即下载"));
            // The download button must open the apk under the stub server's base URL.
            assertEquals(AppTestSupport.server().baseUrl() + "files/app-release.apk",
                    shadowOf(main).getNextStartedActivity().getDataString());
        } finally {
            // Runs even when an assertion fails, since the store is shared by every test.
            v.version = 1;
        }
    }
}
