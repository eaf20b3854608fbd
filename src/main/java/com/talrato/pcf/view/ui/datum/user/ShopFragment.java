/*
 * Shows a list of MarketEntity items through the recycler base fragment: it supplies a UserAdapter
 * and wires the shared presenter to this view. Its own data query, UI setup and response hooks are
 * empty.
 */
package com.talrato.pcf.view.ui.datum.user;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.datum.UserAdapter;
import com.talrato.pcf.view.entity.market.MarketEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.afragment.RecycleBaseFragment;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;

@ContentView(R.layout.shop_fragment)
public class ShopFragment extends RecycleBaseFragment<FastPresenter, FastModel, MarketEntity> implements FastContract.IView {

    /**
     * Created together with the fragment, so initAdapter returns the same instance every time it
     * is asked.
     */
    private UserAdapter mAdapter = new UserAdapter();

    @Override
    protected FastBaseAdapter initAdapter() {
        return mAdapter;
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter the model, and this fragment as the target for request callbacks.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected View getBindView() {
        return null;
    }

    @Override
    protected void queryInitData() {

    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onSuccess(JSONObject response, String api) {

    }
}
