// Stand-in for EasyPermission's EasyPermissionHelper (not served here): sends a request through the
// resumed activity (tracked with ActivityLifecycleCallbacks from the first EasyPermission use) and
// delivers the forwarded onRequestPermissionsResult / onActivityResult to the pending result.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissionHelper {
    private static EasyPermissionHelper instance;
    private final Application app = ActivityThread.currentApplication();
    private WeakReference<Activity> resumed = new WeakReference<>(null);
    private EasyPermission pending;

    private EasyPermissionHelper() {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) { resumed = new WeakReference<>(a); }
            // Also catches the activity whose onResume made the first EasyPermission call.
            @Override public void onActivityPostResumed(Activity a) { resumed = new WeakReference<>(a); }
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {
                if (resumed.get() == a) resumed.clear();
            }
        });
    }

    public static synchronized EasyPermissionHelper getInstance() {
        if (instance == null || instance.app != ActivityThread.currentApplication()) instance = new EasyPermissionHelper();
        return instance;
    }

    List<String> refused(String... perms) {
        List<String> r = new ArrayList<>();
        for (String p : perms) if (app.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) r.add(p);
        return r;
    }

    void request(EasyPermission e) {
        List<String> r = refused(e.perms);
        Activity a = resumed.get();
        if (!r.isEmpty() && a != null) {
            pending = e;
            a.requestPermissions(e.perms, e.code);
            return;
        }
        if (a == null) Log.w("EasyPermission", "no resumed activity to ask through");
        deliver(e, r);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity a) {
        EasyPermission e = pending;
        if (e == null || e.code != requestCode) return;
        List<String> r = refused(e.perms);
        if (e.autoOpenAppDetails) for (String p : r) {
            if (!a.shouldShowRequestPermissionRationale(p)) { // the system will not ask again
                offerSettings(e, a, r);
                return;
            }
        }
        pending = null;
        deliver(e, r);
    }

    /** Back from the settings page: reports what is granted now. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EasyPermission e = pending;
        if (e == null || e.code != requestCode) return;
        pending = null;
        deliver(e, refused(e.perms));
    }

    private void offerSettings(EasyPermission e, Activity a, List<String> r) {
        AlertDialog.Builder b = new AlertDialog.Builder(a).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> a.startActivityForResult(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", a.getPackageName(), null)), e.code))
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    pending = null;
                    deliver(e, r);
                });
        if (e.alertInfo != null) b.setTitle(e.alertInfo.title).setMessage(e.alertInfo.message);
        b.show();
    }

    private static void deliver(EasyPermission e, List<String> refused) {
        if (e.result == null) return;
        if (refused.isEmpty()) e.result.onPermissionsAccess(e.code);
        else e.result.onPermissionsDismiss(e.code, refused);
    }
}
