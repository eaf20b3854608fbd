/*
 * Holds the server base addresses and the endpoint paths the app calls, and builds request
 * parameters for them. The two params methods turn caller key/value input into a fresh map of
 * multipart text parts. Before the caller's entries they add a token part when a stored
 * authorization exists, plus the fixed dev part, so every form request carries these. paramsForGet
 * builds a plain object map with neither. getUserAgent reads the platform's default user agent and
 * escapes every character outside printable ASCII, giving a string usable as an HTTP header value.
 */
package com.talrato.pcf.utils;

import android.os.Build;
import android.webkit.WebSettings;

import com.vise.log.ViseLog;
import com.zz.zz.base.app.AppConfig;
import com.zz.zz.utils.AppUtils;
import com.zz.zz.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpUtils {

    /**
     * Sent as the value of the dev part by both params methods, so changing it changes that field
     * on every form request.
     */
    public static final String DEV = "1";
    /**
     * Ends with '/' like BASE_URL, so a relative path appended to it needs no leading slash.
     */
    public static final String PHOTO_URL = "https://static.app-host.example/";
    /**
     * BASE_URL ends with '/' and every endpoint path below starts with "App/" and no slash, so
     * plain concatenation joins them with exactly one separator.
     */
    public static final String BASE_URL = "https://www.app-host.example/";
    /**
     * Ends in an empty token query value; the token has to be appended to this string to give the
     * full socket URL.
     */
    public static final String WS = "wss://www.app-host.example/socket?token=";

    //首页推荐的主题
    public final static String BROWSE_TITLE = "App/Index/index";
    //登录
    public final static String LOGIN = "App/Login/login";
    //短信
    public final static String SEND_CODE = "App/Login/sendCode";
    //注册
    public final static String REGISTER = "App/Login/register";
    //忘记密码
    public final static String FORGET_PWD = "App/Login/forgetPwd";
    //微信登录
    public final static String WX_LOGIN = "App/Login/wx_app_login";
    //资料
    public final static String MATERIALS = "App/Index/materials";
    //百宝阁
    public final static String TOOL = "App/Index/tool";
    //协议
    public final static String POLICY = "App/Login/policy";
    public final static String AGREE = "App/Login/agree";
    //消息
    public final static String MSG = "App/Index/msg";
    //个人信息
    public final static String PERSONAL_INFO = "App/User/personalInfo";
    //保存个人信息
    public final static String SAVE_INFO = "App/User/save_info";
    //换绑手机
    public final static String PHONE_BINDING = "App/User/phoneBinding";
    //更改密码
    public final static String CHANGE_PWD = "App/User/changePwd";
    //用户充值
    public final static String USER_RECHARGE = "App/User/recharge";
    //我的下载
    public final static String MY_DOWNLOAD = "App/User/download";
    //下载详情
    public final static String DOWNLOAD_PAGE = "App/Index/downloadPage";
    //资讯详情
    public final static String INFORMATION_DETAILS = "App/Index/informationDetails";
    //下载完成回调
    public final static String DOWNLOAD = "App/Index/download";
    //发布故事
    public final static String ADD_STORY = "App/StoryUser/add_story";
    //搜索地址
    public final static String AREA = "App/Story/area";
    //首页全部数据
    public final static String LOAD_RECOMMEND = "App/Story/load_recommend";
    //首页新数据
    public final static String LOAD = "App/Story/load";
    //分类接口
    public final static String CATEGORY = "App/ShopStory/category";
    //点赞
    public final static String ZAN = "App/StoryUser/zan";
    //首页标签
    public final static String HOME_TAG = "App/Index/tags";
    //删除
    public final static String DEL = "App/StoryUser/del";
    //注销用户
    public final static String DEL_USER = "App/User/delUser";
    //评论
    public final static String COMMENT = "App/StoryUser/comment";
    //我要收藏
    public final static String COLLECT = "App/StoryUser/collect";
    //添加认证
    public final static String ADD_VERIFY = "App/StoryUser/add_verify";
    //用户故事列表
    public final static String USER_STORY = "App/Story/user_story";
    //我的关注
    public final static String loadMyAttention = "App/StoryUser/loadMyAttention";
    //我的收藏
    public final static String loadMyCollect = "App/StoryUser/loadMyCollect";
    //我发布的
    public final static String loadMyPut = "App/StoryUser/loadMyPut";
    //我的产品
    public final static String loadMyProduct = "App/StoryUser/loadMyProduct";
    //用户产品列表
    public final static String USER_PRODUCT = "App/Story/user_product";
    //分享成功
    public final static String SHARE_SUCCESS = "App/Story/share";
    //分享参数
    public final static String SHARE = "App/Story/share_param";
    //详情
    public final static String DETAIL = "App/Story/detail";
    //整体评论
    public final static String USER_COMMENT = "App/Story/user_comment";
    //部分评论
    public final static String ONE_COMMENT_WITH_REPLY = "App/Story/one_comment_with_reply";
    //评论点赞
    public final static String COMMENT_ZAN = "App/StoryUser/comment_zan";
    //店铺评论列表
    public final static String STORE_COMMENT_LIST = "App/Story/store_comment_list";
    //用户
    public final static String USER = "App/Story/user";
    //编辑故事
    public final static String EDIT_STORY = "App/StoryUser/edit_story";
    //将产品加入求购
    public final static String STORY_WANT = "App/ShopUser/story_want";
    //IM用户信息
    public final static String SHOP_CHAT_USER = "App/ShopChat/user";
    //im消息列表
    public final static String CHAT_LIST = "App/ShopChat/chat_list";
    //绑定im服务
    public final static String BIND_CLIENT = "App/ShopChat/bind_client";
    //im消息记录
    public final static String MESSAGE = "App/ShopChat/message";
    //投诉
    public final static String REPORT = "App/ShopChat/report";
    //上传图片
    public final static String UP_IMG = "App/ShopUser/up_img";
    //上传视频
    public final static String UP_VIDEO = "App/ShopUser/up_video";
    //关注接口
    public final static String FOLLOW = "App/StoryUser/follow";
    public final static String BIND_JG = "App/ShopUser/bind_jg";
    //我的余额
    public final static String MY_BALANCE = "App/ShopUser/my_balance";
    //余额记录
    public final static String BALANCE_LOG = "App/ShopUser/balance_log";
    //我的提现账户
    public final static String CASH_DATA = "App/ShopUser/cash_data";
    //申请提现
    public final static String SUBMIT_CASH = "App/ShopUser/submit_cash";
    //购买接口
    public final static String BUY = "App/ShopUser/buy";
    //订单列表
    public final static String ORDER_LIST = "App/ShopOrder/order_list";
    //取消交易退出
    public final static String BUYER_QUIT = "App/ShopOrder/buyer_quit";
    //买家确认收货
    public final static String BUYER_ORDER_RECEIVED = "App/ShopOrder/buyer_order_received";
    //订单评论详情
    public final static String ORDER_COMMENT_DETAIL = "App/ShopOrder/order_comment_detail";
    //买家订单评价
    public final static String BUYER_ORDER_COMMENT = "App/ShopOrder/buyer_order_comment";
    //申请退款
    public final static String APPLY_REFUND = "App/ShopOrder/apply_refund";
    //退款原因
    public final static String REFUND_REASON = "App/ShopOrder/refund_reason";
    //查看退款
    public final static String LOOK_REFUND = "App/ShopOrder/look_refund";
    //物流公司
    public final static String DELIVERY_COMPANY = "App/ShopOrder/delivery_company";
    //发货
    public final static String DELIVERY = "App/ShopOrder/delivery";
    //物流详情
    public final static String LOGISTICS_LOG = "App/ShopOrder/logistics_log";
    //买家删除订单
    public final static String BUYER_ORDER_DEL = "App/ShopOrder/buyer_order_del";
    //添加收取人地址
    public final static String addressAdd = "App/ShopUser/addressAdd";
    //编辑
    public final static String addressEdit = "App/ShopUser/addressEdit";
    //删除
    public final static String addressDel = "App/ShopUser/addressDel";
    //获取所有收货地址列表
    public final static String ADDRESS_LIST = "App/ShopUser/addressList";
    //设置默认地址
    public final static String addressDefault = "App/ShopUser/addressDefault";
    //地址详情
    public final static String addressDetail = "App/ShopUser/addressDetail";
    //收货地址区域列表
    public final static String addressRegion = "App/ShopUser/addressRegion";
    public final static String ANTIQUE_LIST_PHOTO = "App/Index/antiqueListPhoto";
    public final static String ANTIQUE_LIST = "App/Index/antiqueList";
    public final static String ANTIQUE_DETAILS = "App/Index/antiqueDetails";
    //意见反馈
    public final static String FEEDBACK = "App/Index/feedback";
    //国家列表
    public final static String COUNTRY_LIST = "App/User/countryList";
    //实名认证
    public final static String REAL_NAME = "App/User/realName";
    //实名查询
    public final static String REAL_QUERY_V2 = "App/User/realQuery_V2";
    //实名认证
    public final static String REAL_NAME_V2 = "App/User/realName_V2";
    public final static String REAL_NAME_BACK = "App/User/realName_back";
    //我的收藏
    public final static String MY_FAVORITE = "App/User/myFavorite";
    //添加收藏
    public final static String ADD_FAVORITE = "App/User/addFavorite";
    //删除收藏
    public final static String DEL_FAVORITE = "App/User/delFavorite";

    //支付宝支付
    public final static String ALI_PAY_APP = "App/Aliapp/ali_pay_app";
    //微信
    public final static String WX_PAY_APP = "App/Wxapp/wx_pay_app";
    //支付
    public final static String PAY = "App/ShopUser/pay";
    //升级版本
    public final static String UPDATE_APP = "App/Index/last_app";

    /**
     * 获取上传参数，文本格式
     *
     * @param keysAndValus Object... = key1, value1, key2, value2 ...
     * @return
     */
    public static Map<String, RequestBody> params(Object... keysAndValus) {
        // A new map is built on each call and handed to the caller. Entries are put in order and a
        // later put wins. A caller pair with key "token" or "dev" therefore replaces the one added
        // here, and a repeated key keeps its last value: ("page", 1, "page", 2) yields page = "2".
        Map<String, RequestBody> params = new HashMap<>();
        //已登录时附带token
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            // Added only when the stored authorization is not empty; without one the request has
            // no token part at all.
            params.put("token", RequestBody
                    .create(MediaType.parse("multipart/form-data"), AppConfig.getAuthorization()));
        }
        // "dev" is added on every call, even when no token is added, and it is always DEV ("1").
        params.put("dev", RequestBody
                .create(MediaType.parse("multipart/form-data"), DEV));
        // Counts array slots, not pairs: ("page", 1, "size", 20) gives 4.
        final int valueLen = keysAndValus.length;
        // Logs the slot count and the raw arguments at error level on every call.
        ViseLog.e(valueLen);
        ViseLog.e(keysAndValus);
        // An odd count means some key lacks its value. Then no caller pair is added, so ("page",
        // 1, "size") returns only the dev part and, when present, the token part.
        if (valueLen % 2 != 0) {
            ViseLog.e("参数错误，请检查参数");
            return params;
        }
        // Steps two slots at a time: the even slot is the key and the next slot is its value.
        for (int index = 0; index < valueLen; index += 2) {
            // Concatenating with "" gives any value its string form: 20 becomes "20", true becomes
            // "true", and null becomes "null".
            RequestBody body = RequestBody
                    .create(MediaType.parse("multipart/form-data"), keysAndValus[index + 1] + "");
            // Each key slot must hold a String; any other type makes this cast throw
            // ClassCastException.
            params.put((String) keysAndValus[index], body);
        }
        return params;
    }

    /**
     * 获取上传参数，文本格式
     *
     * @return
     */
    public static Map<String, RequestBody> params(Map<String, Object> params2) {
        // Same layout as the variadic version: the token part when an authorization is stored,
        // then dev, then the caller's entries. Caller keys named token or dev therefore override
        // the added ones.
        Map<String, RequestBody> params = new HashMap<>();
        //已登录时附带token
        if (!StringUtils.isEmpty(AppConfig.getAuthorization())) {
            params.put("token", RequestBody
                    .create(MediaType.parse("multipart/form-data"), AppConfig.getAuthorization()));
        }
        params.put("dev", RequestBody
                .create(MediaType.parse("multipart/form-data"), DEV));
        // params2 must not be null. No pairing check is needed because a map already gives each
        // key one value; entries are read in the caller map's own iteration order, and each key is
        // cast to String.
        Iterator it = params2.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            RequestBody body = RequestBody
                    .create(MediaType.parse("multipart/form-data"), params2.get(key) + "");
            params.put(key, body);
        }

        return params;
    }

    /**
     * 获取上传参数，文本格式
     *
     * @param keysAndValus Object... = key1, value1, key2, value2 ...
     * @return
     */
    public static Map<String, Object> paramsForGet(Object... keysAndValus) {
        // Unlike the params methods, this adds no token or dev entry and keeps values as the
        // caller's objects without converting them to strings; a caller that needs either field
        // must pass it in.
        Map<String, Object> params = new HashMap<>();
        final int valueLen = keysAndValus.length;
        // An odd argument count returns an empty map and logs the error.
        if (valueLen % 2 != 0) {
            ViseLog.e("参数错误，请检查参数");
            return params;
        }
        for (int index = 0; index < valueLen; index += 2) {
            // A later duplicate key overwrites an earlier one, and a non-String key throws
            // ClassCastException.
            params.put((String) keysAndValus[index], keysAndValus[index + 1]);
        }
        return params;
    }

    /**
     * Returns the default user agent with each character outside printable ASCII replaced by an
     * escape sequence.
     */
    public static String getUserAgent() {
        String userAgent = "";
        // WebSettings.getDefaultUserAgent exists from API 17 (JELLY_BEAN_MR1). Older devices, and
        // any exception from that call, fall back to the JVM's http.agent property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(AppUtils.getContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        // Each char at or below 0x1F (control characters) or at or above 0x7F (DEL and all
        // non-ASCII) is written as a backslash, the letter u and four lowercase hex digits; every
        // other char is copied unchanged. The result holds only printable ASCII, the range OkHttp
        // accepts in header values. Example: é is 0xE9, so it comes out as backslash-u followed by
        // 00e9.
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
