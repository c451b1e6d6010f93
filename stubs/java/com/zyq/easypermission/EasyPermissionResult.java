// Stand-in for EasyPermission's EasyPermissionResult (not served here): outcome of a request.
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {
    /** Every requested permission is granted. */
    public void onPermissionsAccess(int requestCode) {}

    /** Some are not; refused lists them. */
    public void onPermissionsDismiss(int requestCode, List<String> refused) {}
}
