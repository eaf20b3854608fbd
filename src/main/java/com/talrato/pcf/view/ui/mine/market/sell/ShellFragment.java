/*
 * Shows one page of the seller's orders for a single status and runs the seller actions on them.
 * The status from newInstance is read in initUI and sent with page and page size to the order_list
 * endpoint through the presenter. Every reply returns to onSuccess keyed by its endpoint path,
 * which fills the list, reloads after a price edit or shipment, or opens the courier picker.
 * Shipping takes two steps: the confirm-shipment tap stores the order in mEntity and fetches
 * couriers, then the picker's confirm posts the delivery for that stored order. A QrEvent posted
 * on EventBus puts its text into the open picker.
 */
package com.talrato.pcf.view.ui.mine.market.sell;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.EasyCaptureActivity;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.adapter.mine.buy.ShellAdapter;
import com.talrato.pcf.view.entity.event.QrEvent;
import com.talrato.pcf.view.entity.mine.buy.OrderListEntity;
import com.talrato.pcf.view.entity.mine.buy.WlgsEntity;
import com.talrato.pcf.view.ui.chat.ChatActivity;
import com.talrato.pcf.view.ui.mine.market.order.EvaluateDetailActivity;
import com.talrato.pcf.view.ui.mine.market.order.LogisticsActivity;
import com.talrato.pcf.view.ui.mine.market.order.OrderDetailActivity;
import com.talrato.pcf.view.widgets.FastDialogEdit;
import com.talrato.pcf.view.widgets.FastDialogSelectLogistics;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.afragment.RecycleBaseFragment;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于显示订单的Fragment
 */
