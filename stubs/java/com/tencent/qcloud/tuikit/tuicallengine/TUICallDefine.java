// Stand-in for TUICallEngine's TUICallDefine (not served here): media type and call parameters.
package com.tencent.qcloud.tuikit.tuicallengine;

import com.tencent.qcloud.tuikit.TUICommonDefine;

public class TUICallDefine {
    public enum MediaType { Video }

    /** Filled from JSON with Gson; the app reads no fields of it. */
    public static class OfflinePushInfo {
    }

    public static class CallParams {
        public int timeout;
        public String userData;
        public OfflinePushInfo offlinePushInfo;
        public TUICommonDefine.RoomId roomId;

        @Override
        public String toString() {
            return "timeout=" + timeout + " userData=" + userData + " offlinePush=" + (offlinePushInfo != null)
                    + " roomId=" + roomId;
        }
    }
}
