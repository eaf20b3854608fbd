/*
 * Shows the user's collected market items in a two-column staggered grid, fetched from
 * loadMyCollect with the inherited pageNum as the page. Item taps open a goods or market detail
 * screen depending on the item's type, and avatar taps open the poster's user page. onSuccess also
 * handles results for follow, zan, collect and del by resetting to page 1 and fetching again. For
 * share_param, it builds a web page message and sends it through the IWXAPI handle created in
 * initView, on a worker thread.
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
import com.talrato.pcf.utils.Util;
import com.talrato.pcf.view.adapter.market.MarketBottomAdapter2;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.talrato.pcf.view.entity.market.ShareEntity;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.market.MarketActivity;
import com.talrato.pcf.view.ui.market.MarketGoodsActivity;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;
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
import java.util.Map;

@ContentView(R.layout.gz_activity)
public class ScActivity extends RecycleBaseActivity<FastPresenter, FastModel, MarketEntity> implements FastContract.IView {

    /**
     * Share API handle. It is created once in initView and used from the worker thread started for
     * a share result.
     */
    private IWXAPI api;

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;

    @BindView(R.id.spring_view)
    SpringView mSpringView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MarketBottomAdapter2 mBottomAdapter = new MarketBottomAdapter2();
    /**
     * Id of the last tapped item, overwritten on every item click whatever child view was hit.
     */
    private int mSelectId;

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
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        // pageNum belongs to the base class. The action cases in onSuccess set it to 1 before
        // fetching again.
        map.put("page", pageNum);

        mPresenter.get(map, "App/StoryUser/loadMyCollect", false);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "我的收藏");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        queryInitData();

        // Two vertical columns of varying item heights. Auto-measure lets the grid size itself to
        // its content.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        // The same adapter instance that initAdapter returns, so the base class and this grid
        // share one data set.
        mRecyclerView.setAdapter(mBottomAdapter);

        mBottomAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
                mSelectId = mBottomAdapter.getItem(position).getId();

                switch (id) {
                    case R.id.base_ll:
                        //详情
                        if (mBottomAdapter.getItem(position).getType() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", mBottomAdapter.getItem(position).getId());
                            startNewActivity(MarketGoodsActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", mBottomAdapter.getItem(position).getId());
                            startNewActivity(MarketActivity.class, bundle);
                        }
                        break;
                    case R.id.head_img2:

                        //头像
                        Bundle bundle = new Bundle();
                        // The user id is turned into a String by concatenation, because
                        // UserActivity gets "id" as a String here, unlike the int ids of the
                        // detail screens.
                        bundle.putString("id", mBottomAdapter.getItem(position).getUser_id() + "");
                        startNewActivity(UserActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        switch (url) {
            case "App/StoryUser/loadMyCollect":
                // Parses the response's "list" array into MarketEntity rows and hands them to the
                // base class's setData.
                setData(CJSON.getResultsArray(result, "list", MarketEntity.class));
                break;
            case "App/StoryUser/follow":
                showToast("操作成功");
                // Setting pageNum back to 1 makes the fetch start from the first page, so the
                // changed item shows up in fresh data.
                pageNum = 1;
                queryInitData();
                break;
            case "App/StoryUser/zan":
                showToast("操作成功");
                pageNum = 1;
                queryInitData();
                break;
            case "App/Story/share_param":
                // The loading dialog is hidden before parsing, so it closes on both the success
                // and the failure branch.
                hideDialog();
                // Share data comes from the "return" object. A null result skips the send and
                // shows a failure toast.
                final ShareEntity entity = CJSON.getResults(result, "return", ShareEntity.class);
                ViseLog.e(entity);
                if (entity != null) {
                    try {
                        // Building the message includes getHtmlByteArray for the thumbnail image,
                        // so the work runs on a new thread rather than the main thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();

                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = entity.getUrl();

                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                msg.title = entity.getTitle();
                                msg.description = entity.getDesc();
                                msg.thumbData = Util.getHtmlByteArray(entity.getImg());

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The transaction tag is "webpage" followed by the current
                                // millisecond count, giving each request a distinct tag.
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                api.sendReq(req);
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ViseLog.e(e.getMessage());
                    }
                } else {
                    showToast("分享失败");
                }
                break;
            case "App/StoryUser/collect":
                showToast("操作成功");
                pageNum = 1;
                queryInitData();
                break;
            case "App/StoryUser/del":
                showToast("操作成功");
                pageNum = 1;
                queryInitData();
                break;
        }
    }

    /**
     * With a null type the tag is only the millisecond count, otherwise the type is used as a
     * prefix.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
