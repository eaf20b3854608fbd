/*
 * Stand-in for ZXingLite 1.x's CaptureActivity, written for this project because that version is
 * not served by any registry. onCreate() sets getLayoutId() as the content view (nothing when it
 * is 0, the default) and creates the CaptureHelper. There is no camera preview or viewfinder:
 * pictures reach the helper through CaptureHelper.decode(Bitmap).
 */
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {

    private CaptureHelper mCaptureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        mCaptureHelper = new CaptureHelper(this);
    }

    /**
     * The content layout; subclasses supply their own.
     */
    public int getLayoutId() {
        return 0;
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }
}
