/*
 * Robolectric tests that drive the app's profile tab and the screens behind it (profile editing,
 * the account screen's real-name check, phone binding, password change and account deletion, and
 * feedback), checking the test server's store after each screen action. Most tests create a
 * throwaway account with newUser, then mineOf logs it in, starts the app through the welcome
 * screen into MainActivity and selects the profile tab, and later screens are reached by following
 * the intent the previous one started. Screens that run timers are opened through open() so the
 * test keeps their ActivityController and can destroy them. timers() snapshots live
 * java.util.Timer threads before and after an action, which shows whether polling or a countdown
 * started and whether it ended. Writes to the shared store are made while holding the store's
 * lock.
 */
package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.call;
import static com.talrato.pcf.AppTestSupport.login;
import static com.talrato.pcf.AppTestSupport.logout;
import static com.talrato.pcf.AppTestSupport.next;
import static com.talrato.pcf.AppTestSupport.texts;
import static com.talrato.pcf.AppTestSupport.waitToast;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.MarketState.store;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.login.WelcomeActivity;
import com.talrato.pcf.view.ui.mine.AccountActivity;
import com.talrato.pcf.view.ui.mine.AuthenticationActivity;
import com.talrato.pcf.view.ui.mine.BindPhoneActivity;
import com.talrato.pcf.view.ui.mine.EditUserInfoActivity;
import com.talrato.pcf.view.ui.mine.FeedbookActivity;
import com.talrato.pcf.view.ui.mine.MineFragment;
import com.talrato.pcf.view.ui.mine.UpdatePwdActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.MarketState;
import stubserver.Store;

