// Stand-in for the Tencent IM SDK's V2TIMManager (not served here): keeps the profile set with
// setSelfInfo per logged-in TUILogin user and hands it back from getUsersInfo. No server.
package com.tencent.imsdk.v2;

import com.tencent.qcloud.tuicore.TUILogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final Map<String, V2TIMUserFullInfo> kept = new HashMap<>();

    public static V2TIMManager getInstance() { return INSTANCE; }

    /** Merges the non-null fields into the kept profile of the logged-in user, then onSuccess. */
    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback cb) {
        V2TIMUserFullInfo k = kept.computeIfAbsent(TUILogin.getLoginUser(), u -> new V2TIMUserFullInfo());
        if (info.getNickName() != null) k.setNickname(info.getNickName());
        if (info.getFaceUrl() != null) k.setFaceUrl(info.getFaceUrl());
        if (cb != null) cb.onSuccess();
    }

    /** Lists the kept profile of each requested id that has one (only self profiles are kept). */
    public synchronized void getUsersInfo(List<String> ids, V2TIMValueCallback<List<V2TIMUserFullInfo>> cb) {
        List<V2TIMUserFullInfo> r = new ArrayList<>();
        for (String id : ids) if (id != null && kept.containsKey(id)) r.add(kept.get(id));
        if (cb != null) cb.onSuccess(r);
    }
}
