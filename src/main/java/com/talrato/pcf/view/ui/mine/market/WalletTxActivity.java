/*
 * Lets the user ask for a withdrawal of wallet balance to an Alipay account. On start it fetches
 * cash_data and keeps the withdrawable balance in mYe; that value is both displayed and used by
 * the fill-all button. The save button checks the name, account and amount fields in turn. Only
 * when all three pass does it send submit_cash, and a successful reply closes the screen. Both
 * requests report to onSuccess under their endpoint path.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.NumberUtils;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包提现
 */
@ContentView(R.layout.wallet_tx_activity)
public class WalletTxActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.userNameEt)
    EditText mUserNameEt;
    @BindView(R.id.zfbEt)
    EditText mZfbEt;
    @BindView(R.id.jeEt)
    EditText mJeEt;
    @BindView(R.id.yeTv)
    TextView mYeTv;
    /**
     * Withdrawable balance from the last cash_data answer; it stays 0.0 until that answer arrives,
     * so tapping fill-all before then writes the formatted zero.
     */
    private double mYe;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar,"提现申请");
        Map<String, Object> params=new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())){
            params.put("token",AppConfig.getAuthorization());
        }
        mPresenter.get(params,"App/ShopUser/cash_data",false);
    }

    @Override
    public void onSuccess(JSONObject result, String OperateType) {
        switch (OperateType){
            case "App/ShopUser/cash_data":
                // Same data, then balance, then balance path as the wallet screen; the raw double
                // is kept and only the displayed text is formatted.
                mYe=result.getJSONObject("data").getJSONObject("balance").getDouble("balance");
                mYeTv.setText("可提现"+ NumberUtils.money2Number(mYe));
                break;
            case "App/ShopUser/submit_cash":
                showToast("申请提现成功");
                // A successful submission closes this screen and returns to the one that opened
                // it.
                finish();
                break;
        }
    }

    @Override
    public void onError(String error, String OperateType) {
        // Failures of either request only show the message; after a failed submit the form keeps
        // its input, so it can be sent again.
        showToast(error);
    }

    @OnClick({R.id.allBtn, R.id.saveTv})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the view id picks the action.
        switch (view.getId()){
            case R.id.allBtn:
                mJeEt.setText(NumberUtils.money2Number(mYe));
                break;
            case R.id.saveTv:
                // Checks run in field order and stop at the first empty field, each with its own
                // toast; with both name and account empty, only the name message appears.
                String userName=mUserNameEt.getText().toString();
                if (StringUtils.isEmpty(userName)){
                    showToast("账户姓名不能为空");
                    return;
                }
                String zfbNumber=mZfbEt.getText().toString();
                if (StringUtils.isEmpty(zfbNumber)){
                    showToast("支付宝账号不能为空");
                    return;
                }
                String money=mJeEt.getText().toString();
                if (StringUtils.isEmpty(money)){
                    showToast("提现金额不能为空");
                    return;
                }
                // Text that is no number, such as a lone ".", is refused first; then zero and
                // negative amounts, for example "0" or "-5".
                double amount;
                try {
                    amount=Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    showToast("请输入正确的提现金额");
                    return;
                }
                if (amount<=0.0){
                    showToast("提现金额不能等于0");
                    return;
                }
                Map<String, Object> params=new HashMap<>();
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())){
                    params.put("token",AppConfig.getAuthorization());
                }
                // The text as typed is sent, not the parsed amount, so an entry of "05.0" reaches
                // the server as "05.0".
                params.put("money",money);
                params.put("alipay_account",zfbNumber);
                params.put("alipay_name",userName);
                params.put("pay_type",20);
                mPresenter.get(params,"App/ShopUser/submit_cash",false);
                break;
        }
    }
}
