/*
 * Shows a browse screen: a four-column grid of category titles above a two-column grid of content
 * cards that pages in through a pull-up footer. initUI wires the views, asks the presenter for the
 * title list and the first page, and onSuccess sorts each reply by its URL path into the matching
 * adapter. The fields mId and mPage hold the current filter and page; title clicks, TabSelectEvent
 * and the footer change them before calling query. The fragment registers on the EventBus in
 * initUI and unregisters in onDestroy.
 */
package com.talrato.pcf.view.ui.browse;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.adapter.browse.BrowseContentAdapter;
import com.talrato.pcf.view.adapter.browse.BrowseTitleAdapter;
import com.talrato.pcf.view.entity.browse.BrowseContentEntity;
import com.talrato.pcf.view.entity.browse.BrowseTitleEntity;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.entity.event.TabSelectEvent;
import com.talrato.pcf.view.ui.datum.DatumActivity;
import com.talrato.pcf.view.ui.mine.VipActivity;
import com.talrato.pcf.view.widgets.FastDialog2;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.afragment.MvpBaseFragment;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 浏览
 */
@ContentView(R.layout.browse_fragment)
public class BrowseFragment extends MvpBaseFragment<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.title_rv)
    RecyclerView mTitleRv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.spring_view)
    SpringView mSpringView;
    /**
     * Category id sent with every list query; it starts empty, a title click at a position below 9
     * sets it from that entry, and TabSelectEvent sets it back to empty.
     */
    private String mId = "";
    /**
     * Both adapters are created with the fragment, so initUI can attach them and set their click
     * listeners before any data arrives.
     */
    private BrowseTitleAdapter mTitleAdapter = new BrowseTitleAdapter();
    private BrowseContentAdapter mContentAdapter = new BrowseContentAdapter();

    public static BrowseFragment newInstance() {
        return new BrowseFragment();
    }

    private GridLayoutManager mManager;
    /**
     * Starts at 1; every later query path sets it to 1 first, and only the load-more footer
     * increments it (a failed load-more steps it back), so the first page is always 1.
     */
    private int mPage = 1;

    /**
     * Gives the presenter this fragment as its view, so replies to mPresenter.post come back
     * through onSuccess, onError or showNetworkError.
     */
    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so a second initUI call on this
        // instance only registers once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitleBarView(mTitleBar, "浏览");
        mTitleRv.setAdapter(mTitleAdapter);
        mTitleRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Kept in a field because onSuccess uses it to scroll when a first page arrives.
        mManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setAdapter(mContentAdapter);
        // With the header off only the footer can fire, so onRefresh stays empty and paging runs
        // through onLoadmore.
        mSpringView.setEnableHeader(false);
        mSpringView.setFooter(new DefaultFooter(getActivity()));
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // The page number goes up before the request; if it fails, onError or
                // showNetworkError bring it back down.
                mPage++;
                query();
            }
        });
        // Positions 0 to 8 filter the list by that entry's id from page 1, position 9 opens
        // DatumActivity, 10 opens VipActivity and 11 posts a tab-switch RefreshDataEvent. The
        // entry named 古玩工具 returns at once, so it also gets no highlight.
        mTitleAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                BrowseTitleEntity entity = mTitleAdapter.getItem(position);
                if (entity != null) {
                    if (entity.getName().equals("古玩工具")) {
                        return;
                    }
                    if (position<9) {
                        mPage = 1;
                        mId = entity.getId();
                        query();
                    }else if (position == 9) {
                        startNewActivity(DatumActivity.class);
                    } else if (position == 10) {
                        startNewActivity(VipActivity.class);
                    } else if (position == 11) {
                        EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.TAB_SWITCH));
                    }
                }
                // Single selection: every entry is cleared, then only the clicked one is marked.
                // This also runs when getItem returned null.
                for (int i = 0; i < mTitleAdapter.getData().size(); i++) {
                    mTitleAdapter.getData().get(i).setSelect(false);
                }
                mTitleAdapter.getData().get(position).setSelect(true);
                mTitleAdapter.notifyDataSetChanged();
            }
        });
        mContentAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // The detail screen receives the card's id under the key "id".
                Bundle bundle = new Bundle();
                bundle.putString("id", mContentAdapter.getItem(position).getId());
                startNewActivity(BrowseDetailActivity.class, bundle);
            }
        });
        // The title list and the first content page are requested together; their replies can come
        // back in either order because onSuccess tells them apart by URL.
        mPresenter.post(HttpUtils.params(), "App/Index/index", false);
        query();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        // The case strings must match the paths passed to mPresenter.post exactly, or a reply is
        // silently ignored.
        switch (url) {
            case "App/Index/index":
                // Each title reply replaces the whole title list.
                List<BrowseTitleEntity> titleEntities = CJSON.getResultsArray(jsonObject, BrowseTitleEntity.class);
                mTitleAdapter.setDataFirst(titleEntities);
                break;
            case "App/Index/antiqueList":
                List<BrowseContentEntity> contentEntities = CJSON.getResultsArray(jsonObject, BrowseContentEntity.class);
                // On page 1 a non-empty reply replaces the list and an empty one clears it. On a
                // later page, data is appended and an empty reply only shows the toast.
                if (!CollectionUtils.isNullOrEmpty(contentEntities)) {
                    if (mPage == 1) {
                        if (mManager != null) {
                            mManager.scrollToPosition(1);
                        }
                        mContentAdapter.setDataFirst(contentEntities);
                    } else {
                        mContentAdapter.addData(contentEntities);
                    }
                } else {
                    if (mPage == 1) {
                        mContentAdapter.clearData();
                    } else {
                        showToast("没有更多数据了");
                    }
                }
                // Stops the footer animation; onError and showNetworkError do the same so the
                // footer never stays stuck loading. Null-checked as there, for a reply that
                // arrives after the views are unbound.
                if (mSpringView != null) {
                    mSpringView.onFinishFreshAndLoad();
                }
                break;
        }
    }

    @Override
    public void onError(String message, String url) {
        if (mSpringView != null) {
            mSpringView.onFinishFreshAndLoad();
        }
        // A failed load-more steps back, so the next pull asks for the same page again.
        if ("App/Index/antiqueList".equals(url) && mPage > 1) {
            mPage--;
        }
        FastDialog2 fastDialog = new FastDialog2(getActivity());
        fastDialog.setContent(message);
        fastDialog.show();
    }

    /**
     * A network failure comes here instead of onError: it too ends the footer and steps a failed
     * load-more back.
     */
    @Override
    public void showNetworkError(String msg) {
        if (mSpringView != null) {
            mSpringView.onFinishFreshAndLoad();
        }
        if (mPage > 1) {
            mPage--;
        }
        super.showNetworkError(msg);
    }

    /**
     * Sends whatever mId and mPage hold at the time of the call, so every caller sets them first.
     */
    private void query() {
        mPresenter.post(HttpUtils.params("id", mId, "page", mPage), "App/Index/antiqueList", false);
    }

    /**
     * Delivered on the main thread because it touches the adapter. Only position 1 acts: it clears
     * every title highlight, removes the filter and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TabSelectEvent(TabSelectEvent event) {
        if (event.getPosition() == 1) {
            for (int i = 0; i < mTitleAdapter.getData().size(); i++) {
                mTitleAdapter.getData().get(i).setSelect(false);
            }
            mTitleAdapter.notifyDataSetChanged();
            mPage = 1;
            mId = "";
            query();
        }
    }

    /**
     * Unregisters here to pair with the registration in initUI, so the bus holds no reference to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
