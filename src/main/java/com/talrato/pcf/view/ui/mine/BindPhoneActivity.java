/*
 * Lets the user request an SMS code for a phone number and then bind that number, showing the
 * currently bound number on open. Both buttons go through onViewClicked, which checks the number
 * and posts to one of two endpoints through the presenter. Results come back to onSuccess or
 * onError keyed by the same endpoint string. A successful code request starts a Timer whose thread
 * posts to MyHandler each second, and the handler counts secondsLeft down on the button on the
 * main thread. onDestroy cancels the timer and drops the handler so late ticks post nothing.
 */
package com.talrato.pcf.view.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.entity.UserInfoEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.mine_bind_phone_activity)
public class BindPhoneActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.sms_et)
    EditText mSmsEt;
    @BindView(R.id.get_sms_tv)
    TextView mGetSmsTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;


    @Override
    protected void initPresenter() {
        // Links the presenter to this view so its post calls report back through onSuccess and
        // onError.
        mPresenter.setVM(mModel, this);
    }

    @OnClick({R.id.get_sms_tv, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_sms_tv:
                String phone = mPhoneEt.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                // The check looks only at the first character and the length, so any 11-character
                // text starting with '1' is sent. Input such as '123', or an 11-character value
                // starting with '2', gets the error toast.
                if (phone.startsWith("1") && phone.length() == 11) {
                    mPresenter.post(HttpUtils.params("tel", phone), "App/Login/sendCode");
                } else {
                    showToast("手机号错误");
                }
                break;
            case R.id.save_tv:
                save();
                break;
        }

    }

    private void save() {
        String phone = mPhoneEt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        // The same number rule as the code request runs first, so a missing code is reported only
        // once the number passes.
        if (phone.startsWith("1") && phone.length() == 11) {

            String code = mSmsEt.getText().toString();
            if (StringUtils.isEmpty(code)) {
                showToast("验证码不能为空");
                return;
            }
            mPresenter.post(HttpUtils.params("tel", phone, "code", code), "App/User/phoneBinding");
        } else {
            showToast("手机号错误");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "绑定手机号");
        UserInfoEntity userInfoEntity = App.getUserInfoEntity();
        // Shows the stored number, or a placeholder when there is no user info or its number is
        // empty.
        if (userInfoEntity == null || StringUtils.isEmpty(userInfoEntity.getTel())) {
            mPhoneTv.setText("无");
        } else {
            mPhoneTv.setText(userInfoEntity.getTel());
        }
        // Created here, before any code request can succeed, so the timer task normally finds a
        // handler; onDestroy sets it back to null.
        mMyHandler = new MyHandler(this);
    }

    private MyHandler mMyHandler;

    @Override
    public void onSuccess(JSONObject response, String url) {
        // Only the two endpoints posted by this screen are handled; any other url is ignored.
        switch (url) {
            case "App/User/phoneBinding":
                showToast("保存成功");
                finish();
                break;
            case "App/Login/sendCode":
                showToast("获取验证码成功");
                // Restarting the countdown cancels an earlier timer, so a second success while one
                // is running leaves only the new timer ticking.
                secondsLeft = 60;
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer thread only reads secondsLeft and posts, and the null check
                        // stops posting once onDestroy has dropped the handler. Example: starting
                        // at 60, ticks send 200 and the handler shows 60s down to 1s while
                        // decrementing. The sixty-first tick, about 61 s in, then sees 0 and sends
                        // 300.
                        if (mMyHandler != null) {
                            if (secondsLeft == 0) {
                                mMyHandler.sendEmptyMessage(300);
                            } else {
                                mMyHandler.sendEmptyMessage(200);
                            }
                        }
                    }
                }, 1000, 1000);//每1s执行1次
                break;
        }

    }


    @Override
    public void onError(String errorMsg, String url) {
        // A failure of either request only shows the message; no countdown starts and the screen
        // stays open.
        showToast(errorMsg);
    }

    /**
     * Holds the activity weakly and skips messages once it is gone; 200 is one countdown step and
     * 300 ends the countdown.
     */
    private class MyHandler extends Handler {
        private WeakReference<BindPhoneActivity> activityWeakReference;

        public MyHandler(BindPhoneActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindPhoneActivity activity = activityWeakReference.get();
            if (activity == null)
                return;
            switch (msg.what) {
                case 200:
                    // secondsLeft is decremented only here on the main thread, while the timer thread
                    // reads it without synchronization.
                    if (mGetSmsTv != null) {
                        mGetSmsTv.setText(secondsLeft + "s");
                        mGetSmsTv.setClickable(false);
                        secondsLeft--;
                    }
                    break;
                case 300:
                    // At zero the button is restored and the timer cancelled; without the cancel
                    // the task would keep sending 300 every second.
                    if (mGetSmsTv != null) {
                        mGetSmsTv.setText("获取验证码");
                        mGetSmsTv.setClickable(true);
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                    break;
            }
        }
    }

    private int secondsLeft = 60;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through BindPhoneActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy and nulling the handler mean no further ticks are
        // scheduled, and a tick already running posts nothing.
        if (timer != null) {
            timer.cancel();// 退出计时器
            timer = null;
        }
        mMyHandler = null;
        super.onDestroy();
    }
}
