/*
 * Requests an area list and a located address from "App/Story/area" through the presenter when the
 * view is set up. The reply comes back in onSuccess, which fills the adapter and shows the located
 * place. Tapping a row opens CityActivity with that entry's children. Tapping the located name
 * posts a CityEvent with the located city, and tapping qgTv posts a CityEvent with an empty
 * string; both then close the screen.
 */
package com.talrato.pcf.view.ui.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.market.ProvinceAdapter;
import com.talrato.pcf.view.entity.event.CityEvent;
import com.talrato.pcf.view.entity.market.AddressInfoEntity;
import com.talrato.pcf.view.entity.market.CityEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.province_activity)
public class ProvinceActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.qgTv)
    TextView mQgTv;

    private ProvinceAdapter mAdapter = new ProvinceAdapter();
    /**
     * Null until a successful reply carries "addressInfo". Until then, taps on name_tv do nothing.
     */
    private AddressInfoEntity addressInfoEntity;

    @Override
    protected void initPresenter() {
        // Gives the presenter its model and this view, so request results reach onSuccess and
        // onError here.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "切换城市");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                Bundle bundle = new Bundle();
                CityEntity cityEntity = mAdapter.getItem(position);
                // The tapped entry's children travel on as the "entity" parcelable list, which
                // CityActivity receives.
                bundle.putParcelableArrayList("entity", cityEntity.getChildren());
                startNewActivity(CityActivity.class, bundle);
            }
        });
        // Sent with an empty parameter map. onSuccess ignores its method argument, so any
        // successful reply is parsed as this area response.
        mPresenter.get(new HashMap(), "App/Story/area");
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String method) {
        List<CityEntity> cityEntityList = CJSON.getResultsArray(jsonObject, "list", CityEntity.class);
        // Both the list and the located address are read from the same reply object.
        addressInfoEntity = CJSON.getResults(jsonObject, "addressInfo", AddressInfoEntity.class);

        //显示定位的城市
        if (addressInfoEntity != null) {
            if (addressInfoEntity.getInfo() != null) {
                // The text is the country, one space, then province and city with nothing between
                // them. For example, country "A", province "B" and city "C" display as "A BC".
                mNameTv.setText(addressInfoEntity.getInfo().getCountry()+" "+addressInfoEntity.getInfo().getProv() + addressInfoEntity.getInfo().getCity());
            }
        }

        // The list is filled whether or not a located address came back.
        mAdapter.setDataFirst(cityEntityList);
    }

    @Override
    public void onError(String message, String method) {
    }

    @OnClick({R.id.name_tv, R.id.qgTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name_tv:
                // The null check covers only the entity itself. If getInfo() returns null, reading
                // the city throws. The exception is caught and printed, no event is posted, and
                // the screen stays open.
                try {
                    if (null != addressInfoEntity) {
                        EventBus.getDefault().post(new CityEvent(addressInfoEntity.getInfo().getCity()));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.qgTv:
                // Posts an empty string instead of a city name, then closes regardless of any
                // loaded data.
                EventBus.getDefault().post(new CityEvent(""));
                finish();
                break;
        }
    }
}
