/*
 * Main shell of the app with four bottom tabs, handed to the tab layout, which swaps fragments in
 * the main_frg container; each tab is paired by index with a title, two icons and a fragment. The
 * activity talks through the default EventBus: it posts tab selections and posts a mine-data
 * refresh on each resume. It listens for refresh events that switch tabs or send the push
 * registration ID to the server through the presenter. Back presses go through a two-press exit
 * guarded by a static flag and handler, and picked images are forwarded as a LocalMediaEvent.
 */
package com.talrato.pcf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.entity.TabEntity;
import com.talrato.pcf.view.entity.event.LocalMediaEvent;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.entity.event.TabSelectEvent;
import com.talrato.pcf.view.ui.browse.BrowseFragment;
import com.talrato.pcf.view.ui.home.HomeFragment;
import com.talrato.pcf.view.ui.market.MarketNewFragment;
import com.talrato.pcf.view.ui.mine.MineFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vise.log.ViseLog;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.MvpBaseActivity;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.app.AppManager;
import com.zz.zz.base.app.AppStatusManager;
import com.zz.zz.base.fast.FastContract;
import com.zz.zz.base.fast.FastModel;
import com.zz.zz.base.fast.FastPresenter;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_main)
public class MainActivity extends MvpBaseActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.main_common_tab_layout)
    CommonTabLayout mMainCommonTabLayout;
    /**
     * The unselected and selected icon arrays must stay index-aligned with the titles in initView;
     * a shorter array throws there.
     */
    private int[] mIconUnSelectIds = {
            R.mipmap.select, R.mipmap.ll,
            R.mipmap.browse, R.mipmap.my};
    private int[] mIconSelectIds = {
            R.mipmap.select_sel, R.mipmap.ll_sel,
            R.mipmap.browse_sel, R.mipmap.my_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> listFragment = new ArrayList<>();
    /**
     * Static flag shared with mHandler: true means a back press happened within the last two
     * seconds.
     */
    private static boolean isExit = false;
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any delayed message clears the flag, which ends the window for a second back press.
            isExit = false;
        }
    };
    private List<LocalMedia> selectList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listFragment.add(HomeFragment.newInstance());
        listFragment.add(BrowseFragment.newInstance());
        listFragment.add(MarketNewFragment.newInstance());
        listFragment.add(MineFragment.newInstance());
        // Both a fresh selection and a reselection post the same event, so listeners cannot tell
        // them apart from the event alone.
        mMainCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                EventBus.getDefault().post(new TabSelectEvent(position));
            }

            @Override
            public void onTabReselect(int position) {
                EventBus.getDefault().post(new TabSelectEvent(position));
            }
        });
        String[] mTitles = {"搜索", "浏览", "集市", "我的"};
        // Index i ties together the title, the icons and the fragment added above: 0 is 搜索 with
        // HomeFragment, and 2 is 集市 with MarketNewFragment.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        mMainCommonTabLayout.setTabData(mTabEntities, this, R.id.main_frg, listFragment);
        mMainCommonTabLayout.setCurrentTab(0);
        ViseLog.e(App.getUserInfoEntity());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning without calling super keeps the system from closing the activity on a
            // single back press.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void exit() {
        // Example: a first press at 0 s sets the flag, shows the toast and schedules a reset at
        // 2000 ms. A second press at 1.5 s finishes the activity, while one at 2.5 s starts the
        // cycle again.
        if (!isExit) {
            isExit = true;
            showToast("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }


    /**
     * EventBus接收到消息后将被调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tab(RefreshDataEvent event) {
        // TAB_SWITCH selects index 2, the 集市 market tab; refresh types other than TAB_SWITCH and
        // BIND_JG are ignored here.
        if (event.mType == RefreshDataEvent.RefreshType.TAB_SWITCH) {
            mMainCommonTabLayout.setCurrentTab(2);
        }else if (event.mType == RefreshDataEvent.RefreshType.BIND_JG) {
            Map<String, Object> map = new HashMap<>();
            // The token is added only when the stored authorization is non-empty.
            if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
                map.put("token", AppConfig.getAuthorization());
            }
            try {
                // If reading the push registration ID throws, the request still goes out without
                // that key.
                map.put("jg_register_id", JPushInterface.getRegistrationID(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Responses land in onSuccess and onError, which are empty, so the outcome of the
            // binding call is not acted on.
            mPresenter.get(map, "App/ShopUser/bind_jg", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so subscribers reload the mine-tab data each time the activity
        // comes back to the foreground.
        EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.MINE_DATA));
        // A status of -1 from the status manager starts the configured splash activity and asks
        // AppManager to finish all activities.
        if (AppStatusManager.getInstance().getAppStatus() == -1) {
            startActivity(new Intent(this, AppConfig.getSplashActivity()));
            AppManager.getAppManager().finishAllActivity();
        }
    }

    /**
     * Because super is not called, the default activity and fragment state saving does not run, so
     * a recreated activity starts without saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK and non-null data is handled. The compressed path
        // of the first selected item is posted as a LocalMediaEvent, and any further items are
        // ignored.
        if (data != null && !data.equals("") && resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && requestCode == 100) {
                selectList = PictureSelector.obtainMultipleResult(data);
                if (!CollectionUtils.isNullOrEmpty(selectList)) {
                    String media = selectList.get(0).getCompressPath();
                    EventBus.getDefault().post(new LocalMediaEvent(media));
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the same restart-through-splash check as onResume, but only when AppConfig.isOpen()
        // returns true.
        if (AppConfig.isOpen()) {
            if (AppStatusManager.getInstance().getAppStatus() == -1) {
                startActivity(new Intent(this, AppConfig.getSplashActivity()));
                AppManager.getAppManager().finishAllActivity();
            }
        }
    }

    @Override
    public void onSuccess(JSONObject json, String tag) {
    }

    @Override
    public void onError(String msg, String tag) {
    }
}
