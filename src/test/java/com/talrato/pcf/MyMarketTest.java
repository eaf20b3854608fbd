/*
 * Robolectric tests for the "my market" hub reached from the profile tab and its four tiles
 * (follows, collections, own posts, own goods), plus the hub's login checks. open() walks from the
 * welcome screen through MainActivity and the profile tab to the hub and then taps a tile. row()
 * forces a tall layout of the RecyclerView so a row can be found by its texts once the data has
 * loaded. api() calls the server directly and asserts success code 1, which lets tests set up or
 * verify follows, collections and posts. Tests that change seeded follows or collections restore
 * them in finally blocks, so the seeded data is the same for the next test.
 */
package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.login;
import static com.talrato.pcf.AppTestSupport.next;
import static com.talrato.pcf.AppTestSupport.texts;
import static com.talrato.pcf.AppTestSupport.waitToast;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.adapter.market.MyAttentionAdapter;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.login.WelcomeActivity;
import com.talrato.pcf.view.ui.market.MarketActivity;
import com.talrato.pcf.view.ui.market.MarketGoodsActivity;
import com.talrato.pcf.view.ui.market.PublishActivity;
import com.talrato.pcf.view.ui.mine.market.GzActivity;
import com.talrato.pcf.view.ui.mine.market.MyMarketActivity;
import com.talrato.pcf.view.ui.mine.market.ScActivity;
import com.talrato.pcf.view.ui.mine.market.WdspActivity;
import com.talrato.pcf.view.ui.mine.market.WdtzActivity;
import com.zz.zz.base.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Issue 10, jobs 1-4: the mine tab -> 我的集市 -> follows, collections, my posts, my goods. */
@RunWith(RobolectricTestRunner.class)
public class MyMarketTest {

    @Test
    public void followsListUnfollowAndOpenUser() throws Exception {
        // The seeded user must follow user 1 before the screen is opened; the finally block puts
        // the follow back even if the check on screen fails.
        String token = login("wangwu", "abc12345");
        if (!ids(api("App/StoryUser/loadMyAttention", "token", token)).contains(1)) {
            api("App/StoryUser/follow", "token", token, "id", "1");
        }
        try {
            unfollowOnScreen(token);
        } finally {
            if (!ids(api("App/StoryUser/loadMyAttention", "token", token)).contains(1)) {
                api("App/StoryUser/follow", "token", token, "id", "1");
            }
        }
    }

