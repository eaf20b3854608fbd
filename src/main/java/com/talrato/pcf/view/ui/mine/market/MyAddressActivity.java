/*
 * Shows the user's delivery addresses from the server and lets each row be picked, edited, made
 * the default or deleted. The list is fetched again on every onResume through queryInitData, so
 * coming back from the add or edit screen shows fresh data. The list response also carries the
 * default address id, which is stored in mDefaultId and given to the adapter before the rows are
 * set. Row taps arrive through the adapter's item-click listener, keyed by the tapped child view's
 * id. Default and delete requests go to the presenter, and their success cases in onSuccess
 * trigger another list fetch.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.adapter.mine.buy.MyAddressAdapter;
import com.talrato.pcf.view.entity.market.AddressEntity;
import com.talrato.pcf.view.widgets.FastDialogNew;
import com.liaoinstan.springview.widget.SpringView;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.RecycleBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.my_address_activity)
public class MyAddressActivity extends RecycleBaseActivity<FastPresenter, FastModel, AddressEntity> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.spring_view)
    SpringView mSpringView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * True when the caller opened this screen to pick an address. It is read from the "select"
     * intent extra and checked on row taps.
     */
    private boolean select = false;

    private MyAddressAdapter mAdapter = new MyAddressAdapter();
    /**
     * Server-side default address id. It is -1 until the first list response arrives and is
     * replaced on every addressList success.
     */
    private int mDefaultId = -1;

    @Override
    protected FastBaseAdapter initAdapter() {
        return mAdapter;
    }

    @Override
    protected View bindReplaceView() {
        return mSpringView;
    }

    @Override
    protected void queryInitData() {
        Map<String, Object> map = new HashMap<>();
        // The token is added only when an authorization string is present, so the request is still
        // sent without it when there is none.
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        mPresenter.get(map, "App/ShopUser/addressList", false);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "收货地址");

        // Defaults to false when the extra is absent, so a plain launch only manages addresses.
        select = getIntent().getBooleanExtra("select", false);

        mStatusLayoutManager.showSuccessLayout();
        // The list is one request with no page parameter, so the load-more footer is turned off.
        mSpringView.setEnableFooter(false);

        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
                switch (id) {
                    case R.id.base_ll:
                        //选择
                        if (select) {
                            // Posts the tapped AddressEntity itself to EventBus subscribers and
                            // then closes. When select is false, a tap on the row body does
                            // nothing.
                            EventBus.getDefault().post(mAdapter.getItem(position));
                            finish();
                        }
                        break;
                    case R.id.editLl:

                        //编辑
                        Bundle bundle = new Bundle();
                        // Puts the current default id under "id" and the tapped address's own id
                        // under "type" for AddressAddActivity.
                        bundle.putInt("id", mDefaultId);
                        bundle.putInt("type", mAdapter.getItem(position).getId());
                        startNewActivity(AddressAddActivity.class, bundle);
                        break;
                    case R.id.defaultLl:

                        //设为默认
                        Map<String, Object> map = new HashMap<>();
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            map.put("token", AppConfig.getAuthorization());
                        }
                        map.put("id", mAdapter.getItem(position).getId());
                        // Asks the server to make this row the default. The visible change comes
                        // from the list fetch in onSuccess.
                        mPresenter.get(map, "App/ShopUser/addressDefault", true);
                        break;
                    case R.id.deleteLl:

                        //删除
                        FastDialogNew fdn = new FastDialogNew(MyAddressActivity.this);
                        // The delete request is sent only from the dialog's affirm callback. The
                        // row is looked up by the captured position at confirm time.
                        fdn.setListener(new FastDialogNew.listener() {
                            @Override
                            public void affirm() {
                                Map<String, Object> map = new HashMap<>();
                                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                    map.put("token", AppConfig.getAuthorization());
                                }
                                map.put("id", mAdapter.getItem(position).getId());
                                mPresenter.get(map, "App/ShopUser/addressDel", true);
                            }
                        });
                        fdn.show();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, including the first display, because initView never starts a
        // query itself.
        queryInitData();
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        switch (url) {
            case "App/ShopUser/addressList":
                // The default id is read from data.address_id and given to the adapter before
                // setData, so rows are drawn with the right default marker; a null or absent id
                // (no default address) reads as 0.
                mDefaultId = result.getJSONObject("data").getIntValue("address_id");
                //默认地址
                mAdapter.setDefaultId(mDefaultId);

                setData(CJSON.getResultsArray(result, "list", AddressEntity.class));
                break;
            // Both delete and set-default successes fetch the whole list again instead of patching
            // the single row.
            case "App/ShopUser/addressDel":
                showToast("删除成功");
                queryInitData();
                break;
            case "App/ShopUser/addressDefault":
                showToast("修改成功");
                queryInitData();
                break;
        }
    }

    /**
     * Only delete failures show the server message as a plain toast. Every other URL, including
     * list and default failures, goes to the base class handling.
     */
    @Override
    public void onError(String message, String url) {
        switch (url) {
            case "App/ShopUser/addressDel":
                showToast(message);
                break;
            default:
                super.onError(message, url);
                break;
        }
    }

    /**
     * Opens AddressAddActivity with no bundle, so neither "id" nor "type" is set, unlike the edit
     * path.
     */
    @OnClick(R.id.addTv)
    public void onViewClicked() {

        //添加地址
        startNewActivity(AddressAddActivity.class);
    }
}
