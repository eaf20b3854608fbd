/*
 * Shows the signed-in user's wallet: a balance figure above a paged list of balance log entries,
 * with a link that opens the withdrawal screen. initView sends two GET requests through
 * FastPresenter. One asks for the balance; the other goes through queryInitData and asks for the
 * current page of the log. Both answers come back to onSuccess, tagged with the path string that
 * was passed to get, and the switch uses that tag to tell them apart. pageNum is inherited from
 * RecycleBaseActivity; this class only supplies the adapter, the SpringView and the query.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.mine.buy.WalletAdapter;
import com.talrato.pcf.view.entity.mine.WalletEntity;
import com.liaoinstan.springview.widget.SpringView;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.RecycleBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.NumberUtils;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.wallet_activity)
public class WalletActivity extends RecycleBaseActivity<FastPresenter, FastModel, WalletEntity> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.txHintTv)
    TextView mTxHintTv;
    @BindView(R.id.txTv)
    TextView mTxTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created with the activity, so initAdapter hands the base class the same instance on every
     * call.
     */
    private WalletAdapter mAdapter=new WalletAdapter();
    @BindView(R.id.balanceTv)
    TextView mBalanceTv;
    @BindView(R.id.spring_view)
    SpringView mSpringView;

    @Override
    protected void initPresenter() {
        // Links the presenter to the model and to this view; every request below depends on this
        // link to report back to onSuccess or onError.
        mPresenter.setVM(mModel,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView2(mTitleBar,"我的钱包");
        // The token is added only when an authorization string is present; otherwise the request
        // goes out without one.
        Map<String, Object> params=new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())){
            params.put("token",AppConfig.getAuthorization());
        }
        // The operate type is both the endpoint path and the key that onSuccess switches on, so
        // the two strings must stay identical.
        mPresenter.get(params,"App/ShopUser/my_balance",false);
        queryInitData();
        mTxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewActivity(WalletTxActivity.class);
            }
        });
    }

    @Override
    public void onSuccess(JSONObject result, String OperateType) {
        switch (OperateType){
            case "App/ShopUser/my_balance":
                // Expects the response shape data, then balance, then a numeric balance field; the
                // raw double is formatted by money2Number before display.
                mBalanceTv.setText(NumberUtils.money2Number(result.getJSONObject("data").getJSONObject("balance").getDouble("balance")));
                break;
            case "App/ShopUser/balance_log":
                // Turns the "list" array into WalletEntity objects and hands them to the inherited
                // setData.
                List<WalletEntity> list= CJSON.getResultsArray(result,"list",WalletEntity.class);
                setData(list);
                break;
        }

    }

    @Override
    public void onError(String error, String OperateType) {
        // A failure of either request only shows the error text; the views keep whatever they
        // showed before.
        showToast(error);
    }

    @Override
    protected FastBaseAdapter initAdapter() {
        return mAdapter;
    }

    @Override
    protected View bindReplaceView() {
        // The SpringView around the list is the view handed to the base class here.
        return mSpringView;
    }

    @Override
    protected void queryInitData() {
        // Asks for the log page named by the inherited pageNum, with page_size fixed at 10.
        Map<String, Object> params=new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())){
            params.put("token",AppConfig.getAuthorization());
        }
        params.put("page_size",10);
        params.put("page",pageNum);
        mPresenter.get(params,"App/ShopUser/balance_log",false);
    }
}