/** Issue 9, jobs 1-7: the mine tab, edit info, the account screens and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Shared counter for unique user names, phone numbers and feedback texts within one test JVM;
     * the first value handed out is 10001.
     */
    private static final AtomicInteger SEQ = new AtomicInteger(10000);

    // ---- helpers (also used by LoginTest) ----

    static int seq() {
        // Uses the same counter as newUser, so a number from here never matches a generated user's
        // suffix.
        return SEQ.incrementAndGet();
    }

    /** A fresh user of the stand-in server, so no test changes the seeded ones. */
    static Store.User newUser(String pwd) {
        // The store is locked while adding because the server side can read the same store at the
        // same time; with n = 10001 the user is "t10001" with phone "17700310001".
        int n = SEQ.incrementAndGet();
        synchronized (store()) {
            return store().addUser("t" + n, pwd, "177003" + n);
        }
    }

    /** The app's start (agreement already accepted on an earlier run), up to MainActivity. */
    static MainActivity start() {
        // Written before the welcome screen is built, so its setup already sees the flag; next()
        // then waits for the MainActivity it starts.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
    }

    /** MainActivity's 4th tab. */
    static MineFragment mineTab(MainActivity main) {
        ((CommonTabLayout) main.findViewById(R.id.main_common_tab_layout)).setCurrentTab(3);
        // After the tab switch the fragment is found by type among the manager's fragments; if
        // none is a MineFragment the test fails with the AssertionError below.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no MineFragment");
    }

    /**
     * Fails when the view has no click listener, because performClick returns false then; idling
     * the main looper afterwards runs posted work such as started activities and toasts before the
     * caller checks them.
     */
    static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events, so only the field's text watchers see the
     * change.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the activity that `from` started last, keeping its controller (to destroy screens with timers). */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Takes (and so consumes) the next started intent and checks its target; building from
        // that intent passes its extras, and setup() runs the activity up to resumed.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The mine tab of a freshly started app, with the profile of a new, logged-in user loaded. */
    private static MineFragment mineOf(Store.User u) throws Exception {
        // Logs in with "pw1234", so the user must have been created with that password, as every
        // caller does with newUser("pw1234").
        login(u.name, "pw1234");
        MineFragment mine = mineTab(start());
        // The name appears only after the profile request has answered, which is the point from
        // which the fragment's data can be checked.
        waitUntil("profile", () -> texts(mine.getView()).contains(u.name));
        return mine;
    }

    private static AccountActivity account(MineFragment mine) {
        // The user row of the profile tab leads to the account screen.
        click(mine.getView(), R.id.user_ll);
        return next(mine.getActivity(), AccountActivity.class);
    }

    /** The live threads of java.util.Timer (the polling and countdown timers). */
    private static Set<Thread> timers() {
        // Unnamed java.util.Timer threads are named "Timer-N". A test takes this set before an
        // action: a thread missing from it means a timer started, and the old set containing every
        // current thread means those new timers have ended.
        Set<Thread> out = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-") && t.isAlive()) out.add(t);
        }
        return out;
    }

    /** The user's real-name screen, from the account screen, once its empty record shows. */
    private static ActivityController<AuthenticationActivity> realName(Store.User u) throws Exception {
        // The real-name screen is reached from the account screen and kept with its controller,
        // because submitting starts a polling timer that must be destroyed.
        AccountActivity account = account(mineOf(u));
        click(account.getWindow().getDecorView(), R.id.smrz_ll);
        ActivityController<AuthenticationActivity> c = open(account, AuthenticationActivity.class);
        // This text is shown only while the user has no real-name record, so the form is empty and
        // editable once it appears.
        waitUntil("empty record", () -> texts(c.get().getWindow().getDecorView()).contains("人脸认证审核"));
        return c;
    }

    /** Submits a valid name and card; on API 30+ the phone-state permission is asked for and granted. */
    private static void submitAndGrant(AuthenticationActivity auth) {
        // This card number passes the screen's check; the test with the same number ending in 0012
        // shows that the 0012 number is rejected.
        type(auth, R.id.user_name_ll, "张三");
        type(auth, R.id.id_card_et, "110101199003070011");
        click(auth.getWindow().getDecorView(), R.id.save_tv);
        // The permission request is made on tapping save and can come after the click returns,
        // hence the wait.
        waitUntil("permission asked", () -> shadowOf(auth).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(auth).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // Robolectric does not deliver the result by itself, so the test grants the permission in
        // the shadow application and then calls the activity's callback with a granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        auth.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    // ---- job 1 ----

    @Test
    public void mineTabShowsProfileAndRoutesRows() throws Exception {
        // Logged out, the profile row leads to the login screen instead of the editor.
        logout();
        MineFragment guest = mineTab(start());
        click(guest.getView(), R.id.zl_ll);
        next(guest.getActivity(), LoginActivity.class);

        Store.User u = newUser("pw1234");
        MineFragment mine = mineOf(u);
        View badge = mine.getView().findViewById(R.id.unReadTv);
        // A fresh user has no unread messages, so the badge ends up hidden.
        waitUntil("no unread badge", () -> badge.getVisibility() == View.GONE);
        // The app's in-memory profile must belong to the user just logged in, not to an earlier
        // session.
        assertEquals(u.id, App.getUserInfoEntity().getId());
        click(mine.getView(), R.id.zl_ll);
        next(mine.getActivity(), EditUserInfoActivity.class);
    }

    // ---- job 2 ----

    @Test
    public void editInfoSavesNameAndAvatar() throws Exception {
        Store.User u = newUser("pw1234");
        MineFragment mine = mineOf(u);
        click(mine.getView(), R.id.zl_ll);
        EditUserInfoActivity edit = next(mine.getActivity(), EditUserInfoActivity.class);
        assertEquals(u.name, ((EditText) edit.findViewById(R.id.name_et)).getText().toString());

        // Tapping the avatar starts the image picker for a result, which the test answers instead
        // of a real picker.
        click(edit.getWindow().getDecorView(), R.id.head_img);
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        // The file begins with the two JPEG start bytes 0xff 0xd8 and holds 85 bytes in all, which
        // encode to 116 Base64 characters, more than one wrapped line, so the newline check below
        // has something to catch.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
            out.write(new byte[80]); // more than one Base64 line
        }
        // The picked media carries only a compress path, and the avatar assertions below show the
        // upload is built from that file.
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        String name = u.name + "new";
        type(edit, R.id.name_et, name);
        click(edit.getWindow().getDecorView(), R.id.save_tv);
        waitToast("保存成功");
        assertTrue(edit.isFinishing());
        // "/9gBAgM" is the Base64 of the first five bytes written above, so the server received
        // this file as a JPEG data URI.
        assertTrue(u.avatar.startsWith("data:image/jpeg;base64,/9gBAgM"));
        assertFalse(u.avatar.contains("\n"));
        assertEquals(name, u.name);
        // The profile tab shows the new name once it reloads the profile after the editor closes.
        waitUntil("new name", () -> texts(mine.getView()).contains(name));
    }

    // ---- job 3 ----

    @Test
    public void realNameCheckStartsFaceCheckAndPolls() throws Exception {
        Store.User u = newUser("pw1234");
        ActivityController<AuthenticationActivity> c = realName(u);
        AuthenticationActivity auth = c.get();
        View root = auth.getWindow().getDecorView();

        // Validation runs name first: with the name blank, the name error appears whatever the
        // card field holds.
        type(auth, R.id.user_name_ll, "");
        click(root, R.id.save_tv);
        waitToast("请输入真实姓名");
        type(auth, R.id.user_name_ll, "张三");
        type(auth, R.id.id_card_et, "110101199003070012");
        click(root, R.id.save_tv);
        waitToast("身份证号码错误");
        // Both refusals happened before any request, so the server still has no real-name status
        // for the user.
        assertNull(u.real_status);

        // the face check starts once the permission is granted, with no second tap
        submitAndGrant(auth);
        // the verify stand-in answers as a check nobody completed: the screen polls ten times, then gives up
        long end = System.currentTimeMillis() + 45000;
        while (!"人脸核验失败，请重试".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("人脸核验失败，请重试", ShadowToast.getTextOfLatestToast());
        // Status 0 and the stored card show that the submission reached the server before the face
        // check began.
        assertEquals(Integer.valueOf(0), u.real_status);
        assertEquals("110101199003070011", u.real_card);
        // Destroying the screen ends any timer it still runs, so no thread carries over into later
        // tests.
        c.destroy();
    }

    @Test
    public void realNameFailedCheckStopsPolling() throws Exception {
        Store.User u = newUser("pw1234");
        ActivityController<AuthenticationActivity> c = realName(u);
        // Snapshot taken before submitting, so the polling timer shows up as a new thread.
        Set<Thread> before = timers();
        submitAndGrant(c.get());
        waitUntil("polling", () -> !before.containsAll(timers()));
        // The status is changed under the store's lock because the server thread reads it while
        // answering the screen's polls; 3 is the value that makes the screen report a failed
        // check.
        synchronized (store()) {
            u.real_status = 3;
        }
        waitToast("检测不通过,不是本人");
        // On this failure the screen closes its dialog as well as stopping the timer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitUntil("polling stopped", () -> before.containsAll(timers()));
        c.destroy();
    }

    @Test
    public void realNameLeftWhilePollingStopsPolling() throws Exception {
        ActivityController<AuthenticationActivity> c = realName(newUser("pw1234"));
        Set<Thread> before = timers();
        submitAndGrant(c.get());
        waitUntil("polling", () -> !before.containsAll(timers()));
        // Leaving the screen mid-poll must end the polling thread too, not only a final answer.
        c.destroy();
        waitUntil("polling stopped", () -> before.containsAll(timers()));
    }

    @Test
    public void realNameShowsPassedRecordLocked() throws Exception {
        // This seeded user already has a passed record, so no timer runs and next() is enough
        // without keeping a controller.
        login("wangwu", "abc12345");
        MainActivity main = start();
        AccountActivity account = account(mineTab(main));
        click(account.getWindow().getDecorView(), R.id.smrz_ll);
        AuthenticationActivity auth = next(account, AuthenticationActivity.class);
        waitUntil("passed record", () -> texts(auth.getWindow().getDecorView()).contains("审核：通过"));
        // A passed record locks the form: the card field is disabled and save is hidden.
        assertFalse(auth.findViewById(R.id.id_card_et).isEnabled());
        assertEquals(View.GONE, auth.findViewById(R.id.save_tv).getVisibility());
    }

    // ---- job 4 ----

    @Test
    public void bindPhoneWithCode() throws Exception {
        Store.User u = newUser("pw1234");
        AccountActivity account = account(mineOf(u));
        click(account.getWindow().getDecorView(), R.id.bind_phone_ll);
        ActivityController<BindPhoneActivity> c = open(account, BindPhoneActivity.class);
        BindPhoneActivity bind = c.get();
        View root = bind.getWindow().getDecorView();
        // The screen first shows the phone number currently bound.
        assertTrue(texts(root).contains(u.tel));
        // The user id keeps the number unique: id 12 gives "17800100012", 11 digits.
        String tel = "17800" + (u.id + 100000);
        // Dropping the leading digit leaves 10 digits, which the screen rejects before sending.
        type(bind, R.id.phone_et, tel.substring(1));
        click(root, R.id.get_sms_tv);
        waitToast("手机号错误");
        type(bind, R.id.phone_et, tel);
        // two taps before the countdown disables the button: two codes, one countdown
        Set<Thread> before = timers();
        int toasts = ShadowToast.shownToastCount();
        // Two taps before the countdown can disable the button each send a code (two success
        // toasts counted from the baseline) but start only one countdown timer.
        click(root, R.id.get_sms_tv);
        click(root, R.id.get_sms_tv);
        waitUntil("two codes sent", () -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        // The code the server last stored for this number, used below as the right code.
        String code = store().smsCode(tel);
        // Chooses a code that cannot equal the real one, so the wrong-code error is certain.
        type(bind, R.id.sms_et, code.equals("000000") ? "111111" : "000000");
        click(root, R.id.save_tv);
        waitToast("验证码错误");
        type(bind, R.id.sms_et, code);
        click(root, R.id.save_tv);
        waitToast("保存成功");
        assertTrue(bind.isFinishing());
        assertEquals(tel, u.tel);
        c.destroy();
        // Destroying the screen ends the countdown timer it started.
        waitUntil("countdown stopped", () -> before.containsAll(timers()));
    }

    // ---- job 5 ----

    @Test
    public void changePasswordChecksOldOne() throws Exception {
        Store.User u = newUser("pw1234");
        AccountActivity account = account(mineOf(u));
        click(account.getWindow().getDecorView(), R.id.update_pwd_ll);
        UpdatePwdActivity pwd = next(account, UpdatePwdActivity.class);
        View root = pwd.getWindow().getDecorView();
        // With every field blank the old-password check is reported first.
        click(root, R.id.save_tv);
        waitToast("请输入原密码");
        type(pwd, R.id.old_pwd_et, "wrong1");
        type(pwd, R.id.new_pwd_et, "new5678");
        type(pwd, R.id.new_pwd_again_et, "new5678");
        click(root, R.id.save_tv);
        waitToast("原密码错误");
        type(pwd, R.id.old_pwd_et, "pw1234");
        click(root, R.id.save_tv);
        waitToast("密码修改成功");
        assertTrue(pwd.isFinishing());
        // The login reply code is 0 for the old password and 1 for the new one, so the server
        // really replaced the password.
        assertEquals(0, call("App/Login/login", "username", u.name, "pwd", "pw1234").getIntValue("code"));
        assertEquals(1, call("App/Login/login", "username", u.name, "pwd", "new5678").getIntValue("code"));
    }

    // ---- job 6 ----

    @Test
    public void deleteAccountRemovesUserAndSession() throws Exception {
        Store.User u = newUser("pw1234");
        AccountActivity account = account(mineOf(u));
        // The delete row opens a confirmation dialog instead of acting at once.
        click(account.getWindow().getDecorView(), R.id.logout_ll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).toString().contains("在注销账户后"));
        // Tapping cancel_tv on this dialog is what carries out the deletion, as the toast, the
        // cleared token and the missing store record after it show.
        click(dialog.getWindow().getDecorView(), R.id.cancel_tv);
        waitToast("注销成功");
        assertEquals("", AppConfig.getAuthorization());
        assertNull(store().userById(u.id));
        // After deletion the app returns to MainActivity, and the old credentials no longer log
        // in.
        next(account, MainActivity.class);
        assertEquals(0, call("App/Login/login", "username", u.name, "pwd", "pw1234").getIntValue("code"));
    }

    // ---- job 7 ----

    @Test
    public void feedbackIsStoredAndEmptyRefused() throws Exception {
        // Feedback is sent while logged out, so it does not need a session.
        logout();
        MineFragment mine = mineTab(start());
        click(mine.getView(), R.id.facebook_ll);
        FeedbookActivity fb = next(mine.getActivity(), FeedbookActivity.class);
        View root = fb.getWindow().getDecorView();
        click(root, R.id.save_tv);
        waitToast("请输入反馈内容");
        // The counter makes the text unique, so lastFeedback() matches this submission rather than
        // an earlier one.
        String text = "希望增加更多铜器图片 " + SEQ.incrementAndGet();
        type(fb, R.id.feedbook_et, text);
        click(root, R.id.save_tv);
        waitToast("提交成功");
        assertTrue(fb.isFinishing());
        assertEquals(text, MarketState.lastFeedback());
    }
}
