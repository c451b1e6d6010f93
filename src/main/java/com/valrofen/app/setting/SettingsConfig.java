/*
 * Process-wide static user and call settings, shared by reading and writing these public fields
 * directly from anywhere.
 */
package com.valrofen.app.setting;

public class SettingsConfig {

    public static String userId = "";
    public static String userName;
    public static String userAvatar;

    //通话设置
    public static int callTimeOut = 30;
    public static String userData = "";
    public static String offlineParams = "";
    public static int intRoomId = 0;
    public static String strRoomId = "";
}
