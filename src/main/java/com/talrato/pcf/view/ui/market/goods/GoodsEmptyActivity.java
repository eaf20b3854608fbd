/*
 * Shows the sold-out screen: a titled page with a two-column staggered grid of market entries.
 * queryInitData asks for page 1 of App/Story/load with empty city and filter values, and onSuccess
 * passes the returned list to the grid's adapter. Tapping an entry opens MarketGoodsActivity when
 * its type is 2 and MarketActivity otherwise, passing the entry's id in both cases.
 */
package com.talrato.pcf.view.ui.market.goods;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.market.MarketBottomAdapter2;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.talrato.pcf.view.ui.market.MarketActivity;
import com.talrato.pcf.view.ui.market.MarketGoodsActivity;
import com.talrato.pcf.view.widgets.NiceImageView;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品售空页面
 */
@ContentView(R.layout.goods_empty_activity)
public class GoodsEmptyActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.img)
    NiceImageView mImg;
    @BindView(R.id.nameTv)
    TextView mNameTv;
    @BindView(R.id.priceTv)
    TextView mPriceTv;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created with the activity, so the adapter exists before initView attaches it.
     */
    private MarketBottomAdapter2 mBottomAdapter2 = new MarketBottomAdapter2();

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBarView(mTitleBar, "详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Two columns laid out vertically; auto-measure lets the grid size itself to its content.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mBottomAdapter2);
        mBottomAdapter2.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Only taps on the base_ll view of an item open a screen; other view ids are
                // ignored.
                if (viewId == R.id.base_ll) {
                    // The item type chooses the target screen: type 2 goes to MarketGoodsActivity
                    // and every other value to MarketActivity.
                    if (mBottomAdapter2.getItem(position).getType() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mBottomAdapter2.getItem(position).getId());
                        startNewActivity(MarketGoodsActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mBottomAdapter2.getItem(position).getId());
                        startNewActivity(MarketActivity.class, bundle);
                    }

                }
            }
        });
        queryInitData();
    }


    /**
     * Requests the first page of entries with the city and both filter values set to empty
     * strings, adding the token only when an authorization exists.
     */
    protected void queryInitData() {
        Map<String, Object> map = new HashMap<>();
        map.put("city", "");
        map.put("select_type", "");
        map.put("select_value", "");
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        map.put("page", 1);
        // The path is also the tag that onSuccess matches.
        mPresenter.get(map, "App/Story/load", false);
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        switch (tag) {
            case "App/Story/load":
                // Entries are read from the list key of the reply.
                List<MarketEntity> marketEntities = CJSON.getResultsArray(response, "list", MarketEntity.class);
                // The whole first page goes to the adapter at once through setDataFirst.
                mBottomAdapter2.setDataFirst(marketEntities);
                break;
        }
    }

    @Override
    public void onError(String msg, String tag) {
    }

    @OnClick(R.id.ll)
    public void onViewClicked() {
    }
}
