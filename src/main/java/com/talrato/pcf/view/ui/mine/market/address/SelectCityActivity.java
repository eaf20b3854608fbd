/*
 * Displays the parcelable list received in the launching intent under "entity" as a vertical list
 * through SelectCityAdapter, under a title bar reading "区"; initView uses mTitleBar and
 * mRecyclerView directly, so both must already be bound when it runs.
 */
package com.talrato.pcf.view.ui.mine.market.address;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.mine.buy.SelectCityAdapter;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.BaseActivity;
import com.zz.zz.base.fast.FastBaseAdapter;

import java.util.ArrayList;

@ContentView(R.layout.select_province_activity)
public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created together with the activity, so it already exists when initView attaches it to the
     * list and hands it the data.
     */
    private SelectCityAdapter mAdapter = new SelectCityAdapter();


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar,"区");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
            }
        });
        // getParcelableArrayListExtra returns null when the launcher set no "entity" extra; the
        // raw list is passed to the adapter unchecked.
        ArrayList entity = getIntent().getParcelableArrayListExtra("entity");
        mAdapter.setDataFirst(entity);

    }
}
