// Stand-in for TUICallKit (not served here): no real call; records and logs the last call placed
// (see lastUserId / lastMediaType / lastParams) and reports success to a given callback.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;
import android.util.Log;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

public class TUICallKit {
    private static TUICallKit instance;
    public static volatile String lastUserId;
    public static volatile TUICallDefine.MediaType lastMediaType;
    /** Null when the plain two-argument call was used. */
    public static volatile TUICallDefine.CallParams lastParams;

    public static synchronized TUICallKit createInstance(Context context) {
        if (instance == null) instance = new TUICallKit();
        return instance;
    }

    public void call(String userId, TUICallDefine.MediaType mediaType) {
        call(userId, mediaType, null, null);
    }

    public void call(String userId, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
            TUICommonDefine.Callback callback) {
        lastParams = params;
        lastMediaType = mediaType;
        lastUserId = userId;
        Log.i("TUICallKit", "call " + userId + " " + mediaType + " params: " + params);
        if (callback != null) callback.onSuccess();
    }
}
