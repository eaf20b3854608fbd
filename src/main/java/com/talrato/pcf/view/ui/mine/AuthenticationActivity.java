/*
 * Identity verification screen backed by a face-check service. On setup it fetches the stored
 * verification record and shows it, making the form editable or read-only depending on status.
 * Submitting a name and ID number asks the server for a certify id and page url, which start the
 * face check; the service callback then triggers status polling. A Timer drives the polling every
 * 3 seconds, counted in mSum. Polling stops on a pass, on a failure, on a query error, when ten
 * polls still report status 0, or when the screen is destroyed. All replies arrive in onSuccess,
 * keyed by request path.
 */
package com.talrato.pcf.view.ui.mine;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.entity.mine.AuthenticationEntity;
import com.talrato.pcf.view.entity.mine.IdentificationEntity;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.mine_authentication_activity)
public class AuthenticationActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.user_name_ll)
    EditText mUserNameLl;
    @BindView(R.id.id_card_et)
    EditText mIdCardEt;
    @BindView(R.id.sfz_f_iv)
    ImageView mSfzFIv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    /**
     * Non-null only while polling. Every stop path cancels it and sets it back to null, which lets
     * a later status 0 reply start a new timer.
     */
    private Timer mTimer;
    /**
     * Number of timer polls sent since the last face-check result; reset to 0 by the service
     * callback and capped at 10 by the timer task.
     */
    private int mSum = 0;
    @BindView(R.id.hintTv)
    TextView mHintTv;

    /**
     * certifyId and url come from the realName_V2 reply and must be set before realStartFaceVerify
     * reads them.
     */
    private String certifyId;
    private String url;
    IService mService;
    private boolean waitForResult = false;
    @BindView(R.id.sfz_z_iv)
    ImageView mSfzZIv;
    /**
     * Request code passed with the phone-state permission request.
     */
    private final int REQUEST_PERMISSION_READ_PHONE_STATE = 99801;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "实名认证");
        // Consent is marked and the service is built once here; every later face check reuses
        // mService.
        MPVerifyService.markUserAgreedPrivacyPolicy(AuthenticationActivity.this);
        mService = ServiceFactory.create(this)
                .build();
        // Loads the current record so the form reflects the saved status as soon as the screen
        // opens.
        mPresenter.post(HttpUtils.params(), "App/User/realName_back");
    }

    private void queryRealNameResult() {
        mPresenter.post(HttpUtils.params(), "App/User/realQuery_V2", false);
    }

    @Override
    public void onSuccess(JSONObject data, String url) {
        switch (url) {
            case "App/User/realName_back":
                // A null record leaves the fields as they are and only enables the submit button.
                // Statuses other than 0, 1 and 3 change nothing.
                IdentificationEntity results = CJSON.getResults(data, "real_info", IdentificationEntity.class);
                ViseLog.e(results);
                if (results != null) {
                    switch (results.getStatus()) {
                        case 0:
                            mUserNameLl.setText(results.getName());
                            mIdCardEt.setText(results.getCard());
                            mUserNameLl.setEnabled(true);
                            mIdCardEt.setEnabled(true);
                            mSaveTv.setText("人脸认证审核");
                            mSaveTv.setEnabled(true);
                            mHintTv.setText("填写身份信息");
                            break;
                        // Status 1 locks both inputs and hides the submit button, so a passed
                        // record cannot be resubmitted from this screen.
                        case 1:
                            mUserNameLl.setText(results.getName());
                            mUserNameLl.setEnabled(false);
                            mIdCardEt.setEnabled(false);
                            mIdCardEt.setText(results.getCard());
                            mSaveTv.setText("审核通过");
                            mSaveTv.setVisibility(View.GONE);
                            mHintTv.setText("审核：通过");
                            break;
                        case 3:
                            mUserNameLl.setText(results.getName());
                            mIdCardEt.setText(results.getCard());
                            mSaveTv.setText("人脸认证审核");
                            mUserNameLl.setEnabled(true);
                            mIdCardEt.setEnabled(true);
                            mSaveTv.setEnabled(true);
                            mHintTv.setText("审核：不通过");
                            break;
                    }
                } else {
                    mSaveTv.setText("人脸认证审核");
                    mSaveTv.setEnabled(true);
                }
                break;
            case "App/User/realName_V2":
                AuthenticationEntity results2 = CJSON.getResults(data, "result", AuthenticationEntity.class);
                ViseLog.e(results2);
                // The face check starts only when the reply contains a result object; otherwise
                // nothing further happens.
                if (results2 != null) {
                    certifyId = results2.getCertify_id();
                    this.url = results2.getPage_url();
                    startFaceVerify();
                }
                break;
            case "App/User/realQuery_V2":
                // Status 0 keeps polling, 1 ends polling with a pass, and 3 ends polling with a
                // failure toast.
                int status = data.getJSONObject("data").getInteger("status");
                switch (status) {
                    case 0:
                        // Example: the timer sends polls with mSum going 1 through 10. If the
                        // tenth reply still reports 0, mSum is 10, so the dialog closes and the
                        // timer is cancelled, about 30 seconds after polling began.
                        if (mSum >= 10) {
                            hideDialog();
                            showToast("人脸核验失败，请重试");
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                            }
                        } else {
                            // The first status 0 reply, from the query posted in the service
                            // callback, starts the timer; later replies find it already running.
                            if (mTimer == null) {
                                jcTimer();
                            }
                        }
                        break;
                    case 1:
                        hideDialog();
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        showToast("检测通过");
                        // Reloads the record so the screen switches to its passed state.
                        mPresenter.post(HttpUtils.params(), "App/User/realName_back");
                        break;
                    case 3:
                        hideDialog();
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        showToast("检测不通过,不是本人");
                        break;
                }
                break;
        }

    }

    private void jcTimer() {
        showDialog();
        mTimer = new Timer();
        // The first run fires after 3000 ms, then every 3000 ms. Once mSum reaches 10 the task
        // stops posting, but only the reply handling or onDestroy cancels the timer itself.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mSum < 10) {
                    mSum++;
                    mPresenter.post(HttpUtils.params(), "App/User/realQuery_V2", false);
                }
            }
        }, 3000, 3000);
    }

    private void startFaceVerify() {
        // On API 30 and above the phone-state permission must already be granted. If it is not,
        // this method only requests it and returns; onRequestPermissionsResult starts the check
        // once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{android.Manifest.permission.READ_PHONE_STATE};
                requestPermissions(permissions, REQUEST_PERMISSION_READ_PHONE_STATE);
                return;
            } else {
                realStartFaceVerify();
            }
        } else {
            realStartFaceVerify();
        }
    }

    private void realStartFaceVerify() {
        Map<String, Object> options = new HashMap<>();
        options.put("certifyId", certifyId);
        options.put("url", url);
        // The options carry the server-issued certify id and page url together with a fixed
        // bizCode.
        options.put("bizCode", "FACE_SDK");
        boolean activeCheckPrivacy = true;
        mService.startService(options, activeCheckPrivacy, new ICallback() {
            @Override
            public void onResponse(Map<String, String> result) {
                ViseLog.e(result);
                ViseLog.e(JSON.toJSONString(result));
                ViseLog.e("1111111111111111");
                // Both branches reset mSum and send one status query, so polling always starts
                // fresh after the service returns. The result status only decides whether
                // waitForResult is cleared.
                if ("9000".equals(result.get("resultStatus"))) {
                    waitForResult = false;
                    mSum = 0;
                    mPresenter.post(HttpUtils.params(), "App/User/realQuery_V2");
                } else {
                    mSum = 0;
                    mPresenter.post(HttpUtils.params(), "App/User/realQuery_V2");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the phone-state permission is granted, the face check that asked for it starts.
        if (requestCode == REQUEST_PERMISSION_READ_PHONE_STATE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            realStartFaceVerify();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViseLog.e("onResume");
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(String error, String url) {
        showToast(error);
        // Only a failed status query needs cleanup: the dialog is closed and the timer stopped so
        // polling does not continue after an error. Other failures just show the message.
        switch (url) {
            case "App/User/realQuery_V2":
                hideDialog();
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                break;
        }
    }

    @OnClick({R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.save_tv:
                // The checks run in order and stop at the first failure: empty name, empty ID
                // number, then ID format via StringUtils.isIDNumber.
                String userName = mUserNameLl.getText().toString();
                if (StringUtils.isEmpty(userName)) {
                    showToast("请输入真实姓名");
                    return;
                }
                String idCard = mIdCardEt.getText().toString();
                if (StringUtils.isEmpty(idCard)) {
                    showToast("请输入个人身份证号码");
                    return;
                }
                if (!StringUtils.isIDNumber(idCard)) {
                    showToast("身份证号码错误");
                    return;
                }
                // The reply is handled under realName_V2 in onSuccess, where it supplies the
                // certify id that starts the face check.
                mPresenter.post(HttpUtils.params("name", userName, "card", idCard), "App/User/realName_V2");
                break;
        }
    }
}
