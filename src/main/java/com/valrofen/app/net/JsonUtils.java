/*
 * Thin static wrappers over fastjson's JSON class, converting between JSON text, JSONObject, typed
 * objects, typed lists and maps.
 */
package com.valrofen.app.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class JsonUtils {

    public static <T> T json2Class(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static <T> List<T> json2List(String json, Class<T> cls) {

        return JSON.parseArray(json, cls);
    }

    public static <T> List<T> jsonArr2List(JSONArray jsonArray, Class<T> cls) {
        // Round-trips the array through a JSON string so fastjson re-parses each element as cls.
        return JSON.parseArray(JSON.toJSONString(jsonArray),cls);
    }

    public static <T> String x2json(Object object) {
        return JSON.toJSONString(object);
    }

    public static JSONObject string2json(String json) {
        return JSON.parseObject(json);
    }

    public static Map<String, Object> json2Map(String json) {
        // Unchecked cast: the result is a Map only when the text is a JSON object, so an array or
        // scalar throws ClassCastException.
        return (Map) JSON.parse(json);
    }


}
