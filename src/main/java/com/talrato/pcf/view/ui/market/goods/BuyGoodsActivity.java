/*
 * Shows the order-confirmation screen for one market item. It reads the item id from the launching
 * intent and requests both the item detail and the user's address list through the shared
 * presenter. Each reply reaches onSuccess tagged with the request path it was sent under. The
 * detail reply sets the unit price and the AddView's upper limit, and AddView changes recompute
 * the total. The address reply, or an AddressEntity posted on EventBus, fills mAddressEntity,
 * which the buy request needs. The buy reply opens PayActivity with the new order id, and EventBus
 * registration is paired between initView and onDestroy.
 */
package com.talrato.pcf.view.ui.market.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.AddressEntity;
import com.talrato.pcf.view.entity.market.MarketDetailEntity;
import com.talrato.pcf.view.ui.mine.market.MyAddressActivity;
import com.talrato.pcf.view.widgets.AddView;
import com.talrato.pcf.view.widgets.NiceImageView;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.NumberUtils;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
@ContentView(R.layout.buy_goods_activity)
public class BuyGoodsActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.userNameTv)
    TextView mUserNameTv;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    @BindView(R.id.emptyTv)
    TextView mEmptyTv;
    @BindView(R.id.selectAddressLl)
    LinearLayout mSelectAddressLl;
    @BindView(R.id.img)
    NiceImageView mImg;
    @BindView(R.id.nameTv)
    TextView mNameTv;
    @BindView(R.id.add_view)
    AddView mAddView;
    @BindView(R.id.priceTv)
    TextView mPriceTv;
    @BindView(R.id.allPriceTv)
    TextView mAllPriceTv;
    @BindView(R.id.saveTv)
    TextView mSaveTv;
    /**
     * Item id from the intent extra "id"; -1 means the extra was absent. The same value is sent as
     * the detail id and as product_id when buying.
     */
    private int mId;
    /**
     * Item detail from the detail reply; it stays null until that reply arrives, so the quantity
     * listener skips totals before then.
     */
    private MarketDetailEntity mEntity;
    /**
     * Address the order ships to, set from the address list reply or from setEvent; the save click
     * refuses to buy while it is null.
     */
    private AddressEntity mAddressEntity;

    @Override
    protected void initPresenter() {
        // Connects presenter, model and this view so request replies come back to onSuccess and
        // onError.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Checked first because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mId = getIntent().getIntExtra("id", -1);
        if (mId == -1) {
            this.showToast("商品错误");
            finish();
        }
        initDetail();
        initTitleBarView(mTitleBar, "确认订单");
        // The token is added only when an authorization string exists, so a user without one sends
        // the request without it.
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        // The path doubles as the tag that onSuccess switches on.
        mPresenter.get(map, "App/ShopUser/addressList", true);
        mAddView.setOnNumberChangedListener(new AddView.OnNumberChangedListener() {
            @Override
            public void OnNumberChanged(int value) {
                ViseLog.e(value);
                if (mEntity != null) {
                    // Total is the quantity times the detail's price string parsed as a double:
                    // quantity 3 at "12.50" gives 37.5, which goes through NumberUtils.str2Double
                    // before display.
                    double allPrice = value * Double.parseDouble(mEntity.getPrice());
                    mAllPriceTv.setText(NumberUtils.str2Double(allPrice));
                }
            }
        });
    }

    /**
     * Requests the detail for mId; the reply is handled under the "App/Story/detail" case.
     */
    private void initDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        mPresenter.get(map, "App/Story/detail", false);
    }


    @Override
    public void onSuccess(JSONObject response, String tag) {
        // Replies are told apart by the request path passed to mPresenter.get; any other tag is
        // ignored.
        switch (tag) {
            case "App/ShopUser/addressList":
                // address_id under data marks the preferred address, while the entries themselves
                // come from the list key.
                int id = response.getJSONObject("data").getInteger("address_id");
                List<AddressEntity> addressEntities = CJSON.getResultsArray(response, "list", AddressEntity.class);
                if (!CollectionUtils.isNullOrEmpty(addressEntities)) {
                    AddressEntity e = null;
                    // The scan does not stop at a match, so with duplicate ids the last match
                    // wins; with no match the first entry is used. Ids 4, 7, 9 with address_id 7
                    // pick the second entry, with address_id 5 the first.
                    for (int i = 0; i < addressEntities.size(); i++) {
                        if (addressEntities.get(i).getId() == id) {
                            e = addressEntities.get(i);
                        }
                    }
                    mAddressEntity = e == null ? addressEntities.get(0) : e;
                    // Hides the empty hint and shows the name/phone and address lines.
                    mEmptyTv.setVisibility(View.GONE);
                    mUserNameTv.setVisibility(View.VISIBLE);
                    mAddressTv.setVisibility(View.VISIBLE);
                    mUserNameTv.setText(mAddressEntity.getName() + "  " + mAddressEntity.getPhone());
                    // Province, city and region names and the detail are joined with no separator.
                    mAddressTv.setText(mAddressEntity.getProvince().getName()
                            + mAddressEntity.getCity().getName()
                            + mAddressEntity.getRegion().getName()
                            + mAddressEntity.getDetail());
                } else {
                    // With an empty or missing list only the hint shows and mAddressEntity keeps
                    // its previous value, null on first load.
                    mEmptyTv.setVisibility(View.VISIBLE);
                    mUserNameTv.setVisibility(View.GONE);
                    mAddressTv.setVisibility(View.GONE);
                }
                break;
            case "App/Story/detail":
                mEntity = CJSON.getResults(response, "detail", MarketDetailEntity.class);
                if (mEntity == null) {
                    this.showToast("商品错误");
                    finish();
                } else {
                    // Stock below one opens the sold-out screen and closes this one; the break
                    // skips the rest of the setup.
                    if (mEntity.getNum() < 1) {
                        startNewActivity(GoodsEmptyActivity.class);
                        finish();
                        break;
                    }
                    // Caps the selectable quantity at the stock count.
                    mAddView.setMax(mEntity.getNum());
                    // The first gallery image is used whenever the gallery has entries, with or
                    // without a video cover. The video cover is used only when the gallery is null
                    // or empty, and with neither the image view is left unchanged.
                    if (!CollectionUtils.isNullOrEmpty(mEntity.getImg_list()) && (mEntity.getVideo_cover()) != null) {
                        GlideUtils.loadImage(this, mEntity.getImg_list().get(0).getShow_img(), mImg);
                    } else if (!CollectionUtils.isNullOrEmpty(mEntity.getImg_list())) {
                        GlideUtils.loadImage(this, mEntity.getImg_list().get(0).getShow_img(), mImg);
                    } else if ((mEntity.getVideo_cover()) != null) {
                        GlideUtils.loadImage(this, mEntity.getVideo_cover().getFull_url(), mImg);
                    }
                    // The total starts as the bare price string and is replaced once the quantity
                    // listener fires.
                    mPriceTv.setText("￥" + mEntity.getPrice());
                    mAllPriceTv.setText(mEntity.getPrice());
                }
                break;
            case "App/ShopUser/buy":
                // The new order id is passed to PayActivity under the key "id".
                int oid = response.getJSONObject("data").getInteger("oid");
                Bundle bundle = new Bundle();
                bundle.putInt("id", oid);
                startNewActivity(PayActivity.class, bundle);
                break;
        }

    }

    @Override
    public void onError(String msg, String tag) {
        // Failures from every request are shown the same way, whatever the tag.
        this.showToast(msg);
    }

    @OnClick({R.id.saveTv, R.id.selectAddressLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectAddressLl:
                Bundle bundle = new Bundle();
                // MyAddressActivity is opened with select set to true; an AddressEntity posted on
                // EventBus reaches setEvent.
                bundle.putBoolean("select", true);
                startNewActivity(MyAddressActivity.class, bundle);
                break;
            case R.id.saveTv:
                // Buying needs an address, so the request is not sent without one.
                if (mAddressEntity == null) {
                    this.showToast("收货地址不能为空");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("product_id", mId);
                // Quantity is the AddView's current value, bounded by the stock set in the detail
                // case.
                map.put("num", mAddView.getValue());
                map.put("address_id", mAddressEntity.getId());
                if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    map.put("token", AppConfig.getAuthorization());
                }
                mPresenter.get(map, "App/ShopUser/buy", true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView, so no events are delivered
        // after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. It replaces the current
     * address and shows it the same way as the list reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEvent(AddressEntity e) {
        if (e != null) {
            mAddressEntity = e;
            mEmptyTv.setVisibility(View.GONE);
            mUserNameTv.setVisibility(View.VISIBLE);
            mAddressTv.setVisibility(View.VISIBLE);
            mUserNameTv.setText(mAddressEntity.getName() + "  " + mAddressEntity.getPhone());
            mAddressTv.setText(mAddressEntity.getProvince().getName()
                    + mAddressEntity.getCity().getName()
                    + mAddressEntity.getRegion().getName()
                    + mAddressEntity.getDetail());
        }
    }

}