@ContentView(R.layout.fast_layout_spring_recycler_view)
public class ShellFragment extends RecycleBaseFragment<FastPresenter, FastModel, OrderListEntity>
        implements FastContract.IView {

    private ShellAdapter mShellAdapter = new ShellAdapter();
    /**
     * Empty until initUI reads the status argument; queryInitData sends it as the status filter.
     */
    private String mType = "";

    /**
     * Kept so setQrEvent can write into the picker last shown; stays null until couriers have been
     * loaded once.
     */
    private FastDialogSelectLogistics logistics;

    /**
     * Order chosen by the last confirm-shipment tap; the picker's confirm reads its id, so that
     * tap must come before the delivery request.
     */
    private OrderListEntity mEntity;

    /**
     * 用于获得一个订单的ShellFragment
     *
     * @param status 订单的状态
     */
    public static ShellFragment newInstance(String status) {
        Bundle args = new Bundle();
        // Key read back by initUI into mType.
        args.putString("status", status);
        ShellFragment fragment = new ShellFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FastBaseAdapter initAdapter() {
        return mShellAdapter;
    }

    @Override
    protected View getBindView() {
        return mSpringView;
    }

    @Override
    protected void queryInitData() {
        // Requests page pageNum with ten orders per page; the token is added only when one is
        // stored, and user_type is 2, the same value this class passes to the detail, evaluation
        // and logistics screens.
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        map.put("page_size", 10);
        map.put("page", pageNum);
        map.put("status", mType);
        map.put("user_type", 2);
        // The endpoint path doubles as the tag onSuccess switches on; this list request passes
        // false, while the action requests pass true.
        mPresenter.get(map, "App/ShopOrder/order_list", false);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // Guarded so a second initUI on the same instance does not register twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            ViseLog.e("注册");
        }

        // Shows the list layout at once; the image and text set below configure the state
        // manager's empty view.
        mStatusLayoutManager.showSuccessLayout();
        // getArguments is null unless the fragment was made through newInstance, so this line
        // depends on that factory.
        mType = getArguments().getString("status");

        mStatusLayoutManager.setDefaultEmptyImage(R.mipmap.ic_none);
        mStatusLayoutManager.setDefaultEmptyText("暂无订单");

        mShellAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int itemPosition) {
                OrderListEntity entity = mShellAdapter.getItem(itemPosition);
                Bundle bundle;
                switch (viewId) {
                    // Tapping the card opens the order detail, passing both the whole entity and
                    // its id.
                    case R.id.base_ll:
                        bundle = new Bundle();
                        bundle.putSerializable("entity", entity);
                        bundle.putInt("id", entity.getId());
                        bundle.putInt("user_type", 2);
                        startNewActivity(OrderDetailActivity.class, bundle);
                        break;

                    // Contact button: opens a chat with the order's user_id, passing the current
                    // user's id as supplier_uid and an empty name.
                    case R.id.lxTv:
                        bundle = new Bundle();
                        bundle.putInt("user_id", mShellAdapter.getItem(itemPosition).getUser_id());
                        bundle.putInt("user_type", 1);
                        bundle.putInt("supplier_uid", App.getUserInfoEntity().getId());
                        bundle.putString("name", "");
                        startNewActivity(ChatActivity.class, bundle);
                        break;

                    case R.id.ckpjTv:
                        bundle = new Bundle();
                        bundle.putInt("id", mShellAdapter.getItem(itemPosition).getId());
                        bundle.putInt("user_type", 2);
                        startNewActivity(EvaluateDetailActivity.class, bundle);
                        break;

                    case R.id.ckwlTv:
                        bundle = new Bundle();
                        bundle.putInt("id", mShellAdapter.getItem(itemPosition).getId());
                        bundle.putInt("user_type", 2);
                        startNewActivity(LogisticsActivity.class, bundle);
                        break;

                    // Edit price: the dialog starts with the current pay price and closes only
                    // after the input parses as a number. For example, "12.5" is sent, while "" or
                    // "abc" shows a toast and leaves the dialog open.
                    case R.id.xgjgTv:
                        FastDialogEdit edit = new FastDialogEdit(getActivity());
                        edit.setContent(entity.getPay_price());
                        edit.setListener(new FastDialogEdit.listener() {
                            @Override
                            public void affirm(String price) {
                                if (StringUtils.isEmpty(price)) {
                                    showToast("价格不能为空");
                                    return;
                                }
                                try {
                                    // Parsed only to validate; the original string, not the parsed
                                    // double, is sent as price.
                                    Double.parseDouble(price);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    showToast("价格错误");
                                    return;
                                }

                                Map<String, Object> map = new HashMap<>();
                                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                    map.put("token", AppConfig.getAuthorization());
                                }
                                map.put("oid", mShellAdapter.getItem(itemPosition).getId());
                                map.put("price", price);
                                mPresenter.get(map, "App/ShopOrder/edit_price", true);
                                edit.dismiss();
                            }
                        });
                        edit.show();
                        break;

                    // Confirm shipment does not ship yet: it remembers the order and asks for the
                    // courier list, whose reply opens the picker in onSuccess.
                    case R.id.qrfhTv:
                        mEntity = mShellAdapter.getItem(itemPosition);
                        Map<String, Object> map = new HashMap<>();
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            map.put("token", AppConfig.getAuthorization());
                        }
                        mPresenter.get(map, "App/ShopOrder/delivery_company", true);
                        break;
                }
            }
        });
        queryInitData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets to the first page so that each return to this fragment reloads from page one.
        pageNum = 1;
        queryInitData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initUI so the destroyed fragment receives no further
        // QrEvents.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSuccess(JSONObject result, String tag) {
        switch (tag) {
            case "App/ShopOrder/order_list":
                // Parses the reply's list array into OrderListEntity items and hands them to the
                // base class's setData.
                setData(CJSON.getResultsArray(result, "list", OrderListEntity.class));
                break;

            // Both actions change order state, so after either succeeds the list is reloaded from
            // page one.
            case "App/ShopOrder/edit_price":
            case "App/ShopOrder/delivery":
                showToast("提交成功");
                pageNum = 1;
                queryInitData();
                break;

            case "App/ShopOrder/delivery_company":
                List<WlgsEntity> list = CJSON.getResultsArray(result, "list", WlgsEntity.class);
                // A new picker is built for each courier fetch and replaces the one setQrEvent
                // writes to.
                logistics = new FastDialogSelectLogistics(getActivity());
                logistics.setData(list);
                logistics.setListener(new FastDialogSelectLogistics.listener() {
                    @Override
                    public void affirm(int wlgsId, String content) {
                        Map<String, Object> map = new HashMap<>();
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            map.put("token", AppConfig.getAuthorization());
                        }
                        // Uses the order stored by the last confirm-shipment tap rather than a
                        // list position.
                        map.put("oid", mEntity.getId());
                        map.put("express_id", wlgsId);
                        map.put("express_no", content);
                        mPresenter.get(map, "App/ShopOrder/delivery", true);
                    }
                    @Override
                    public void openQr() {
                        // Asks for storage and camera together; the scanner opens even when some
                        // are denied, after a warning toast.
                        new RxPermissions(getActivity())
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        // granted is true only when every requested permission was
                                        // given.
                                        if (!granted) {
                                            ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                        }
                                        ShellFragment.this.startNewActivity(EasyCaptureActivity.class);
                                    }
                                });
                    }
                });
                logistics.show();
                break;
        }
    }


    /**
     * Runs on the main thread because it updates the dialog; events that arrive before any picker
     * exists are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setQrEvent(QrEvent event) {
        if (event!= null){
            if(logistics!=null){
                logistics.setContent(event.result);
            }
        }
    }
}
