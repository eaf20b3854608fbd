package com.zz.zz.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a reply's "data" with fastjson. Never throws: a missing or unconvertible object is null, a
 * missing array is an empty (mutable) list.
 */
public class CJSON {

    /**
     * reply.data as a T.
     */
    public static <T> T getResults(JSONObject reply, Class<T> cls) {
        return cast(data(reply), cls);
    }

    /**
     * reply.data[key] as a T.
     */
    public static <T> T getResults(JSONObject reply, String key, Class<T> cls) {
        return cast(value(reply, key), cls);
    }

    /**
     * reply.data as a list of T.
     */
    public static <T> List<T> getResultsArray(JSONObject reply, Class<T> cls) {
        return castList(data(reply), cls);
    }

    /**
     * reply.data[key] as a list of T.
     */
    public static <T> List<T> getResultsArray(JSONObject reply, String key, Class<T> cls) {
        return castList(value(reply, key), cls);
    }

    /**
     * reply.data[key] as text.
     */
    public static String getResultsString(JSONObject reply, String key) {
        return cast(value(reply, key), String.class);
    }

    /**
     * reply.data[key] as text, or reply[key] when data has no such key.
     */
    public static String getResult(JSONObject reply, String key) {
        Object value = value(reply, key);
        if (value == null && reply != null) {
            value = reply.get(key);
        }
        return cast(value, String.class);
    }

    public static String getMessage(JSONObject reply) {
        return reply == null ? null : reply.getString("message");
    }

    private static Object data(JSONObject reply) {
        return reply == null ? null : reply.get("data");
    }

    private static Object value(JSONObject reply, String key) {
        Object data = data(reply);
        return data instanceof JSONObject ? ((JSONObject) data).get(key) : null;
    }

    private static <T> T cast(Object value, Class<T> cls) {
        if (value == null) {
            return null;
        }
        try {
            if (value instanceof JSONObject) {
                return ((JSONObject) value).toJavaObject(cls);
            }
            return TypeUtils.castToJavaBean(value, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static <T> List<T> castList(Object value, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (value instanceof JSONArray) {
            for (Object item : (JSONArray) value) {
                T t = cast(item, cls);
                if (t != null) {
                    list.add(t);
                }
            }
        }
        return list;
    }
}
