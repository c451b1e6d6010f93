/*
 * Hosts the home and profile tabs as fragments in one container. While the screen is resumed with
 * location permission, it also sends device positions to the server. onCreate builds the home
 * fragment and pushes the logged-in user's department, role and nickname to the IM profile. Tab
 * clicks swap visibility through hideOthersFragment, which creates the profile fragment on first
 * use. onResume checks the location permissions and starts a continuous location client; its
 * listener saves each successful fix on the application, passes it to sendLocation, which
 * throttles uploads, and posts a LocationEvent. Two back presses within two seconds end the
 * process.
 */
package com.valrofen.app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valrofen.app.BaseActivity;
import com.valrofen.app.BaseApplication;
import com.valrofen.app.R;
import com.valrofen.app.bean.LocationEvent;
import com.valrofen.app.databinding.ActivityMainBinding;
import com.valrofen.app.net.BaseObserver;
import com.valrofen.app.net.JsonUtils;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.util.HelpUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    ActivityMainBinding binding;

    HomeFragment homeFragment;
    MeFragment meFragment;

    /**
     * Holds every fragment added to the container; hideOthersFragment shows the chosen one and
     * hides the rest.
     */
    List<Fragment> mFragments = new ArrayList<>();

    private FragmentManager mSupportFragmentManager;
    private FragmentTransaction mTransaction;

    /**
     * 0 means the home tab is showing and 1 means the profile tab; tapping the current tab does
     * nothing.
     */
    int index = 0;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds.
     */
    private long firstTime = 0;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (null != aMapLocation) {

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                if(aMapLocation.getErrorCode() == 0){
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + aMapLocation.getLocationType() + "\n");
                    sb.append("经    度    : " + aMapLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + aMapLocation.getLatitude() + "\n");

                    // Stored before the upload and the event, so subscribers to LocationEvent can
                    // read the latest fix from the application.
                    BaseApplication.getInstance().location = aMapLocation;

                    sendLocation(aMapLocation.getLongitude(),aMapLocation.getLatitude());
                    EventBus.getDefault().post(new LocationEvent());

                }

                Log.e("~~~~~~","~~~~~~"+sb.toString());

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();
        initView();
        initClick();

        resetIMUserInfo();

    }

    /**
     * Builds the IM nickname from the department name, an optional role suffix for user type 02 or
     * 03, and nickName, joined by "-". With no department and no matching type, the nickname is
     * used alone.
     */
    private void resetIMUserInfo() {
        if (BaseApplication.getInstance().userInfo !=null){
            JSONObject userInfo = BaseApplication.getInstance().userInfo;
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            if (userInfo.containsKey("avatar") && userInfo.getString("avatar").length()>0){
                // The first character of the stored avatar path is dropped before base_url is
                // prefixed, so "/a.png" becomes base_url + "a.png".
                info.setFaceUrl(NetTool.base_url + userInfo.getString("avatar").substring(1));
            }
            String deptName = "";
            if (userInfo.containsKey("dept")){
                JSONObject dept = userInfo.getJSONObject("dept");
                if (dept.containsKey("deptName")){
                    deptName = dept.getString("deptName");
                }
            }

            String userType = userInfo.getString("userType");
            if ("02".equals(userType)){
                deptName = deptName+"-民警";
            }else if ("03".equals(userType)){
                deptName = deptName+"-辅警";
            }

            info.setNickname(deptName.length() == 0 ? userInfo.getString("nickName"):deptName+"-"+userInfo.getString("nickName"));
            V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("~~~~~",code+"-----"+desc);
                }

                @Override
                public void onSuccess() {
                    Log.e("~~~~~","234");

                }
            });
        }
    }

    private void initClick() {
        binding.rlTabHome.setOnClickListener(v->{
            if (index != 0){
                index = 0;
                hideOthersFragment(homeFragment,false);
            }
        });

        binding.rlTabMe.setOnClickListener(v->{
            if (index != 1){
                index = 1;
                // The profile fragment is created and added on its first selection only; later
                // selections just show it.
                if (meFragment == null){
                    meFragment = new MeFragment();
                    mFragments.add(meFragment);
                    hideOthersFragment(meFragment,true);
                }else {
                    hideOthersFragment(meFragment,false);
                }
            }
        });

    }

    private void initView() {
        mSupportFragmentManager = getSupportFragmentManager();
        mTransaction = mSupportFragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        mFragments.add(homeFragment);

        // The home fragment is added and shown at startup, so the first tab is always present.
        hideOthersFragment(homeFragment,true);

    }

    private void hideOthersFragment(Fragment fragment, boolean add) {
        // A fresh transaction is begun on each call because a committed transaction cannot be
        // reused.
        mTransaction = mSupportFragmentManager.beginTransaction();
        if (add) {
            mTransaction.add(R.id.fragment_content, fragment);
        }

        for (Fragment frag : mFragments) {
            if (fragment.equals(frag)) {
                mTransaction.show(frag);
            } else {
                mTransaction.hide(frag);
            }
        }
        mTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();

        HelpUtils.showKeyboardAfterDelay(mContext, binding.tvTabHome, 200);


        List<String> permissions = new ArrayList<>();

        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        String BACKGROUND_LOCATION_PERMISSION = "";
        // The background permission is checked only on API 29 exactly, and it is added to the
        // required list only when not yet granted.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            BACKGROUND_LOCATION_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
            if (!BACKGROUND_LOCATION_PERMISSION.isEmpty()){
                if (ContextCompat.checkSelfPermission(this,
                        BACKGROUND_LOCATION_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(BACKGROUND_LOCATION_PERMISSION);
                }
            }

        }


        String[] needPermissions = new String[permissions.size()];
        permissions.toArray(needPermissions);

        // Location starts only when every listed permission is already granted; no request is made
        // here.
        if (EasyPermission.build().hasPermission(needPermissions)) {
            //有权限 走定位
            initAndStartLocation();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 点击返回按钮
            long secondTime = System.currentTimeMillis();
            // A second press within 2000 ms exits: presses at t and t+1500 give a gap of 1500, so
            // the process ends.
            if (secondTime - firstTime > 2000) {
                ToastUtil.toastShortMessage("再按一次退出");
                firstTime = secondTime;
                return true;
            } else {
                //退出
                moveTaskToBack(false);
                System.exit(0);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    private void initAndStartLocation() {
        try {
            // The client is created once and reused on later resumes; each resume starts location
            // again on a new thread.
            if (null == locationClient) {
                locationClient = new AMapLocationClient(getApplicationContext());
                locationOption = getDefaultOption();
                //设置定位参数
                locationClient.setLocationOption(locationOption);
                locationClient.setLocationListener(locationListener);
            }
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        locationClient.startLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            t.start();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    //---------------------------------------------定位----------------------------------------------------------------------------

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间，单位毫秒
        mOption.setInterval(15000);//可选，设置定位间隔，单位毫秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);//可选，设置了定位场景为运动，会对原有的定位参数做调整

        return mOption;
    }

    int locationCount = 4;
    /**
     * Throttles uploads using a counter that starts at 4. The first fix raises it to 5 and is
     * sent. Each response or error resets it to 0, so fixes 1 to 3 after that are skipped and the
     * 4th is sent. With the 15 s interval, that is about one upload per minute. Fixes that arrive
     * while a request is still pending keep counting, and they are also sent once the count
     * reaches 4.
     */
    private void sendLocation(double longitude,double latitude) {

        locationCount++;

        if (locationCount<4){
            return;
        }

        NetTool.getApi().sendLocation(longitude,latitude).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onData(Object data) {
                        locationCount = 0;
                        Log.e("~~~~~",JsonUtils.x2json(data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        locationCount = 0;
                        // Also clears any progress dialog left open by the base activity.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            // Releases the location client when the activity is destroyed.
            locationClient.onDestroy();
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to the permission helper so its pending requests can complete.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes returns from the settings screen to the permission helper as well.
        EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 退出登录的广播
     */
    @Subscribe
    public void onLogoutEvent(Object object) {

    }

}
