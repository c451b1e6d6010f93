// Stand-in for TUICore's ToastUtil (not served here): a short android.widget.Toast on the main thread.
package com.tencent.qcloud.tuicore.util;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    public static void toastShortMessage(String msg) {
        Context c = ActivityThread.currentApplication();
        if (c == null) return;
        Runnable r = () -> Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
