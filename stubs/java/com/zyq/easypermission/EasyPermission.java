// Stand-in for EasyPermission's request builder (not served here): the build()...requestPermission()
// chain the app calls. The request goes through EasyPermissionHelper.
package com.zyq.easypermission;

import com.zyq.easypermission.bean.PermissionAlertInfo;

public class EasyPermission {
    int code;
    String[] perms = {};
    boolean autoOpenAppDetails;
    PermissionAlertInfo alertInfo;
    EasyPermissionResult result;

    public static EasyPermission build() { return new EasyPermission(); }

    public EasyPermission mRequestCode(int requestCode) {
        code = requestCode;
        return this;
    }

    public EasyPermission mPerms(String... p) {
        perms = p;
        return this;
    }

    /** When the system will no longer ask (permanent denial), offer the app's settings page. */
    public EasyPermission setAutoOpenAppDetails(boolean b) {
        autoOpenAppDetails = b;
        return this;
    }

    public EasyPermission mAlertInfo(PermissionAlertInfo info) {
        alertInfo = info;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult r) {
        result = r;
        return this;
    }

    /** True when the app holds every one of the runtime permissions. */
    public boolean hasPermission(String... p) { return EasyPermissionHelper.getInstance().refused(p).isEmpty(); }

    /** Asks through the resumed activity; the result arrives via the forwarded activity callbacks. */
    public void requestPermission() { EasyPermissionHelper.getInstance().request(this); }
}
