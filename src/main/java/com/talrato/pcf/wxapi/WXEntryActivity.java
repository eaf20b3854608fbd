/*
 * Receives callbacks from the WeChat open SDK. onCreate and onNewIntent hand the launching intent
 * to the IWXAPI, which dispatches to this handler's onReq or onResp. A successful login response
 * becomes a WxLoginEvent carrying the authorization code, and a successful share becomes a
 * RefreshDataEvent; both are posted on the default EventBus before the activity closes.
 * getAccess_token and getUserMesg form a chain of OkHttp calls: the first exchanges a code for
 * tokens, keeps refresh_token and expires_in in fields, and then calls the second, which fetches
 * the profile and posts a WxLoginEvent with the nickname, avatar URL and unionid.
 */
package com.talrato.pcf.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.view.entity.event.RefreshDataEvent;
import com.talrato.pcf.view.entity.event.WxLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zz.zz.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private TextView nickname_tv, id_tv, sex_tv;
    private IWXAPI mWeixinAPI;
    private ImageView imageView;
    /**
     * Written from the OkHttp callback thread in getAccess_token, not from the main thread.
     */
    private String refresh_token, expires_in;
    private static String TAG = "WXEntryActivity";

    /**
     * Compared against resp.getType() in onResp to tell login responses from share responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;                 //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2;                //分享

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");
        handler = new Handler();
        // The third argument turns on signature checking for the app ID.
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Parses the WeChat result carried by the intent and calls onReq or onResp on this
        // activity.
        mWeixinAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the result now being handled
        // when the activity is reused.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);//必须调用此句话
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("-----", "onReq: " + req);
        // Requests initiated by WeChat are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("-----", "errStr: " + resp.errStr);
        Log.e("-----", "openId: " + resp.openId);
        Log.e("-----", "transaction: " + resp.transaction);
        Log.e("-----", "errCode: " + resp.errCode);
        Log.e("-----", "getType: " + resp.getType());
        Log.e("-----", "checkArgs: " + resp.checkArgs());

        // Non-OK codes, such as a cancelled or denied login, skip both events and reach only the
        // final finish.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            switch (resp.getType()) {
                case RETURN_MSG_TYPE_LOGIN:
                    //登录回调
                    String code = ((SendAuth.Resp) resp).code;
                    EventBus.getDefault().post(new WxLoginEvent(code));
                    break;
                case RETURN_MSG_TYPE_SHARE:  //分享回调
                    EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.RefreshType.SHARE_SUCCESS_DATA));
                    finish();
                    break;
            }
        }
        // Reached on every path, including unmatched types and error codes, so the activity never
        // lingers.
        finish();
    }

    /**
     * 通过code获取调用access_token
     *
     * @param code
     */
    private void getAccess_token(String code) {
        // The code is concatenated into the query string without URL encoding.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                + code + "&grant_type=authorization_code";
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(path).get().build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged and the activity is not finished here.
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the whole body, so it can be read only once.
                String json = response.body().string();
                // the body carries access and refresh tokens, so it is not logged
                Log.d(TAG, "onResponse");
                Log.e(TAG, "onResponse");
                try {
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    // Each key must be present: getString returns null for a missing key, and
                    // calling toString on that null throws.
                    String openId = jsonObject.getString("openid").toString().trim();
                    String access_token = jsonObject.getString("access_token").toString().trim();
                    // These two values are kept in fields, while openId and access_token are
                    // passed straight into the profile request.
                    refresh_token = jsonObject.getString("refresh_token").toString().trim();
                    expires_in = jsonObject.getString("expires_in").toString().trim();
                    //获取微信用户个人信息
                    getUserMesg(access_token, openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取微信的个人信息
     *
     * @param access_token
     * @param openId
     */
    private void getUserMesg(String access_token, String openId) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // The token and openId travel as query parameters of a GET request.
        String path = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        Request request = new Request.Builder().url(path).get().build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("------", "全部数据: " + json);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    String nickName = jsonObject.getString("nickname");
                    // get is used rather than getString because the value is numeric, and toString
                    // turns it into text. A missing key throws here.
                    String sex = jsonObject.get("sex").toString();
                    String headImgUrl = jsonObject.getString("headimgurl");
                    String country = jsonObject.getString("country");
                    String openid = jsonObject.getString("openid");
                    String province = jsonObject.getString("province");
                    String unionid = jsonObject.getString("unionid");
                    String city = jsonObject.getString("city");
                    Log.e(TAG, "用户基本信息:");
                    Log.e(TAG, "nickname:" + nickName);
                    Log.e(TAG, "sex:       " + sex);
                    Log.e(TAG, "headimgurl:" + headImgUrl);
                    Log.e(TAG, "openid:" + openid);
                    Log.e(TAG, "country:" + country);
                    Log.e(TAG, "province:" + province);
                    Log.e(TAG, "unionid:" + unionid);
                    Log.e(TAG, "city:" + city);
                    // Uses the profile form of WxLoginEvent, unlike the code-only form posted from
                    // onResp.
                    EventBus.getDefault().post(new WxLoginEvent(nickName, headImgUrl, unionid));
                    // Closes the activity from inside the OkHttp callback once the event is
                    // posted.
                    WXEntryActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed profile response shows a retry message and closes the activity
                    // without posting any event.
                    ToastUtils.showToast("登陆错误,请重新再试");
                    WXEntryActivity.this.finish();
                }
            }
        });
    }

}
