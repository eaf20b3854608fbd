package com.zz.zz.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.aries.ui.view.title.TitleBarView;
import com.gyf.immersionbar.ImmersionBar;
import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;
import com.zz.zz.utils.AppUtils;
import com.zz.zz.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base screen: layout from @ContentView, ButterKnife binding, ImmersionBar, then the subclass's
 * set-up (beforeInitView) and initView last.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    /**
     * Whether a touch outside the focused EditText hides the soft keyboard.
     */
    private boolean mHideKeyboardOnTouchOutside = true;
    private boolean mInBackPressed;

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getClass().getAnnotation(ContentView.class).value());
        ButterKnife.bind(this);
        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        beforeInitView();
        initView(savedInstanceState);
    }

    /**
     * Set-up the subclass bases do before initView (presenter, list).
     */
    protected void beforeInitView() {
    }

    public void startNewActivity(Class<?> cls) {
        startNewActivity(cls, null);
    }

    public void startNewActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showToast(int resId) {
        ToastUtils.showToast(getString(resId));
    }

    /**
     * Title plus a back arrow that closes the screen.
     */
    public void initTitleBarView(TitleBarView titleBar, String title) {
        titleBar.setTitleMainText(title).setLeftTextDrawable(R.mipmap.back);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Same as initTitleBarView (its two callers show no difference).
     */
    public void initTitleBarView2(TitleBarView titleBar, String title) {
        initTitleBarView(titleBar, title);
    }

    public void setHide(boolean hide) {
        mHideKeyboardOnTouchOutside = hide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHideKeyboardOnTouchOutside && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    AppUtils.hideSoftInput(focus);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Back goes to onBackPressedSupport. A super.onBackPressed() made from inside it does the
     * platform default instead of coming back here.
     */
    @Override
    public void onBackPressed() {
        if (mInBackPressed) {
            super.onBackPressed();
            return;
        }
        mInBackPressed = true;
        try {
            onBackPressedSupport();
        } finally {
            mInBackPressed = false;
        }
    }

    public void onBackPressedSupport() {
        finish();
    }
}
