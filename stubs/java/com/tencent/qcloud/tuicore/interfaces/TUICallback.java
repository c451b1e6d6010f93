// Stand-in for TUICore's TUICallback (not served here): success / error of a TUI call.
package com.tencent.qcloud.tuicore.interfaces;

public interface TUICallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
