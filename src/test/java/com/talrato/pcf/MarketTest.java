/*
 * Robolectric tests of the market screens against stub data held in MarketState. They cover feed
 * filtering and paging, the city picker, post details, likes, collects and follows, comments,
 * replies and votes, editing or deleting one's own post, and user profiles. Tests change shared
 * stub state by adding stories, failing endpoints or logging in, so most first set the session and
 * several log out again at the end. Screens are driven with taps, text entry and synthetic drags
 * on the spring view that start refresh or load-more. Results are read by polling adapter counts
 * and texts through waitUntil.
 */
package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.*;
import static com.talrato.pcf.MarketSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.market.*;
import com.liaoinstan.springview.container.DefaultFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import stubserver.MarketState;
import stubserver.Store;

/** Issue 5: the market feed, city picker, post detail, likes, comments, own posts and profiles. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /**
     * Sends down, move and up events at x = 10 with one downTime. When from is greater than to the
     * finger moves up, which loads more at the list's end; when from is smaller it pulls down,
     * which refreshes at the top.
     */
    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
    }

    private static int icon(android.app.Activity a, int id) {
        // Returns the resource id the ImageView's drawable was created from, so icon states can be
        // compared with R.mipmap values.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedByCategoryKeywordAndPages() {
        logout();
        View v = market().getView();
        // With no session and the default city, the feed is expected to hold 3 goods and 3
        // recommendations.
        waitUntil("goods and recommendations", () -> count(v, R.id.recycler_view) == 3 && count(v, R.id.headRv) == 3);
        assertEquals("紫砂壶转让", title(v, R.id.recycler_view, 0));
        // Choosing menu entry 1 switches the feed to a category with 2 posts.
        clickRow(v, R.id.menuRv, 1, R.id.base_ll);
        waitUntil("posts", () -> count(v, R.id.recycler_view) == 2);
        ((EditText) v.findViewById(R.id.ss_et)).setText("铜镜");
        tap(v.findViewById(R.id.ss_ll));
        waitUntil("search", () -> count(v, R.id.recycler_view) == 1);
        // Switching the search type to users makes the keyword match author names, so "zhang"
        // finds that user's single post.
        tap(v.findViewById(R.id.type_tv));
        clickText(dialog(), "用户");
        ((EditText) v.findViewById(R.id.ss_et)).setText("zhang");
        tap(v.findViewById(R.id.ss_ll));
        waitUntil("by user", () -> "分享一本古籍修复心得".equals(title(v, R.id.recycler_view, 0)));
        assertEquals(1, count(v, R.id.recycler_view));
        clickRow(v, R.id.recycler_view, 0, R.id.base_ll);
        // A tapped row opens MarketActivity with the post's id, 5 here.
        assertEquals(5, next(act(v), MarketActivity.class).getIntent().getIntExtra("id", 0));
        // The scroll to the end and the upward drag ask for another page; with one result there is
        // none, so the list stays at 1 and the no-more toast shows.
        v.findViewById(R.id.scrollView).scrollTo(0, 100000);
        drag(v.findViewById(R.id.spring_view), 600, 100);
        String noMore = v.getContext().getString(R.string.no_more_data);
        waitToast(noMore);
        assertEquals(1, count(v, R.id.recycler_view));
        ((EditText) v.findViewById(R.id.ss_et)).setText("");
        v.findViewById(R.id.scrollView).scrollTo(0, 0);
        drag(v.findViewById(R.id.spring_view), 100, 600);
        waitUntil("refreshed", () -> count(v, R.id.recycler_view) == 2);
        clickRow(v, R.id.headRv, 0, R.id.base_ll);
        // A recommendation row opens MarketGoodsActivity rather than MarketActivity, here for id
        // 1.
        assertEquals(1, next(act(v), MarketGoodsActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void failedLoadMoreEndsAndAsksThatPageAgain() {
        logout();
        // Adds 10 published type-2 stories with ids 200 to 209. With the seeded posts the first
        // page holds 10 rows and 3 remain for the second, hence 13 after it loads.
        for (int i = 0; i < 10; i++) {
            Store.Story s = new Store.Story();
            s.id = 200 + i;
            s.type = 2;
            s.user_id = s.status = 1;
            s.title = "藏品" + i;
            MarketState.stories().add(s);
        }
        View v = market().getView();
        waitUntil("first page", () -> count(v, R.id.recycler_view) == 10);
        ViewGroup spring = v.findViewById(R.id.spring_view);
        // Only the next App/Story/load request fails, so the first load-more fails and the retry
        // succeeds.
        MarketState.failNext("App/Story/load");
        v.findViewById(R.id.scrollView).scrollTo(0, 100000);
        drag(spring, 600, 100);
        // The failed load must still end the load-more, which shows as the DefaultFooter no longer
        // being visible.
        waitUntil("load-more ended", () -> {
            for (int i = 0; i < spring.getChildCount(); i++) {
                if (spring.getChildAt(i) instanceof DefaultFooter) return spring.getChildAt(i).getVisibility() != View.VISIBLE;
            }
            return false;
        });
        drag(spring, 600, 100);
        // The second drag asks for the same page again, and 10 + 3 = 13 shows the failed page was
        // not skipped.
        waitUntil("second page", () -> count(v, R.id.recycler_view) == 13);
    }

    @Test
    public void picksCityForFeed() {
        logout();
        View v = market().getView();
        tap(v.findViewById(R.id.cityNameTv));
        ProvinceActivity provinces = next(act(v), ProvinceActivity.class);
        // The picker lists 5 provinces; row 2 leads to a CityActivity with 3 cities.
        waitUntil("provinces", () -> count(provinces.getWindow().getDecorView(), R.id.recycler_view) == 5);
        assertTrue(text(provinces, R.id.name_tv).contains("北京"));
        clickRow(provinces.getWindow().getDecorView(), R.id.recycler_view, 2, 0);
        CityActivity cities = next(provinces, CityActivity.class);
        assertEquals(3, count(cities.getWindow().getDecorView(), R.id.recycler_view));
        clickRow(cities.getWindow().getDecorView(), R.id.recycler_view, 0, 0);
        // Choosing a city closes the picker, and the feed reloads for it: the label turns to 杭州
        // with one item.
        assertTrue(cities.isFinishing());
        waitUntil("Hangzhou goods", () -> count(v, R.id.recycler_view) == 1);
        assertEquals("杭州", ((TextView) v.findViewById(R.id.cityNameTv)).getText().toString());
        assertEquals("和田玉手把件", title(v, R.id.recycler_view, 0));
    }

    @Test
    public void readsPostWithCommentsAndLikers() {
        logout();
        // look_num is read before the detail opens, because opening it must raise the count by
        // exactly one.
        int looks = MarketState.store().storyById(2).look_num;
        // Clearing the city of the post's top-level comments means the time line must lack the "·"
        // separator used before a city.
        MarketState.comments().stream().filter(x -> x.story_id == 2 && x.comment_id == 0).forEach(x -> x.city = null);
        MarketActivity a = open(MarketActivity.class, "id", 2);
        View root = a.getWindow().getDecorView();
        waitUntil("post and comments", () -> count(root, R.id.contentRv) == 1 && count(root, R.id.recycler_view) == 1);
        assertEquals("请教这件铜镜的年代", text(a, R.id.title_tv));
        assertEquals("2人点赞...>", text(a, R.id.dz_tv));
        assertEquals(looks + 1, MarketState.store().storyById(2).look_num);
        assertEquals("1回复", ((TextView) row(root, R.id.contentRv, 0, R.id.hf)).getText().toString());
        assertFalse(((TextView) row(root, R.id.contentRv, 0, R.id.time_tv)).getText().toString().contains("·")); // no city
        // Tapping an image in the post's media list is expected to show a dialog.
        clickRow(root, R.id.recycler_view, 0, R.id.img);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The like count opens PointActivity, whose list of 2 likers matches the "2人点赞" label.
        tap(a.findViewById(R.id.dz_tv));
        PointActivity p = next(a, PointActivity.class);
        assertEquals(2, count(p.getWindow().getDecorView(), R.id.recycler_view));
    }

    @Test
    public void likesCollectsAndFollowsWhenLoggedIn() throws Exception {
        logout();
        MarketActivity guest = open(MarketActivity.class, "id", 5);
        waitUntil("detail", () -> text(guest, R.id.title_tv).length() > 0);
        // A guest tapping like is sent to LoginActivity with isLogin set to true instead of
        // liking.
        tap(guest.findViewById(R.id.dz_ll));
        assertTrue(next(guest, LoginActivity.class).getIntent().getBooleanExtra("isLogin", false));

        login("wangwu", "abc12345");
        MarketActivity a = open(MarketActivity.class, "id", 5);
        // For wangwu the post's author is already followed, so the button starts at 取消关注; each
        // toggle is checked on screen and in the stub.
        waitUntil("detail", () -> "取消关注".equals(text(a, R.id.shgzTv)));
        tap(a.findViewById(R.id.shgzTv));
        waitUntil("unfollowed", () -> "+关注".equals(text(a, R.id.shgzTv)));
        assertFalse(MarketState.follows(3, 1));
        tap(a.findViewById(R.id.shgzTv));
        waitUntil("followed", () -> "取消关注".equals(text(a, R.id.shgzTv)));
        tap(a.findViewById(R.id.dz_ll));
        waitUntil("liked", () -> "点赞 1".equals(text(a, R.id.dzr_tv)));
        tap(a.findViewById(R.id.sc_ll));
        waitUntil("collected", () -> icon(a, R.id.scIv) == R.mipmap.collected);
        assertTrue(MarketState.zanned(3, 5) && MarketState.collected(3, 5) && MarketState.follows(3, 1));
        tap(a.findViewById(R.id.dz_ll));
        waitUntil("unliked", () -> "点赞 0".equals(text(a, R.id.dzr_tv)));
        tap(a.findViewById(R.id.sc_ll));
        waitUntil("uncollected", () -> icon(a, R.id.scIv) == R.mipmap.collect);
        assertFalse(MarketState.collected(3, 5) || MarketState.zanned(3, 5));
        // Logging out leaves no session for the next test.
        logout();
    }

    @Test
    public void commentsRepliesAndVotes() throws Exception {
        login("lisi", "123456");
        MarketActivity a = open(MarketActivity.class, "id", 5);
        View root = a.getWindow().getDecorView();
        // n counts post 5's top-level comments, those with comment_id 0, so the list can be
        // compared before and after posting.
        long n = MarketState.comments().stream().filter(x -> x.story_id == 5 && x.comment_id == 0).count();
        waitUntil("post and comments", () -> text(a, R.id.title_tv).length() > 0 && count(root, R.id.contentRv) == n);
        tap(a.findViewById(R.id.pl_ll));
        // The empty-content check runs on tap without a server call, so the toast is read at once
        // rather than awaited.
        tap(dialog().findViewById(R.id.sendTv));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.edit)).setText("请问用的什么浆糊？");
        tap(dialog().findViewById(R.id.sendTv));
        waitUntil("new comment", () -> count(root, R.id.contentRv) == n + 1);
        // New comments are appended to the stub list, so the last entry is the one just posted.
        Store.Comment c = MarketState.comments().get(MarketState.comments().size() - 1);
        assertEquals("请问用的什么浆糊？", c.content);

        // Row 0 is expected to be the new comment c, since the replies posted in its thread point
        // back to c.id.
        clickRow(root, R.id.contentRv, 0, R.id.hf_ll);
        ReplyActivity thread = next(a, ReplyActivity.class);
        View t = thread.getWindow().getDecorView();
        waitUntil("thread", () -> findText(t, "0回复") != null);
        tap(thread.findViewById(R.id.plTv));
        ((EditText) dialog().findViewById(R.id.edit)).setText("小麦淀粉浆。");
        tap(dialog().findViewById(R.id.sendTv));
        waitUntil("reply", () -> count(t, R.id.recycler_view) == 1);
        // Replying to a reply keeps comment_id at the thread's root and sets reply_id to the reply
        // answered, here the one stored just before it; the row shows that author as an @ prefix.
        clickRow(t, R.id.recycler_view, 0, R.id.hf_ll);
        ((EditText) dialog().findViewById(R.id.edit)).setText("谢谢！");
        tap(dialog().findViewById(R.id.sendTv));
        waitUntil("reply to reply", () -> count(t, R.id.recycler_view) == 2);
        Store.Comment last = MarketState.comments().get(MarketState.comments().size() - 1);
        assertEquals(c.id, last.comment_id);
        assertEquals(last.id - 1, last.reply_id);
        assertEquals("@lisi：小麦淀粉浆。", ((TextView) row(t, R.id.recycler_view, 1, R.id.hf_tv)).getText().toString());

        tap(thread.findViewById(R.id.zanLl));
        // MarketState.vote reports 1 after an up vote and 2 after a down vote; a second tap on the
        // down button withdraws the vote, back to 0, and each state has its own icon.
        waitUntil("up vote", () -> MarketState.vote(2, c.id) == 1 && icon(thread, R.id.zaned) == R.mipmap.zaned);
        tap(thread.findViewById(R.id.unzanLl));
        waitUntil("down vote", () -> MarketState.vote(2, c.id) == 2 && icon(thread, R.id.unzanIv) == R.mipmap.zan_no_pre);
        tap(thread.findViewById(R.id.unzanLl));
        waitUntil("vote taken back", () -> MarketState.vote(2, c.id) == 0 && icon(thread, R.id.unzanIv) == R.mipmap.zan_no);
        logout();
    }

    @Test
    public void votesOnCommentWhoseLoadFailed() {
        login("lisi", "123456");
        // Every load fails, also the reload after a vote, so no screen gets the comment's detail.
        MarketState.fail("App/Story/one_comment_with_reply");
        for (int type = 1; type <= 2; type++) {
            ReplyActivity thread = open(ReplyActivity.class, "id", 3);
            waitToast("网络错误");
            tap(thread.findViewById(type == 1 ? R.id.zanLl : R.id.unzanLl));
            // The loop variable is copied into an effectively final local so the lambda can use
            // it.
            int voted = type;
            waitUntil("vote " + type, () -> MarketState.vote(2, 3) == voted);
        }
        logout();
    }

    @Test
    public void deletesOrEditsOwnPost() throws Exception {
        login("zhangsan", "123456");
        Store.Story s = new Store.Story();
        s.id = 99;
        // Story 99 is published under user_id 1 and type 1; as zhangsan the test expects it to
        // count as the viewer's own post.
        s.type = s.user_id = s.status = 1;
        s.title = "待删的帖子";
        MarketState.stories().add(s);
        MarketActivity other = open(MarketActivity.class, "id", 2);
        waitUntil("other's post", () -> text(other, R.id.title_tv).length() > 0);
        // On another user's post the delete control stays hidden.
        assertEquals(View.GONE, other.findViewById(R.id.deleteIv).getVisibility());
        MarketActivity a = open(MarketActivity.class, "id", 99);
        // Status 1 is shown as 审核通过, and only then is the check made that the edit button is
        // visible.
        waitUntil("own post", () -> "审核通过".equals(text(a, R.id.state_tv)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bjTv).getVisibility());
        tap(a.findViewById(R.id.bjTv));
        // Edit opens PublishActivity with the post's id.
        assertEquals(99, next(a, PublishActivity.class).getIntent().getIntExtra("id", 0));
        tap(a.findViewById(R.id.deleteIv));
        // Confirming in the dialog deletes the post on the server, after which the detail screen
        // finishes itself.
        tap(dialog().findViewById(R.id.ok_tv));
        waitUntil("deleted", a::isFinishing);
        assertNull(MarketState.store().storyById(99));
        logout();
    }

    @Test
    public void viewsProfileAndFollows() throws Exception {
        login("lisi", "123456");
        View v = market().getView();
        waitUntil("goods", () -> count(v, R.id.recycler_view) == 3);
        // The avatar in feed row 2 opens the author's profile, expected to be zhangsan with 2
        // followers and one item on sale.
        clickRow(v, R.id.recycler_view, 2, R.id.head_img2);
        UserActivity u = next(act(v), UserActivity.class);
        waitUntil("profile", () -> "zhangsan".equals(text(u, R.id.name_tv)) && count(u.getWindow().getDecorView(), R.id.recycler_view) == 1);
        assertEquals("2", text(u, R.id.fsNum));
        assertEquals("取消关注", text(u, R.id.gzBtn));
        assertEquals("在售 1", text(u, R.id.zsTv));
        tap(u.findViewById(R.id.gzBtn));
        // Unfollowing changes the label to "+ 关注", which has a space, unlike the detail screen's
        // "+关注", and lowers the follower count from 2 to 1.
        waitUntil("unfollowed", () -> "+ 关注".equals(text(u, R.id.gzBtn)) && "1".equals(text(u, R.id.fsNum)));
        tap(u.findViewById(R.id.gzBtn));
        waitUntil("followed", () -> "取消关注".equals(text(u, R.id.gzBtn)));
        // Each tab reloads its own list: none sold out, 1 post, and 1 review in the second list.
        tap(u.findViewById(R.id.yscTv));
        waitUntil("none sold out", () -> count(u.getWindow().getDecorView(), R.id.recycler_view) == 0);
        tap(u.findViewById(R.id.tzLl));
        waitUntil("posts", () -> count(u.getWindow().getDecorView(), R.id.recycler_view) == 1);
        tap(u.findViewById(R.id.pjLl));
        waitUntil("reviews", () -> count(u.getWindow().getDecorView(), R.id.recycler_view2) == 1);
        // Id "999" is passed as a String extra and brings no profile; the test only requires that
        // tapping follow then throws nothing.
        tap(open(UserActivity.class, "id", "999").findViewById(R.id.gzBtn));   // no profile came
        logout();
    }
}
