/*
 * Runs the checkout screen for one order, whose id comes from the "id" intent extra. initView
 * registers for EventBus, wires single-choice selection on the pay-type list and requests the
 * cashier data. onSuccess fills the list and the price from that reply, and the pay button sends
 * the chosen type. The pay reply is dispatched by its own pay_type to WeChat, Alipay or straight
 * to PayResultActivity. payevent turns a PayEvent error code into navigation or a toast.
 */
package com.talrato.pcf.view.ui.market.goods;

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
import com.talrato.pcf.view.adapter.market.PayTypeAdapter;
import com.talrato.pcf.view.entity.event.PayEvent;
import com.talrato.pcf.view.entity.market.PayTypeEntity;
import com.talrato.pcf.view.entity.mine.WxPayEntity;
import com.talrato.pcf.view.widgets.PayHelper;
import com.talrato.pcf.wxapi.WXPayEntryActivity;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.app.AppManager;
import com.zz.zz.base.fast.FastBaseAdapter;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.NumberUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.pay_activity)
public class PayActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView{

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.priceTv)
    TextView mPriceTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.payTv)
    TextView mPayTv;

    /**
     * Holds the pay-type rows; its items' select flags drive which row is shown as chosen.
     */
    private PayTypeAdapter mAdapter = new PayTypeAdapter();

    private int mId;
    /**
     * Id of the chosen pay type; -1 means none yet. It is set by the first cashier item or by a
     * tap, and sent as pay_type_id.
     */
    private int payType = -1;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The isRegistered check keeps a second register call from reaching EventBus, which
        // rejects a subscriber registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        initTitleBarView(mTitleBar,"收银台");

        mId = getIntent().getIntExtra("id",-1);
        // A missing "id" extra yields -1: the screen closes without asking for the cashier.
        if (mId == -1){
            showToast("订单错误");
            finish();
            return;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int a, int position) {

                // Every row is cleared before the tapped one is set, so at most one row is
                // selected at a time.
                for (int i = 0;i<mAdapter.getData().size();i++){
                    mAdapter.getData().get(i).setSelect(false);
                }

                payType = mAdapter.getItem(position).getId();

                mAdapter.getData().get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        Map<String, Object> map = new HashMap<>();
        // The token is only sent when an authorization string exists; the request goes out without
        // it otherwise.
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())){
            map.put("token", AppConfig.getAuthorization());
        }
        map.put("oid",mId);
        mPresenter.get(map, "App/ShopUser/cashier",true);

    }

    @Override
    public void onSuccess(JSONObject obj, String url) {
        switch (url){
            case "App/ShopUser/cashier":
                //支付类型
                List<PayTypeEntity> list = CJSON.getResultsArray(obj,"pay_type_list", PayTypeEntity.class);
                if (!CollectionUtils.isNullOrEmpty(list)){
                    // The first type is preselected, so pressing pay without a tap still sends a
                    // valid id. With an empty list, payType keeps its last value, -1 on first
                    // load.
                    list.get(0).setSelect(true);
                    payType = list.get(0).getId();
                }
                mAdapter.setDataFirst(list);
                //价格
                mPriceTv.setText("￥"+ NumberUtils.money2Number(obj.getJSONObject("data").getJSONObject("order").getDouble("pay_price")));
                break;
            case "App/ShopUser/pay":
                // This local payType shadows the field, so the user's selection is untouched; the
                // branch follows the type the server returns.
                int payType = obj.getJSONObject("data").getInteger("pay_type");
                switch (payType){
                    case 1:
                        WxPayEntity payEntity = CJSON.getResults(obj,"payment",WxPayEntity.class);
                        // Type 1 hands the parsed payment object to PayHelper for WeChat; type 2
                        // passes only the pay_sign string to AliPay.
                        PayHelper.getInstance().WexPay(payEntity,PayActivity.this);
                        break;
                    case 2:
                        PayHelper.getInstance().AliPay(this,obj.getJSONObject("data").getJSONObject("payment").getString("pay_sign"));
                        break;
                    case 3:
                        // Type 3 calls no payment SDK. This screen is not finished here;
                        // PayResultActivity finishes it when it opens.
                        startNewActivity(PayResultActivity.class);
                        break;
                }
                break;
        }
    }

    @Override
    public void onError(String msg, String url) {
        showToast(msg);
    }

    @OnClick({ R.id.payTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payTv:
                Map<String, Object> orderMap = new HashMap<>();
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())){
                    orderMap.put("token", AppConfig.getAuthorization());
                }
                orderMap.put("oid", mId);
                // payType is sent as it stands, so -1 goes out if no type was ever available.
                orderMap.put("pay_type_id", payType);
                orderMap.put("pay_source", "android");
                mPresenter.get(orderMap, "App/ShopUser/pay",true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payevent(PayEvent event){
        if (event != null){
            // Only 0 moves on to the result screen; -2 and -1 just toast and keep the cashier open
            // for another try. Other codes do nothing here.
            switch (event.getErrCode()){
                case 0:
                    ViseLog.e("支付成功");
                    startNewActivity(PayResultActivity.class);
                    finish();
                    break;
                case -2:
                    ToastUtils.showToast("支付取消");
                    break;
                case -1:
                    ToastUtils.showToast("支付失败");
                    break;
            }
            //清除栈
            AppManager.getAppManager().finishActivity(WXPayEntryActivity.class);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregisters to match initView, so no PayEvent reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

}
