/*
 * Shows the signed-in user's own posts in a pull-to-refresh list and lets the user act on each
 * one. queryInitData sends the page request, and onSuccess dispatches each response by its
 * endpoint string. The list response fills the adapter, while like, collect, follow and delete
 * responses reset pageNum to 1 and reload. Item clicks in initView either open another screen,
 * passing the post or user id in a Bundle, or send a request through mPresenter. A share request's
 * response is turned into a WeChat web-page message that is sent from a background thread.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.Util;
import com.talrato.pcf.view.adapter.market.MarketBottomAdapter;
import com.talrato.pcf.view.entity.market.ImgListBean;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.talrato.pcf.view.entity.market.ShareEntity;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.market.MarketActivity;
import com.talrato.pcf.view.ui.market.PublishActivity;
import com.talrato.pcf.view.widgets.FastDialog;
import com.talrato.pcf.view.widgets.imageviewer.ImageViewer;
import com.talrato.pcf.view.widgets.imageviewer.loader.GlideImageLoader;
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
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的贴子
 */
@ContentView(R.layout.gz_activity)
public class WdtzActivity extends RecycleBaseActivity<FastPresenter, FastModel, MarketEntity> implements FastContract.IView {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.spring_view)
    SpringView mSpringView;

    /**
     * Created together with the activity, so initAdapter and initView work on the same adapter
     * instance.
     */
    private MarketBottomAdapter mBottomAdapter = new MarketBottomAdapter();

    /**
     * The base class takes its list adapter from here, which ties the click and image listeners
     * set in initView to the rows it displays.
     */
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
        // Builds the query for one page of the user's posts; pageNum comes from the base class and
        // is reset to 1 after every successful change in onSuccess.
        Map<String, Object> map = new HashMap<>();
        // The token key is added only when an authorization is stored, so a request without one
        // carries just the page number.
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        map.put("page", pageNum);
        // The endpoint string is also the key that onSuccess switches on, so it must match that
        // case label exactly.
        mPresenter.get(map, "App/StoryUser/loadMyPut", false);
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to the model and to this activity as its view, which is how
        // responses come back into onSuccess.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "我的帖子");
        // The WeChat API handle is created here, before any share click can lead to the
        // share_param response that uses it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        queryInitData();
        mBottomAdapter.setType(2);
        mBottomAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Every click records the post id, but only the share branch reads mSelectId
                // afterwards.
                mSelectId = mBottomAdapter.getItem(position).getId();
                switch (viewId) {
                    case R.id.head_img:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + mBottomAdapter.getItem(position).getUser_id());
                        startNewActivity(UserActivity.class, bundle);
                        break;
                    case R.id.deleteIv:
                        final int delId = mBottomAdapter.getItem(position).getId();
                        FastDialog dialog = new FastDialog(WdtzActivity.this);
                        dialog.setContent("确定要删除吗？\n删除后您这边将不再显示这条内容！");
                        dialog.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                Map<String, Object> map = new HashMap<>();
                                // The post's id is captured when the dialog is built, so a list
                                // reload before the user confirms does not change which post goes.
                                map.put("id", delId);
                                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                    map.put("token", AppConfig.getAuthorization());
                                }
                                map.put("type", 3);
                                mPresenter.get(map, "App/StoryUser/del", false);
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.base_ll:
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("id", mBottomAdapter.getItem(position).getId());
                        startNewActivity(MarketActivity.class, bundle2);
                        break;
                    case R.id.dz_ll:
                        Map<String, Object> mapZan = new HashMap<>();
                        mapZan.put("id", mBottomAdapter.getData().get(position).getId());
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            mapZan.put("token", AppConfig.getAuthorization());
                        }
                        // The like state is toggled from the row's current data: a null zan sends
                        // status 1 and any non-null value sends status 0, and the reload in
                        // onSuccess then shows the new state.
                        if (mBottomAdapter.getData().get(position).getZan() == null) {
                            mapZan.put("status", 1);
                        } else {
                            mapZan.put("status", 0);
                        }
                        mPresenter.get(mapZan, "App/StoryUser/zan", false);
                        break;
                    case R.id.sc_ll:
                        Map<String, Object> mapSc = new HashMap<>();
                        mapSc.put("id", mBottomAdapter.getData().get(position).getId());
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            mapSc.put("token", AppConfig.getAuthorization());
                        }
                        // Collect toggles the same way: a null collect sends type 1, anything else
                        // sends type 0.
                        if (mBottomAdapter.getData().get(position).getCollect() == null) {
                            mapSc.put("type", 1);
                        } else {
                            mapSc.put("type", 0);
                        }
                        mPresenter.get(mapSc, "App/StoryUser/collect", false);
                        break;
                    case R.id.gzTv:
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("id", mBottomAdapter.getItem(position).getId());
                        startNewActivity(PublishActivity.class, bundle3);
                        break;
                    case R.id.fx:
                        // The id is stored on App as well as sent, before the share parameters are
                        // fetched.
                        App.mSelectId = mSelectId;
                        // Uses post rather than get, and its response arrives in onSuccess under
                        // App/Story/share_param.
                        mPresenter.post(HttpUtils.params("id", mSelectId), "App/Story/share_param");
                        break;
                }
            }
        });
        mBottomAdapter.setShowImgListener(new MarketBottomAdapter.showImgListener() {
            @Override
            public void showImg(int pos, int selection) {
                List<String> images = new ArrayList<>();
                // A post with a null or empty image list opens the viewer with an empty list, and
                // the selection index is still passed through unchanged.
                if (!CollectionUtils.isNullOrEmpty(mBottomAdapter.getData().get(pos).getImg_list())) {
                    for (ImgListBean img : mBottomAdapter.getData().get(pos).getImg_list()) {
                        images.add(img.getShow_img());
                    }
                }
                // The viewer opens at the tapped picture's index, with a page indicator and
                // vertical orientation, and loads images through Glide.
                ImageViewer
                        .load(images)
                        .selection(selection)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(LinearLayout.VERTICAL)
                        .start(WdtzActivity.this);
            }
        });
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        // Dispatches on the endpoint string given to mPresenter; a response whose endpoint has no
        // case here is ignored.
        switch (url) {
            case "App/StoryUser/loadMyPut":
                // Takes the posts from the response's list array.
                setData(CJSON.getResultsArray(jsonObject, "list", MarketEntity.class));
                break;
            case "App/StoryUser/zan":
                showToast("操作成功");
                // After any change, paging restarts at 1 and the first page is requested again, so
                // the list reflects the server's state rather than a locally edited row.
                pageNum = 1;
                queryInitData();
                break;
            case "App/StoryUser/collect":
                showToast("操作成功");
                pageNum = 1;
                queryInitData();
                break;
            case "App/StoryUser/follow":
                showToast("操作成功");
                pageNum = 1;
                queryInitData();
                break;
            case "App/StoryUser/del":
                showToast("操作成功");
                pageNum = 1;
                queryInitData();
                break;
            case "App/Story/share_param":
                // hideDialog runs before the parse so the loading indicator closes whether or not
                // share data came back.
                hideDialog();
                ShareEntity obj = CJSON.getResults(jsonObject, "return", ShareEntity.class);
                ViseLog.e(obj);
                if (obj!=null){
                    try {
                        // The message is built and sent on a new thread, so the thumbnail byte
                        // conversion in Util.getHtmlByteArray runs off the main thread.
                        new Thread() {
                            public void run() {
                                super.run();
                                WXWebpageObject webPage = new WXWebpageObject();
                                webPage.webpageUrl = obj.getUrl();
                                WXMediaMessage msg = new WXMediaMessage(webPage);
                                msg.title = obj.getTitle();
                                msg.description = obj.getDesc();
                                msg.thumbData = Util.getHtmlByteArray(obj.getImg());
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // Each request gets a transaction id of "webpage" followed by the
                                // current milliseconds.
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                api.sendReq(req);
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ViseLog.e(e.getMessage());
                    }
                }else {
                    // Shown when the response holds no return object to share.
                    showToast("分享失败");
                }
                break;

        }
    }

    /**
     * api is assigned in initView; mSelectId holds the id of the post last clicked in the list.
     */
    private IWXAPI api;
    private int mSelectId;

    /**
     * Makes a transaction id by appending System.currentTimeMillis to type: "webpage" gives
     * "webpage" followed by the millisecond digits, and a null type gives the digits alone. Two
     * calls in the same millisecond produce the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
