/*
 * Thin static wrappers over MMKV's default instance: each call fetches that instance, then reads a
 * key (falling back to the given default when absent), writes a value, or removes one key.
 */
package com.valrofen.app.util;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    public static String getString(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void removeKey(String key) {
        MMKV.defaultMMKV().removeValueForKey(key);
    }
}
