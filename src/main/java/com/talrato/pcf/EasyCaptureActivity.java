/*
 * Scanner screen built on the ZXing capture activity. Its title bar has a back item that closes
 * the screen, and the helper is set to decode industrial barcode formats with beep and vibration.
 * Each decoded string goes to subscribers as a QrEvent on the default EventBus, and then the
 * screen closes.
 */
package com.talrato.pcf;

import android.os.Bundle;
import android.view.View;

import com.aries.ui.view.title.TitleBarView;
import com.talrato.pcf.view.entity.event.QrEvent;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.OnCaptureCallback;

import org.greenrobot.eventbus.EventBus;

public class EasyCaptureActivity extends CaptureActivity {

    @Override
    public int getLayoutId() {
        return R.layout.easy_capture_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarView title_bar = findViewById(R.id.title_bar);
        title_bar.setTitleMainText("扫描").setLeftTextDrawable(R.mipmap.back).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 支持扫内置常用的码
        getCaptureHelper().decodeFormats(DecodeFormatManager.INDUSTRIAL_FORMATS)
                // 是否声音反馈
                .playBeep(true)
                // 是否震动反馈
                .vibrate(true)
                // 解码回调
                .setOnCaptureCallback(new OnCaptureCallback() {
                    @Override
                    public boolean onResultCallback(String result) {
                        //处理扫码结果
                        try {
                            // Subscribers receive the raw decoded text; an exception thrown while
                            // posting is only printed, and that scan result is then dropped.
                            EventBus.getDefault().post(new QrEvent(result));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The screen closes after the first result whether or not posting
                        // succeeded, so one scan yields at most one event.
                        finish();
                        return false;
                    }
                });
    }
}
