/*
 * Application class that sets up the shared AppConfig with the welcome and login activities and
 * base URLs. It then initialises identity verification, the picture selector, logging and the Ijk
 * video player. It also holds the logged-in user's info, cached in a static field and persisted
 * under the key user_info.
 */
package com.talrato.pcf.app;

import android.content.Context;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.talrato.pcf.utils.PictureSelectorEngineImp;
import com.talrato.pcf.view.entity.UserInfoEntity;
import com.talrato.pcf.view.ui.login.LoginActivity;
import com.talrato.pcf.view.ui.login.WelcomeActivity;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.vise.log.ViseLog;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.base.app.BaseApp;
import com.zz.zz.utils.SpUtils;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class App extends BaseApp implements IApp {

    private static UserInfoEntity mUserInfoEntity;
    public static int supplier_uid;
    public static int user_id;
    public static String client_id = "";
    public static int msg_type = 0;
    public static int mSelectId = 0;

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the configuration is already in place when BaseApp's own
        // onCreate executes.
        AppConfig.init(WelcomeActivity.class, LoginActivity.class,
                "https://app.example/", "https://app.example/",
                1, -1, 300);
        super.onCreate();
        MPVerifyService.setup(this);
        PictureAppMaster.getInstance().setApp(this);
        // Turns off ViseLog output, so calls such as ViseLog.e in MainActivity write nothing.
        ViseLog.getLogConfig().configAllowLog(false);
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build();
        VideoViewManager.setConfig(config);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 获取用户信息
     */
    public static UserInfoEntity getUserInfoEntity() {
        // Falls back to the stored copy when nothing is cached. The loaded value is not put into
        // the cache, so each call reads storage until setUserInfoEntity runs.
        return mUserInfoEntity == null ? SpUtils.getDataEntity("user_info", UserInfoEntity.class) : mUserInfoEntity;
    }

    /**
     * 储存用户信息
     */
    public static void setUserInfoEntity(UserInfoEntity entity) {
        // Persists first and then caches, so the cached and stored paths return the same entity.
        SpUtils.setDataEntity("user_info", entity);
        mUserInfoEntity = entity;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // Creates a new engine instance on each call.
        return new PictureSelectorEngineImp();
    }

    @Override
    public Context getAppContext() {
        return this;
    }
}
