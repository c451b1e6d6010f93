// Stand-in for TUICore's TUILogin (not served here): local login that only checks its arguments.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private static volatile String loginUser;

    /** onSuccess (and userId becomes the login user) when sdkAppId > 0 and userId, userSig are set. */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback cb) {
        if (sdkAppId <= 0 || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            if (cb != null) cb.onError(-1, "invalid sdkAppId, userId or userSig");
            return;
        }
        loginUser = userId;
        if (cb != null) cb.onSuccess();
    }

    public static void logout(V2TIMCallback cb) {
        loginUser = null;
        if (cb != null) cb.onSuccess();
    }

    /** The logged-in user id, or null. */
    public static String getLoginUser() { return loginUser; }
}
