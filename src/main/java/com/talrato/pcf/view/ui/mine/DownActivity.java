/*
 * Shows the user's downloaded items as a two-column grid and opens the detail screen for a tapped
 * item. The list is fetched again in every onResume, so returning from the detail screen refreshes
 * it. onSuccess fills the adapter and puts the item count in the title, while onError empties
 * both.
 */
package com.talrato.pcf.view.ui.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.adapter.mine.LoveAdapter;
import com.talrato.pcf.view.entity.mine.LoveEntity;
import com.talrato.pcf.view.ui.browse.BrowseDetailActivity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;

import java.util.List;

@ContentView(R.layout.mine_down_activity)
public class DownActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    /**
     * Created with the activity, so it exists before initView attaches it and before any response
     * arrives.
     */
    private LoveAdapter mLoveAdapter = new LoveAdapter();
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "我的下载");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mLoveAdapter);
        mLoveAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int type, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the item's id under the key "id", looked up by
                // the clicked position in the adapter's current data.
                bundle.putString("id", mLoveAdapter.getItem(position).getId());
                startNewActivity(BrowseDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request carries no extra parameters, and onSuccess handles the response without
        // checking the url, since this screen posts only this one request.
        mPresenter.post(HttpUtils.params(), "App/User/download");
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        // Items are read from the response's "list" array as LoveEntity, the type LoveAdapter
        // displays.
        List<LoveEntity> loveEntityList = CJSON.getResultsArray(response, "list", LoveEntity.class);
        mLoveAdapter.setDataFirst(loveEntityList);
        // The count is added to the title only for a non-empty list; otherwise the title goes
        // back to its plain text.
        if (!CollectionUtils.isNullOrEmpty(loveEntityList)) {
            mTitleBar.setTitleMainText("我的下载(" + loveEntityList.size() + ")");
        } else {
            mTitleBar.setTitleMainText("我的下载");
        }
    }

    @Override
    public void onError(String errorMsg, String url) {
        showToast(errorMsg);
        // On failure the grid is emptied rather than showing stale items, and the count goes too.
        mLoveAdapter.clearData();
        mTitleBar.setTitleMainText("我的下载");
    }
}
