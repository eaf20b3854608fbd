package com.zz.zz.base.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talrato.pcf.R;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.widgets.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list screen. Before initView it finds R.id.recycler_view and R.id.spring_view, gives the
 * list a vertical LinearLayoutManager and initAdapter(), and wires pull-down (page 1) and pull-up
 * (next page) to queryInitData. The subclass starts the first query itself.
 */
public abstract class RecycleBaseActivity<P extends FastContract.Presenter, M extends FastContract.IModel, T> extends MvpBaseActivity<P, M> {
    protected int pageNum = 1;
    protected SpringView mSpringView;
    protected RecyclerView mRecyclerView;
    protected StatusLayoutManager mStatusLayoutManager;
    private FastBaseAdapter mAdapter;

    protected abstract FastBaseAdapter initAdapter();

    /**
     * The view the empty layout replaces.
     */
    protected abstract View bindReplaceView();

    /**
     * Requests page pageNum.
     */
    protected abstract void queryInitData();

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        mRecyclerView = findViewById(R.id.recycler_view);
        mSpringView = findViewById(R.id.spring_view);
        mAdapter = initAdapter();
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter);
        }
        if (mSpringView != null) {
            mSpringView.setHeader(new DefaultHeader(this));
            mSpringView.setFooter(new DefaultFooter(this));
            mSpringView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    pageNum = 1;
                    queryInitData();
                }

                @Override
                public void onLoadmore() {
                    pageNum++;
                    queryInitData();
                }
            });
        }
        mStatusLayoutManager = new StatusLayoutManager(bindReplaceView());
    }

    /**
     * Shows a reply's page: page 1 replaces the rows (empty shows the empty layout), a later page
     * is appended, and an empty later page says there is no more and steps pageNum back.
     */
    @SuppressWarnings("unchecked")
    protected void setData(List<T> list) {
        finishRefresh();
        if (pageNum == 1) {
            mAdapter.setDataFirst(list != null ? list : new ArrayList<T>());
            if (CollectionUtils.isNullOrEmpty(list)) {
                mStatusLayoutManager.showEmptyLayout();
            } else {
                mStatusLayoutManager.showSuccessLayout();
            }
        } else if (!CollectionUtils.isNullOrEmpty(list)) {
            mAdapter.addData(list);
        } else {
            showToast(R.string.no_more_data);
            pageNum--;
        }
    }

    public void onError(String message, String path) {
        finishRefresh();
        showToast(message);
    }

    @Override
    public void showNetworkError(String msg) {
        finishRefresh();
        super.showNetworkError(msg);
    }

    private void finishRefresh() {
        if (mSpringView != null) {
            mSpringView.onFinishFreshAndLoad();
        }
    }
}
