// Stand-in for Tencent MMKV (served, but its native library cannot load on the JVM): the key-value calls of MMKVUtils, kept in the
// SharedPreferences "mmkv" of the initialized context (the application if initialize was not called).
package com.tencent.mmkv;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {
    private static Context context;
    private static MMKV instance;
    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) { this.sp = sp; }

    /** Returns the root directory name; values go to SharedPreferences "mmkv". */
    public static String initialize(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        instance = null;
        return new File(context.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (instance == null) {
            Context c = context != null ? context : ActivityThread.currentApplication();
            if (c == null) throw new IllegalStateException("call MMKV.initialize() first");
            instance = new MMKV(c.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public boolean encode(String key, String value) { return sp.edit().putString(key, value).commit(); }

    public boolean encode(String key, boolean value) { return sp.edit().putBoolean(key, value).commit(); }

    public String decodeString(String key, String def) { return sp.getString(key, def); }

    public boolean decodeBool(String key, boolean def) { return sp.getBoolean(key, def); }

    public void removeValueForKey(String key) { sp.edit().remove(key).commit(); }
}
