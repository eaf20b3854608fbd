/*
 * Shows the payment-success screen and clears the checkout flow behind it. On open, AppManager
 * finishes the chat, goods, empty-goods, cashier and market screens, so leaving does not return
 * into checkout. Both buttons finish the same five screens again. "My orders" then opens
 * BuyActivity and closes this screen; "back" only closes it.
 */
package com.talrato.pcf.view.ui.market.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.ui.chat.ChatActivity;
import com.talrato.pcf.view.ui.market.MarketGoodsActivity;
import com.talrato.pcf.view.ui.mine.market.order.BuyActivity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.BaseActivity;
import com.zz.zz.base.app.AppManager;

@ContentView(R.layout.pay_result_activity)
public class PayResultActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.myOrderTv)
    TextView mMyOrderTv;
    @BindView(R.id.backTv)
    TextView mBackTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar,"支付成功");

        //清除栈
        AppManager.getAppManager().finishActivity(ChatActivity.class);
        AppManager.getAppManager().finishActivity(BuyGoodsActivity.class);
        AppManager.getAppManager().finishActivity(GoodsEmptyActivity.class);
        // Finishing PayActivity here is what closes the cashier on the type-3 path, where
        // PayActivity does not finish itself.
        AppManager.getAppManager().finishActivity(PayActivity.class);
        AppManager.getAppManager().finishActivity(MarketGoodsActivity.class);
    }

    @OnClick({R.id.myOrderTv, R.id.backTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myOrderTv:
                // The five screens are finished again before BuyActivity opens, so any of them
                // still tracked by AppManager at tap time is closed too.
                AppManager.getAppManager().finishActivity(ChatActivity.class);
                AppManager.getAppManager().finishActivity(BuyGoodsActivity.class);
                AppManager.getAppManager().finishActivity(GoodsEmptyActivity.class);
                AppManager.getAppManager().finishActivity(PayActivity.class);
                AppManager.getAppManager().finishActivity(MarketGoodsActivity.class);
                startNewActivity(BuyActivity.class);
                // This screen finishes after starting BuyActivity, so back from the order list
                // skips the result page.
                finish();
                break;
            case R.id.backTv:
                AppManager.getAppManager().finishActivity(ChatActivity.class);
                AppManager.getAppManager().finishActivity(BuyGoodsActivity.class);
                AppManager.getAppManager().finishActivity(GoodsEmptyActivity.class);
                AppManager.getAppManager().finishActivity(PayActivity.class);
                AppManager.getAppManager().finishActivity(MarketGoodsActivity.class);
                finish();
                break;
        }
    }
}
