/*
 * Starts a payment in WeChat or Alipay. WexPay copies the server-signed fields from WxPayEntity
 * into a PayReq and sends it through the WeChat SDK. AliPay runs the Alipay SDK on its own thread
 * and turns its status string into a PayEvent code.
 */
package com.talrato.pcf.view.widgets;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.talrato.pcf.view.entity.event.PayEvent;
import com.talrato.pcf.view.entity.mine.WxPayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Hands a payment to WeChat or Alipay. WeChat answers through WXPayEntryActivity, Alipay here; both
 * reach the pay screens as a PayEvent (0 paid, -1 failed, -2 cancelled).
 */
public class PayHelper {
    /**
     * Created eagerly and holds no state, so all callers share it.
     */
    private static final PayHelper INSTANCE = new PayHelper();

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    public void WexPay(WxPayEntity entity, Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, entity.getAppid(), true);
        // The app id is registered with the SDK before the request is sent.
        api.registerApp(entity.getAppid());
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        api.sendReq(req);
    }

    public void AliPay(final Activity activity, final String orderInfo) {
        // payV2 blocks until the user finishes in Alipay, so it runs on a new thread. The PayEvent
        // is posted from that thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            // "9000" becomes 0 and "6001" becomes -2. Any other status, including a missing one,
            // becomes -1.
            int errCode = "9000".equals(status) ? 0 : "6001".equals(status) ? -2 : -1;
            EventBus.getDefault().post(new PayEvent(errCode));
        }).start();
    }
}
