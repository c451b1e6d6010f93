package com.valrofen.app.util;

/**
 * 登录 IM 用的 SDKAppID 和 UserSig，由服务器的用户信息接口下发
 */
public class GenerateTestUserSig {

    public static int SDKAPPID = 0;
    public static String USERSIG = "";
}
