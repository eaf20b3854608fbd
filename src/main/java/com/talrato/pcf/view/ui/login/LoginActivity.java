/*
 * Runs the login screen: password login, WeChat login, and links to register, reset the password
 * or read the agreements. On start it registers for EventBus, clears the stored user and auth
 * token, and fills in any saved credentials. Both login types need the agreement toggle on. WeChat
 * login sends an auth request through the SDK and gets the code back as a WxLoginEvent, which it
 * posts to the server. On success the token is stored and refresh and IM events are posted. The
 * isLogin extra decides whether to restart on MainActivity or just close this screen.
 */
package com.talrato.pcf.view.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.MainActivity;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.entity.event.IMEvent;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.entity.event.WxLoginEvent;
import com.talrato.pcf.view.ui.common.FastH5Activity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.app.AppManager;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.SpUtils;
import com.zz.zz.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.login_activity)
public class LoginActivity extends MvpBaseActivity<FastPresenter, FastModel> implements  FastContract.IView{


    @BindView(R.id.user_name_et)
    EditText mUserNameEt;
    @BindView(R.id.wpd_et)
    EditText mWpdEt;
    @BindView(R.id.login_tv)
    TextView mLoginTv;
    @BindView(R.id.register_tv)
    TextView mRegisterTv;
    @BindView(R.id.wjmm_tv)
    TextView mWjmmTv;
    @BindView(R.id.wx_login_ll)
    LinearLayout mWxLoginLl;
    @BindView(R.id.radio_iv)
    ImageView mRadioIv;
    @BindView(R.id.agree_tv)
    TextView mAgreeTv;
    @BindView(R.id.serve_tv)
    TextView mServeTv;
    @BindView(R.id.cb)
    CheckBox mCb;
    private IWXAPI api;
    /**
     * From the isLogin intent extra: true means every activity is closed and MainActivity is
     * started after login; false means only this screen closes.
     */
    private boolean isLogin = false;
    /**
     * Agreement consent; it starts false on every launch, and the radio image is its only toggle.
     */
    private boolean isSelect = false;

