/*
 * Keeps the running Application in a static instance with app-wide token, user info and location
 * fields; onCreate sets up MMKV storage at once, while the map SDK and Utils start only when init
 * runs.
 */
package com.valrofen.app;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static BaseApplication instance;

    public String TOKEN;
    public JSONObject userInfo;
    public AMapLocation location;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 隐私弹窗之前就要读取 PolicyAgree，所以存储先初始化
        MMKV.initialize(this);
    }

    /**
     * 用户同意隐私政策后初始化第三方服务
     */
    public void init() {
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        Utils.init(this);
    }
}
