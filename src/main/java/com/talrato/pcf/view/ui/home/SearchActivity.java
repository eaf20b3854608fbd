/*
 * Shows search results in a two-column grid, loaded page by page from App/Index/antiqueList
 * through the presenter, which answers through onSuccess, onError or showNetworkError. initView
 * reads the key, id, type and image path from the intent, wires the grid and the pull-up footer,
 * and sends the first query. Each pull-up raises mPage and queries again. Login state decides
 * whether paging is allowed: setViews switches between a login-prompt footer and the pull-up
 * footer, and runs again when a SEARCH_DATA event arrives over EventBus.
 */
package com.talrato.pcf.view.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.utils.ImageUtils;
import com.talrato.pcf.view.adapter.browse.BrowseContentAdapter;
import com.talrato.pcf.view.entity.browse.BrowseContentEntity;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.ui.browse.BrowseDetailActivity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.widgets.FastDialog;
import com.talrato.pcf.view.widgets.FastDialog2;
import com.liaoinstan.springview.container.DefaultFooter;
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
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.home_search_activity)
public class SearchActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.spring_view)
    SpringView mSpringView;

    /**
     * mKey is the text query and mId an optional id filter; both come from the intent, and a null
     * or empty mId leaves id out of the request.
     */
    private String mKey, mId;
    //默认第一页
    private int mPage = 1;
    private int mType = 0;//0为普通搜索 1是图片搜索
    private boolean isHandFooterView = false;
    /**
     * Path of the image to search with when mType is not 0, read from the intent in initView.
     */
    String url = "";

    private BrowseContentAdapter mContentAdapter = new BrowseContentAdapter();

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The check avoids registering this instance with EventBus a second time, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitleBarView2(mTitleBar, "搜索结果");
        mKey = getIntent().getStringExtra("key");
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mContentAdapter);
        // Only the footer is used, so there is no pull-down refresh and onRefresh stays empty.
        mSpringView.setEnableHeader(false);
        mSpringView.setFooter(new DefaultFooter(this));
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // mPage is raised before the request is sent; onError and showNetworkError lower
                // it again when the request fails.
                mPage++;
                query();
            }
        });

        mContentAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mContentAdapter.getItem(position).getId());
                startNewActivity(BrowseDetailActivity.class, bundle);
            }
        });
        // setViews runs before the first query, so the footer mode matches the login state from
        // the start.
        setViews();
        // The reply to this request reaches onSuccess but is dropped there, because only
        // antiqueList responses are handled.
        mPresenter.post(HttpUtils.params(), "App/Index/index", false);
        query();
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        // Here url is the parameter that names the request path, and it hides the image-path field
        // of the same name.
        if (!"App/Index/antiqueList".equals(url)) {
            return;
        }
        List<BrowseContentEntity> list = CJSON.getResultsArray(result, BrowseContentEntity.class);
        ViseLog.e(list);
        if (!CollectionUtils.isNullOrEmpty(list)) {
            // An empty page 1 clears old results and says nothing was found. An empty later page
            // only says there is no more data, and the grid keeps what it already shows.
            if (mPage == 1) {
                mContentAdapter.setDataFirst(list);
            } else {
                mContentAdapter.addData(list);
            }
        } else {
            if (mPage == 1) {
                mContentAdapter.clearData();
                showToast("未找到相关内容");
            } else {
                showToast("没有更多数据了");
            }
        }
        // Ends the footer's loading state in every handled case, so the pull-up does not stay
        // spinning.
        mSpringView.onFinishFreshAndLoad();
    }

    @Override
    public void onError(String msg, String url) {
        if (mSpringView != null) {
            mSpringView.onFinishFreshAndLoad();
        }
        // A failed load-more steps back, so the next pull asks for the same page again.
        if ("App/Index/antiqueList".equals(url) && mPage > 1) {
            mPage--;
        }
        FastDialog2 fastDialog2 = new FastDialog2(this);
        fastDialog2.setContent(msg);
        fastDialog2.show();
    }

    /**
     * Network failures skip onError; this ends the footer as onSuccess does and steps a failed
     * load-more back too.
     */
    @Override
    public void showNetworkError(String msg) {
        mSpringView.onFinishFreshAndLoad();
        if (mPage > 1) {
            mPage--;
        }
        super.showNetworkError(msg);
    }

    /**
     * Builds one antiqueList request for the current page. Logged-out users always send num 16 and
     * the text key, with no search_type. Logged-in users send num 16 unless isvip is exactly
     * "yes", and search_type follows mType: for example, mType 1 sends search_type 1 with key set
     * to a JPEG data URI holding the Base64 of the image at url, while mType 0 sends search_type 0
     * and mKey.
     */
    private void query() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        if (!StringUtils.isEmpty(mId)) {
            params.put("id", mId);
        }
        if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
            params.put("num", 16);
            params.put("key", mKey);
            mPresenter.post(HttpUtils.params(params), "App/Index/antiqueList", false);
        } else {
            if (StringUtils.isEmpty(App.getUserInfoEntity().getIsvip()) || !"yes".equals(App.getUserInfoEntity().getIsvip())) {
                params.put("num", 16);
            }
            if (mType != 0) {
                params.put("search_type", 1);
                params.put("key", "data:image/jpeg;base64," + ImageUtils.imageToBase64(url));
            } else {
                params.put("search_type", 0);
                params.put("key", mKey);
            }
            mPresenter.post(HttpUtils.params(params), "App/Index/antiqueList", false);
        }
    }

    /**
     * 功能: 根据登录状态设置不同的界面样式
     */
    private void setViews() {
        // Any exception thrown while inflating or changing the footers is printed and swallowed.
        try{
            if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                //未登录 显示加载更多界面
                View footerView = View.inflate(this, R.layout.search_footer_view, null);
                footerView.findViewById(R.id.more_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//未登录点击查看更多 先让未登录去登录
                        FastDialog dialog = new FastDialog(SearchActivity.this);
                        dialog.setContent("您还未登录\n是否立即登录");
                        dialog.setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(LoginActivity.class);
                            }
                        });
                        dialog.show();
                    }
                });
                if (mContentAdapter != null && mSpringView != null) {
                    // The isHandFooterView flag makes repeated calls add the footer only once, and
                    // remove it only if it was added.
                    if (!isHandFooterView) {
                        mContentAdapter.addFooterView(footerView);
                        isHandFooterView = true;
                    }
                    // When logged out, pull-up paging is off. The footer's button opens a login
                    // prompt instead, and accepting the prompt starts LoginActivity.
                    mSpringView.setEnableFooter(false);//设置不可上拉加载
                }
            } else {
                if (mContentAdapter != null && mSpringView != null) {
                    if (isHandFooterView) {
                        mContentAdapter.removeAllFooterView();//移除自定义底部视图
                        isHandFooterView = false;
                    }
                    mSpringView.setEnableFooter(true);
                }
            }
        }catch (Exception e){
          e.printStackTrace();
        }
    }

    //eventBus刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDataEvent(RefreshDataEvent event) {
        if (event == null) {
            return;
        }
        // Other refresh types are ignored here.
        if (event.mType == RefreshDataEvent.RefreshType.SEARCH_DATA) {
            setViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so EventBus keeps no reference to the destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
