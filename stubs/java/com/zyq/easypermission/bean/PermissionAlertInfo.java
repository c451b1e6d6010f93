// Stand-in for EasyPermission's PermissionAlertInfo (not served here): text of the dialog shown
// before sending the user to the app's settings page.
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {
    public final String title, message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
