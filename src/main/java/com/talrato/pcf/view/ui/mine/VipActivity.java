/*
 * Shows the signed-in user's membership state and the list of paid plans, and lets the user pick a
 * plan and pay by WeChat or Alipay. Each resume reloads the plan list and, when a token exists,
 * the user's info. Every response comes back to onSuccess, keyed by endpoint name. The chosen row
 * index, mSelectIndex, is shared by the row click handler, the plan reload and the payment sheet.
 * Payment outcomes arrive later as PayEvents through EventBus, which is registered in initView and
 * unregistered in onDestroy.
 */
package com.talrato.pcf.view.ui.mine;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.R;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.adapter.mine.VipAdapter;
import com.talrato.pcf.view.entity.UserInfoEntity;
import com.talrato.pcf.view.entity.event.PayEvent;
import com.talrato.pcf.view.entity.mine.VipEntity;
import com.talrato.pcf.view.entity.mine.WxPayEntity;
import com.talrato.pcf.view.ui.common.FastH5Activity2;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.widgets.FastDialog;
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
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.utils.ToastUtils;
import com.zz.zz.widgets.ActionSheetDialog;
import com.zz.zz.widgets.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * vip
 */
@ContentView(R.layout.mine_vip_activity)
public class VipActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.vip_rv)
    RecyclerView mVipRv;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.vip_type_tv)
    TextView mVipTypeTv;
    @BindView(R.id.hyxy)
    TextView mHyxy;
    @BindView(R.id.vip_iv)
    ImageView mVipIv;
    private VipAdapter mAdapter = new VipAdapter();
    /**
     * Index into the adapter's data of the plan to pay for; it is reset to 0 whenever the list
     * reloads and changed otherwise only by a row tap.
     */
    private int mSelectIndex = 0;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initTitleBarView(mTitleBar, "开通会员");
        // Without an authorization token the user is offered the login screen, but setup continues
        // either way, so the plan list still loads.
        if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
            FastDialog fastDialog = new FastDialog(this);
            fastDialog.setContent("您还未登录\n是否立即登录");
            fastDialog.setListener(new FastDialog.listener() {
                @Override
                public void affirm() {
                    startNewActivity(LoginActivity.class);
                }
            });
            fastDialog.show();
        }
        mTitleBar.setLeftTextDrawable(R.mipmap.back_white);
        mVipRv.setLayoutManager(new LinearLayoutManager(this));
        mVipRv.setAdapter(mAdapter);
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int i, int i1) {
                // Clears every row, then marks the tapped one, so one plan shows selected; e.g.
                // tapping the second of three rows leaves only it marked and the button showing
                // its price.
                for (int j = 0; j < mAdapter.getData().size(); j++) {
                    mAdapter.getData().get(j).setSelect(false);
                }
                mAdapter.getData().get(i1).setSelect(true);
                mSelectIndex = i1;
                mSaveTv.setText("确认支付￥" + mAdapter.getData().get(i1).getMoney());
                mAdapter.notifyDataSetChanged();
            }
        });
        mHyxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Personal info needs a token, but the plan list is fetched regardless, and both reloads
        // repeat each time the screen returns, such as after login.
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            getUserInfo();
        }
        mPresenter.post(HttpUtils.params(), "App/User/recharge");
    }

    @Override
    public void onSuccess(JSONObject result, String api) {
        switch (api) {
            case "App/User/personalInfo": //获取个人信息
                mUserInfo = CJSON.getResults(result, UserInfoEntity.class);
                if (mUserInfo == null)
                    return;
                mUserNameTv.setText(mUserInfo.getName());
                String avatar = mUserInfo.getAvatar();
                // A non-empty avatar not starting with "http" is treated as a base64 JPEG data URI
                // and stripped of its prefix before loading, e.g. "data:image/jpeg;base64,AbC"
                // becomes "AbC"; URLs and empty values pass through unchanged.
                GlideUtils.loadImage(this, !StringUtils.isEmpty(avatar)&&!avatar.startsWith("http")?avatar.replace("data:image/jpeg;base64,",""):avatar, mHeadImg);
                // Any exception while reading the vip fields, e.g. a null isvip value, is caught
                // and printed, leaving the views as far as they were already set.
                try {
                    if (!mUserInfo.getIsvip().equals("yes")) {
                        mSaveTv.setVisibility(View.VISIBLE);
                        mVipIv.setVisibility(View.GONE);
                        mVipTypeTv.setText("普通会员");
                    } else {
                        mVipIv.setVisibility(View.VISIBLE);
                        // Only viptype 0 hides the pay button; for 1 and any other value the
                        // button keeps the visibility it already had.
                        switch (mUserInfo.getViptype()) {
                            case 0:
                                mVipTypeTv.setText("终身会员");
                                mSaveTv.setVisibility(View.GONE);
                                break;
                            case 1:
                                mVipTypeTv.setText("月费会员");
                                break;
                            default:
                                mVipTypeTv.setText("年费会员");
                                break;
                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case "App/User/recharge":
                List<VipEntity> vipEntities = CJSON.getResultsArray(result, VipEntity.class);
                // the reloaded list starts with its first item selected
                mSelectIndex = 0;
                // A null or empty list marks nothing and leaves the button's price text as it was.
                if (!CollectionUtils.isNullOrEmpty(vipEntities)) {
                    vipEntities.get(0).setSelect(true);
                    mSaveTv.setText("确认支付￥" + vipEntities.get(0).getMoney());
                }
                mAdapter.setDataFirst(vipEntities);
                break;
            case "App/Wxapp/wx_pay_app":
                WxPayEntity wxPayEntity = CJSON.getResults(result, WxPayEntity.class);
                // The WeChat order data from the server goes straight to the pay helper, and the
                // outcome comes back later as a PayEvent.
                PayHelper.getInstance().WexPay(wxPayEntity, this);
                break;
            case "App/Aliapp/ali_pay_app":
                // The Alipay order string is read from data.result of the response and handed to
                // the pay helper.
                String sign = result.getJSONObject("data").getString("result");
                PayHelper.getInstance().AliPay(this, sign);
                break;
        }
    }

    @Override
    public void onError(String errorMsg, String api) {
        showToast(errorMsg);
    }

    @OnClick({R.id.save_tv, R.id.hyxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hyxy:
                Bundle bundle = new Bundle();
                bundle.putString("title", "会员协议");
                bundle.putString("url", "https://www.vendor.example/App/Login/member_txt");
                startNewActivity(FastH5Activity2.class, bundle);
                break;
            case R.id.save_tv:
                new ActionSheetDialog(this)
                        .builder()
                        .addSheetItem("微信支付", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int id, Dialog dialog) {
                                // Both sheet items send the price and id of the row at
                                // mSelectIndex, with the id under the key "type". They differ only
                                // in endpoint, and that endpoint picks the payment branch in
                                // onSuccess.
                                String money = mAdapter.getData().get(mSelectIndex).getMoney();
                                int id1 = mAdapter.getData().get(mSelectIndex).getId();
                                mPresenter.post(HttpUtils.params("money", money, "type", id1), "App/Wxapp/wx_pay_app");
                            }
                        })
                        .addSheetItem("支付宝支付", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int id, Dialog dialog) {
                                String money = mAdapter.getData().get(mSelectIndex).getMoney();
                                int id1 = mAdapter.getData().get(mSelectIndex).getId();
                                mPresenter.post(HttpUtils.params("money", money, "type", id1), "App/Aliapp/ali_pay_app");
                            }
                        }).setCanceledOnTouchOutside(false).setCancleable(true).show();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payevent(PayEvent event) {
        if (event != null) {
            // Code 0 refetches user info so the header shows the new membership; codes other than
            // 0, -1 and -2 show no message.
            switch (event.getErrCode()) {
                case 0:
                    ViseLog.e("支付成功");
                    showToast("开通VIP成功");
                    getUserInfo();
                    break;
                case -1:
                    ToastUtils.showToast("支付失败");
                    break;
                case -2:
                    ToastUtils.showToast("支付取消");
                    break;
            }
            // Runs for every non-null event, closing the WeChat result screen whatever the
            // outcome.
            AppManager.getAppManager().finishActivity(WXPayEntryActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Last parsed personal info, set only by the personalInfo response and null when that parse
     * yielded nothing.
     */
    UserInfoEntity mUserInfo;

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        mPresenter.post(HttpUtils.params(), "App/User/personalInfo");
    }
}
