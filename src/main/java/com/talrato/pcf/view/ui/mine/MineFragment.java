/*
 * The profile tab: it shows the user's name, avatar and unread chat count, and routes taps on its
 * rows to other screens. Data loads only when a MINE_DATA RefreshDataEvent arrives on the
 * EventBus, which the fragment joins in initUI and leaves in onDestroy. The event handler posts
 * the profile and chat list requests, and onSuccess tells the two replies apart by their request
 * path. Most rows check for a stored authorization first and open login when it is empty, and the
 * logout row clears it.
 */
package com.talrato.pcf.view.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.R;
import com.talrato.pcf.app.App;
import com.talrato.pcf.utils.HttpUtils;
import com.talrato.pcf.view.entity.UserInfoEntity;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.mine.market.MyMarketActivity;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.afragment.MvpBaseFragment;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CJSON;
import com.zz.zz.utils.GlideUtils;
import com.zz.zz.utils.StringUtils;
import com.zz.zz.widgets.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.mine_fragment)
public class MineFragment extends MvpBaseFragment<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.vip_ll)
    LinearLayout mVipLl;
    @BindView(R.id.message_ll)
    LinearLayout mMessageLl;
    @BindView(R.id.zl_ll)
    LinearLayout mZlLl;
    @BindView(R.id.user_ll)
    LinearLayout mUserLl;
    @BindView(R.id.love_ll)
    LinearLayout mLoveLl;
    @BindView(R.id.down_ll)
    LinearLayout mDownLl;
    @BindView(R.id.facebook_ll)
    LinearLayout mFacebookLl;
    @BindView(R.id.login_ll)
    LinearLayout mLoginLl;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.unReadTv)
    TextView unReadTv;

    public MineFragment() {

    }

    /**
     * Takes no arguments, so it behaves the same as the public constructor.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void initUI(View rootView, Bundle savedInstanceState) {
        // The check avoids registering twice if initUI runs again for the same instance, because
        // EventBus rejects a second registration with an exception.
        if (!EventBus.getDefault().isRegistered(MineFragment.this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSuccess(JSONObject result, String type) {
        // type is the path passed to mPresenter.post, so each case must match the string used in
        // getUserInfo or getMessage exactly.
        switch (type) {
            case "App/User/personalInfo":
                UserInfoEntity mData = CJSON.getResults(result, UserInfoEntity.class);
                if (mData != null) {
                    // Stored app-wide so other screens can read the current user, such as the id
                    // comparison in MyMessageActivity.
                    App.setUserInfoEntity(mData);
                    mUserNameTv.setText(mData.getName());
                    String avatar = mData.getAvatar();
                    // A value starting with http goes to the image loader unchanged. Anything else
                    // has the JPEG data-URI prefix removed, leaving only the encoded text.
                    if (!StringUtils.isEmpty(avatar) && !avatar.startsWith("http")) {
                        avatar = avatar.replace("data:image/jpeg;base64,", "");
                    }
                    GlideUtils.loadImage(getActivity(), avatar, mHeadImg);
                }
                break;
            case "App/ShopChat/chat_list":
                // 未读消息
                int count = result.getJSONObject("data").getIntValue("unread_count_sum");
                if (count > 0) {
                    unReadTv.setVisibility(View.VISIBLE);
                    // Caps the badge text: a sum of 5 shows "5", and 150 shows "99+". Zero or a
                    // negative sum hides the badge.
                    if (count > 99) {
                        unReadTv.setText("99+");
                    } else {
                        unReadTv.setText(count + "");
                    }
                } else {
                    unReadTv.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onError(String error, String type) {

    }

    @OnClick({R.id.vip_ll, R.id.message_ll, R.id.zl_ll, R.id.user_ll, R.id.love_ll, R.id.down_ll, R.id.facebook_ll, R.id.login_ll, R.id.jishi_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_ll:
                // Empty authorization means no one is logged in, so the row opens login instead of
                // its target and returns early.
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    startNewActivity(LoginActivity.class);
                    return;
                }
                startNewActivity(VipActivity.class);
                break;
            case R.id.message_ll:
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    startNewActivity(LoginActivity.class);
                    return;
                }
                startNewActivity(MyMessageActivity.class);
                break;
            case R.id.zl_ll:
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    startNewActivity(LoginActivity.class);
                    return;
                }
                startNewActivity(EditUserInfoActivity.class);
                break;
            // The account row and the feedback row open without any login check.
            case R.id.user_ll://账户
                startNewActivity(AccountActivity.class);
                break;
            case R.id.love_ll:
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    startNewActivity(LoginActivity.class);
                    return;
                }
                startNewActivity(LoveActivity.class);
                break;
            case R.id.down_ll:
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    startNewActivity(LoginActivity.class);
                    return;
                }
                startNewActivity(DownActivity.class);
                break;
            case R.id.facebook_ll:
                startNewActivity(FeedbookActivity.class);
                break;
            case R.id.login_ll:// 退出登录
                // The session is cleared before login opens, so the guarded rows send the user to
                // login until a new authorization is stored.
                AppConfig.setAuthorization("");
                App.setUserInfoEntity(null);
                Bundle bundle = new Bundle();
                // These extras mark this login launch as coming from logout.
                bundle.putString("error", "logout");
                bundle.putBoolean("isLogin", true);
                startNewActivity(LoginActivity.class, bundle);
                break;
            // This row has no field of its own; it is bound for clicks only.
            case R.id.jishi_ll:
                if (StringUtils.isEmpty(AppConfig.getAuthorization())) {
                    startNewActivity(LoginActivity.class);
                    return;
                }
                startNewActivity(MyMarketActivity.class);
                break;
        }
    }

    /**
     * Without authorization, the name is blanked and the default head image is shown instead of
     * making a request. Exceptions from either path are printed and swallowed.
     */
    private void getUserInfo() {
        try {
            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                mPresenter.post(HttpUtils.params(), "App/User/personalInfo", false);
            } else {
                mUserNameTv.setText("");
                GlideUtils.loadImage(getActivity(), R.mipmap.head_pic, mHeadImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMessage() {
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            // Requests only the first page, since the reply is used just for its unread sum.
            mPresenter.post(HttpUtils.params("page", 1), "App/ShopChat/chat_list", false);
        } else {
            // Logged out, no earlier user's unread count stays on the badge.
            unReadTv.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so both requests and any view updates run there. Events of
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDataEvent(RefreshDataEvent e) {
        if (e != null) {
            if (e.mType == RefreshDataEvent.RefreshType.MINE_DATA) {
                getUserInfo();

                getMessage();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initUI, so the bus keeps no reference to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(MineFragment.this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
