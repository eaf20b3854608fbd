/*
 * Shows a two-column grid of tool entries loaded from the App/Index/tool endpoint and opens the
 * tapped entry's URL in FastCommonH5Activity. The request is posted through the shared
 * FastPresenter on every onResume, so returning to the screen reloads the list. Results arrive in
 * onSuccess, which hands the parsed list to the adapter, while onError shows the message and
 * empties the list. The presenter must be wired to the model and this view in initPresenter before
 * any request runs.
 */
package com.talrato.pcf.view.ui.browse;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.adapter.browse.AntiqueToolsAdapter;
import com.talrato.pcf.view.entity.browse.AntiqueToolsEntity;
import com.talrato.pcf.view.ui.common.FastCommonH5Activity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;

import java.util.List;

@ContentView(R.layout.antique_tools_activity)
public class AntiqueToolsActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AntiqueToolsAdapter mAntiqueToolsAdapter = new AntiqueToolsAdapter();

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "古玩工具");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAntiqueToolsAdapter);



        mAntiqueToolsAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "古玩工具");
                // The tapped item's getGjurl is passed as the url extra, with a fixed title, to
                // the web page screen.
                bundle.putString("url", mAntiqueToolsAdapter.getItem(position).getGjurl());
                startNewActivity(FastCommonH5Activity.class, bundle);
            }
        });
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        List<AntiqueToolsEntity> list = CJSON.getResultsArray(result, AntiqueToolsEntity.class);
        // The parsed list goes to setDataFirst; the url argument is not checked because this
        // screen posts to only one endpoint.
        mAntiqueToolsAdapter.setDataFirst(list);
    }

    @Override
    public void onError(String error, String url) {
        showToast(error);
        // Clearing on error stops entries from an earlier load from staying on screen after a
        // failed reload.
        mAntiqueToolsAdapter.clearData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.post(HttpUtils.params(), "App/Index/tool");
    }
}
