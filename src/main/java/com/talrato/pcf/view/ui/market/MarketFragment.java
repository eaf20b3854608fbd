/*
 * Runs the market screen: a two-column grid of recommended posts on top and a paged,
 * pull-to-refresh list below, whose endpoint, adapter and layout manager depend on the selected
 * tab in mType. Tab clicks, the search box, city events, tab events and spring refreshes all go
 * through queryInitData, which sends one request for the current tab and page through the
 * presenter. onSuccess then switches on that request's path, swaps in the matching adapter,
 * replaces the list on page 1 and appends on later pages. pageNum, mType, selectType, selectValue
 * and city are the query state these methods share; tab, city and search changes, as well as
 * successful follow, zan, collect and del requests, set pageNum back to 1 before querying. Sharing
 * stores the clicked post id in App.mSelectId, so that a later share-success event can report that
 * same id.
 */
package com.talrato.pcf.view.ui.market;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.Util;
import com.talrato.pcf.view.adapter.market.MarketBottomAdapter;
import com.talrato.pcf.view.adapter.market.MarketBottomAdapter2;
import com.talrato.pcf.view.adapter.market.MarketTopAdapter;
import com.talrato.pcf.view.adapter.market.MyAttentionAdapter;
import com.talrato.pcf.view.entity.event.CityEvent;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.entity.event.TabSelectEvent;
import com.talrato.pcf.view.entity.market.ImgListBean;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.talrato.pcf.view.entity.market.MyAttentionEntity;
import com.talrato.pcf.view.entity.market.ShareEntity;
import com.talrato.pcf.view.entity.market.TopMarketEntity;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.mine.AuthenticationActivity;
import com.talrato.pcf.view.ui.mine.BindPhoneActivity;
import com.talrato.pcf.view.ui.mine.VipActivity;
import com.talrato.pcf.view.widgets.FastDialog;
import com.talrato.pcf.view.widgets.imageviewer.ImageViewer;
import com.talrato.pcf.view.widgets.imageviewer.loader.GlideImageLoader;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.afragment.MvpBaseFragment;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.ResourcesUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.widgets.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FastContract.IView, so the results of presenter get and post calls land in onSuccess
 * and onError, which dispatch on the same path string that was passed to the call.
 */
