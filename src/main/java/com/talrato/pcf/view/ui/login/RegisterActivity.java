/*
 * Registers a new account from a phone number, an SMS code and a password typed twice, checking
 * the fields locally before posting them through the presenter. Results come back to onSuccess or
 * onError, chosen by the request URL. A successful code request starts a Timer that ticks once a
 * second on a background thread. Each tick posts message 200 or 300 to MyHandler, which updates
 * the code button on the main thread: it shows the countdown and keeps the button unclickable,
 * then restores it and stops the timer. onDestroy cancels the timer and drops the handler, so
 * later ticks post nothing.
 */
package com.talrato.pcf.view.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册
 */
@ContentView(R.layout.register_activity)
public class RegisterActivity extends MvpBaseActivity<FastPresenter, FastModel> implements  FastContract.IView{


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.user_name_et)
    EditText mUserNameEt;
    @BindView(R.id.sms_code_et)
    EditText mSmsCodeEt;
    @BindView(R.id.get_sms_tv)
    TextView mGetSmsTv;
    @BindView(R.id.pwd_et)
    EditText mPwdEt;
    @BindView(R.id.pwd_again_et)
    EditText mPwdAgainEt;
    @BindView(R.id.save_tv)
    TextView mSaveTv;

    private Timer timer;
    private MyHandler mMyHandler;

    /**
     * Countdown value shown on the code button. Each successful code request sets it back to 60,
     * MyHandler decrements it, and the timer thread reads it to choose which message to send.
     */
    private int secondsLeft = 60;

    @Override
    protected void initPresenter() {

        // Connects the model and this view to the presenter, so the results of the mPresenter.post
        // calls below arrive in onSuccess and onError.
        mPresenter.setVM(mModel, this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBarView(mTitleBar, "注册");
        // A Handler built here processes its messages on the thread running initView, so the timer
        // thread can touch the button only by posting to it.
        mMyHandler = new MyHandler(this);

    }

    @Override
    public void onSuccess(JSONObject object, String url) {
        // Requests are matched by the exact URL string given to post, so a new request needs a
        // case here; a URL with no case is ignored.
        switch (url){
            case "App/Login/sendCode":
                showToast("获取验证码成功");
                secondsLeft = 60;
                //验证码倒计时
                // A second code before the first countdown ends replaces that countdown.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // First tick after 1 s, then one every 1 s. Trace: at 60 the first tick sends 200
                // and the button shows "60s", dropping the count to 59. The button shows "1s" when
                // the count is 1, which drops it to 0. The next tick sends 300, so the button is
                // re-enabled after about 61 s.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Null after onDestroy, so a tick that fires during teardown sends
                        // nothing.
                        if(mMyHandler!=null){
                            if(secondsLeft==0){
                                mMyHandler.sendEmptyMessage(300);
                            }else{
                                mMyHandler.sendEmptyMessage(200);
                            }
                        }
                    }
                }, 1000,1000);
                break;
            case HttpUtils.REGISTER:
                showToast("注册成功");
                finish();
                break;
        }

    }

    @Override
    public void onError(String msg, String url) {
        // Every failed request only shows its message. After a failed code request the countdown
        // never starts and the button stays clickable.
        showToast(msg);

    }

    @OnClick({R.id.get_sms_tv, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_sms_tv:
                String phone = mUserNameEt.getText().toString();
                if (StringUtils.isEmpty(phone)){
                    showToast("手机号不能为空");
                    return;
                }
                // Accepts exactly 11 characters that begin with "1": "13800000000" passes, while
                // "23800000000" or a 10-character number shows the error toast.
                if (!(phone.startsWith("1") && phone.length() == 11)){
                    showToast("手机号错误");
                    return;
                }
                // Only the phone is sent, under "tel". The countdown starts in onSuccess, not
                // here.
                mPresenter.post(HttpUtils.params("tel", phone),"App/Login/sendCode");
                break;
            case R.id.save_tv:
                save();
                break;
        }
    }

    /**
     * Checks the phone, code, password, confirmation and whether the two passwords match, in that
     * order. The first failure shows its toast and returns, so the user sees one message at a
     * time.
     */
    private void save() {
        String phone = mUserNameEt.getText().toString();
        if (StringUtils.isEmpty(phone)){
            showToast("手机号不能为空");
            return;
        }
        if (!(phone.startsWith("1") && phone.length() == 11)){
            showToast("手机号错误");
            return;
        }

        String code = mSmsCodeEt.getText().toString();
        if (StringUtils.isEmpty(code)){
            showToast("验证码不能为空");
            return;
        }

        String pwd = mPwdEt.getText().toString();
        if (StringUtils.isEmpty(pwd)){
            showToast("密码不能为空");
            return;
        }

        String pwdAgain = mPwdAgainEt.getText().toString();
        if (StringUtils.isEmpty(pwdAgain)){
            showToast("确认密码不能为空");
            return;
        }
        if (!pwd.equals(pwdAgain)){
            showToast("密码不一致");
            return;
        }

        // Both password copies are sent, as "pwd" and "pwds". The screen closes only when
        // onSuccess receives REGISTER.
        mPresenter.post(HttpUtils.params("tel", phone,"code",code,"pwd",pwd,"pwds",pwdAgain),HttpUtils.REGISTER);


    }


    /**
     * Moves countdown updates onto the main thread. 200 shows the current count and disables the
     * button; 300 restores the label, re-enables the button and cancels the timer.
     */
    private class MyHandler extends Handler {

        private WeakReference<RegisterActivity> activityWeakReference;

        public MyHandler(RegisterActivity activity){
            activityWeakReference = new WeakReference<RegisterActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Acts only while the weak reference still yields the activity.
            RegisterActivity activity = activityWeakReference.get();
            if (activity != null){
                switch (msg.what){
                    case 200:
                        // mGetSmsTv is null once the view binding is unbound, and then neither the
                        // label change nor the decrement happens.
                        if (mGetSmsTv != null){
                            mGetSmsTv.setText(secondsLeft+"s");
                            mGetSmsTv.setClickable(false);
                            secondsLeft--;
                        }

                        break;
                    case 300:
                        if (mGetSmsTv != null){
                            mGetSmsTv.setText("获取验证码");
                            mGetSmsTv.setClickable(true);
                            // Cancelling stops further ticks but keeps the reference. A later code
                            // request cancels it again before replacing it, and onDestroy clears
                            // it.
                            if (timer != null){
                                timer.cancel();
                            }
                        }

                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped and the handler dropped before super.onDestroy, so no new tick is
        // posted while the activity tears down.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        mMyHandler = null;
        super.onDestroy();
    }
}
