/*
 * Reads a parcelable list from the "entity" intent extra and shows its size in the title bar. It
 * then lists the entries in a RecyclerView through PointAdapter. Tapping a row opens UserActivity
 * with that row's user id passed as the "id" string extra.
 */
package com.talrato.pcf.view.ui.market;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.market.PointAdapter;
import com.talrato.pcf.view.entity.market.MarketDetailEntity;
import com.talrato.pcf.view.ui.datum.UserActivity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.BaseActivity;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.utils.CollectionUtils;

import java.util.ArrayList;

@ContentView(R.layout.point_activity)
public class PointActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PointAdapter mAdapter = new PointAdapter();
    /**
     * Stays null when the caller put no "entity" extra, so the code below must tolerate null.
     */
    private ArrayList<MarketDetailEntity.ZanListBean> mZanListBeans;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mZanListBeans = getIntent().getParcelableArrayListExtra("entity");
        // Null and empty lists both show the count 0. A list of 3 entries shows "3" followed by
        // the same fixed label.
        if (CollectionUtils.isNullOrEmpty(mZanListBeans)) {
            initTitleBarView(mTitleBar, "0人赞过");
        } else {
            initTitleBarView(mTitleBar, mZanListBeans.size() + "人赞过");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The list is handed to the adapter as received, without copying or filtering.
        mAdapter.setDataFirst(mZanListBeans);
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                try {
                    Bundle bundle = new Bundle();
                    // The item is looked up by the listener's position argument; any
                    // failure in the lookup is caught and only logged, so the tap does nothing.
                    bundle.putString("id", "" + mAdapter.getItem(position).getUser_id());
                    // The user id goes through string concatenation with "", so UserActivity
                    // always reads it as a String under "id", whatever type getUser_id returns.
                    startNewActivity(UserActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
