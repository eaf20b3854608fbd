/*
 * Shows one page of the buyer's order list filtered by a status key and handles the per-row order
 * actions. queryInitData sends the order_list request through the presenter with the endpoint path
 * as flag, and onSuccess switches on that flag to load the parsed rows or react to an action. Row
 * buttons either open another screen with the order id or, after a confirmation dialog, call
 * buyer_quit, buyer_order_received or buyer_order_del, whose success resets to page 1 and reloads.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.adapter.mine.buy.BuyAdapter;
import com.talrato.pcf.view.entity.mine.buy.OrderListEntity;
import com.talrato.pcf.view.ui.chat.ChatActivity;
import com.talrato.pcf.view.ui.market.goods.PayActivity;
import com.talrato.pcf.view.widgets.FastDialogNew;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.afragment.RecycleBaseFragment;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.fast_layout_spring_recycler_view)
public class BuyFragment extends RecycleBaseFragment<FastPresenter, FastModel, OrderListEntity> implements FastContract.IView {

    /**
     * Returned from initAdapter, and read in the click handler through getItem(position) to find
     * the clicked order.
     */
    private BuyAdapter mBuyAdapter = new BuyAdapter();
    /**
     * Status key sent with each list request; stays empty until initUI copies it from the "status"
     * argument.
     */
    private String mType = "";

    /**
     * The status goes into the fragment's arguments rather than a field, so it survives the system
     * recreating the fragment; initUI reads it back from there.
     */
    public static BuyFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("status", type);
        BuyFragment fragment = new BuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FastBaseAdapter initAdapter() {
        return mBuyAdapter;
    }

    @Override
    protected View getBindView() {
        return mSpringView;
    }

    /**
     * Requests one page of orders: page_size is fixed at 10 and page comes from pageNum, so
     * pageNum 3 asks for the third page of ten. The token is only included when a non-empty
     * authorization is stored, and user_type 1 is sent with every list request.
     */
    @Override
    protected void queryInitData() {
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        map.put("page_size", 10);
        map.put("page", pageNum);
        map.put("status", mType);
        map.put("user_type",1);
        // The endpoint path doubles as the response flag that onSuccess matches on.
        mPresenter.get(map, "App/ShopOrder/order_list", false);
    }

    /**
     * Gives the presenter the model and this fragment as its view, which is how list and action
     * responses reach onSuccess.
     */
    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void initUI(View mainView, Bundle savedInstanceState) {
        mStatusLayoutManager.showSuccessLayout();
        // getArguments() is non-null only when the fragment was given arguments, as newInstance
        // does; a fragment built another way fails here.
        mType = getArguments().getString("status");
        mStatusLayoutManager.setDefaultEmptyImage(R.mipmap.ic_none);
        mStatusLayoutManager.setDefaultEmptyText("暂无订单");
        // id is the id of the clicked view inside the row and position is the row index; ids not
        // listed below are ignored.
        mBuyAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int id, final int position) {
                switch (id){
                    case R.id.shTv:
                        // Opens ChatActivity with the current user's id, user_type 2 and the
                        // supplier uid of this row's shop; App.getUserInfoEntity() must be
                        // non-null here, since its id is read directly.
                        Bundle bundle=new Bundle();
                        bundle.putInt("user_id", App.getUserInfoEntity().getId());
                        bundle.putInt("user_type", 2);
                        bundle.putInt("supplier_uid",mBuyAdapter.getItem(position).getShop_supplier_uid());
                        bundle.putString("name", "");
                        startNewActivity(ChatActivity.class,bundle);
                        break;
                    case R.id.base_ll:
                        OrderListEntity entity = mBuyAdapter.getItem(position);
                        // Passes the whole order object serialized, along with its id and
                        // user_type 1, so OrderDetailActivity receives both.
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("entity",entity);
                        mBundle.putInt("id",entity.getId());
                        mBundle.putInt("user_type",1);
                        startNewActivity(OrderDetailActivity.class,mBundle);
                        break;
                    case R.id.qzfTv://去支付
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("id",mBuyAdapter.getItem(position).getId());
                        startNewActivity(PayActivity.class,bundle2);
                        break;
                    case R.id.qxddTv://取消订单
                        // Nothing is sent unless the user confirms; getItem(position) runs at
                        // confirmation time, so it reads whichever row sits at that position then.
                        FastDialogNew fdn1 = new FastDialogNew(getActivity());
                        fdn1.setContent("是否确认取消订单");
                        fdn1.setListener(new FastDialogNew.listener() {
                            @Override
                            public void affirm() {
                                Map<String, Object> map = new HashMap<>();
                                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                    map.put("token", AppConfig.getAuthorization());
                                }
                                map.put("oid",mBuyAdapter.getItem(position).getId());
                                mPresenter.get(map,"App/ShopOrder/buyer_quit",true);
                            }
                        });
                        fdn1.show();

                        break;
                    case R.id.qqshTv://确认收货
                        // Same confirm-then-request pattern as the cancel case, against
                        // buyer_order_received; the reply is handled in onSuccess.
                        FastDialogNew fdn = new FastDialogNew(getActivity());
                        fdn.setContent("是否确认收货");
                        fdn.setListener(new FastDialogNew.listener() {
                            @Override
                            public void affirm() {
                                Map<String, Object> map = new HashMap<>();
                                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                    map.put("token", AppConfig.getAuthorization());
                                }
                                map.put("oid",mBuyAdapter.getItem(position).getId());
                                mPresenter.get(map,"App/ShopOrder/buyer_order_received",true);
                            }
                        });
                        fdn.show();
                        break;
                    case R.id.sqtkTv:
                        // RefundActivity, PayActivity, EvaluationActivity and RefundJdActivity get
                        // only the order id; EvaluateDetailActivity and LogisticsActivity also get
                        // user_type 1.
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("id",mBuyAdapter.getItem(position).getId());
                        startNewActivity(RefundActivity.class,bundle1);
                        break;
                    case R.id.delTv://删除
                        // Deletion also waits for confirmation and goes through buyer_order_del;
                        // the list reloads only after the server reports success.
                        FastDialogNew fdn2 = new FastDialogNew(getActivity());
                        fdn2.setContent("是否删除订单");
                        fdn2.setListener(new FastDialogNew.listener() {
                            @Override
                            public void affirm() {
                                Map<String, Object> map = new HashMap<>();
                                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                    map.put("token", AppConfig.getAuthorization());
                                }
                                map.put("oid",mBuyAdapter.getItem(position).getId());
                                mPresenter.get(map,"App/ShopOrder/buyer_order_del",true);
                            }
                        });
                        fdn2.show();

                        break;
                    case R.id.qpjTv:
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("id",mBuyAdapter.getItem(position).getId());
                        startNewActivity(EvaluationActivity.class,bundle3);
                        break;
                    case R.id.ckpjTv:
                        Bundle bundle4 = new Bundle();
                        bundle4.putInt("id",mBuyAdapter.getItem(position).getId());
                        bundle4.putInt("user_type",1);
                        startNewActivity(EvaluateDetailActivity.class,bundle4);
                        break;
                    case R.id.tkjdTv:
                        Bundle bundle6 = new Bundle();
                        bundle6.putInt("id",mBuyAdapter.getItem(position).getId());
                        startNewActivity(RefundJdActivity.class,bundle6);
                        break;
                    case R.id.ckwlTv:
                        Bundle bundle5 = new Bundle();
                        bundle5.putInt("id",mBuyAdapter.getItem(position).getId());
                        bundle5.putInt("user_type",1);
                        startNewActivity(LogisticsActivity.class,bundle5);
                        break;
                }
            }
        });
    }

    /**
     * Resetting pageNum before the query makes each resume fetch the first page again, so the list
     * reflects anything changed on a screen opened from it when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNum=1;
        queryInitData();
    }

    /**
     * flag is the endpoint path given to mPresenter.get. For the list response, the "list" array
     * is parsed into OrderListEntity rows for setData. Each of the three actions shows a toast and
     * reloads from page 1 to show the updated list. Unknown flags are ignored.
     */
    @Override
    public void onSuccess(JSONObject object, String flag) {
        switch (flag) {
            case "App/ShopOrder/order_list":
                setData(CJSON.getResultsArray(object, "list", OrderListEntity.class));
                break;
            case "App/ShopOrder/buyer_order_del":
                showToast("删除成功");
                pageNum = 1;
                queryInitData();
                break;
            case "App/ShopOrder/buyer_quit":
                showToast("订单取消成功");
                pageNum = 1;
                queryInitData();
                break;
            case "App/ShopOrder/buyer_order_received":
                showToast("确认收货成功");
                pageNum = 1;
                queryInitData();
                break;
        }
    }
}
