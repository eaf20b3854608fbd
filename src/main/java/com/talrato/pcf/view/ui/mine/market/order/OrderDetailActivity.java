/*
 * Shows one shop order's details and the actions the current user may take on it. initView reads
 * the order id and user type from the intent, and each onResume calls queryInitData, whose detail
 * response fills the address, product, price and time sections. It then hides every action button
 * and shows only those matching the order's status and the user type. Clicks in onViewClicked
 * either open other screens or send tagged requests, often after a confirmation dialog. Each
 * success comes back to onSuccess under the same path tag, shows a toast and re-queries, so the
 * buttons are always redrawn from fresh server state.
 */
package com.talrato.pcf.view.ui.mine.market.order;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.EasyCaptureActivity;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.entity.mine.buy.OderDetailEntity;
import com.talrato.pcf.view.entity.mine.buy.OrderListEntity;
import com.talrato.pcf.view.entity.mine.buy.WlgsEntity;
import com.talrato.pcf.view.ui.chat.ChatActivity;
import com.talrato.pcf.view.ui.market.goods.PayActivity;
import com.talrato.pcf.view.widgets.FastDialogEdit;
import com.talrato.pcf.view.widgets.FastDialogNew;
import com.talrato.pcf.view.widgets.FastDialogSelectLogistics;
import com.talrato.pcf.view.widgets.NiceImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.AppUtils;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
@ContentView(R.layout.order_detail_activity)
public class OrderDetailActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    /**
     * Order id from the intent extra "id", or -1 when the extra is missing; it is sent as "oid" in
     * every order request and passed as "id" to each screen opened from here.
     */
    private int mId;
    /**
     * Defaults to 1 when the extra is missing; 1 selects the buyer layout in onSuccess and the
     * buyer-only click actions, and any other value gets the other layout.
     */
    private int mUserType;
    /**
     * Rebuilt on every delivery_company response, so each tap on the confirm-shipment button opens
     * a dialog holding that response's company list.
     */
    private FastDialogSelectLogistics logistics;
    @BindView(R.id.orderIv)
    ImageView mOrderIv;
    @BindView(R.id.zt)
    TextView mZt;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    @BindView(R.id.img)
    NiceImageView mImg;
    @BindView(R.id.nameTv)
    TextView mNameTv;
    @BindView(R.id.slTv)
    TextView mSlTv;
    @BindView(R.id.priceTv1)
    TextView mPriceTv1;
    @BindView(R.id.priceTv2)
    TextView mPriceTv2;
    @BindView(R.id.priceTv3)
    TextView mPriceTv3;
    @BindView(R.id.lxTv)
    TextView mLxTv;
    @BindView(R.id.ddhTv)
    TextView mDdhTv;
    @BindView(R.id.time2)
    TextView mTime2;
    @BindView(R.id.zfSjTv)
    TextView mZfSjTv;
    @BindView(R.id.fhsjTv)
    TextView mFhsjTv;
    @BindView(R.id.zfSjLl)
    LinearLayout mZfSjLl;
    @BindView(R.id.fhsjLl)
    LinearLayout mFhsjLl;
    @BindView(R.id.dzDdIv)
    ImageView mDzDdIv;
    @BindView(R.id.qxddTv)
    TextView mQxddTv;
    @BindView(R.id.qzfTv)
    TextView mQzfTv;
    @BindView(R.id.qrfhTv)
    TextView mQrfhTv;
    @BindView(R.id.qpjTv)
    TextView mQpjTv;
    @BindView(R.id.ckpjTv)
    TextView mCkpjTv;
    @BindView(R.id.shTv)
    TextView mShTv;
    @BindView(R.id.sqtkTv)
    TextView mSqtkTv;
    @BindView(R.id.qqshTv)
    TextView mQqshTv;
    @BindView(R.id.delTv)
    TextView mDelTv;
    @BindView(R.id.xgjgTv)
    TextView mXgjgTv;
    @BindView(R.id.ckwlTv)
    TextView mCkwlTv;
    @BindView(R.id.tkjdTv)
    TextView mTkjdTv;
    @BindView(R.id.okTv)
    TextView mOkTv;
    @BindView(R.id.okLl)
    LinearLayout mOkLl;
    /**
     * Last parsed detail response; it is null until the first order_detail response arrives and
     * becomes null again if a later response cannot be parsed, since it is assigned before the
     * null check.
     */
    private OderDetailEntity mOderDetailEntity;
    private OrderListEntity mEntity;

    /**
     * Hands the presenter the model and this activity as its view; the tagged results of every
     * mPresenter.get call come back through onSuccess and onError.
     */
    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarView(mTitleBar, "订单详情");
        // -1 is the fallback when no id was passed; it is still sent as the oid, and the server
        // decides what that returns.
        mId = getIntent().getIntExtra("id", -1);
        mUserType = getIntent().getIntExtra("user_type", 1);
    }

    /**
     * Fetches the order detail; the token is added only when one is stored, and the path doubles
     * as the tag that onSuccess switches on.
     */
    private void queryInitData() {
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        map.put("oid", mId);
        map.put("user_type", mUserType);
        mPresenter.get(map, "App/ShopOrder/order_detail", true);
    }

    /**
     * The detail is loaded here rather than in initView, so it is re-fetched each time the screen
     * returns, e.g. after paying, refunding or evaluating in another activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryInitData();
    }

    /**
     * tag is the path that was passed to mPresenter.get; a tag with no case is ignored.
     */
    @Override
    public void onSuccess(JSONObject results, String tag) {
        switch (tag) {
            case "App/ShopOrder/order_detail":
                // When parsing yields null nothing below runs, so every view keeps what the
                // previous response put there.
                mOderDetailEntity = CJSON.getResults(results, OderDetailEntity.class);
                if (mOderDetailEntity != null) {
                    //收货信息
                    try {
                        // Each section sits in its own try block, so a missing nested object only
                        // stops that section; e.g. a null province throws after the name is set,
                        // leaving the old address text while the price and time sections still
                        // update.
                        OderDetailEntity.OrderBean.OrderAddressBean orderAddress = mOderDetailEntity.getOrder().getOrder_address();
                        mName.setText(orderAddress.getName());
                        // Parts are joined with no separator: province, city, region, then the
                        // detail line.
                        mAddressTv.setText(orderAddress.getProvince().getName() + orderAddress.getCity().getName() + orderAddress.getRegion().getName() + orderAddress.getDetail());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //基本信息
                    try {
                        GlideUtils.loadImage(this, mOderDetailEntity.getOrder().getOrder_product().getFull_img(), mImg);
                        mNameTv.setText(mOderDetailEntity.getOrder().getOrder_product().getProduct_name());
                        // Appending "" turns the count into a String, so setText takes the text
                        // overload instead of treating the int as a string resource id.
                        mSlTv.setText(mOderDetailEntity.getOrder().getOrder_product().getTotal_num() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //价格信息
                    try {
                        // Prices are shown exactly as the server's strings, with no formatting
                        // here.
                        mPriceTv1.setText(mOderDetailEntity.getOrder().getOrder_price());
                        mPriceTv2.setText(mOderDetailEntity.getOrder().getExpress_price());
                        mPriceTv3.setText(mOderDetailEntity.getOrder().getPay_price());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //订单信息
                    try {
                        mDdhTv.setText(mOderDetailEntity.getOrder().getOrder_no());
                        mTime2.setText(mOderDetailEntity.getOrder().getCreate_time_txt());
                        // Each time row is shown only when its text is non-empty and hidden
                        // otherwise, so a row from an earlier response cannot linger after a
                        // refresh.
                        if (!StringUtils.isEmpty(mOderDetailEntity.getOrder().getPay_time_txt())) {
                            mZfSjTv.setText(mOderDetailEntity.getOrder().getPay_time_txt());
                            mZfSjLl.setVisibility(View.VISIBLE);
                        } else {
                            mZfSjLl.setVisibility(View.GONE);
                        }
                        if (!StringUtils.isEmpty(mOderDetailEntity.getOrder().getDelivery_time_txt())) {
                            mFhsjTv.setText(mOderDetailEntity.getOrder().getDelivery_time_txt());
                            mFhsjLl.setVisibility(View.VISIBLE);
                        } else {
                            mFhsjLl.setVisibility(View.GONE);
                        }

                        if (!StringUtils.isEmpty(mOderDetailEntity.getOrder().getReceipt_time_txt())) {
                            mOkTv.setText(mOderDetailEntity.getOrder().getReceipt_time_txt());
                            mOkLl.setVisibility(View.VISIBLE);
                        } else {
                            mOkLl.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // All action buttons and the countdown are hidden first, so after an action
                    // refresh (e.g. a cancel) no button from the previous state stays visible; the
                    // branches below then switch on only what fits the new state.
                    mTime.setVisibility(View.GONE);
                    mDelTv.setVisibility(View.GONE);
                    mLxTv.setVisibility(View.GONE);
                    mQrfhTv.setVisibility(View.GONE);
                    mQxddTv.setVisibility(View.GONE);
                    mQzfTv.setVisibility(View.GONE);
                    mShTv.setVisibility(View.GONE);
                    mSqtkTv.setVisibility(View.GONE);
                    mTkjdTv.setVisibility(View.GONE);
                    mCkwlTv.setVisibility(View.GONE);
                    mQqshTv.setVisibility(View.GONE);
                    mQpjTv.setVisibility(View.GONE);
                    mCkpjTv.setVisibility(View.GONE);
                    mXgjgTv.setVisibility(View.GONE);
                    mZt.setText(mOderDetailEntity.getOrder().getOrder_status_txt());

                    //买家
                    if (mUserType == 1) {

                        // Within status 10, the checks run in order: unpaid, then delivery 10,
                        // then delivery 20, and the first match wins. E.g. pay_status 20 with
                        // delivery_status 10 takes the awaiting-shipment branch. If none matches,
                        // no button is shown and the icon keeps its earlier image.
                        if (mOderDetailEntity.getOrder().getOrder_status() == 10) {
                            //待付款
                            if (mOderDetailEntity.getOrder().getPay_status() == 10) {
                                mOrderIv.setImageResource(R.mipmap.dzf_icon);
                                mQxddTv.setVisibility(View.VISIBLE);
                                mQzfTv.setVisibility(View.VISIBLE);
                                mTime.setVisibility(View.VISIBLE);
                                // A single static snapshot built from the two fields as given,
                                // without zero padding; minutes 5 and seconds 7 give "剩余5:7自动关闭".
                                // It changes only on the next detail response.
                                mTime.setText("剩余" + mOderDetailEntity.getRedundancy_minutes() + ":" + mOderDetailEntity.getRedundancy_second() + "自动关闭");
                            }
                            //待发货
                            else if (mOderDetailEntity.getOrder().getDelivery_status() == 10) {
                                mOrderIv.setImageResource(R.mipmap.dfh_icon);
                                mShTv.setVisibility(View.VISIBLE);
                                // This visibility is provisional; the refund block below runs
                                // afterwards and may hide it again.
                                mSqtkTv.setVisibility(View.VISIBLE);

                            }
                            //待收货
                            else if (mOderDetailEntity.getOrder().getDelivery_status() == 20) {
                                mOrderIv.setImageResource(R.mipmap.dsh_icon);
                                mShTv.setVisibility(View.VISIBLE);
                                mQqshTv.setVisibility(View.VISIBLE);
                                mCkwlTv.setVisibility(View.VISIBLE);

                            }
                        }
                        //已取消
                        else if (mOderDetailEntity.getOrder().getOrder_status() == 20) {
                            mOrderIv.setImageResource(R.mipmap.yqx_icon);
                            mDelTv.setVisibility(View.VISIBLE);

                        }
                        //已完成
                        else if (mOderDetailEntity.getOrder().getOrder_status() == 30) {
                            mOrderIv.setImageResource(R.mipmap.ywc_icon);
                            mDelTv.setVisibility(View.VISIBLE);
                            // Only 0 offers writing an evaluation; any other value offers viewing
                            // the existing one.
                            if (mOderDetailEntity.getOrder().getIs_comment() == 0) {
                                mQpjTv.setVisibility(View.VISIBLE);
                            } else {
                                mCkpjTv.setVisibility(View.VISIBLE);
                            }

                        }

                        //退款
                        try {
                            // Runs after the status branches and has the last word on the refund
                            // request button: a buyer in any status gets it when refund is allowed
                            // and none exists yet, or else the refund progress button once a refund
                            // record exists.
                            if (mOderDetailEntity.getOrder().getAllow_refund() == 1 && mOderDetailEntity.getOrder().getRefund() == null) {
                                mSqtkTv.setVisibility(View.VISIBLE);
                            } else {
                                // E.g. allow_refund 0 with no refund record hides both refund
                                // buttons, even in the awaiting-shipment state that showed the
                                // request button above.
                                mSqtkTv.setVisibility(View.GONE);
                                if (mOderDetailEntity.getOrder().getRefund() != null) {
                                    mTkjdTv.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        // Every user type other than 1 gets this layout: contact and price-edit
                        // buttons while unpaid, contact and confirm-shipment while awaiting
                        // shipment, contact and logistics while awaiting receipt. It has no refund
                        // block, so both refund buttons stay hidden.
                        if (mOderDetailEntity.getOrder().getOrder_status() == 10) {
                            //待付款
                            if (mOderDetailEntity.getOrder().getPay_status() == 10) {
                                mOrderIv.setImageResource(R.mipmap.dzf_icon);
                                mLxTv.setVisibility(View.VISIBLE);
                                mXgjgTv.setVisibility(View.VISIBLE);
                                mTime.setVisibility(View.VISIBLE);
                                mTime.setText("剩余" + mOderDetailEntity.getRedundancy_minutes() + ":" + mOderDetailEntity.getRedundancy_second() + "自动关闭");
                            }
                            //待发货
                            else if (mOderDetailEntity.getOrder().getDelivery_status() == 10) {
                                mOrderIv.setImageResource(R.mipmap.dfh_icon);
                                mLxTv.setVisibility(View.VISIBLE);
                                mQrfhTv.setVisibility(View.VISIBLE);

                            }
                            //待收货
                            else if (mOderDetailEntity.getOrder().getDelivery_status() == 20) {
                                mOrderIv.setImageResource(R.mipmap.dsh_icon);
                                mLxTv.setVisibility(View.VISIBLE);
                                mCkwlTv.setVisibility(View.VISIBLE);

                            }
                        }
                        //已取消
                        else if (mOderDetailEntity.getOrder().getOrder_status() == 20) {
                            // Cancelled orders show no action button in this layout.
                            mOrderIv.setImageResource(R.mipmap.yqx_icon);

                        }
                        //已完成
                        else if (mOderDetailEntity.getOrder().getOrder_status() == 30) {
                            mOrderIv.setImageResource(R.mipmap.ywc_icon);
                            // Unlike the buyer layout, only is_comment 1 shows a button here; 0
                            // shows nothing, since there is nothing yet to view.
                            if (mOderDetailEntity.getOrder().getIs_comment() == 1) {
                                mCkpjTv.setVisibility(View.VISIBLE);
                            }

                        }


                    }
                }


                break;
            // Every action response below follows the same pattern: a toast, then a fresh detail
            // request whose response rebuilds the buttons.
            case "App/ShopOrder/buyer_quit":
                showToast("订单取消成功");
                queryInitData();
                break;
            case "App/ShopOrder/buyer_order_received":
                showToast("确认收货成功");
                queryInitData();
                break;
            case "App/ShopOrder/buyer_order_del":
                showToast("删除成功");
                queryInitData();
                break;
            case "App/ShopOrder/edit_price":
                showToast("提交成功");
                queryInitData();

                break;
            case "App/ShopOrder/delivery_company":
                // Second step of confirming shipment: the qrfhTv click fetched the company list
                // from the "list" key, this dialog lets the user pick a company and enter a
                // tracking number, and its affirm sends the delivery request handled further down.
                List<WlgsEntity> listWlsg = CJSON.getResultsArray(results, "list", WlgsEntity.class);
                logistics = new FastDialogSelectLogistics(this);
                logistics.setData(listWlsg);
                logistics.setListener(new FastDialogSelectLogistics.listener() {
                    @Override
                    public void affirm(int express_id, String express_no) {
                        Map<String, Object> mapSet = new HashMap<>();
                        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                            mapSet.put("token", AppConfig.getAuthorization());
                        }
                        mapSet.put("oid", mId);
                        mapSet.put("express_id", express_id);
                        mapSet.put("express_no", express_no);
                        mPresenter.get(mapSet, "App/ShopOrder/delivery", true);
                    }

                    @Override
                    public void openQr() {
                        RxPermissions rxPermissions = new RxPermissions(OrderDetailActivity.this); // where this is an Activity instance
                        rxPermissions.request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                }
                                startNewActivity(EasyCaptureActivity.class);
                            }
                        });

                    }
                });


                // Shown only after the list and listener are set, so the first tap already sees
                // the full company list.
                logistics.show();

                break;
            // Final step of the shipment flow; the refreshed detail moves the order out of the
            // awaiting-shipment buttons.
            case "App/ShopOrder/delivery":
                showToast("提交成功");
                queryInitData();


                break;
        }


    }

    @Override
    public void onError(String message, String tag) {
        // Shows the server's message for every request path.
        showToast(message);
    }

    /**
     * Clicks arrive only on views visible for the current state, but mOderDetailEntity is null
     * until the first detail response, so cases that read it rely on that response having arrived;
     * the always-visible copy icon checks for it.
     */
    @OnClick({R.id.dzDdIv, R.id.qxddTv, R.id.qzfTv, R.id.qrfhTv, R.id.ckpjTv, R.id.shTv, R.id.sqtkTv, R.id.qqshTv, R.id.delTv, R.id.lxTv, R.id.xgjgTv, R.id.qpjTv, R.id.ckwlTv, R.id.tkjdTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dzDdIv:
                // Both the entity and its order are checked, and an empty order number copies
                // nothing and shows no toast.
                if (mOderDetailEntity != null && mOderDetailEntity.getOrder() != null) {
                    if (!StringUtils.isEmpty(mOderDetailEntity.getOrder().getOrder_no())) {
                        showToast("复制成功");
                        AppUtils.copy2clipboard(this, mOderDetailEntity.getOrder().getOrder_no());
                    }
                }
                break;
            case R.id.qxddTv:
                // Buyer-only; the cancel request is sent only when the user confirms, and its
                // result arrives under the buyer_quit tag.
                if (mUserType == 1) {
                    FastDialogNew fdn = new FastDialogNew(this);
                    fdn.setContent("是否确认取消订单");
                    fdn.setListener(new FastDialogNew.listener() {
                        @Override
                        public void affirm() {
                            Map<String, Object> mapSet = new HashMap<>();
                            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                mapSet.put("token", AppConfig.getAuthorization());
                            }
                            mapSet.put("oid", mId);
                            mPresenter.get(mapSet, "App/ShopOrder/buyer_quit", true);
                        }
                    });
                    fdn.show();
                }

                break;
            case R.id.qzfTv:
                // Payment happens in PayActivity; the new status shows up through the onResume
                // refresh when the user comes back.
                Bundle bundleZf = new Bundle();
                bundleZf.putInt("id", mId);
                startNewActivity(PayActivity.class, bundleZf);
                break;
            case R.id.qrfhTv:
                // This request carries only the token; the order id is added later, when the
                // company dialog's affirm sends the delivery request.
                Map<String, Object> mapSet = new HashMap<>();
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    mapSet.put("token", AppConfig.getAuthorization());
                }
                mPresenter.get(mapSet, "App/ShopOrder/delivery_company", true);

                break;
            case R.id.ckpjTv:
                // Both branches pass the order id; only the non-buyer bundle adds user_type 2, and
                // the buyer bundle has no user_type at all.
                if (mUserType == 1) {
                    Bundle bundleCk = new Bundle();
                    bundleCk.putInt("id", mId);
                    startNewActivity(EvaluateDetailActivity.class, bundleCk);
                } else {
                    Bundle bundleCk = new Bundle();
                    bundleCk.putInt("id", mId);
                    bundleCk.putInt("user_type", 2);
                    startNewActivity(EvaluateDetailActivity.class, bundleCk);
                }

                break;
            case R.id.shTv:
                // The buyer opens a chat with the current user as user_id, user_type 2, and the
                // order's shop supplier uid; this reads mOderDetailEntity, which the button's
                // visibility implies is loaded.
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", App.getUserInfoEntity().getId());
                bundle.putInt("user_type", 2);
                bundle.putInt("supplier_uid", mOderDetailEntity.getOrder().getShop_supplier_uid());
                bundle.putString("name", "");
                startNewActivity(ChatActivity.class, bundle);
                break;
            case R.id.sqtkTv:
                // Buyer-only; the button itself is shown only in the buyer layout, and only when a
                // refund is allowed and none exists.
                if (mUserType == 1) {
                    Bundle bundleSqtk = new Bundle();
                    bundleSqtk.putInt("id", mId);
                    startNewActivity(RefundActivity.class, bundleSqtk);
                }

                break;
            case R.id.qqshTv:
                // Buyer-only; receipt is confirmed only on affirm, and the result arrives under
                // the buyer_order_received tag.
                if (mUserType == 1) {
                    FastDialogNew fdn = new FastDialogNew(this);
                    fdn.setContent("是否确认收货");
                    fdn.setListener(new FastDialogNew.listener() {
                        @Override
                        public void affirm() {
                            Map<String, Object> mapSet = new HashMap<>();
                            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                mapSet.put("token", AppConfig.getAuthorization());
                            }
                            mapSet.put("oid", mId);
                            mPresenter.get(mapSet, "App/ShopOrder/buyer_order_received", true);
                        }
                    });
                    fdn.show();
                }

                break;
            case R.id.delTv:
                // Buyer-only; deletion is sent only on affirm, and onSuccess then re-queries the
                // same order id.
                if (mUserType == 1) {
                    FastDialogNew fdn = new FastDialogNew(this);
                    fdn.setContent("是否确认删除订单");
                    fdn.setListener(new FastDialogNew.listener() {
                        @Override
                        public void affirm() {
                            Map<String, Object> mapSet = new HashMap<>();
                            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                mapSet.put("token", AppConfig.getAuthorization());
                            }
                            mapSet.put("oid", mId);
                            mPresenter.get(mapSet, "App/ShopOrder/buyer_order_del", true);
                        }
                    });
                    fdn.show();
                }

                break;
            case R.id.lxTv:
                // The mirror of the shTv chat: the order's buyer becomes user_id with user_type 1,
                // and the current user is passed as supplier_uid.
                Bundle bundleLx = new Bundle();
                bundleLx.putInt("user_id", mOderDetailEntity.getOrder().getUser_id());
                bundleLx.putInt("user_type", 1);
                bundleLx.putInt("supplier_uid", App.getUserInfoEntity().getId());
                bundleLx.putString("name", "");
                startNewActivity(ChatActivity.class, bundleLx);
                break;
            case R.id.xgjgTv:
                // The edit dialog starts with the current order price; its affirm validates the
                // input before anything is sent.
                FastDialogEdit dialogEdit = new FastDialogEdit(this);
                dialogEdit.setContent(mOderDetailEntity.getOrder().getOrder_price());
                dialogEdit.setListener(new FastDialogEdit.listener() {
                    @Override
                    public void affirm(String data) {
                        // An empty entry only shows a toast and returns; the dialog stays open so
                        // the user can correct it.
                        if (StringUtils.isEmpty(data)) {
                            showToast("价格不能为空");
                        } else {

                            try {
                                // Used only as a numeric check: a non-number shows a toast and
                                // returns with the dialog still open, while a valid entry is sent
                                // as the original string, so "12.50" goes out as "12.50".
                                Double.parseDouble(data);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                showToast("价格错误");
                                return;
                            }


                            Map<String, Object> map = new HashMap<>();
                            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                                map.put("token", AppConfig.getAuthorization());
                            }
                            map.put("oid", mId);
                            map.put("price", data);
                            mPresenter.get(map, "App/ShopOrder/edit_price", true);
                            // The dialog is dismissed only after a valid price has been sent; the
                            // server's answer is handled under the edit_price tag.
                            dialogEdit.dismiss();
                        }
                    }
                });
                dialogEdit.show();

                break;
            case R.id.qpjTv:
                if (mUserType == 1) {
                    Bundle bundlePj = new Bundle();
                    // Buyer-only; it is reached only for a completed order with is_comment 0, the
                    // only case where the buyer layout shows this button.
                    bundlePj.putInt("id", mId);
                    startNewActivity(EvaluationActivity.class, bundlePj);
                }

                break;
            case R.id.ckwlTv:
                // Both branches build the same bundle, the order id plus the current user type, so
                // the logistics screen gets the same extras for either role.
                if (mUserType == 1) {
                    Bundle bundleck = new Bundle();
                    bundleck.putInt("id", mId);
                    bundleck.putInt("user_type", mUserType);
                    startNewActivity(LogisticsActivity.class, bundleck);
                } else {
                    Bundle bundleck = new Bundle();
                    bundleck.putInt("id", mId);
                    bundleck.putInt("user_type", mUserType);
                    startNewActivity(LogisticsActivity.class, bundleck);
                }

                break;
            case R.id.tkjdTv:
                // Shown only in the buyer layout, and only once the order has a refund record; the
                // progress screen gets just the order id.
                Bundle bundleJdDetail = new Bundle();
                bundleJdDetail.putInt("id", mId);
                startNewActivity(RefundJdActivity.class, bundleJdDetail);
                break;
        }
    }


}