@ContentView(R.layout.market_fragment)
public class MarketFragment extends MvpBaseFragment<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.spring_view)
    SpringView mSpringView;
    @BindView(R.id.headRv)
    RecyclerView mHeadRv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.address_iv)
    ImageView mAddressIv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.address_ll)
    LinearLayout mAddressLl;
    @BindView(R.id.gz)
    TextView mGz;
    @BindView(R.id.fb)
    TextView mFb;
    @BindView(R.id.sc)
    TextView mSc;
    /**
     * Its text is read again by every queryInitData call, so any typed keyword also applies to
     * refresh, load-more and tab switches, not just to the search button.
     */
    @BindView(R.id.ss_et)
    EditText mSsEt;
    /**
     * Shows the label last picked in the type action sheet; the matching number is kept in
     * selectType.
     */
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.ss_ll)
    LinearLayout mSsLl;
    /**
     * TabSelectEvent scrolls this to the top before it reloads.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Set by CityEvent; empty means no city filter, and it is sent only with tab 0 requests, under
     * the key "city".
     */
    private String city;

    /**
     * Also decides which adapter type is set, what the gzTv click does, which del type is sent,
     * and the "type" extra that is passed to MarketActivity.
     */
    private int mType = 0;  //0为车友集市 1为关注 2为发表  3我的收藏
    /**
     * One-based page of the list request. Refresh, tab switch, search and successful actions set
     * it to 1, load-more adds one, and onError takes back a failed increment.
     */
    private int pageNum = 1;
    /**
     * Changed only by the type action sheet, and sent as select_type on the next query; picking a
     * type does not query by itself.
     */
    private int selectType = 1;  //1为帖子 2为用户
    /**
     * Overwritten from mSsEt at the start of each queryInitData, so it always matches the box at
     * request time.
     */
    private String selectValue;  //搜索内容

    /**
     * Id of the post behind the last list click; the fx case copies it into App.mSelectId before
     * asking for share parameters.
     */
    private int mSelectId;

    /**
     * Header grid adapter, filled only from App/Story/load_recommend.
     */
    private MarketTopAdapter mMarketTopAdapter = new MarketTopAdapter();
    /**
     * Attached on App/Story/load responses (tab 0) with a staggered two-column grid.
     */
    private MarketBottomAdapter2 mBottomAdapter2 = new MarketBottomAdapter2();
    /**
     * Attached on loadMyPut and loadMyCollect responses with a vertical linear layout; it also
     * supplies the full-screen image viewer.
     */
    private MarketBottomAdapter mBottomAdapter = new MarketBottomAdapter();
    /**
     * Attached on loadMyAttention responses; its items hold the post in getStory_last().
     */
    private MyAttentionAdapter mMyAttentionAdapter = new MyAttentionAdapter();

    /**
     * Created in initUI and used from the share worker thread to send the request to WeChat.
     */
    private IWXAPI api;

    public static MarketFragment newInstance() {
        return new MarketFragment();
    }

    /**
     * Hands the model and this view to the presenter; the get and post calls below depend on it
     * having run first.
     */
    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    /**
     * Wires the four adapters and their click handlers before the first queries at the end, so
     * responses arriving later find their listeners already set.
     */
    @Override
    public void initUI(View rootView, Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initUI from failing; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(MarketFragment.this);
        }
        // Must exist before any share_param response, because the share thread calls api.sendReq.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        initTitleBarView(mTitleBar, "集市");


        // The header shows recommended posts two per row; tapping base_ll opens the post together
        // with the current tab value.
        mHeadRv.setAdapter(mMarketTopAdapter);
        mHeadRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mMarketTopAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int view, int position) {
                if (view == R.id.base_ll) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mMarketTopAdapter.getItem(position).getId());
                    bundle.putInt("type", mType);
                    startNewActivity(MarketActivity.class, bundle);
                }
            }
        });

        // The header and footer give the pull-down refresh and pull-up load-more gestures handled
        // below.
        mSpringView.setHeader(new DefaultHeader(getActivity()));
        mSpringView.setFooter(new DefaultFooter(getActivity()));
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and also reloads the header grid, which load-more
                // leaves alone.
                pageNum = 1;
                queryInitData();

                //查询头布局
                queryTitleData();
            }

            @Override
            public void onLoadmore() {
                // If this page fails, onError lowers pageNum again; for example, going from 2 to 3
                // and failing returns it to 2, so the next pull asks for 3 again.
                pageNum++;
                queryInitData();
            }
        });

        //适配器
        mRecyclerView.setAdapter(mBottomAdapter);
        // The staggered grid set just after this is the one in effect until the first list
        // response installs its own layout manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Used for tab 0 lists: base_ll opens the post, and head_img2 opens the author's profile
        // with the user id passed as a string.
        mBottomAdapter2.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int view, int position) {
                switch (view) {
                    case R.id.base_ll:
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mBottomAdapter2.getItem(position).getId());
                        bundle.putInt("type", mType);
                        startNewActivity(MarketActivity.class, bundle);
                        break;
                    case R.id.head_img2:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", mBottomAdapter2.getItem(position).getUser_id() + "");
                        startNewActivity(UserActivity.class, bundle1);
                        break;
                }
            }
        });

        // Builds the list of show_img addresses for the tapped item and opens the viewer at the
        // tapped index, selection; an item with no images gives the viewer an empty list.
        mBottomAdapter.setShowImgListener(new MarketBottomAdapter.showImgListener() {  //查看大图
            @Override
            public void showImg(int position, int selection) {
                List<String> imgList = new ArrayList<>();
                if (!CollectionUtils.isNullOrEmpty(mBottomAdapter.getData().get(position).getImg_list())) {
                    for (ImgListBean imgEntity : mBottomAdapter.getData().get(position).getImg_list()) {
                        imgList.add(imgEntity.getShow_img());
                    }
                }
                ImageViewer.load(imgList)
                        .selection(selection)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(LinearLayout.VERTICAL)
                        .start(getActivity());
            }
        });

        // Used for the loadMyPut and loadMyCollect lists. mSelectId is set first so that the fx
        // case can share the tapped post.
        mBottomAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int view, int position) {
                mSelectId = mBottomAdapter.getItem(position).getId();
                switch (view) {
                    case R.id.head_img:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mBottomAdapter.getItem(position).getUser_id() + "");
                        startNewActivity(UserActivity.class, bundle);
                        break;
                    case R.id.gzTv:  //关注
                        // On tab 2, gzTv opens PublishActivity filled with the post's id, title,
                        // desc and images rather than sending a follow.
                        if (mType == 2) {
                            MarketEntity entity = mBottomAdapter.getData().get(position);
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("id", entity.getId());
                            bundle2.putString("title", entity.getTitle());
                            bundle2.putString("content", entity.getDesc());
                            StringBuilder images = new StringBuilder();
                            if (!CollectionUtils.isNullOrEmpty(entity.getImg_list())) {
                                for (ImgListBean imgEntity : entity.getImg_list()) {
                                    // A comma goes in only once something is already there, so
                                    // images "a" then "b" give "a,b", with no leading comma.
                                    if (!StringUtils.isEmpty(images.toString())) {
                                        images.append(",");
                                    }
                                    images.append(imgEntity.getShow_img());
                                }
                            }
                            bundle2.putString("url", images.toString());  //url传逗号分隔的图片地址

                            startNewActivity(PublishActivity.class, bundle2);
                        } else {
                            // On other tabs, gzTv sends a follow for the post's user id; a success
                            // reloads page 1.
                            Map<String, Object> params = new HashMap<>();
                            params.put("id", mBottomAdapter.getData().get(position).getUser().getId());
                            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                params.put("token", AppConfig.getAuthorization());
                            }
                            mPresenter.get(params, "App/StoryUser/follow", false);
                        }
                        break;
                    case R.id.dz_ll:  //点赞
                        Map<String, Object> params1 = new HashMap<>();
                        params1.put("id", mBottomAdapter.getData().get(position).getId());
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params1.put("token", AppConfig.getAuthorization());
                        }
                        // A null zan sends status 1 and any non-null value sends 0, so the request
                        // is chosen by the current state of the post.
                        if (mBottomAdapter.getData().get(position).getZan() == null) {
                            params1.put("status", 1);
                        } else {
                            params1.put("status", 0);
                        }
                        mPresenter.get(params1, "App/StoryUser/zan", false);
                        break;
                    case R.id.sc_ll:  //收藏
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("id", mBottomAdapter.getData().get(position).getId());
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params2.put("token", AppConfig.getAuthorization());
                        }
                        // Same choice for collect: a null collect sends type 1, anything else
                        // sends type 0.
                        if (mBottomAdapter.getData().get(position).getCollect() == null) {
                            params2.put("type", 1);
                        } else {
                            params2.put("type", 0);
                        }
                        mPresenter.get(params2, "App/StoryUser/collect", false);
                        break;
                    case R.id.fx:
                        //分享
                        App.mSelectId = mSelectId;
                        mPresenter.post(HttpUtils.params("id", mSelectId), "App/Story/share_param");
                        break;
                    case R.id.deleteIv:
                        // The del request goes out only from affirm, after the user confirms; it
                        // reads the item at position at that moment.
                        FastDialog dialog = new FastDialog(getActivity());
                        dialog.setContent("确定要删除吗？\n删除后您这边将不再显示这条内容！");
                        dialog.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                Map<String, Object> params = new HashMap<>();
                                params.put("id", mBottomAdapter.getData().get(position).getId());
                                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                    params.put("token", AppConfig.getAuthorization());
                                }
                                // Tab 2 deletes with type 3; every other tab of this adapter sends
                                // type 1.
                                if (mType == 2) {
                                    params.put("type", 3);
                                } else {
                                    params.put("type", 1);
                                }
                                mPresenter.get(params, "App/StoryUser/del", false);
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.base_ll:
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("id", mBottomAdapter.getItem(position).getId());
                        bundle1.putInt("type", mType);
                        startNewActivity(MarketActivity.class, bundle1);
                        break;
                }
            }
        });

        //我的关注
        mMyAttentionAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int view, int position) {
                // Posts without a latest story make this lookup throw; mSelectId is then cleared,
                // so base_ll and fx don't use the id of an earlier click.
                try {mSelectId = mMyAttentionAdapter.getItem(position).getStory_last().getId();}catch(Exception e) { e.printStackTrace(); mSelectId = 0;}
                switch (view) {
                    case R.id.base_ll:
                        Bundle bundle = new Bundle();
                        // Opens the latest post without the "type" extra, unlike the other lists.
                        bundle.putInt("id", mSelectId);
                        startNewActivity(MarketActivity.class, bundle);
                        break;
                    case R.id.gzTv:  //关注
                        Map<String, Object> params = new HashMap<>();
                        // Follow uses the item's own id, while zan, collect and del use the id of
                        // getStory_last().
                        params.put("id", mMyAttentionAdapter.getData().get(position).getId());
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params.put("token", AppConfig.getAuthorization());
                        }
                        mPresenter.get(params, "App/StoryUser/follow", false);
                        break;
                    case R.id.dz_ll:  //点赞
                        Map<String, Object> params1 = new HashMap<>();
                        params1.put("id", mMyAttentionAdapter.getData().get(position).getStory_last().getId());
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params1.put("token", AppConfig.getAuthorization());
                        }
                        if (mMyAttentionAdapter.getData().get(position).getStory_last().getZan() == null) {
                            params1.put("status", 1);
                        } else {
                            params1.put("status", 0);
                        }
                        mPresenter.get(params1, "App/StoryUser/zan", false);
                        break;
                    case R.id.sc_ll:  //收藏
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("id", mMyAttentionAdapter.getData().get(position).getStory_last().getId());
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            params2.put("token", AppConfig.getAuthorization());
                        }
                        if (mMyAttentionAdapter.getData().get(position).getStory_last().getCollect() == null) {
                            params2.put("type", 1);
                        } else {
                            params2.put("type", 0);
                        }
                        mPresenter.get(params2, "App/StoryUser/collect", false);
                        break;
                    case R.id.fx:
                        //分享
                        App.mSelectId = mSelectId;
                        mPresenter.post(HttpUtils.params("id", mSelectId), "App/Story/share_param");
                        break;
                    case R.id.deleteIv:
                        FastDialog dialog = new FastDialog(getActivity());
                        dialog.setContent("确定要删除吗？\n删除后您这边将不再显示这条内容！");
                        dialog.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                Map<String, Object> params = new HashMap<>();
                                params.put("id", mMyAttentionAdapter.getData().get(position).getStory_last().getId());
                                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                    params.put("token", AppConfig.getAuthorization());
                                }
                                // Delete from this list always sends type 3.
                                params.put("type", 3);
                                mPresenter.get(params, "App/StoryUser/del", false);
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.head_img:
                        Bundle bundle1 = new Bundle();
                        // Opens the profile with the item's own id, as a string.
                        bundle1.putString("id", mMyAttentionAdapter.getItem(position).getId() + "");
                        startNewActivity(UserActivity.class, bundle1);
                        break;
                }
            }
        });

        // First load, for tab 0 and page 1 as set in the field initializers.
        queryInitData();//查询初始的列表数据
        queryTitleData();//查询头布局
    }


    /**
     * Each case matches one request path that this fragment sends; a path that is not listed is
     * ignored.
     */
    @Override
    public void onSuccess(JSONObject result, String url) {
        switch (url) {
            case "App/Story/load_recommend":
                // The header grid is always replaced, never appended to.
                List<TopMarketEntity> marketEntities = CJSON.getResultsArray(result, "listByRecommend", TopMarketEntity.class);
                mMarketTopAdapter.setDataFirst(marketEntities);
                break;
            case "App/Story/load":
                // The type goes to the adapter before the data, so rows are bound with the current
                // tab.
                mBottomAdapter2.setType(mType);
                List<MarketEntity> marketEntities1 = CJSON.getResultsArray(result, "list", MarketEntity.class);
                ViseLog.e(marketEntities1);
                // The adapter is reattached on every page, because a previous response for another
                // tab may have attached a different adapter.
                mRecyclerView.setAdapter(mBottomAdapter2);
                // Ends the refresh or load-more spinner whether or not any rows came back.
                mSpringView.onFinishFreshAndLoad();
                if (!CollectionUtils.isNullOrEmpty(marketEntities1)) {
                    // Page 1 gets a new staggered grid and replaces all rows; later pages are
                    // appended to the end.
                    if (pageNum == 1) {
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        layoutManager.setAutoMeasureEnabled(true);
                        mRecyclerView.setLayoutManager(layoutManager);
                        mBottomAdapter2.setDataFirst(marketEntities1);
                    } else {
                        mBottomAdapter2.addData(marketEntities1);
                    }
                } else {
                    // An empty page 1 clears the list; an empty later page only shows the
                    // no-more-data toast.
                    if (pageNum == 1) {
                        mBottomAdapter2.clearData();
                    } else {
                        showToast(R.string.no_more_data);
                    }
                }
                break;
            // Both paths fill the same adapter; the type given by setType is what tells the two
            // lists apart.
            case "App/StoryUser/loadMyPut":
            case "App/StoryUser/loadMyCollect":
                mBottomAdapter.setType(mType);
                List<MarketEntity> marketEntities2 = CJSON.getResultsArray(result, "list", MarketEntity.class);
                ViseLog.e(marketEntities2);
                mRecyclerView.setAdapter(mBottomAdapter);
                mSpringView.onFinishFreshAndLoad();
                if (!CollectionUtils.isNullOrEmpty(marketEntities2)) {
                    if (pageNum == 1) {
                        // Page 1 switches back to a linear list, replacing any grid from tab 0.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mBottomAdapter.setDataFirst(marketEntities2);
                    } else {
                        mBottomAdapter.addData(marketEntities2);
                    }
                } else {
                    if (pageNum == 1) {
                        mBottomAdapter.clearData();
                    } else {
                        showToast(R.string.no_more_data);
                    }
                }
                break;
            case "App/StoryUser/loadMyAttention":  //我的关注
                List<MyAttentionEntity> myAttentionEntities = CJSON.getResultsArray(result, "list", MyAttentionEntity.class);
                ViseLog.e(myAttentionEntities);
                // Same pattern as above, using the adapter for followed users and a linear layout.
                mRecyclerView.setAdapter(mMyAttentionAdapter);
                mSpringView.onFinishFreshAndLoad();
                if (!CollectionUtils.isNullOrEmpty(myAttentionEntities)) {
                    if (pageNum == 1) {
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mMyAttentionAdapter.setDataFirst(myAttentionEntities);
                    } else {
                        mMyAttentionAdapter.addData(myAttentionEntities);
                    }
                } else {
                    if (pageNum == 1) {
                        mMyAttentionAdapter.clearData();
                    } else {
                        showToast(R.string.no_more_data);
                    }
                }
                break;
            // Takes the "return" object and, if it is present, sends a webpage message to WeChat
            // built from its url, title, desc and img.
            case "App/Story/share_param":
                hideDialog();
                ShareEntity shareEntity = CJSON.getResults(result, "return", ShareEntity.class);
                ViseLog.e(shareEntity);
                if (shareEntity != null) {
                    try {
                        // The message, including its thumbData from Util.getHtmlByteArray, is
                        // built and sent on a new thread instead of the main thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = shareEntity.getUrl();
                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                msg.title = shareEntity.getTitle();
                                msg.description = shareEntity.getDesc();

                                msg.thumbData = Util.getHtmlByteArray(shareEntity.getImg());//加载网络图片为二进制数据

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // Gives each request a unique transaction string, such as
                                // "webpage12345" when the current time in milliseconds is 12345.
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
                    // A missing "return" object means nothing is sent, and the user sees a failure
                    // toast.
                    showToast("分享失败");
                }
                break;
            // After a follow, zan, collect or del succeeds, the current tab reloads from page 1 so
            // the list shows the server's state.
            case "App/StoryUser/follow":
                showToast("操作成功");
                pageNum = 1;
                queryInitData();
                break;
            case "App/StoryUser/zan":
                showToast("操作成功");
                pageNum = 1;
                queryInitData();
                break;
            case "App/StoryUser/collect":
                showToast("操作成功");
                pageNum = 1;
                queryInitData();
                break; //删除帖子
            case "App/StoryUser/del":
                showToast("操作成功");
                pageNum = 1;
                queryInitData();
                break;
            // The code field decides the next step before posting: -1 opens login, 2, 3 and 4 show
            // confirm dialogs, and any other value, such as 0, opens PublishActivity.
            case "App/StoryUser/add_verify":
                int code = result.getInteger("code");
                // The default label being placed in the middle does not change matching; it runs
                // only when none of -1, 2, 3 or 4 match.
                switch (code) {
                    case -1://去登录
                        startNewActivity(LoginActivity.class);
                        break;
                    default://去发帖
                        startNewActivity(PublishActivity.class);
                        break;
                    case 2://去绑定手机号
                        FastDialog dialog = new FastDialog(getActivity());
                        dialog.setContent("请绑定手机号");
                        dialog.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(BindPhoneActivity.class);
                            }
                        });
                        dialog.show();
                        break;
                    case 3://去实名认证
                        FastDialog authDialog = new FastDialog(getActivity());
                        authDialog.setContent("请前往账户安全中进行实名认证");
                        authDialog.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(AuthenticationActivity.class);
                            }
                        });
                        authDialog.show();
                        break;
                    case 4://去开通VIP
                        FastDialog vipDialog = new FastDialog(getActivity());
                        vipDialog.setContent("普通用户每天发帖1篇");
                        vipDialog.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(VipActivity.class);
                            }
                        });
                        vipDialog.show();
                        break;
                }
                break;
        }
    }

    /**
     * A null type gives just the milliseconds; otherwise the type is put in front, for example
     * "webpage" plus 12345 gives "webpage12345".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Every error is shown as a toast; only the four list paths need extra cleanup.
     */
    @Override
    public void onError(String error, String url) {
        showToast(error);
        // A failed list page ends the spinner and is asked for again by the next load-more.
        switch (url) {
            case "App/Story/load":
            case "App/StoryUser/loadMyPut":
            case "App/StoryUser/loadMyCollect":
            case "App/StoryUser/loadMyAttention":
                mSpringView.onFinishFreshAndLoad();
                // Page 1 is never lowered, so pageNum stays at 1 or above; a failed page 4 sets it
                // back to 3.
                if (pageNum > 1) {
                    pageNum--;
                }
                break;
        }
    }

    //查询头布局
    private void queryTitleData() {
        // The recommend request carries no parameters, so it sends no city, search text or token.
        Map<String, Object> params = new HashMap<>();
        mPresenter.get(params, "App/Story/load_recommend", false);
    }

    /**
     * An empty address clears the filter and shows "全国"; any other address becomes city and the
     * label. Both cases return to tab 0, which reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void srtCityEvent(CityEvent event) {
        if (event != null) {
            if (StringUtils.isEmpty(event.address)) {
                city = "";
                mAddressTv.setText("全国");
                pageNum = 1;
                setTab(0);
            } else {
                city = event.address;
                mAddressTv.setText(event.address);
                pageNum = 1;
                setTab(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataEvent event) {
        // A market refresh reloads the current tab from page 1.
        if (event.mType == RefreshDataEvent.RefreshType.MARKET_DATA) {
            pageNum = 1;
            queryInitData();
        } else if (event.mType == RefreshDataEvent.RefreshType.SHARE_SUCCESS_DATA) {
            // Reports the share for the id stored by the last fx click; it depends on that click
            // having set App.mSelectId first.
            mPresenter.post(HttpUtils.params("id", App.mSelectId), "App/Story/share");
        }
    }

    /**
     * Sends one list request for mType; each sends select_type, select_value, page and, when
     * authorization is set, token. Tab 0 alone adds city, and a value outside 0 to 3 sends
     * nothing.
     */
    protected void queryInitData() {
        // Read here rather than only on search, so load-more for keyword "abc" still sends "abc".
        selectValue = mSsEt.getText().toString();
        switch (mType) {
            case 0:
                Map<String, Object> params = new HashMap<>();
                // An empty city is left out, so the server gets no city filter.
                if (!StringUtils.isEmpty(city)) {
                    params.put("city", city);
                }
                params.put("select_type", selectType); //关键字搜索类型 （1为搜帖子 2为搜用户）
                params.put("select_value", selectValue); //关键字传值
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    params.put("token", AppConfig.getAuthorization());
                }
                params.put("page", pageNum);
                mPresenter.get(params, "App/Story/load", false);
                break;
            case 1:
                Map<String, Object> params1 = new HashMap<>();
                params1.put("select_type", selectType); //关键字搜索类型 （1为搜帖子 2为搜用户）
                params1.put("select_value", selectValue); //关键字传值
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    params1.put("token", AppConfig.getAuthorization());
                }
                params1.put("page", pageNum);
                mPresenter.get(params1, "App/StoryUser/loadMyAttention", false);
                break;
            case 2:
                Map<String, Object> params2 = new HashMap<>();
                params2.put("select_type", selectType); //关键字搜索类型 （1为搜帖子 2为搜用户）
                params2.put("select_value", selectValue); //关键字传值
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    params2.put("token", AppConfig.getAuthorization());
                }
                params2.put("page", pageNum);
                mPresenter.get(params2, "App/StoryUser/loadMyPut", false);
                break;
            case 3:
                Map<String, Object> params3 = new HashMap<>();
                params3.put("select_type", selectType); //关键字搜索类型 （1为搜帖子 2为搜用户）
                params3.put("select_value", selectValue); //关键字传值
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    params3.put("token", AppConfig.getAuthorization());
                }
                params3.put("page", pageNum);
                mPresenter.get(params3, "App/StoryUser/loadMyCollect", false);
                break;
        }
    }


    /**
     * Tabs 1 to 3 and ftLl need a logged-in user; without one they open LoginActivity and change
     * nothing else.
     */
    @OnClick({R.id.address_ll, R.id.gz, R.id.fb, R.id.sc, R.id.ftLl, R.id.ss_ll, R.id.type_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll:
                // On another tab, the address button first goes back to tab 0; only when tab 0 is
                // already selected does it open city selection.
                if (mType != 0) {
                    setTab(0);
                } else {
                    startNewActivity(ProvinceActivity.class);
                }
                break;
            case R.id.gz:
                if (App.getUserInfoEntity() == null) {  //用户没有登录
                    startNewActivity(LoginActivity.class);
                    return;
                }
                setTab(1);
                break;
            case R.id.fb:
                if (App.getUserInfoEntity() == null) {  //用户没有登录
                    startNewActivity(LoginActivity.class);
                    return;
                }
                setTab(2);
                break;
            case R.id.sc:
                if (App.getUserInfoEntity() == null) {  //用户没有登录
                    startNewActivity(LoginActivity.class);
                    return;
                }
                setTab(3);
                break;
            case R.id.ftLl:
                if (App.getUserInfoEntity() == null) {  //用户没有登录
                    startNewActivity(LoginActivity.class);
                    return;
                }
                // The response to add_verify decides between login, phone binding, verification,
                // VIP and publishing.
                mPresenter.post(HttpUtils.params(), "App/StoryUser/add_verify");
                break;
            case R.id.ss_ll:                    //搜索
                // Search restarts at page 1 with the current text and the current selectType.
                pageNum = 1;
                queryInitData();
                break;
            case R.id.type_tv:
                // Picking an item updates only the label and selectType; the list changes on the
                // next query.
                new ActionSheetDialog(getActivity()).builder()
                        .addSheetItem("帖子", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which, int position, Dialog dialog) {
                                        mTypeTv.setText("帖子");
                                        selectType = 1;
                                    }
                                })
                        .addSheetItem("用户", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which, int position, Dialog dialog) {
                                        mTypeTv.setText("用户");
                                        selectType = 2;
                                    }
                                })
                        .setCanceledOnTouchOutside(false)
                        .setCancleable(true)
                        .show();
                break;
        }
    }

    /**
     * Resets all four buttons to the plain style, highlights the one for tab, and reloads from
     * page 1; a tab outside 0 to 3 leaves all four plain and sends no query.
     */
    private void setTab(int tab) {
        mType = tab;
        mAddressLl.setBackgroundResource(R.drawable.bg_csys_5_0);
        mGz.setBackgroundResource(R.drawable.bg_csys_5_0);
        mFb.setBackgroundResource(R.drawable.bg_csys_5_0);
        mSc.setBackgroundResource(R.drawable.bg_csys_5_0);

        mAddressTv.setTextColor(ResourcesUtils.getColor(R.color.sys));
        mGz.setTextColor(ResourcesUtils.getColor(R.color.sys));
        mFb.setTextColor(ResourcesUtils.getColor(R.color.sys));
        mSc.setTextColor(ResourcesUtils.getColor(R.color.sys));
        // Each case highlights its button and then queries, so mType is already updated when
        // queryInitData reads it.
        switch (mType) {
            //车友集市
            case 0:
                mAddressLl.setBackgroundResource(R.drawable.bg_csys_5);
                mAddressTv.setTextColor(ResourcesUtils.getColor(R.color.white));
                pageNum = 1;
                queryInitData();
                break;
            //关注
            case 1:
                mGz.setTextColor(ResourcesUtils.getColor(R.color.white));
                mGz.setBackgroundResource(R.drawable.bg_csys_5);
                pageNum = 1;
                queryInitData();
                break;
            case 2:
                mFb.setTextColor(ResourcesUtils.getColor(R.color.white));
                mFb.setBackgroundResource(R.drawable.bg_csys_5);
                pageNum = 1;
                queryInitData();
                break;
            case 3:
                mSc.setTextColor(ResourcesUtils.getColor(R.color.white));
                mSc.setBackgroundResource(R.drawable.bg_csys_5);
                pageNum = 1;
                queryInitData();
                break;
        }
    }

    /**
     * Only position 2 reacts: it scrolls to the top, starts the refresh animation, clears the
     * search, and reloads both the list and the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TabSelectEvent(TabSelectEvent tabSelectEvent) {
        if (tabSelectEvent.getPosition() == 2) {
            scrollView.smoothScrollTo(0, 0);
            mSpringView.callFresh();
            // Cleared before the query, so the reload sends an empty select_value.
            mSsEt.setText("");
            pageNum = 1;
            queryInitData();
            queryTitleData();//查询头布局数据
        }
    }

    /**
     * Pairs with the registration in initUI, so that EventBus stops delivering events to this
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(MarketFragment.this);
        }
    }
}
