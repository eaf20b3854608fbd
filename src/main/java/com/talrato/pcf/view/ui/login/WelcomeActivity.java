package com.talrato.pcf.view.ui.login;

import android.os.Bundle;

import com.talrato.pcf.MainActivity;
import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.base.activity.BaseActivity;
import com.zz.zz.base.app.AppStatusManager;

/**
 * 启动页
 */
@ContentView(R.layout.welcome_activity)
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Marks a normal launch, so MainActivity does not bounce back to this screen.
        AppStatusManager.getInstance().setAppStatus(1);
        startNewActivity(MainActivity.class);
        finish();
    }
}
