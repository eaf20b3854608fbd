/*
 * Robolectric tests that drive the app's sign-in flows against a stub server whose records are
 * read back through store(). The flows are the first-run agreement, password login, SMS
 * registration, password reset, the agreement pages, WeChat login and logout. Each test reaches
 * its screen through shared helpers such as logout, MineTest.start, mineTab and next. It then
 * types into fields, clicks views by id and waits with waitToast or waitUntil, because server
 * replies arrive asynchronously. Assertions check both the screens and the stub records, and
 * results depend on the "first_open" preference and the current session, which is why tests reset
 * them first.
 */
package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.call;
import static com.talrato.pcf.AppTestSupport.logout;
import static com.talrato.pcf.AppTestSupport.next;
import static com.talrato.pcf.AppTestSupport.texts;
import static com.talrato.pcf.AppTestSupport.waitToast;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static com.talrato.pcf.MineTest.click;
import static com.talrato.pcf.MineTest.mineTab;
import static com.talrato.pcf.MineTest.newUser;
import static com.talrato.pcf.MineTest.open;
import static com.talrato.pcf.MineTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.MarketState.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.talrato.pcf.app.App;
import com.talrato.pcf.view.ui.common.FastH5Activity;
import com.talrato.pcf.view.ui.login.ForgetPwdActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.login.RegisterActivity;
import com.talrato.pcf.view.ui.login.WelcomeActivity;
import com.talrato.pcf.view.ui.mine.MineFragment;
import com.talrato.pcf.view.widgets.AgreementDialog;
import com.talrato.pcf.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

