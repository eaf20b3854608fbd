/*
 * Builds the JSON strings for heartbeat, close and chat messages. Each builder reads the sender id
 * from App.getUserInfoEntity() and the conversation fields supplier_uid, user_id and msg_type from
 * App at call time, so those must already be set for the current chat. getId() is called directly
 * on the user entity, so that entity must be present.
 */
package com.talrato.pcf.utils;

import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.app.App;
import com.vise.log.ViseLog;

public class IMUtils {

    /**
     * Static and shared: every msg call sends its current value, which is 0 until set and stays
     * set for later messages.
     */
    public static int PRODUCT_ID;

    /**
     * fastjson's getString gives null when the object has no type field.
     */
    public static String getMessageType(JSONObject object){
        return object.getString("type");
    }

    /**
     * 心跳
     * @return
     */
    public static String heartbeat() {
        JSONObject object = new JSONObject();
        object.put("type", "ping");
        object.put("my_id", App.getUserInfoEntity().getId());
        object.put("supplier_uid",App.supplier_uid);
        object.put("user_id",App.user_id);
        object.put("msg_type",App.msg_type);
        return object.toJSONString();
    }

    /**
     * 关闭连接
     * @return
     */
    public static String close() {
        JSONObject object = new JSONObject();
        object.put("type", "close");
        object.put("my_id", App.getUserInfoEntity().getId());
        object.put("supplier_uid",App.supplier_uid);
        object.put("user_id",App.user_id);
        object.put("msg_type",App.msg_type);
        return object.toJSONString();
    }

    /**
     * 发送消息
     * @param sendTime
     * @param msgType
     * @param msgInfoText
     * @param imgUrl
     * @return
     */
    public static String msg(String sendTime,
                             int msgType,
                             String msgInfoText,
                             String imgUrl) {
        JSONObject object = new JSONObject();
        object.put("msg_id", sendTime);
        // Here type is the caller's int, while heartbeat and close put a fixed string.
        object.put("type", msgType);
        object.put("supplier_uid",App.supplier_uid);
        object.put("user_id",App.user_id);
        object.put("msg_type",App.msg_type);
        object.put("my_id", App.getUserInfoEntity().getId());
        object.put("content", msgInfoText);
        object.put("attachment", imgUrl);
        object.put("product_id", PRODUCT_ID);

        ViseLog.e(object);
        return object.toJSONString();
    }

}