    private static void unfollowOnScreen(String token) throws Exception {
        GzActivity gz = open(R.id.gzLl, GzActivity.class);
        RecyclerView rv = gz.findViewById(R.id.recycler_view);
        // The followed user's row shows the followed label and the IP location label.
        View row = row(rv, "zhangsan");
        assertTrue(texts(row).contains("已关注"));
        assertTrue(texts(row).contains("IP归属：北京"));

        // Tapping the row body opens that user's profile, with the id passed as the String "1".
        row.findViewById(R.id.base_ll).performClick();
        Intent intent = shadowOf(gz).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));

        // Tapping the follow label unfollows; the adapter's data and the server's list must both
        // drop user 1.
        row.findViewById(R.id.gzTv).performClick();
        waitToast("操作成功");
        MyAttentionAdapter adapter = (MyAttentionAdapter) rv.getAdapter();
        waitUntil("list without zhangsan", () -> adapter.getData().stream().noneMatch(u -> u.getId() == 1));
        assertFalse(ids(api("App/StoryUser/loadMyAttention", "token", token)).contains(1));
    }

    @Test
    public void followsReloadFromTheFirstPageOnReturn() throws Exception {
        // A fresh user follows 11 fresh users, one more than the list's first page holds.
        String token = login(MineTest.newUser("pw1234").name, "pw1234");
        for (int i = 0; i < 11; i++) {
            api("App/StoryUser/follow", "token", token, "id", "" + MineTest.newUser("pw1234").id);
        }
        GzActivity gz = open(R.id.gzLl, GzActivity.class);
        RecyclerView rv = gz.findViewById(R.id.recycler_view);
        // The first page loads 10 rows and pulling up loads the 11th.
        waitUntil("first page", () -> rv.getAdapter().getItemCount() == 10);
        BrowseTest.pullUp(gz.findViewById(R.id.spring_view));
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 11);
        // Calling onResume through reflection plays a return from a profile, which reloads from
        // page one: the count leaves 11 and settles at 10.
        ReflectionHelpers.callInstanceMethod(gz, "onResume"); // back from a profile
        waitUntil("reloaded", () -> rv.getAdapter().getItemCount() != 11);
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void collectionsOpenTheGoodsOrThePost() throws Exception {
        String token = login("lisi", "123456");
        // Collects goods 1 and post 5 for the test and removes them in finally; collect() skips a
        // call when the state already matches.
        collect(token, 1, true);
        collect(token, 5, true);
        try {
            ScActivity sc = open(R.id.scLl, ScActivity.class);
            RecyclerView rv = sc.findViewById(R.id.recycler_view);
            View goods = row(rv, "青花小碗一只");
            // A goods row shows the seller, the price with two decimals and the want count; a post
            // row has no want count.
            assertTrue(texts(goods).containsAll(List.of("zhangsan", "￥880.00", "3想要")));
            View post = row(rv, "分享一本古籍修复心得");
            assertFalse(texts(post).contains("3想要"));

            // Routing depends on the item kind: goods open MarketGoodsActivity with int id 1,
            // posts open MarketActivity with id 5.
            goods.findViewById(R.id.base_ll).performClick();
            Intent intent = shadowOf(sc).getNextStartedActivity();
            assertEquals(MarketGoodsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("id", 0));
            post.findViewById(R.id.base_ll).performClick();
            intent = shadowOf(sc).getNextStartedActivity();
            assertEquals(MarketActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(5, intent.getIntExtra("id", 0));
        } finally {
            collect(token, 1, false);
            collect(token, 5, false);
        }
    }

    @Test
    public void myPostsShowReviewStateAndActOnTheRow() throws Exception {
        String token = login("lisi", "123456");
        WdtzActivity tz = open(R.id.tzLl, WdtzActivity.class);
        RecyclerView rv = tz.findViewById(R.id.recycler_view);
        // Each review state is checked on its own row: under review shows no edit action, rejected
        // shows its label and edit, passed shows edit but no state label, and another user's post
        // is absent.
        View review = row(rv, "求鉴定一枚铜钱");
        assertTrue(texts(review).contains("审核中..."));
        assertFalse(texts(review).contains("编辑"));
        View rejected = row(rv, "老照片分享");
        assertTrue(texts(rejected).containsAll(List.of("被驳回", "编辑")));
        View passed = row(rv, "请教这件铜镜的年代");
        assertTrue(texts(passed).contains("编辑"));
        assertFalse(texts(passed).contains("已通过"));
        assertFalse(texts(rv).contains("紫砂壶转让"));

        // On a rejected row the gzTv view is the edit action and opens the publish form for post
        // 12.
        rejected.findViewById(R.id.gzTv).performClick();
        Intent intent = shadowOf(tz).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra("id", 0));

        String post = "请教这件铜镜的年代";
        // Reads the like label, e.g. "点赞4", drops its two-character prefix and expects "点赞5" after
        // liking.
        String zans = texts(passed).stream().filter(t -> t.startsWith("点赞")).findFirst().get();
        String liked = "点赞" + (Integer.parseInt(zans.substring(2)) + 1);
        passed.findViewById(R.id.dz_ll).performClick();
        // The row is looked up again after each tap because the list can rebind or replace row
        // views.
        waitUntil("liked", () -> texts(row(rv, post)).contains(liked));
        row(rv, post).findViewById(R.id.dz_ll).performClick();
        waitUntil("unliked", () -> texts(row(rv, post)).contains(zans));
        row(rv, post).findViewById(R.id.sc_ll).performClick();
        waitUntil("collected", () -> texts(row(rv, post)).contains("已收藏"));
        // The server's collection list must also hold post 2 while the row shows it as collected.
        assertTrue(ids(api("App/StoryUser/loadMyCollect", "token", token)).contains(2));
        row(rv, post).findViewById(R.id.sc_ll).performClick();
        waitUntil("uncollected", () -> texts(row(rv, post)).contains("收藏"));

        // Toasts are cleared first, so the null check below means the share reply raised no toast.
        ShadowToast.reset();
        row(rv, post).findViewById(R.id.fx).performClick();
        // Sharing records the post's id in App.mSelectId and shows a loading dialog until the
        // server replies.
        assertEquals(2, App.mSelectId);
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("share reply", () -> !loading.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Deleting the post under review (id 11) needs confirmation in a dialog; the list then
        // shrinks to 2 rows and the server no longer returns it.
        row(rv, "求鉴定一枚铜钱").findViewById(R.id.deleteIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitUntil("deleted", () -> rv.getAdapter().getItemCount() == 2);
        assertFalse(ids(api("App/StoryUser/loadMyPut", "token", token)).contains(11));
    }

    @Test
    public void myGoodsListOnlyMine() throws Exception {
        login("wangwu", "abc12345");
        WdspActivity sp = open(R.id.spLl, WdspActivity.class);
        RecyclerView rv = sp.findViewById(R.id.recycler_view);
        View row = row(rv, "和田玉手把件");
        // Only the logged-in user's goods are listed, including one still under review; other
        // sellers' goods are absent.
        assertTrue(texts(row).containsAll(List.of("wangwu", "￥2600.00", "5想要")));
        assertNotNull(row(rv, "黄花梨笔筒（审核中）"));
        assertFalse(texts(rv).contains("青花小碗一只") || texts(rv).contains("紫砂壶转让"));

        row.findViewById(R.id.base_ll).performClick();
        Intent intent = shadowOf(sp).getNextStartedActivity();
        assertEquals(MarketGoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("id", 0));
    }

    /** Logged out the hub opens the login screen; a token the server does not know gets its refusal. */
    @Test
    public void loginIsChecked() throws Exception {
        // Clearing both the in-memory user and the saved token is what makes the hub treat the app
        // as logged out.
        App.setUserInfoEntity(null);
        AppConfig.setAuthorization("");
        MainActivity main = main();
        main.findViewById(R.id.jishi_ll).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A non-empty token the server does not know passes the app's own check, so the screen's
        // request gets the server's refusal toast.
        AppConfig.setAuthorization("stale-token");
        ShadowToast.reset();
        Robolectric.buildActivity(WdspActivity.class).setup();
        waitToast("请先登录");
    }

    // ---- helpers ----

    private static MainActivity main() {
        // Each call builds a new welcome screen, so every open() starts from a fresh MainActivity.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = next(welcome, MainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.main_common_tab_layout)).setCurrentTab(3);
        // The hub row exists only once the profile tab's fragment has created its view.
        waitUntil("mine tab", () -> main.findViewById(R.id.jishi_ll) != null);
        return main;
    }

    /** Mine tab -> 我的集市 -> the tile. */
    private static <T extends Activity> T open(int tile, Class<T> type) {
        MainActivity main = main();
        main.findViewById(R.id.jishi_ll).performClick();
        MyMarketActivity hub = next(main, MyMarketActivity.class);
        hub.findViewById(tile).performClick();
        return next(hub, type);
    }

    /** The laid-out row whose texts hold the text, once the list shows it. */
    private static View row(RecyclerView rv, String text) {
        // A one-element array lets the lambda hand the found view out.
        View[] found = new View[1];
        waitUntil("row " + text, () -> {
            // RecyclerView only creates views for rows in its visible height; measuring and laying
            // out 480 by 20000 px makes most rows real views, and this is repeated on each poll
            // because the data can arrive later.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 20000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void collect(String token, int id, boolean on) throws Exception {
        // Sends the toggle only when the current state differs, with type "1" to collect and "0"
        // to remove, so repeated calls are harmless.
        if (ids(api("App/StoryUser/loadMyCollect", "token", token)).contains(id) != on) {
            api("App/StoryUser/collect", "token", token, "id", "" + id, "type", on ? "1" : "0");
        }
    }

    private static List<Integer> ids(JSONObject reply) {
        // Ids come from the reply's data.list array, in list order.
        JSONArray list = reply.getJSONObject("data").getJSONArray("list");
        return list.toJavaList(JSONObject.class).stream().map(o -> o.getInteger("id")).toList();
    }

    private static JSONObject api(String path, String... kv) {
        JSONObject reply = AppTestSupport.call(path, (Object[]) kv);
        // The failure message carries the path and the whole reply, so a refused call shows the
        // server's answer.
        assertEquals(path + ": " + reply, 1, (int) reply.getInteger("code"));
        return reply;
    }
}
