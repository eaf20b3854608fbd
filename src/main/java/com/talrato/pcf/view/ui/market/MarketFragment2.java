/*
 * Shows a market screen in a fragment: a two-column recommended grid on top and a paged, staggered
 * two-column list below, whose source depends on the selected tab (market, follows, own posts or
 * collections). Each request goes through the presenter with an endpoint path, and onSuccess and
 * onError branch on that same path string, so the paths used in queryInitData, queryTitleData and
 * the click handlers must match the case labels there. The shared fields mType, pageNum, city,
 * selectType and the search text decide what queryInitData asks for. setTab, the pull-to-refresh
 * listener, search clicks and EventBus events change those fields and then reload. EventBus
 * registration in initUI is paired with unregistration in onDestroy.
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
import com.talrato.pcf.view.adapter.market.MarketBottomAdapter2;
import com.talrato.pcf.view.adapter.market.MarketTopAdapter;
import com.talrato.pcf.view.adapter.market.MyAttentionAdapter2;
import com.talrato.pcf.view.entity.event.CityEvent;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.entity.event.TabSelectEvent;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FastContract.IView, so the presenter's results arrive in onSuccess and onError
 * together with the path that was requested.
 */
@ContentView(R.layout.market_fragment)
public class MarketFragment2 extends MvpBaseFragment<FastPresenter, FastModel> implements FastContract.IView {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.headRv)
    RecyclerView mHeadRv;
    /**
     * Also sent as "type" when MarketActivity is opened, and handed to mBottomAdapter.setType, so
     * the detail screen and the cards know which tab they came from.
     */
    private int mType = 0;//0集市 １关注 2发布 3收藏
    /**
     * One-based page sent as "page". Every fresh load resets it to 1 first and load-more raises
     * it; onSuccess uses pageNum == 1 to choose between replacing the rows and appending to them.
     */
    private int pageNum = 1;
    @BindView(R.id.spring_view)
    SpringView mSpringView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The bottom RecyclerView is switched in onSuccess between mBottomAdapter (market, published
     * and collected lists) and mMyAttentionAdapter (follows list), depending on which response
     * arrived.
     */
    private MarketTopAdapter mMarketTopAdapter = new MarketTopAdapter();
    private MarketBottomAdapter2 mBottomAdapter = new MarketBottomAdapter2();
    private MyAttentionAdapter2 mMyAttentionAdapter = new MyAttentionAdapter2();
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.address_ll)
    LinearLayout mAddressLl;
    @BindView(R.id.gz)
    TextView mGz;
    @BindView(R.id.sc)
    TextView mSc;
    @BindView(R.id.fb)
    TextView mFb;
    @BindView(R.id.ss_ll)
    LinearLayout mSsLl;
    @BindView(R.id.ss_et)
    EditText mSsEt;
    @BindView(R.id.address_iv)
    ImageView mAddressIv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    /**
     * Null or empty means no city filter: queryInitData adds "city" only when this is non-empty,
     * and only on the market tab.
     */
    private String city;
    /**
     * Sent as "select_type" with every list request. Only the type_tv action sheet changes it, and
     * that does not reload, so a new value takes effect from the next query.
     */
    private int selectType = 1;//1帖子2用户
    /**
     * Snapshot of the search box, read again at the start of every queryInitData call.
     */
    private String selectValue;
    /**
     * Id of the last tapped list item; for the follows list it is that user's latest story id, or
     * 0 when there is none.
     */
    private int mSelectId;

    public static MarketFragment2 newInstance() {
        return new MarketFragment2();
    }

    @Override
    protected void initPresenter() {
        // Connects the model and this view to the presenter before any get or post call is made.
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // The isRegistered check keeps EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The API object is kept in the api field and later used by the share thread in onSuccess.
        api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER", false);
        initTitleBarView(mTitleBar, "集市");
        mHeadRv.setAdapter(mMarketTopAdapter);
        // Recommended items are laid out two per row; this grid is not paged and is only reloaded
        // as a whole.
        mHeadRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mMarketTopAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewID, int position) {
                switch (viewID) {
                    case R.id.base_ll:
                        Bundle bundle = new Bundle();
                        // Opens the detail screen with the item id and the current tab. For
                        // example, tapping a top item while on the follows tab sends type 1.
                        bundle.putInt("id", mMarketTopAdapter.getItem(position).getId());
                        bundle.putInt("type", mType);
                        startNewActivity(MarketActivity.class, bundle);
                        break;
                }
            }
        });
        mSpringView.setHeader(new DefaultHeader(getActivity()));
        mSpringView.setFooter(new DefaultFooter(getActivity()));
        mSpringView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // Pull-down starts again from page 1 and also reloads the recommended grid;
                // load-more fetches only the next page of the bottom list.
                pageNum = 1;
                queryInitData();
                queryTitleData();
            }

            @Override
            public void onLoadmore() {
                pageNum++;
                queryInitData();
            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Auto-measure lets the staggered list size itself to its content, since it sits inside
        // the NestedScrollView.
        layoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mBottomAdapter);


        mBottomAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewID, int position) {
                // Stored before the switch, so mSelectId is updated by a tap on any clickable view
                // of the card.
                mSelectId = mBottomAdapter.getItem(position).getId();
                switch (viewID) {
                    case R.id.base_ll:
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mBottomAdapter.getItem(position).getId());
                        bundle.putInt("type", mType);
                        startNewActivity(MarketActivity.class, bundle);
                        break;
                    case R.id.head_img2:
                        Bundle bundle2 = new Bundle();
                        // UserActivity receives the author's id as a string, not an int.
                        bundle2.putString("id", mBottomAdapter.getItem(position).getUser_id() + "");
                        startNewActivity(UserActivity.class, bundle2);
                        break;
                }
            }
        });
        mMyAttentionAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewID, int position) {
                // If the attention item has no story_last, mSelectId is cleared, so base_ll does
                // not open the id of a previous click.
                try {
                    // The follows row opens the user's latest story rather than the row's own id,
                    // which is the user's id as passed to UserActivity under fx.
                    mSelectId = mMyAttentionAdapter.getItem(position).getStory_last().getId();
                } catch (Exception e) {
                    e.printStackTrace();
                    mSelectId = 0;
                }
                switch (viewID) {
                    case R.id.base_ll:
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mSelectId);
                        startNewActivity(MarketActivity.class, bundle);
                        break;
                    case R.id.fx:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id", mMyAttentionAdapter.getItem(position).getId() + "");
                        startNewActivity(UserActivity.class, bundle2);
                        break;
                }
            }
        });

        // First load: the fields still hold their defaults, so this asks for page 1 of the market
        // tab with no city filter.
        queryInitData();
        queryTitleData();
    }

    @Override
    public void onSuccess(JSONObject object, String url) {
        switch (url) {
            case "App/Story/load_recommend":
                // The recommended list replaces the grid in full, whatever tab is active.
                List<TopMarketEntity> marketEntities = CJSON.getResultsArray(object, "listByRecommend", TopMarketEntity.class);
                mMarketTopAdapter.setDataFirst(marketEntities);
                break;
            case "App/StoryUser/loadMyAttention":
                List<MyAttentionEntity> myAttentionEntities = CJSON.getResultsArray(object, "list", MyAttentionEntity.class);
                ViseLog.e(myAttentionEntities);
                // The adapter is set again on every follows response, because a previous response
                // may have left mBottomAdapter in place.
                mRecyclerView.setAdapter(mMyAttentionAdapter);
                // Stops the refresh or load-more animation before the rows change, for full and
                // empty pages alike.
                mSpringView.onFinishFreshAndLoad();
                // Page 1 with rows replaces the list, a later page appends, page 1 with no rows
                // empties the list, and a later empty page only shows a toast. In that last case
                // pageNum keeps its raised value, so after an empty page 3 the next load-more asks
                // for page 4.
                if (!CollectionUtils.isNullOrEmpty(myAttentionEntities)) {
                    if (pageNum == 1) {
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
            case "App/StoryUser/follow":
                showToast("操作成功");
                // After the action succeeds, the current tab is reloaded from page 1 so the list
                // shows the new state.
                pageNum = 1;
                queryInitData();
                break;
            case "App/Story/load":
            case "App/StoryUser/loadMyCollect":
            case "App/StoryUser/loadMyPut":
                // The type is set before the new rows are bound, so the cards render for the tab
                // that made the request.
                mBottomAdapter.setType(mType);
                List<MarketEntity> marketEntities1 = CJSON.getResultsArray(object, "list", MarketEntity.class);
                ViseLog.e(marketEntities1);
                mRecyclerView.setAdapter(mBottomAdapter);
                mSpringView.onFinishFreshAndLoad();
                if (!CollectionUtils.isNullOrEmpty(marketEntities1)) {
                    if (pageNum == 1) {
                        mBottomAdapter.setDataFirst(marketEntities1);
                    } else {
                        mBottomAdapter.addData(marketEntities1);
                    }
                } else {
                    if (pageNum == 1) {
                        mBottomAdapter.clearData();
                    } else {
                        showToast(R.string.no_more_data);
                    }
                }
                break;
            case "App/Story/share_param":
                hideDialog();
                // The share parameters are read from the "return" object of the response; null
                // leads to the failure toast.
                ShareEntity shareEntity = CJSON.getResults(object, "return", ShareEntity.class);
                ViseLog.e(shareEntity);
                if (shareEntity != null) {
                    try {
                        // The WeChat message is built and sent on a new thread instead of the
                        // callback's thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = shareEntity.getUrl();
                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                msg.title = shareEntity.getTitle();
                                msg.description = shareEntity.getDesc();
                                // The thumbnail bytes come from the share image address returned
                                // by the server.
                                msg.thumbData = Util.getHtmlByteArray(shareEntity.getImg());
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // Each request gets its own transaction tag, such as "webpage"
                                // followed by the current millisecond count.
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
            case "App/StoryUser/add_verify":
                // The server's code decides what follows a tap on the post button: -1 opens login,
                // 2 asks the user to bind a phone, 3 asks for real-name verification, 4 reports
                // the one-post-per-day limit and offers VIP, and any other value opens the publish
                // screen.
                Integer code = object.getInteger("code");
                switch (code) {
                    case -1:
                        startNewActivity(LoginActivity.class);
                        // Each branch returns from onSuccess, so control never reaches the cases
                        // after this switch.
                        return;
                    case 2:
                        final FastDialog dialog1 = new FastDialog(getActivity());
                        dialog1.setContent("请绑定手机号");
                        dialog1.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(BindPhoneActivity.class);
                            }
                        });
                        dialog1.show();
                        return;
                    case 3:
                        final FastDialog dialog2 = new FastDialog(getActivity());
                        dialog2.setContent("请前往账户安全中进行实名认证");
                        dialog2.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(AuthenticationActivity.class);
                            }
                        });
                        dialog2.show();
                        return;
                    case 4:
                        final FastDialog dialog = new FastDialog(getActivity());
                        dialog.setContent("普通用户每天发帖1篇");
                        dialog.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(VipActivity.class);
                            }
                        });
                        dialog.show();
                        return;
                    default:
                        startNewActivity(PublishActivity.class);
                        return;
                }
            case "App/StoryUser/del":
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
                break;
        }
    }

    private IWXAPI api;

    private String buildTransaction(final String type) {
        // A null type gives only the current time in milliseconds; any other type is prefixed to
        // it, e.g. "webpage" followed by the millisecond digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onError(String message, String url) {
        showToast(message);
        // A failed list page ends the spinner and is asked for again by the next load-more.
        if (url.equals("App/Story/load") || url.startsWith("App/StoryUser/loadMy")) {
            mSpringView.onFinishFreshAndLoad();
            // Example: load-more raised pageNum to 3 and that request failed, so pageNum goes back
            // to 2 and the next load-more asks for page 3 again. Page 1 stays at 1.
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    private void queryTitleData() {
        Map<String, Object> map = new HashMap<>();
        // Sends no parameters; its response fills only the top grid.
        mPresenter.get(map, "App/Story/load_recommend", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void srtCityEvent(CityEvent event) {
        if (event != null) {
            // An empty address clears the filter and labels the selector as nationwide; either
            // branch then shows the market tab again from page 1.
            if (StringUtils.isEmpty(event.address)) {
                city = "";
                mAddressTv.setText("全国");
                pageNum = 1;
                // setTab(0) resets pageNum and reloads the list itself, so the pageNum assignment
                // above it is repeated there.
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
        // MARKET_DATA reloads the current tab from page 1.
        if (event.mType == RefreshDataEvent.RefreshType.MARKET_DATA) {
            // pageNum must be reset before queryInitData, otherwise the reload would ask for
            // whatever page load-more last reached.
            pageNum = 1;
            queryInitData();
        } else if (event.mType == RefreshDataEvent.RefreshType.SHARE_SUCCESS_DATA) {
            // Reports a finished share using App.mSelectId, the app-wide id, not this fragment's
            // mSelectId field.
            mPresenter.post(HttpUtils.params("id", App.mSelectId), "App/Story/share");
        }
    }

    @OnClick({R.id.address_ll, R.id.gz, R.id.sc, R.id.fb, R.id.ss_ll, R.id.ftLl, R.id.type_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll:
                // On the market tab the address button opens the province picker; on any other tab
                // it only switches back to the market tab.
                if (mType == 0) {
                    startNewActivity(ProvinceActivity.class);
                } else {
                    setTab(0);
                }
                break;
            case R.id.gz:
                // Follows, collections and own posts all need a signed-in user; without one the
                // login screen opens and the tab stays unchanged.
                if (App.getUserInfoEntity() == null) {
                    startNewActivity(LoginActivity.class);
                    return;
                } else {
                    setTab(1);
                }
                break;
            case R.id.sc:
                if (App.getUserInfoEntity() == null) {
                    startNewActivity(LoginActivity.class);
                    return;
                } else {
                    setTab(3);
                }
                break;
            case R.id.fb:
                if (App.getUserInfoEntity() == null) {
                    startNewActivity(LoginActivity.class);
                    return;
                } else {
                    setTab(2);
                }
                break;
            case R.id.ss_ll:
                pageNum = 1;
                queryInitData();
                break;
            case R.id.ftLl:
                if (App.getUserInfoEntity() == null) {
                    startNewActivity(LoginActivity.class);
                    return;
                } else {
                    // Asks the server whether this user may post; the add_verify case in onSuccess
                    // chooses what to open from the returned code.
                    mPresenter.post(HttpUtils.params(), "App/StoryUser/add_verify");
                }
                break;
            case R.id.type_tv:
                // Choosing an entry updates only the label and selectType; the list is not
                // reloaded until the next search, refresh or tab change.
                new ActionSheetDialog(getActivity())
                        .builder()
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
                        .setCancleable(true).show();
                break;
        }
    }

    /**
     * Resets all four tab buttons to the unselected style, then highlights the chosen one and
     * reloads it from page 1. A value outside 0 to 3 leaves every button unselected and sends no
     * request.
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

        // The address button doubles as the market tab, which is why mAddressLl and mAddressTv are
        // styled here.
        switch (mType) {
            case 0:
                mAddressLl.setBackgroundResource(R.drawable.bg_csys_5);
                mAddressTv.setTextColor(ResourcesUtils.getColor(R.color.white));
                pageNum = 1;
                queryInitData();
                break;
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

    protected void queryInitData() {
        // Read on every call, so a load-more also uses whatever text is in the search box now,
        // even if the search button was not tapped.
        selectValue = mSsEt.getText().toString();
        switch (mType) {
            case 0:
                Map<String, Object> map = new HashMap<>();
                // Only the market request sends a city filter; the three personal lists send the
                // same fields but no city.
                if (!StringUtils.isEmpty(city)) {
                    map.put("city", city);
                }
                map.put("select_type", selectType);
                map.put("select_value", selectValue);
                // The token is added only when one is stored, so a signed-out user can still load
                // the market tab.
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    map.put("token", AppConfig.getAuthorization());
                }
                map.put("page", pageNum);
                mPresenter.get(map, "App/Story/load", false);
                break;
            case 1:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("select_type", selectType);
                map2.put("select_value", selectValue);
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    map2.put("token", AppConfig.getAuthorization());
                }
                map2.put("page", pageNum);
                mPresenter.get(map2, "App/StoryUser/loadMyAttention", false);
                break;
            case 2:
                Map<String, Object> map3 = new HashMap<>();
                map3.put("select_type", selectType);
                map3.put("select_value", selectValue);
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    map3.put("token", AppConfig.getAuthorization());
                }
                map3.put("page", pageNum);
                mPresenter.get(map3, "App/StoryUser/loadMyPut", false);
                break;
            case 3:
                Map<String, Object> map4 = new HashMap<>();
                map4.put("select_type", selectType);
                map4.put("select_value", selectValue);
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    map4.put("token", AppConfig.getAuthorization());
                }
                map4.put("page", pageNum);
                mPresenter.get(map4, "App/StoryUser/loadMyCollect", false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TabSelectEvent(TabSelectEvent event) {
        // Only selection of position 2 in the host's tabs triggers a reset, which scrolls to the
        // top, starts the refresh animation, clears the search box and reloads both lists from
        // page 1.
        if (event.getPosition() == 2) {
            scrollView.smoothScrollTo(0, 0);
            mSpringView.callFresh();
            mSsEt.setText("");
            pageNum = 1;
            queryInitData();
            queryTitleData();
        }
    }

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in initUI, so the fragment receives no more events
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
