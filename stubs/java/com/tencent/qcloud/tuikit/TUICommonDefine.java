// Stand-in for TUICallKit's TUICommonDefine (not served here): the room id and callback types the app uses.
package com.tencent.qcloud.tuikit;

public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }

    public static class RoomId {
        public int intRoomId;
        public String strRoomId;

        @Override
        public String toString() { return intRoomId + "/" + strRoomId; }
    }
}
