/*
 * Lists the signed-in user's own products in a two-column staggered grid, loaded page by page from
 * loadMyProduct. onResume resets pageNum to 1 and reloads every time the screen becomes visible,
 * so returning from another screen shows the current list. Tapping an item opens one of two detail
 * screens, chosen by the item's type. Tapping the avatar opens that user's profile. The adapter,
 * SpringView and query are handed to RecycleBaseActivity, which holds pageNum.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.market.MarketBottomAdapter2;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.market.MarketActivity;
import com.talrato.pcf.view.ui.market.MarketGoodsActivity;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.RecycleBaseActivity;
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
 * 我的商品ACT
 */
@ContentView(R.layout.gz_activity)
public class WdspActivity extends RecycleBaseActivity<FastPresenter, FastModel,MarketEntity> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created with the activity, so initAdapter returns the same instance each time.
     */
    private MarketBottomAdapter2 mBottomAdapter=new MarketBottomAdapter2();
    private IWXAPI api;
    /**
     * Passed as "type" to both detail screens; nothing here changes it from 0.
     */
    private int mType=0;
    private int mSelectId;

    @BindView(R.id.spring_view)
    SpringView mSpringView;

    @Override
    protected FastBaseAdapter initAdapter() {
        return mBottomAdapter;
    }

    @Override
    protected View bindReplaceView() {
        return mSpringView;
    }

    @Override
    protected void queryInitData() {
        // Only the page number is sent; unlike the wallet log, no page size is given.
        Map<String, Object> params=new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())){
            params.put("token",AppConfig.getAuthorization());
        }
        params.put("page",pageNum);
        mPresenter.get(params,"App/StoryUser/loadMyProduct",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the first page on every resume means the list is fetched afresh: after
        // pages 1 to 3 were loaded, coming back requests page 1 again.
        pageNum=1;
        queryInitData();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar,"我的商品");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mBottomAdapter.setType(0);
        mBottomAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                switch (viewId){
                    case R.id.base_ll:
                        // Items whose type is 2 open MarketGoodsActivity; every other type opens
                        // MarketActivity. Both get the same id and type extras.
                        if (mBottomAdapter.getItem(position).getType()==2){
                            Bundle bundle=new Bundle();
                            bundle.putInt("id",mBottomAdapter.getItem(position).getId());
                            bundle.putInt("type",mType);
                            startNewActivity(MarketGoodsActivity.class,bundle);
                        }else {
                            Bundle bundle=new Bundle();
                            bundle.putInt("id",mBottomAdapter.getItem(position).getId());
                            bundle.putInt("type",mType);
                            startNewActivity(MarketActivity.class,bundle);
                        }
                        break;
                    case R.id.head_img2:
                        Bundle bundle = new Bundle();
                        // The user id becomes a string by concatenation, so user 42 is passed as
                        // "42" under the key "id".
                        bundle.putString("id",""+mBottomAdapter.getItem(position).getUser_id());
                        startNewActivity(UserActivity.class,bundle);
                        break;
                }
            }
        });
        // Two columns laid out vertically, with each item keeping its own height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onSuccess(JSONObject result, String OperateType) {
        switch (OperateType){
            case "App/StoryUser/loadMyProduct":
                // Parses the "list" array as MarketEntity items and hands them to setData; any
                // other operate type falls through the switch unchanged.
                List<MarketEntity> list= CJSON.getResultsArray(result,"list",MarketEntity.class);
                setData(list);
                break;
        }
    }

    private String buildTransaction(final String type) {
        // With a type, the result is that type followed by the current time in milliseconds; with
        // null, only the time digits are returned. A type of "img" gives "img" plus the
        // millisecond count.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
