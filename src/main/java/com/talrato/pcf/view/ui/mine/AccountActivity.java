/*
 * Account settings screen: it shows the app version and routes taps on its rows to identity
 * verification, password change, phone binding or the two policy web pages. It also offers account
 * deletion. Sign-in state is read each time from the stored authorization string. When that string
 * is empty, the deletion row is hidden and the three account-only rows open the login screen
 * instead. Deletion is confirmed in a dialog and posted through the shared presenter; its success
 * callback wipes the local session and starts over from the main screen.
 */
package com.talrato.pcf.view.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.MainActivity;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.ui.common.FastH5Activity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.widgets.LogoutDialog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.app.AppManager;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.AppUtils;
import com.zz.zz.utils.StringUtils;

@ContentView(R.layout.account_activity)
public class AccountActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.version_tv)
    TextView mVersionTv;
    /**
     * Shown only when an authorization string is stored; see initView.
     */
    @BindView(R.id.logout_ll)
    LinearLayout mLogoutLl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "账户设置");
        mVersionTv.setText("APP版本：" + AppUtils.getAppVersionName(this));
        // Visibility follows the stored authorization at setup time: empty means signed out, so
        // there is no account to delete.
        if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
            mLogoutLl.setVisibility(View.GONE);
        } else {
            mLogoutLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPresenter() {
        // Links the presenter to the model and to this view, so request results come back to
        // onSuccess and onError; the post calls in onViewClicked depend on it.
        mPresenter.setVM(mModel, this);
    }

    @OnClick({R.id.smrz_ll,
            R.id.update_pwd_ll,
            R.id.bind_phone_ll,
            R.id.yhxy_ll,
            R.id.yszc_ll,
            R.id.logout_ll})
    public void onViewClicked(View view) {
        // Only the two policy rows fill a bundle; the other cases start their screen without
        // extras.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.smrz_ll:
                // Each account-only row returns right after opening login, so the target screen is
                // not opened as well.
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    startNewActivity(LoginActivity.class);
                    return;
                }
                startNewActivity(AuthenticationActivity.class);
                break;
            case R.id.update_pwd_ll:
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    startNewActivity(LoginActivity.class);
                    return;
                }
                startNewActivity(UpdatePwdActivity.class);
                break;
            case R.id.bind_phone_ll:
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    startNewActivity(LoginActivity.class);
                    return;
                }
                startNewActivity(BindPhoneActivity.class);
                break;
            case R.id.logout_ll:
                LogoutDialog dialog = new LogoutDialog(AccountActivity.this);
                dialog.setTitle("重要提醒!!!");
                dialog.setContent("在注销账户后，您将失去古玩图集web网页端、手机端、古玩图集app安卓端、ios端账户使用权限。包括办理的会员和下载收藏记录等功能，并于重新注册后数据清0。并且之前注册的账户名不可以重新注册。比如之前申请账户为guwan，注销后账户消失并以后不可以注册用户名为guwan的账户。如果是微信登录的用户注销后，此微信也永远不可以登录。您确定要注销吗？");
                dialog.setAffirmText("取消").setCancelText("确认");
                // The listener registered as the dialog's cancel action is the one that sends the
                // deletion request, with only the default parameters from HttpUtils.params(); its
                // result arrives in onSuccess or onError.
                dialog.setListenerCancel(new LogoutDialog.listenerCancel() {
                    @Override
                    public void cancel() {
                        mPresenter.post(HttpUtils.params(), "App/User/delUser");
                    }
                }).show();
                break;
            case R.id.yhxy_ll:
                // The page title and a relative request path are passed to FastH5Activity under
                // the keys title and url.
                bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "App/Login/policy");
                startNewActivity(FastH5Activity.class, bundle);
                break;
            case R.id.yszc_ll:
                bundle = new Bundle();
                bundle.putString("title", "隐私协议");
                bundle.putString("url", "App/Login/agree");
                startNewActivity(FastH5Activity.class, bundle);
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject data, String url) {
        // Deletion is the only request this screen sends, so the url argument is not checked.
        showToast("注销成功");
        // Clearing the stored authorization and the cached user info makes every later login check
        // see a signed-out user. The main screen is then started and all tracked activities are
        // finished.
        AppConfig.setAuthorization("");
        App.setUserInfoEntity(null);
        startNewActivity(MainActivity.class);
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void onError(String error, String url) {
        showToast(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base onCreate, looking up views in the window; it creates
        // AccountActivity_ViewBinding, which fills the fields and wires the click listeners.
        ButterKnife.bind(this);
    }
}
