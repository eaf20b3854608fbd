/*
 * Receives the result of a WeChat Pay request: handleIntent parses the SDK's intent and calls back
 * onReq or onResp here. Each callback closes the screen at once, so nothing is ever shown, and
 * only pay responses go out on the default EventBus.
 */
package com.talrato.pcf.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrato.pcf.view.entity.event.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's callback screen: the SDK starts it with the payment's result, which goes on to the
 * pay screens as a PayEvent (0 paid, -1 failed, -2 cancelled).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mWeixinAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWeixinAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() returns this newest delivery rather than the
        // one the activity was started with.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are dropped but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayEvent(resp.errCode));
        }
        finish();
    }
}
