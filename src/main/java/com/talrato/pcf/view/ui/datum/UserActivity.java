/*
 * Shows another user's profile screen: a header with avatar, background, name, bio, follow and fan
 * counts and badges, above three tabs listing that user's products, stories and comments. Every
 * request goes through the presenter's get with a parameter map and an api path. The reply comes
 * back to onSuccess or onError keyed by that same path, which is how each response finds its
 * adapter. The uid from the launching intent, the current tab (mSelectType), the product status
 * filter (mSpType) and one page counter (mPage) are shared state: tab and filter changes reset
 * mPage to 1 and call queryData, pull-down resets it and also reloads the profile, and pull-up
 * advances it. Products and stories swap adapters on one staggered grid, while comments use a
 * second, linear list.
 */
package com.talrato.pcf.view.ui.datum;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.datum.PjAdapter;
import com.talrato.pcf.view.adapter.datum.SpAdapter;
import com.talrato.pcf.view.adapter.datum.UserAdapter;
import com.talrato.pcf.view.entity.datum.UserNewEntity;
import com.talrato.pcf.view.entity.market.ImgListBean;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.talrato.pcf.view.entity.market.PjEntity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.market.MarketActivity;
import com.talrato.pcf.view.ui.market.MarketGoodsActivity;
import com.talrato.pcf.view.widgets.imageviewer.ImageViewer;
import com.talrato.pcf.view.widgets.imageviewer.loader.GlideImageLoader;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.user_activity2)
public class UserActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.spring_view)
    SpringView mSpringView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.headImg)
    ImageView mHeadImg;
    @BindView(R.id.head_img2)
    CircleImageView mHeadImg2;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.descTv)
    TextView mDescTv;
    @BindView(R.id.gzNum)
    TextView mGzNum;
    @BindView(R.id.fsNum)
    TextView mFsNum;
    @BindView(R.id.gzBtn)
    TextView mGzBtn;
    @BindView(R.id.spTv)
    TextView mSpTv;
    @BindView(R.id.spV)
    View mSpV;
    @BindView(R.id.spLl)
    LinearLayout mSpLl;
    @BindView(R.id.spNumTv)
    TextView mSpNumTv;
    @BindView(R.id.spBaseLl)
    LinearLayout mSpBaseLl;
    @BindView(R.id.tzTv)
    TextView mTzTv;
    @BindView(R.id.tzNumTv)
    TextView mTzNumTv;
    @BindView(R.id.tzV)
    View mTzV;
    @BindView(R.id.tzLl)
    LinearLayout mTzLl;
    @BindView(R.id.pjTv)
    TextView mPjTv;
    @BindView(R.id.pjNumTv)
    TextView mPjNumTv;
    @BindView(R.id.pjV)
    View mPjV;
    @BindView(R.id.pjLl)
    LinearLayout mPjLl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view2)
    RecyclerView mRecyclerView2;

    /**
     * Page number sent by queryData. One counter serves all three tabs, so switching tab or
     * product filter restarts it at 1, and each pull-up raises it by one.
     */
    private int mPage = 1;
    /**
     * The adapters live as long as the activity, so a hidden tab keeps its rows. mTzAdapter is
     * attached to mRecyclerView only when the stories tab is chosen.
     */
    private SpAdapter mSpAdapter = new SpAdapter();
    private UserAdapter mTzAdapter = new UserAdapter();
    private PjAdapter mPjAdapter = new PjAdapter();

    @Override
    protected void initPresenter() {
        // Wires the presenter to the model and this view, so replies to mPresenter.get calls come
        // back through onSuccess and onError.
        mPresenter.setVM(mModel, this);
    }


    /**
     * Profile uid from the launching intent's "id" extra. It is sent as uid in the profile and
     * list requests and as id in the follow request.
     */
    private String mId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, and that null is then put into
        // every request map.
        mId = getIntent().getStringExtra("id");
        ViseLog.e(mId);
        // Two-column vertical staggered grid shared by the products and stories tabs, with
        // auto-measure enabled on the layout manager.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSpAdapter);
        // The comments tab has its own one-column list in mRecyclerView2, so clearTitle only
        // toggles that list's visibility instead of swapping adapters.
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView2.setAdapter(mPjAdapter);
        mSpringView.setHeader(new DefaultHeader(this));
        mSpringView.setFooter(new DefaultFooter(this));
        // Pull-down restarts the current tab at page 1 and also reloads the header; pull-up asks
        // for the next page of the current tab only. The list reply or error closes the indicator
        // through onFinishFreshAndLoad.
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                queryData();
                getUserInfo();
            }

            @Override
            public void onLoadmore() {
                mPage++;
                queryData();
            }
        });
        initTitleBarView(mTitleBar, "");
        // Tapping a product opens MarketGoodsActivity with the product id and type 0.
        mSpAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", mSpAdapter.getItem(position).getId());
                bundle.putInt("type", 0);
                startNewActivity(MarketGoodsActivity.class, bundle);
            }
        });
        // Story rows are MarketEntity items, the type loaded into this adapter by the user_story
        // response.
        mTzAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                Bundle bundle = new Bundle();
                // Stories open MarketActivity with the story id and type 0, unlike products, which
                // open MarketGoodsActivity.
                bundle.putInt("id", mTzAdapter.getItem(position).getId());
                bundle.putInt("type", 0);
                startNewActivity(MarketActivity.class, bundle);
            }
        });
        // xiabiao is the tapped image's index within the comment at position. The comment's
        // show_img URLs are collected in order, so that index selects the same picture in the
        // full-screen viewer. A null or empty img_list gives the viewer an empty list.
        mPjAdapter.setOnListener(new PjAdapter.onListener() {
            @Override
            public void onClick(int position, int xiabiao) {
                List<String> images = new ArrayList<>();
                if (!CollectionUtils.isNullOrEmpty(mPjAdapter.getData().get(position).getImg_list())) {
                    for (ImgListBean bean : mPjAdapter.getData().get(position).getImg_list()) {
                        images.add(bean.getShow_img());
                    }
                }
                // The viewer pages vertically, shows an indicator, loads through Glide, uses
                // ImageViewerTheme and is started from this activity.
                ImageViewer.load(images)
                        .selection(xiabiao)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(LinearLayout.VERTICAL)
                        .start(UserActivity.this);

            }
        });
        // First load: the profile header plus page 1 of tab 0 (products) with status 0, because
        // mSelectType and mSpType both start at 0.
        getUserInfo();
        queryData();

    }

    /**
     * Requests the header data for mId. The token is added only when AppConfig holds a non-empty
     * authorization; otherwise it is left out.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mId);
        if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
            map.put("token", AppConfig.getAuthorization());
        mPresenter.get(map, "App/Story/user", false);
    }


    /**
     * Only the three list endpoints start with App/Story/user_, so a failed profile or follow
     * request falls through and leaves the screen as it was.
     */
    @Override
    public void onError(String message, String api) {
        // A failed list page ends the footer and steps a load-more back, so pulling again asks
        // for the same page.
        if (api.startsWith("App/Story/user_")) {
            mSpringView.onFinishFreshAndLoad();
            // mPage never drops below 1; a failed first page leaves it at 1.
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    /**
     * Last parsed profile. Each profile reply overwrites it, including with null.
     */
    private UserNewEntity entity;
    @BindView(R.id.vipIv)
    ImageView vipIv;
    @BindView(R.id.realUserIv)
    ImageView realUserIv;

    @Override
    public void onSuccess(JSONObject result, String api) {
        switch (api) {
            case "App/Story/user":
                // If parsing yields null, the header keeps what it showed before, and the later
                // null check skips the counts.
                entity = CJSON.getResults(result, UserNewEntity.class);
                if (entity != null) {
                    mGzNum.setText("" + entity.getInfo().getFollow());
                    mFsNum.setText("" + entity.getInfo().getFans());
                    GlideUtils.loadImage(mContext, entity.getInfo().getAvatar(), mHeadImg2);
                    GlideUtils.loadImage(mContext, entity.getInfo().getUser_background(), mHeadImg);
                    mNameTv.setText(entity.getInfo().getUsername());
                    mTimeTv.setText(entity.getInfo().getApp_last_time_str());
                    mDescTv.setText(entity.getInfo().getBio());
                    try {
                        // The VIP badge shows only for the exact string "yes". Any other value, an
                        // empty one, or an exception while reading it hides the badge.
                        if (!StringUtils.isEmpty(entity.getInfo().getIs_vip()) && entity.getInfo().getIs_vip().equals("yes")) {
                            vipIv.setVisibility(View.VISIBLE);
                        } else {
                            vipIv.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        vipIv.setVisibility(View.GONE);
                    }
                    try {
                        // The real-user badge shows only when is_real equals 1; otherwise, or on
                        // an exception, it is hidden.
                        if (entity.getInfo().getIs_real() == 1) {
                            realUserIv.setVisibility(View.VISIBLE);
                        } else {
                            realUserIv.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        realUserIv.setVisibility(View.GONE);
                    }
                    // is_follow 0 means not yet following, so the button offers to follow; any
                    // other value shows the unfollow label.
                    if (entity.getInfo().getIs_follow() == 0) {
                        mGzBtn.setText("+ 关注");
                    } else {
                        mGzBtn.setText("取消关注");
                    }
                }
                try {
                    // Hides the follow button when the profile's uid matches login_user's uid,
                    // that is, on one's own profile. Any exception here, including one raised by a
                    // null entity or login_user, leaves the button visible.
                    if (entity.getInfo().getUid() == entity.getLogin_user().getUid()) {
                        mGzBtn.setVisibility(View.GONE);
                    } else {
                        mGzBtn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mGzBtn.setVisibility(View.VISIBLE);
                }
                // The counts need a parsed entity; without one, the labels keep their old values.
                if (entity == null) {
                    break;
                }
                // menu_count feeds both the three product filter chips (all, on sale, sold out)
                // and the number beside each tab.
                mQbTv.setText("全部 " + entity.getMenu_count().getProduct_count());
                mZsTv.setText("在售 " + entity.getMenu_count().getProduct_count_sale());
                mYscTv.setText("已售出 " + entity.getMenu_count().getProduct_count_sold_out());
                mSpNumTv.setText("" + entity.getMenu_count().getProduct_count());
                mTzNumTv.setText("" + entity.getMenu_count().getStory_count());
                mPjNumTv.setText("" + entity.getMenu_count().getComment_count());
                break;
            case "App/StoryUser/follow":
                // After a successful follow toggle the profile is reloaded, so the button label
                // and fan count show the new state.
                showToast("操作成功");
                getUserInfo();
                break;
            case "App/Story/user_product":
                // Each list endpoint returns its rows under "list"; products and stories both
                // parse as MarketEntity.
                List<MarketEntity> marketEntities = CJSON.getResultsArray(result, "list", MarketEntity.class);
                ViseLog.e(marketEntities);
                // The refresh or load indicator is closed whatever the page holds, before the
                // adapter is touched.
                mSpringView.onFinishFreshAndLoad();
                // Page 1 replaces the rows and later pages append. An empty page 1 clears the
                // list, while an empty later page only shows the no-more-data toast and leaves
                // mPage as it is. Example: page 3 comes back empty, mPage stays 3, and the next
                // pull-up asks for page 4.
                if (!CollectionUtils.isNullOrEmpty(marketEntities)) {
                    if (mPage == 1) {
                        mSpAdapter.setDataFirst(marketEntities);
                    } else {
                        mSpAdapter.addData(marketEntities);
                    }
                } else {
                    if (mPage == 1) {
                        mSpAdapter.clearData();
                    } else {
                        showToast(R.string.no_more_data);
                    }
                }
                break;
            case "App/Story/user_story":
                // Same paging rule as the product case, applied to mTzAdapter.
                List<MarketEntity> marketEntities2 = CJSON.getResultsArray(result, "list", MarketEntity.class);
                ViseLog.e(marketEntities2);
                mSpringView.onFinishFreshAndLoad();
                if (!CollectionUtils.isNullOrEmpty(marketEntities2)) {
                    if (mPage == 1) {
                        mTzAdapter.setDataFirst(marketEntities2);
                    } else {
                        mTzAdapter.addData(marketEntities2);
                    }
                } else {
                    if (mPage == 1) {
                        mTzAdapter.clearData();
                    } else {
                        showToast(R.string.no_more_data);
                    }
                }
                break;
            case "App/Story/user_comment":
                // Comments parse as PjEntity into mPjAdapter, which is shown in mRecyclerView2;
                // the paging rule is the same as for products.
                List<PjEntity> pjEntities = CJSON.getResultsArray(result, "list", PjEntity.class);
                ViseLog.e(pjEntities);
                mSpringView.onFinishFreshAndLoad();
                if (!CollectionUtils.isNullOrEmpty(pjEntities)) {
                    if (mPage == 1) {
                        mPjAdapter.setDataFirst(pjEntities);
                    } else {
                        mPjAdapter.addData(pjEntities);
                    }
                } else {
                    if (mPage == 1) {
                        mPjAdapter.clearData();
                    } else {
                        showToast(R.string.no_more_data);
                    }
                }
                break;
        }
    }

    /**
     * One click handler covers the follow button, the three tabs, the three filter chips and the
     * scroll-to-top view; tabs go through clearTitle and chips through clearSp.
     */
    @OnClick({R.id.gzBtn, R.id.pjLl, R.id.qbTv, R.id.spBaseLl, R.id.topIv, R.id.tzLl, R.id.yscTv, R.id.zsTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gzBtn:
                // When AppConfig.isAuthorization() returns true, the login screen opens with
                // isLogin true and no follow request is sent.
                if (AppConfig.isAuthorization()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLogin", true);
                    startNewActivity(LoginActivity.class, bundle);
                    return;
                }
                // The follow call is a toggle on the same endpoint. It is keyed by the uid this
                // screen was opened with, the one its profile request asks for, so it works
                // before or without a profile response.
                Map<String, Object> map2 = new HashMap<>();
                map2.put("id", mId);
                if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                    map2.put("token", AppConfig.getAuthorization());
                mPresenter.get(map2, "App/StoryUser/follow", false);
                break;
            // Tab indexes are spBaseLl 0 (products), tzLl 1 (stories) and pjLl 2 (comments).
            // Filter indexes are qbTv 0, zsTv 1 and yscTv 2.
            case R.id.pjLl:
                clearTitle(2);
                break;
            case R.id.qbTv:
                clearSp(0);
                break;
            case R.id.spBaseLl:
                clearTitle(0);
                break;
            case R.id.topIv:
                // scrollTo on the NestedScrollView jumps to the top; any exception is printed and
                // ignored.
                try {
                    mScrollView.scrollTo(0, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.tzLl:
                clearTitle(1);
                break;
            case R.id.yscTv:
                clearSp(2);
                break;
            case R.id.zsTv:
                clearSp(1);
                break;
        }
    }

    /**
     * Current tab index read by queryData: 0 for products, 1 for stories, 2 for comments. It
     * starts at 0, so the first load is products.
     */
    private int mSelectType;

    /**
     * Selects a tab. All three labels are reset to normal weight and #333333 with their indicator
     * views hidden. The chosen one is then bolded, coloured #55310F and given its indicator, the
     * lists are switched, and page 1 is requested. A type outside 0 to 2 leaves every tab
     * unselected, and queryData then sends nothing.
     */
    private void clearTitle(int type) {
        mSelectType = type;
        mSpV.setVisibility(View.INVISIBLE);
        mTzV.setVisibility(View.INVISIBLE);
        mPjV.setVisibility(View.INVISIBLE);
        mSpTv.setTypeface(null, Typeface.NORMAL);
        mSpTv.setTextColor(Color.parseColor("#333333"));
        mTzTv.setTypeface(null, Typeface.NORMAL);
        mTzTv.setTextColor(Color.parseColor("#333333"));
        mPjTv.setTypeface(null, Typeface.NORMAL);
        mPjTv.setTextColor(Color.parseColor("#333333"));
        switch (type) {
            case 0:
                mSpV.setVisibility(View.VISIBLE);
                mSpTv.setTypeface(null, Typeface.BOLD);
                mSpTv.setTextColor(Color.parseColor("#55310F"));
                // Only the products tab shows mSpLl.
                mSpLl.setVisibility(View.VISIBLE);
                // The adapter is set again because choosing stories replaces it on the same
                // RecyclerView.
                mRecyclerView.setAdapter(mSpAdapter);
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView2.setVisibility(View.GONE);
                break;
            case 1:
                mTzV.setVisibility(View.VISIBLE);
                mTzTv.setTypeface(null, Typeface.BOLD);
                mTzTv.setTextColor(Color.parseColor("#55310F"));
                mSpLl.setVisibility(View.GONE);
                mRecyclerView.setAdapter(mTzAdapter);
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView2.setVisibility(View.GONE);
                break;
            case 2:
                mPjV.setVisibility(View.VISIBLE);
                mPjTv.setTypeface(null, Typeface.BOLD);
                mPjTv.setTextColor(Color.parseColor("#55310F"));
                mSpLl.setVisibility(View.GONE);
                // Comments are shown in mRecyclerView2, so the shared grid is hidden rather than
                // given another adapter.
                mRecyclerView.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.VISIBLE);
                break;
        }
        // mPage resets because the shared counter may still hold a page number from the previous
        // tab.
        mPage = 1;
        queryData();
    }


    @BindView(R.id.qbTv)
    TextView mQbTv;
    @BindView(R.id.zsTv)
    TextView mZsTv;
    @BindView(R.id.yscTv)
    TextView mYscTv;

    /**
     * Product status filter, sent as "status" with product requests: 0 for all, 1 for on sale, 2
     * for sold out, matching the chip labels filled from menu_count.
     */
    private int mSpType;


    /**
     * Selects a product filter chip. All three chips are reset to #55310F text on bg_cfff_5_eee,
     * the chosen one gets white text on bg_csys_5, and the list restarts at page 1. queryData
     * sends status only on tab 0, so on another tab the value is stored for the next product
     * request while the current tab reloads.
     */
    private void clearSp(int type) {
        mSpType = type;
        mPage = 1;
        mQbTv.setTextColor(Color.parseColor("#55310F"));
        mQbTv.setBackgroundResource(R.drawable.bg_cfff_5_eee);
        mZsTv.setTextColor(Color.parseColor("#55310F"));
        mZsTv.setBackgroundResource(R.drawable.bg_cfff_5_eee);
        mYscTv.setTextColor(Color.parseColor("#55310F"));
        mYscTv.setBackgroundResource(R.drawable.bg_cfff_5_eee);
        switch (type) {
            case 0:
                mQbTv.setTextColor(Color.parseColor("#FFFFFF"));
                mQbTv.setBackgroundResource(R.drawable.bg_csys_5);
                break;
            case 1:
                mZsTv.setTextColor(Color.parseColor("#FFFFFF"));
                mZsTv.setBackgroundResource(R.drawable.bg_csys_5);
                break;
            case 2:
                mYscTv.setTextColor(Color.parseColor("#FFFFFF"));
                mYscTv.setBackgroundResource(R.drawable.bg_csys_5);
                break;
        }
        mPage = 1;
        queryData();
    }

    /**
     * Builds the request for the current tab from uid, page and, when present, token; only
     * products add status. Example: on tab 0 with the sold-out chip, after two pull-ups, it asks
     * App/Story/user_product for page 3 with status 2. An mSelectType outside 0 to 2 sends
     * nothing.
     */
    private void queryData() {
        switch (mSelectType) {
            case 0:
                Map<String, Object> map = new HashMap<>();
                map.put("uid", mId);
                map.put("page", mPage);
                map.put("status", mSpType);
                if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                    map.put("token", AppConfig.getAuthorization());
                mPresenter.get(map, "App/Story/user_product", false);
                break;
            case 1:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("uid", mId);
                map2.put("page", mPage);
                if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                    map2.put("token", AppConfig.getAuthorization());
                // Stories and comments take no status, so mSpType has no effect on them.
                mPresenter.get(map2, "App/Story/user_story", false);
                break;
            case 2:
                Map<String, Object> map3 = new HashMap<>();
                map3.put("uid", mId);
                map3.put("page", mPage);
                if (!StringUtils.isEmpty(AppConfig.getAuthorization()))
                    map3.put("token", AppConfig.getAuthorization());
                mPresenter.get(map3, "App/Story/user_comment", false);
                break;
        }
    }
}
