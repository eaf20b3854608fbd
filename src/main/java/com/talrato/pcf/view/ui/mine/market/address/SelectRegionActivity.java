/*
 * Lists the parcelable items from the "entity" intent extra vertically under a "区" title, using
 * SelectProvinceAdapter and the same layout as SelectProvinceActivity, so it differs from that
 * screen only in its title text.
 */
package com.talrato.pcf.view.ui.mine.market.address;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.mine.buy.SelectProvinceAdapter;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.BaseActivity;

import java.util.ArrayList;

@ContentView(R.layout.select_province_activity)
public class SelectRegionActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Same adapter type as SelectProvinceActivity; created with the activity, before initView
     * attaches and fills it.
     */
    private SelectProvinceAdapter mAdapter = new SelectProvinceAdapter();

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "区");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Null when the launcher set no "entity" extra; passed to the adapter as is.
        ArrayList entity = getIntent().getParcelableArrayListExtra("entity");
        mAdapter.setDataFirst(entity);
    }
}
