// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo (not served here): nickname and face URL only.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String nickName, faceUrl;

    public void setNickname(String s) { nickName = s; }

    public String getNickName() { return nickName; }

    public void setFaceUrl(String s) { faceUrl = s; }

    public String getFaceUrl() { return faceUrl; }
}