/** Issue 3: agreement, log in, register, reset the password, agreements, WeChat login, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** LoginActivity opened from the logged-out mine tab (a login prompt). */
    private static LoginActivity loginScreen() {
        // Logging out first puts the mine tab in its logged-out state, so the vip_ll click is
        // expected to start LoginActivity, which next then returns.
        logout();
        MineFragment mine = mineTab(MineTest.start());
        click(mine.getView(), R.id.vip_ll);
        return next(mine.getActivity(), LoginActivity.class);
    }

    /**
     * Fetches the page straight from the stub server and returns its data.content field, so
     * WebView contents are compared with what the server serves rather than with a fixed copy.
     */
    private static String html(String path) throws Exception {
        return call(path).getJSONObject("data").getString("content");
    }

    /**
     * Builds WelcomeActivity through its whole lifecycle and returns the MainActivity it starts;
     * whether the agreement dialog follows depends on the "first_open" preference.
     */
    private static MainActivity firstStart() {
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
    }

    @Test
    public void firstRunAgreementOkInitsPushCancelCloses() throws Exception {
        firstStart();
        // The dialog is shown asynchronously after start, so the test polls until the latest
        // dialog is an AgreementDialog.
        waitUntil("agreement", () -> ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals(html("App/Login/agree"), shadowOf((WebView) root.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        click(root, R.id.ok_tv);
        // Tapping OK is expected to store first_open as false and initialise push, which shows as
        // a non-empty registration ID.
        assertFalse(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "first_open", true));
        assertFalse(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()).isEmpty());

        // Setting the flag back to true forces the dialog once more; the wait below looks for a
        // dialog other than the first, because getLatestDialog would otherwise still return the
        // old one.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_open", true);
        MainActivity main = firstStart();
        waitUntil("agreement again", () -> ShadowDialog.getLatestDialog() != dialog);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancel_tv);
        // Cancelling the agreement is expected to finish the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void passwordLoginStoresTokenBindsPushAndRemembers() {
        logout();
        // With first_open false no agreement dialog appears to block the mine tab.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
        MainActivity main = firstStart();   // inits push on a later run
        MineFragment mine = mineTab(main);
        click(mine.getView(), R.id.login_ll);
        LoginActivity login = next(main, LoginActivity.class);
        View root = login.getWindow().getDecorView();
        // The login checks run in a fixed order: empty user name, empty password, unchecked
        // agreement, then the server's wrong-password reply. Each click stops at the first failing
        // check, so the fields are filled one at a time to reach each message.
        click(root, R.id.login_tv);
        waitToast("用户名不能为空");
        type(login, R.id.user_name_et, "zhangsan");
        click(root, R.id.login_tv);
        waitToast("密码不能为空");
        type(login, R.id.wpd_et, "wrong");
        click(root, R.id.login_tv);
        waitToast("请您先同意用户协议及隐私协议");
        click(root, R.id.radio_iv);
        click(root, R.id.login_tv);
        waitToast("账号或密码错误");
        // A rejected login must leave the stored authorization empty.
        assertEquals("", AppConfig.getAuthorization());

        type(login, R.id.wpd_et, "123456");
        click(root, R.id.login_tv);
        // On success LoginActivity finishes, and the token it saved must resolve to a user in the
        // stub store.
        waitUntil("back to main", login::isFinishing);
        assertNotNull(store().userByToken(AppConfig.getAuthorization()));
        Store.User zhangsan = store().userByAccount("zhangsan");
        // The app is expected to send its push registration ID to the server after login; the wait
        // ends once the store's jg_register_id for zhangsan equals the device's ID.
        waitUntil("bind_jg", () -> JPushInterface.getRegistrationID(main).equals(zhangsan.jg_register_id));
        // Login starts a fresh MainActivity, and its mine tab shows the user name once the profile
        // request completes.
        MineFragment newMine = mineTab(next(login, MainActivity.class));
        waitUntil("profile", () -> texts(newMine.getView()).contains("zhangsan"));

        // A new LoginActivity must prefill the account last used, which is what "remembers" in the
        // test name refers to.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.user_name_et)).getText().toString());
    }

    @Test
    public void registerWithSmsCodeMakesUserThatLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        click(login.getWindow().getDecorView(), R.id.register_tv);
        ActivityController<RegisterActivity> c = open(login, RegisterActivity.class);
        RegisterActivity reg = c.get();
        View root = reg.getWindow().getDecorView();
        // Appending MineTest.seq() gives each run a new number, so registering it never hits the
        // already-registered reply.
        String tel = "179001" + MineTest.seq();
        type(reg, R.id.user_name_et, tel);
        click(root, R.id.get_sms_tv);
        waitToast("获取验证码成功");
        // Reads the code the stub server issued for this number, as a user would from the SMS.
        String code = store().smsCode(tel);
        type(reg, R.id.pwd_et, "reg123");
        // The two passwords differ on purpose, so the mismatch check fires before the code is
        // verified.
        type(reg, R.id.pwd_again_et, "reg124");
        type(reg, R.id.sms_code_et, code);
        click(root, R.id.save_tv);
        waitToast("密码不一致");
        type(reg, R.id.pwd_again_et, "reg123");
        // Picks a code sure to differ from the real one: if the real code is 000000 it sends
        // 111111, otherwise 000000.
        type(reg, R.id.sms_code_et, code.equals("000000") ? "111111" : "000000");
        click(root, R.id.save_tv);
        waitToast("验证码错误");
        type(reg, R.id.sms_code_et, code);
        click(root, R.id.save_tv);
        waitToast("注册成功");
        assertTrue(reg.isFinishing());
        // Logging in directly through the API with the new credentials must return code 1.
        assertEquals(1, call("App/Login/login", "username", tel, "pwd", "reg123").getIntValue("code"));

        type(reg, R.id.user_name_et, "13800000001");
        // Clears the recorded toasts so the earlier success toast cannot satisfy the wait that
        // follows.
        ShadowToast.reset();
        click(root, R.id.get_sms_tv);
        waitToast("获取验证码成功");
        // The number 13800000001 already belongs to a store user, so a valid code still ends in
        // the already-registered reply.
        type(reg, R.id.sms_code_et, store().smsCode("13800000001"));
        click(root, R.id.save_tv);
        waitToast("该手机号已注册");
        // The activity was opened through a controller, so the test destroys it explicitly.
        c.destroy();
    }

    @Test
    public void forgottenPasswordResetWithCode() throws Exception {
        // newUser creates a store user whose password is old123; its tel is the number used for
        // the reset.
        Store.User u = newUser("old123");
        LoginActivity login = loginScreen();
        click(login.getWindow().getDecorView(), R.id.wjmm_tv);
        ActivityController<ForgetPwdActivity> c = open(login, ForgetPwdActivity.class);
        ForgetPwdActivity fp = c.get();
        View root = fp.getWindow().getDecorView();
        type(fp, R.id.user_name_et, u.tel);
        click(root, R.id.get_sms_tv);
        waitToast("获取验证码成功");
        String code = store().smsCode(u.tel);
        type(fp, R.id.pwd_et, "new123");
        type(fp, R.id.pwd_again_et, "new123");
        // Both passwords match but the code field is still empty, so the empty-code check is the
        // first to fail.
        click(root, R.id.save_tv);
        waitToast("验证码不能为空");
        type(fp, R.id.sms_code_et, code.equals("000000") ? "111111" : "000000");
        click(root, R.id.save_tv);
        waitToast("验证码错误");
        type(fp, R.id.sms_code_et, code);
        click(root, R.id.save_tv);
        waitToast("密码修改成功");
        // The check reads the Store.User returned by newUser and expects its password field to
        // hold the new value after the reset.
        assertEquals("new123", u.password);
        c.destroy();
    }

    @Test
    public void agreementsShowServerHtml() throws Exception {
        LoginActivity login = loginScreen();
        // Each agreement link is expected to open a FastH5Activity. The user-agreement page should
        // carry the App/Login/policy content and the privacy page the App/Login/agree content,
        // each beginning with its own h3 heading.
        click(login.getWindow().getDecorView(), R.id.serve_tv);
        FastH5Activity user = next(login, FastH5Activity.class);
        click(login.getWindow().getDecorView(), R.id.agree_tv);
        FastH5Activity privacy = next(login, FastH5Activity.class);
        WebView a = user.findViewById(R.id.web_view);
        WebView b = privacy.findViewById(R.id.web_view);
        // Both pages load their HTML asynchronously, so the wait requires both loads before either
        // one's data is read.
        waitUntil("pages", () -> shadowOf(a).getLastLoadDataWithBaseURL() != null && shadowOf(b).getLastLoadDataWithBaseURL() != null);
        assertEquals(html("App/Login/policy"), shadowOf(a).getLastLoadDataWithBaseURL().data);
        assertEquals(html("App/Login/agree"), shadowOf(b).getLastLoadDataWithBaseURL().data);
        assertTrue(texts(user.getWindow().getDecorView()).contains("用户协议"));
        assertTrue(shadowOf(a).getLastLoadDataWithBaseURL().data.startsWith("<h3>用户协议</h3>"));
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("隐私协议"));
        assertTrue(shadowOf(b).getLastLoadDataWithBaseURL().data.startsWith("<h3>隐私政策</h3>"));
    }

    @Test
    public void wechatLoginThroughSdkResponse() throws Exception {
        LoginActivity login = loginScreen();
        View root = login.getWindow().getDecorView();
        // The agreement radio must be ticked first, as password login showed, or the WeChat button
        // only shows the agreement toast.
        click(root, R.id.radio_iv);
        click(root, R.id.wx_login_ll);   // SendAuth.Req; the WeChat app is not rebuilt

        // what the WeChat app sends back: the SDK's SendAuth.Resp bundle, sent through the SDK's own channel
        String code = "wx-code-" + System.nanoTime();
        // The nanoTime suffix makes the code unique to this run, so finding it in the stub user's
        // wx_code identifies this login.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The bundle carries the Resp fields and a token key, and Args names the app's own package
        // as target, so MMessageActV2.send is expected to start the app's WXEntryActivity; the
        // next started intent confirms that.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // WXEntryActivity, built from that intent, handles the response and finishes itself.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());

        // LoginActivity finishes once the app has traded the code for a token with the server.
        waitUntil("wx login", login::isFinishing);
        Store.User u = store().userByToken(AppConfig.getAuthorization());
        assertEquals(code, u.wx_code);
        // Sending the same code to wx_app_login again must yield a token for the same user id, so
        // the code maps to one account.
        assertEquals(u.id, store().userByToken(call("App/Login/wx_app_login", "code", code)
                .getJSONObject("data").getString("token")).id);
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() throws Exception {
        // Logs in through the API before the app starts, so the mine tab opens already signed in.
        AppTestSupport.login("lisi", "123456");
        MainActivity main = MineTest.start();
        MineFragment mine = mineTab(main);
        waitUntil("profile", () -> texts(mine.getView()).contains("lisi"));
        // While signed in, login_ll acts as logout: it clears the authorization and the cached
        // user info and opens LoginActivity with isLogin set to true.
        click(mine.getView(), R.id.login_ll);
        assertEquals("", AppConfig.getAuthorization());
        assertNull(App.getUserInfoEntity());
        Activity login = next(main, LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("isLogin", false));
    }
}
