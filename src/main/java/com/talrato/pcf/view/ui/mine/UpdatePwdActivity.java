/*
 * Lets a user change their password. A form holds the old password, the new one and its
 * confirmation, and the save button posts all three through the shared presenter to the
 * password-change endpoint. The presenter's callback then either closes the screen on success or
 * shows the server's message on error.
 */
package com.talrato.pcf.view.ui.mine;

import android.os.Bundle;
import android.widget.EditText;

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

/**
 * 修改密码
 */
@ContentView(R.layout.mine_update_pwd_activity)
public class UpdatePwdActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R.id.new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.new_pwd_again_et)
    EditText mNewPwdAgainEt;

    @Override
    protected void initPresenter() {
        // Joins the model and this view to the presenter, so each post below reports back through
        // onSuccess or onError here.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "修改密码");
    }

    @Override
    public void onSuccess(JSONObject result, String api) {
        // Only one request is ever posted from this screen, so any success means the password
        // changed, and the screen closes after the toast.
        showToast("密码修改成功");
        finish();
    }

    @Override
    public void onError(String errorMsg, String api) {
        showToast(errorMsg);
    }

    @OnClick(R.id.save_tv)
    public void onViewClicked() {
        // Fields are checked in screen order, and the first empty one stops the save with its own
        // prompt, so no request is sent until all three hold text.
        String old_pwd = mOldPwdEt.getText().toString();
        if (StringUtils.isEmpty(old_pwd)) {
            showToast("请输入原密码");
            return;
        }
        String new_pwd = mNewPwdEt.getText().toString();
        if (StringUtils.isEmpty(new_pwd)) {
            showToast("请输入新密码");
            return;
        }
        String enter_pwd = mNewPwdAgainEt.getText().toString();
        if (StringUtils.isEmpty(enter_pwd)) {
            showToast("请输入确认密码");
            return;
        }
        mPresenter.post(HttpUtils.params("old_pwd", old_pwd, "new_pwd", new_pwd, "enter_pwd", enter_pwd), "App/User/changePwd");
    }
}
