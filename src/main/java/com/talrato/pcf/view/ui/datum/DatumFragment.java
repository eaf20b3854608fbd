/*
 * Fragment form of the antique reference list. It shows the same entries, search and tap-to-detail
 * flow as DatumActivity. initUI builds a vertical list under the fragment's activity, registers
 * the tap handler and posts an unfiltered "App/Index/materials" request. Searches post to the same
 * endpoint, and every reply is parsed in onSuccess and passed to the adapter.
 */
package com.talrato.pcf.view.ui.datum;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.adapter.datum.DatumAdapter;
import com.talrato.pcf.view.entity.datum.DatumEntity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.afragment.MvpBaseFragment;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.StringUtils;

import java.util.List;

@ContentView(R.layout.datum_fragment)
public class DatumFragment extends MvpBaseFragment<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.ss_et)
    EditText mSsEt;
    @BindView(R.id.ss_ll)
    LinearLayout mSsLl;
    @BindView(R.id.datum_rv)
    RecyclerView mDatumRv;

    /**
     * The adapter is created with the fragment, so it exists before initUI attaches it to the
     * list.
     */
    private DatumAdapter mDatumAdapter = new DatumAdapter();

    /**
     * Factory with no arguments; the fragment needs no Bundle because everything it shows comes
     * from its own requests.
     */
    public static DatumFragment newInstance() {
        return new DatumFragment();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "古玩资料");
        // The layout manager uses the host activity as its context, so this needs the fragment to
        // be attached.
        mDatumRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDatumRv.setAdapter(mDatumAdapter);
        // A tap takes the entity at that position and opens DatumDetailActivity with its id under
        // "id".
        mDatumAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                DatumEntity entity = mDatumAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", entity.getId());
                startNewActivity(DatumDetailActivity.class, bundle);
            }
        });

        // The initial request carries no key or page.
        mPresenter.post(HttpUtils.params(), "App/Index/materials", false);
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        switch (url) {
            case "App/Index/materials":
                // Only replies tagged "App/Index/materials" update the list. The parsed
                // DatumEntity list goes to setDataFirst.
                List<DatumEntity> datumEntities = CJSON.getResultsArray(result, DatumEntity.class);
                mDatumAdapter.setDataFirst(datumEntities);
                break;
        }
    }

    @Override
    public void onError(String message, String url) {
        // Errors only show a toast and leave the current list untouched.
        showToast(message);
    }

    @OnClick(R.id.ss_ll)
    public void onViewClicked() {
        String key = mSsEt.getText().toString();
        // If StringUtils.isEmpty judges the input empty, the key becomes an empty string before
        // posting.
        if (StringUtils.isEmpty(key)) {
            key = "";
        }

        // Search always requests page 1. Entering "coin" sends key="coin" and page=1 to the
        // endpoint the first load used.
        mPresenter.post(HttpUtils.params("key", key, "page", 1), "App/Index/materials", false);
    }
}
