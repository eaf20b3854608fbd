/*
 * Shows the cities passed in by the launching screen and returns the tapped city's name to the
 * rest of the app. The list arrives as a parcelable extra, goes straight into the adapter, and a
 * row tap posts a CityEvent on the default EventBus. It then closes ProvinceActivity and this
 * activity. The presenter is wired up, but its network callbacks do nothing here.
 */
package com.talrato.pcf.view.ui.market;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.market.CityAdapter;
import com.talrato.pcf.view.entity.event.CityEvent;
import com.talrato.pcf.view.entity.market.CityEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppManager;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.city_activity)
public class CityActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    private CityAdapter mAdapter = new CityAdapter();
    private ArrayList<CityEntity.ChildrenBean> mAddressList;

    @BindView(R.id.title_bar) TitleBarView mTitleBar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    @Override
    protected void initPresenter() {
        // The model and this activity are handed to the presenter as its view; since onSuccess and
        // onError are empty, any responses it delivers are ignored.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBarView(mTitleBar, "切换城市");
        // The list comes only from the intent's "entity" extra; when the extra is missing this is
        // null and is passed to the adapter unchanged.
        mAddressList = getIntent().getParcelableArrayListExtra("entity");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDataFirst(mAddressList);

        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Only position is used; viewId is ignored, so a tap anywhere on the row picks
                // the city.
                CityEntity.ChildrenBean area = mAdapter.getItem(position);

                // Only the city's name travels in the event, not the whole entity, so listeners
                // cannot see its other fields.
                EventBus.getDefault().post(new CityEvent(area.getName()));

                // Closes the ProvinceActivity tracked by AppManager as well as this screen, so one
                // tap dismisses both levels of the picker.
                AppManager.getAppManager().finishActivity(ProvinceActivity.class);
                finish();
            }
        });
    }

    @Override
    public void onSuccess(JSONObject response, String url) {

    }

    @Override
    public void onError(String error, String url) {

    }

}