    @Override
    protected void initPresenter() {

        mPresenter.setVM(mModel, this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Opening this screen logs the user out locally: user info is cleared here and the token a
        // few lines below.
        App.setUserInfoEntity(null);
        String error = getIntent().getStringExtra("error");
        // Only the extra value logout posts IMEvent(false); any other value, or none, leaves the
        // IM state alone.
        if (!StringUtils.isEmpty(error) && error.equals("logout")){
            EventBus.getDefault().post(new IMEvent(false));
        }

        isLogin = getIntent().getBooleanExtra("isLogin", false);
        initWx(this);
        // Remember password starts checked on each launch, so saved credentials are kept unless
        // the user unchecks it before logging in.
        mCb.setChecked(true);
        AppConfig.setAuthorization("");
        // Saved name and password are filled in only when the last successful login was made with
        // the box checked.
        if (SpUtils.getBoolean(this,"is_save_pwd",false)){
            mUserNameEt.setText(SpUtils.getString(this,"USER_NAME",""));
            mWpdEt.setText(SpUtils.getString(this,"password",""));
        } else {
            mUserNameEt.setText("");
            mWpdEt.setText("");
        }

    }

    @Override
    public void onSuccess(JSONObject object, String url) {
        switch (url){
            case "App/Login/login":
                //记住密码
                String username = mUserNameEt.getText().toString();
                String password = mWpdEt.getText().toString();
                // Reads the fields at the moment of success, so what is saved is what is on screen
                // when the response arrives.
                if (mCb.isChecked()){
                    SpUtils.putString(this,"USER_NAME",username);
                    SpUtils.putString(this,"password",password);
                    SpUtils.putBoolean(this,"is_save_pwd",true);
                }else {
                    SpUtils.putString(this,"USER_NAME","");
                    SpUtils.putString(this,"password","");
                    SpUtils.putBoolean(this,"is_save_pwd",false);
                }
                // The token must be set before the events below, since their subscribers may then
                // make authorized requests.
                AppConfig.setAuthorization(CJSON.getResultsString(object,"token"));
                EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.SEARCH_DATA));
                EventBus.getDefault().post(new IMEvent(true));
                // A full restart also posts BIND_JG, which the wx_app_login branch labels as
                // binding push notifications; the plain close posts MINE_DATA instead.
                if (isLogin){
                    EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.BIND_JG));
                    //关闭所有
                    AppManager.getAppManager().finishAllActivity();
                    startNewActivity(MainActivity.class);
                    finish();
                }else {
                    EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.MINE_DATA));
                    //关闭当前
                    finish();
                }

                break;
            case "App/Login/wx_app_login":
                AppConfig.setAuthorization(CJSON.getResultsString(object,"token"));
                EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.SEARCH_DATA));
                ViseLog.e(isLogin);
                EventBus.getDefault().post(new IMEvent(true));
                if (isLogin){

                    //绑定极光推送
                    EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.BIND_JG));
                    //关闭所有
                    AppManager.getAppManager().finishAllActivity();
                    startNewActivity(MainActivity.class);
                    finish();
                }else {
                    EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.MINE_DATA));
                    //关闭当前
                    finish();
                }
                break;
        }

    }

    @Override
    public void onError(String msg, String url) {
        showToast(msg);

    }


    @OnClick({R.id.login_tv, R.id.register_tv, R.id.wjmm_tv, R.id.wx_login_ll,R.id.radio_iv,
            R.id.agree_tv,R.id.serve_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                String username = mUserNameEt.getText().toString();
                if (StringUtils.isEmpty(username)){
                    showToast("用户名不能为空");
                    return;
                }

                String password = mWpdEt.getText().toString();
                if (StringUtils.isEmpty(password)){
                    showToast("密码不能为空");
                    return;
                }

                // Consent is checked last, so an empty field is reported before the agreement
                // prompt.
                if (!isSelect){
                    showToast("请您先同意用户协议及隐私协议");
                    return;
                }


                mPresenter.post(HttpUtils.params("username", username,"pwd",password),"App/Login/login");

                break;
            case R.id.register_tv:
                startNewActivity(RegisterActivity.class);
                break;
            case R.id.wjmm_tv:
                startNewActivity(ForgetPwdActivity.class);
                break;
            case R.id.wx_login_ll:
                // WeChat login has the same consent gate, checked before any auth request is sent.
                if (!isSelect){
                    showToast("请您先同意用户协议及隐私协议");
                    return;
                }
                loginWx();
                break;
            case R.id.radio_iv:
                // The image and isSelect change together, so the icon always shows the current
                // consent state.
                if (isSelect){
                    mRadioIv.setImageResource(R.mipmap.radio);
                    isSelect = false;
                }else {
                    mRadioIv.setImageResource(R.mipmap.radio_sel);
                    isSelect = true;
                }
                break;
            case R.id.agree_tv:
                // Both agreement links open FastH5Activity with a title and a server path; only
                // the bundle values differ.
                Bundle bundle = new Bundle();
                bundle.putString("title","隐私协议");
                bundle.putString("url","App/Login/agree");
                startNewActivity(FastH5Activity.class,bundle);
                break;
            case R.id.serve_tv:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title","用户协议");
                bundle2.putString("url","App/Login/policy");
                startNewActivity(FastH5Activity.class,bundle2);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the presenter is called from there; this screen must still
     * be registered when the WeChat callback posts the code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(WxLoginEvent loginEvent){
        if (loginEvent != null){
            String code = loginEvent.code;
            mPresenter.post(HttpUtils.params("code",code),"App/Login/wx_app_login");
        }
    }

    public void initWx(Context context){
        // initView calls this before any click can arrive, so api is set by the time loginWx runs.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void loginWx(){
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // No result comes back here; the code returns later through WxLoginEvent to wxLogin.
        api.sendReq(req);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends delivery of WxLoginEvent to this destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
