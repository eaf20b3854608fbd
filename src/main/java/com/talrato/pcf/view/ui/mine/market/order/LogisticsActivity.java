/*
 * Shows the shipment tracking screen for a shop order. initView sets up the title and a vertical
 * list, then asks the presenter for the "App/ShopOrder/logistics_log" endpoint, sending the order
 * id and user type taken from the launching Intent. The presenter reports back through onSuccess
 * or onError, keyed by the same endpoint string. onSuccess fills the list adapter from the "list"
 * results and sets the status text, the image, and the carrier name with tracking number from the
 * response's data.base object.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.mine.buy.LogisticsAdapter;
import com.talrato.pcf.view.entity.mine.buy.LogisticsEntity;
import com.talrato.pcf.view.widgets.NiceImageView;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.logistics_activity)
public class LogisticsActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created together with the activity so initView can attach it to the RecyclerView before any
     * data arrives; onSuccess later gives it its contents.
     */
    private LogisticsAdapter mAdapter = new LogisticsAdapter();
    @BindView(R.id.wlztTv)
    TextView mWlztTv;
    @BindView(R.id.kdTv)
    TextView mKdTv;
    @BindView(R.id.img)
    NiceImageView mImg;

    @Override
    protected void initPresenter() {
        // Links the presenter to the model and to this activity as its view, so results of
        // mPresenter.get come back to onSuccess or onError.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "物流详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        Map<String, Object> map = new HashMap<>();
        // The token is sent only when a non-empty authorization string is stored; otherwise the
        // request goes out without it.
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        // A missing "id" or "user_type" extra is sent as -1 rather than left out of the request.
        map.put("oid",getIntent().getIntExtra("id",-1));
        map.put("user_type",getIntent().getIntExtra("user_type",-1));
        mPresenter.get(map, "App/ShopOrder/logistics_log", true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void onSuccess(JSONObject object, String apiUrl) {
        // Only the logistics endpoint is handled; a result for any other URL is ignored.
        switch (apiUrl) {
            case "App/ShopOrder/logistics_log":
                List<LogisticsEntity> logisticsEntities = CJSON.getResultsArray(object, "list", LogisticsEntity.class);
                mAdapter.setDataFirst(logisticsEntities);
                mWlztTv.setText("物流状态："+object.getJSONObject("data").getJSONObject("base").getString("status"));
                GlideUtils.loadImage(this, object.getJSONObject("data").getJSONObject("base").getString("img"),mImg);
                // Shown as the carrier name and the tracking number joined by a full-width colon.
                mKdTv.setText(object.getJSONObject("data").getJSONObject("base").getString("express_name")+"："+object.getJSONObject("data").getJSONObject("base").getString("express_no"));
                break;
        }
    }

    @Override
    public void onError(String msg, String apiUrl) {
        showToast(msg);
    }
}
