/*
 * Hub screen of the user's market section. It sets its title and routes taps on eight tiles to
 * their own activities. One click handler, wired by the generated binding, covers all tiles and
 * starts the chosen screen with no extras.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.ui.mine.market.order.BuyActivity;
import com.talrato.pcf.view.ui.mine.market.sell.SellActivity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.BaseActivity;

@ContentView(R.layout.my_market_activity)
public class MyMarketActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "我的集市");
    }

    /**
     * The binding attaches only these eight ids, so the switch below sees no other views. Each
     * case starts its target activity without a bundle, and an id with no case would simply be
     * ignored.
     */
    @OnClick({R.id.gzLl, R.id.scLl, R.id.tzLl, R.id.spLl, R.id.mcLl, R.id.mrLl, R.id.dzLl, R.id.qbLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gzLl:
                startNewActivity(GzActivity.class);
                break;
            case R.id.scLl:
                //我的收藏
                startNewActivity(ScActivity.class);
                break;
            case R.id.tzLl:
                startNewActivity(WdtzActivity.class);
                break;
            case R.id.spLl:
                startNewActivity(WdspActivity.class);
                break;
            case R.id.mcLl:
                //我的卖出
                startNewActivity(SellActivity.class);
                break;
            case R.id.mrLl:
                //我的买入
                startNewActivity(BuyActivity.class);
                break;
            case R.id.dzLl:
                //我的地址
                startNewActivity(MyAddressActivity.class);
                break;
            case R.id.qbLl:
                //我的钱包
                startNewActivity(WalletActivity.class);
                break;
        }
    }
}
