/*
 * Screen that creates a new shipping address or edits an existing one. initView reads the "type"
 * extra as the address id (-1 means a new address) and the "id" extra as the id to compare against
 * the loaded address. In edit mode it requests the address detail; in both modes it requests the
 * region tree. onSuccess routes every response by its URL string: the detail fills the form and
 * the default toggle, the region list is kept for the picker, and add or edit results show a toast
 * and close the screen. The save click checks the form and sends either addressAdd or addressEdit
 * with the token, the three region ids and the text fields.
 */
package com.talrato.pcf.view.ui.mine.market;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.view.entity.market.AddressEntity;
import com.talrato.pcf.view.entity.mine.buy.CityEntity;
import com.talrato.pcf.view.widgets.AddressDialog;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.address_add_activity)
public class AddressAddActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.nameEt)
    EditText mNameEt;
    @BindView(R.id.phontEt)
    EditText mPhontEt;
    @BindView(R.id.cityTv)
    TextView mCityTv;
    @BindView(R.id.cityLl)
    LinearLayout mCityLl;
    @BindView(R.id.addressEt)
    EditText mAddressEt;
    @BindView(R.id.selectIv)
    ImageView mSelectIv;
    @BindView(R.id.saveBtn)
    TextView mSaveBtn;

    /**
     * Id read from the "id" extra; the loaded address shows as default only when its id equals
     * this value, and -1 leaves the toggle off after a detail loads.
     */
    private int selectDefaultId = -1;
    /**
     * Address id read from the "type" extra; -1 picks the create title and the addressAdd request,
     * any other value picks edit mode and is sent as the "id" of both detail and edit requests.
     */
    private int mId = -1;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras fall back to -1 when absent, so a bare intent opens a blank new-address
        // form.
        mId = getIntent().getIntExtra("type", -1);
        selectDefaultId = getIntent().getIntExtra("id", -1);
        if (mId == -1) {
            initTitleBarView(mTitleBar, "新建地址");
        } else {
            initTitleBarView(mTitleBar, "修改地址");
            //请求详情
            Map<String, Object> map = new HashMap<>();
            // The token is added only when an authorization string exists; without one the request
            // is still sent, just without a "token" key.
            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                map.put("token", AppConfig.getAuthorization());
            }
            map.put("id", mId);
            // The detail and region requests go out back to back, so their replies can come in
            // either order; onSuccess tells them apart by URL and neither one depends on the
            // other.
            mPresenter.get(map, "App/ShopUser/addressDetail", true);
        }
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            map.put("token", AppConfig.getAuthorization());
        }
        mPresenter.get(map, "App/ShopUser/addressRegion", true);
    }

    private List<CityEntity> list;
    private AddressEntity mAddressEntity;//详情实体

    @Override
    public void onSuccess(JSONObject json, String url) {
        switch (url) {
            case "App/ShopUser/addressDetail":
                // A non-null result fills the form; the save branch chooses edit mode by mId.
                mAddressEntity = CJSON.getResults(json, "address", AddressEntity.class);
                // A null entity leaves the form empty and the region ids at -1, so saving then
                // stops at the region check until the user picks a region.
                if (mAddressEntity != null) {
                    mNameEt.setText(mAddressEntity.getName());
                    mPhontEt.setText(mAddressEntity.getPhone());
                    mAddressEt.setText(mAddressEntity.getDetail());
                    // The region label is the three names joined with no separator, the same way
                    // the picker listener builds it, so both sources show the same format.
                    mCityTv.setText(mAddressEntity.getProvince().getName() + mAddressEntity.getCity().getName() + mAddressEntity.getRegion().getName());
                    mShengId = mAddressEntity.getProvince_id();
                    mShiId = mAddressEntity.getCity_id();
                    mXianId = mAddressEntity.getRegion_id();

                    // For example, with "type" 5 and "id" 5 the loaded address has id 5 and the
                    // toggle opens; with "id" -1 it closes.
                    if (mAddressEntity.getId() == selectDefaultId) {
                        isSelect = true;
                        mSelectIv.setImageResource(R.mipmap.address_button_open);
                    } else {
                        isSelect = false;
                        mSelectIv.setImageResource(R.mipmap.address_button_close);
                    }
                }
                break;
            case "App/ShopUser/addressRegion":
                // This is only stored, not pushed into the dialog. A dialog built before the
                // response holds the null list it was created with, so it is dropped and the next
                // tap builds one with this list.
                list = CJSON.getResultsArray(json, "region", CityEntity.class);
                // Cleared after the list arrives so that a dialog made while list was still null
                // is not reused.
                mAddressDialog = null;
                break;
            case "App/ShopUser/addressAdd":
                showToast("添加成功");
                finish();
                break;
            case "App/ShopUser/addressEdit":
                showToast("修改成功");
                finish();
                break;
        }
    }

    @Override
    public void onError(String msg, String url) {
        showToast(msg);
    }


    /**
     * Built on the first tap and reused, so its data and listener are set only once; a dialog
     * built before the region list arrived is built again on the next tap.
     */
    private AddressDialog mAddressDialog;

    @OnClick({R.id.cityLl, R.id.selectIv, R.id.saveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cityLl:
                // A dialog is created only when none exists, which covers the first tap and the
                // first tap after the region list arrived.
                if (mAddressDialog == null) {
                    mAddressDialog = new AddressDialog(this);
                    mAddressDialog.setData(list);
                    // The listener overwrites all three ids together, so a pick never mixes a new
                    // province with an old city.
                    mAddressDialog.setSelectListener((province, city, region) -> {
                        // The picked nodes are entries of the shared region tree that the reused
                        // dialog lists again, so their children stay as they are.
                        ViseLog.e(province);
                        ViseLog.e(city);
                        ViseLog.e(region);
                        mShengId = province.getId();
                        mShiId = city.getId();
                        mXianId = region.getId();
                        mCityTv.setText(province.getName() + city.getName() + region.getName());
                    });
                }
                mAddressDialog.show();
                break;
            case R.id.selectIv:
                // Flips isSelect and its icon together, so the icon always shows the value that
                // will be sent as is_default.
                if (isSelect) {
                    isSelect = false;
                    mSelectIv.setImageResource(R.mipmap.address_button_close);
                } else {
                    isSelect = true;
                    mSelectIv.setImageResource(R.mipmap.address_button_open);
                }
                break;
            case R.id.saveBtn:
                // Edit mode follows the "type" extra, so an edit still updates that address when
                // the detail request failed.
                if (mId == -1) {
                    //新建
                    String name = mNameEt.getText().toString();
                    String phone = mPhontEt.getText().toString();
                    String address = mAddressEt.getText().toString();
                    if (StringUtils.isEmpty(name)) {
                        showToast("收货人不能为空");
                        return;
                    }
                    if (StringUtils.isEmpty(phone)) {
                        showToast("联系方式不能为空");
                        return;
                    }
                    // Only the first character and the length are checked; for example a
                    // 10-character value starting with 1 fails, and any 11-character value
                    // starting with 1 passes.
                    if (phone.startsWith("1") && phone.length() == 11) {

                    } else {
                        showToast("联系方式错误");
                        return;
                    }
                    // Only the region id is checked; province and city are set in the same step,
                    // either by the picker or by the detail.
                    if (mXianId == -1) {
                        showToast("所在地区不能为空");
                        return;
                    }
                    if (StringUtils.isEmpty(address)) {
                        showToast("详细地址不能为空");
                        return;
                    }

                    // isSelect true sends 1 and false sends 0; because isSelect starts true, a new
                    // address is sent as default unless the user turns it off.
                    int isDefault = 1;
                    if (!isSelect) {
                        isDefault = 0;
                    }
                    Map<String, Object> map = new HashMap<>();
                    if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                        map.put("token", AppConfig.getAuthorization());
                    }
                    map.put("is_default", isDefault);//是否默认地址
                    map.put("province_id", mShengId);//省ID
                    map.put("city_id", mShiId);//市ID
                    map.put("region_id", mXianId);//地区ID
                    map.put("name", name);//收货人
                    map.put("phone", phone);//手机号
                    map.put("detail", address);//详细地址
                    mPresenter.get(map, "App/ShopUser/addressAdd", true);
                } else {
                    //修改
                    String name = mNameEt.getText().toString();
                    String phone = mPhontEt.getText().toString();
                    String address = mAddressEt.getText().toString();
                    // The edit branch runs the same checks as the add branch except the phone
                    // format check, so here any non-empty phone passes.
                    if (StringUtils.isEmpty(name)) {
                        showToast("收货人不能为空");
                        return;
                    }
                    if (StringUtils.isEmpty(phone)) {
                        showToast("联系方式不能为空");
                        return;
                    }
                    if (mXianId == -1) {
                        showToast("所在地区不能为空");
                        return;
                    }
                    if (StringUtils.isEmpty(address)) {
                        showToast("详细地址不能为空");
                        return;
                    }

                    int isDefault = 1;
                    if (!isSelect) {
                        isDefault = 0;
                    }
                    Map<String, Object> map = new HashMap<>();
                    if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                        map.put("token", AppConfig.getAuthorization());
                    }
                    map.put("is_default", isDefault);//是否默认地址
                    map.put("province_id", mShengId);//省ID
                    map.put("city_id", mShiId);//市ID
                    map.put("region_id", mXianId);//地区ID
                    map.put("name", name);//收货人
                    map.put("phone", phone);//手机号
                    map.put("detail", address);//详细地址

                    // The id comes from the "type" extra, which the detail was loaded by.
                    map.put("id", mId);
                    mPresenter.get(map, "App/ShopUser/addressEdit", true);
                }

                break;
        }
    }

    /**
     * Default-address toggle, true on start, so a new address starts switched on.
     */
    private boolean isSelect = true;

    /**
     * Province, city and region ids, -1 until set by the detail response or the picker; the save
     * branches test only the region id.
     */
    private int mShengId = -1;
    private int mShiId = -1;
    private int mXianId = -1;

}
