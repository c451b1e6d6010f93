/*
 * Signs a user in through a chain of three requests: a JSON login returns a token, a user-info
 * request returns the IM credentials and the profile, and an IM SDK login then opens MainActivity
 * and closes this screen. Values saved in MMKV drive the form. The stored user name and password
 * prefill the fields, and a stored password turns on "remember". The stored agreement flag,
 * together with autoLogin, can start the chain from initView with no tap. The remember toggle
 * decides, at a successful login, whether the credentials are stored or cleared. Permission and
 * signature helpers sit beside the flow, and a signature hash is logged once at startup.
 */
package com.valrofen.app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valrofen.app.BaseActivity;
import com.valrofen.app.BaseApplication;
import com.valrofen.app.R;
import com.valrofen.app.databinding.AppActivityLoginBinding;
import com.valrofen.app.net.BaseObserver;
import com.valrofen.app.net.JsonUtils;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.setting.SettingsConfig;
import com.valrofen.app.util.GenerateTestUserSig;
import com.valrofen.app.util.MMKVUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zyq.easypermission.EasyPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    private static final int PERMISSON_REQUESTCODE = 0x0000030B; // 请求码
    /**
     * Compared against each permission in findDeniedPermissions, which skips it unless
     * needCheckBackLocation is true.
     */
    private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    AppActivityLoginBinding binding;
    /**
     * Nothing in this class sets this to true, so findDeniedPermissions always skips the
     * background location permission.
     */
    private boolean needCheckBackLocation = false;

    //需要动态检查的权限
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    private boolean isNeedCheck = true;
    /**
     * Read only when a login succeeds, to choose between storing and clearing the credentials.
     */
    private boolean isRemember = false;
    /**
     * Gates login(). It is loaded from storage in initView, and it is written back as true only
     * after an IM login succeeds.
     */
    private boolean isAgree = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();

        initView();
        initClick();

        binding.etUserName.setText(MMKVUtils.getString("username", ""));
        binding.etPassword.setText(MMKVUtils.getString("password",""));

        // A non-empty stored password means the last successful login had remember on, because
        // only that branch of login stores it.
        if (!TextUtils.isEmpty(MMKVUtils.getString("password",""))){
            isRemember = true;
            Glide.with(binding.ivRemember).load(R.drawable.icon_check_sel).into(binding.ivRemember);
        }else {
            isRemember = false;
        }
    }

    private void initClick() {
        // Flipping this changes only the in-memory flag and the icon; storage is updated only
        // after a full successful login.
        binding.ivAgree.setOnClickListener(v->{
            isAgree = !isAgree;
            if (isAgree){
                Glide.with(binding.ivAgree).load(R.drawable.icon_check_sel).into(binding.ivAgree);
            }else {
                Glide.with(binding.ivAgree).load(R.drawable.icon_check_nor).into(binding.ivAgree);
            }
        });
        binding.tvAgreement.setOnClickListener(v->{
            startWebPage( "https://app.example:39004/prod-api/profile/隐私策略.html");
        });
        binding.llRemember.setOnClickListener(v->{
            isRemember = !isRemember;
            if (isRemember){
                Glide.with(binding.ivRemember).load(R.drawable.icon_check_sel).into(binding.ivRemember);
            }else {
                Glide.with(binding.ivRemember).load(R.drawable.icon_check_nor).into(binding.ivRemember);
            }
        });
        // Both values are trimmed, so " bob " is sent as "bob"; a field holding only spaces fails
        // the empty check in login.
        binding.tvLogin.setOnClickListener(v->{
            login(binding.etUserName.getText().toString().trim(),binding.etPassword.getText().toString().trim());
        });

        binding.tvForget.setOnClickListener(v->{
            startActivity(new Intent(this,ResetPasswordActivity.class));
        });

    }

    private void initView() {
        // Logs the colon-separated SHA-256 hex of the first signing certificate.
        Log.e("~~~~~",getSignatures(this));
        findViewById(R.id.tv_quick_access_purchase).setOnClickListener(v -> {
            startWebPage( "https://cloud.tencent.com/document/product/1640/79968");
        });
        findViewById(R.id.tv_quick_access_enter).setOnClickListener(v -> {
            startWebPage( "https://cloud.tencent.com/document/product/647/78729");
        });
        findViewById(R.id.tv_quick_access_api).setOnClickListener(v -> {
            startWebPage( "https://cloud.tencent.com/document/product/647/78748");
        });
        findViewById(R.id.tv_quick_access_problem).setOnClickListener(v -> {
            startWebPage( "https://cloud.tencent.com/document/product/647/78767");
        });
        // Reads storage directly because the text fields are filled only after initView returns.
        String username = MMKVUtils.getString("username", "");
        String password = MMKVUtils.getString("password", "");
        isAgree = MMKVUtils.getBoolean("IAGREE_YINSI",false);
        if (isAgree){
            Glide.with(binding.ivAgree).load(R.drawable.icon_check_sel).into(binding.ivAgree);
        }else {
            Glide.with(binding.ivAgree).load(R.drawable.icon_check_nor).into(binding.ivAgree);
        }
        boolean autoLogin = MMKVUtils.getBoolean("autoLogin", false);
        // Auto login needs both stored values to be non-empty and autoLogin to be true; autoLogin
        // is set true only when remember was on at a successful login.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            if (autoLogin){
                login(username, password);
            }
        }
    }


    /**
     * Checks run in order: user name, password, then agreement. Each failure shows a toast and
     * returns before the progress dialog or any network call.
     */
    private void login(String username,String password){
        if (TextUtils.isEmpty(username)){
            ToastUtil.toastShortMessage("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)){
            ToastUtil.toastShortMessage("请输入密码");
            return;
        }
        // 判断是否同意隐私策略
        if (!isAgree) {
            ToastUtil.toastShortMessage("请阅读并同意隐私政策");
            return;
        }
        // Dismissed in this request's onData or onError; loadUserInfo dismisses it again on its
        // own result.
        showProgressDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("username",username);
        map.put("password",password);
        map.put("isPc",false);
        String requestBody = JsonUtils.x2json(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody);
        // The request runs on the IO scheduler, and its result is delivered on the main thread, so
        // the UI and MMKV calls in the callbacks run on the UI thread.
        NetTool.getApi().login(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onData(JSONObject jsonObject) {
                        dismissProgressDialog();
                        // Success needs the code key to be present and equal to 200; the
                        // containsKey check keeps an absent code from being unboxed from null.
                        if (jsonObject.containsKey("code") && 200 == jsonObject.getInteger("code")){
                            // The token is stored on the application singleton before the
                            // user-info request starts.
                            BaseApplication.getInstance().TOKEN = jsonObject.getString("token");
                            loadUserInfo();
                            // Storage changes only when the server reports success, so a failed
                            // attempt leaves the saved credentials as they were.
                            if (isRemember){
                                MMKVUtils.putString("username",username);
                                MMKVUtils.putString("password",password);
                                MMKVUtils.putBoolean("autoLogin",true);
                            }else {
                                MMKVUtils.removeKey("username");
                                MMKVUtils.removeKey("password");
                                MMKVUtils.putBoolean("autoLogin",false);
                            }
                        }else {
                            // On any non-200 code, the server's msg field is shown and the chain
                            // stops here.
                            ToastUtil.toastShortMessage(jsonObject.getString("msg"));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * On code 200, this copies the IM app id and signature into static fields and caches the whole
     * response as JSON under "USER". If a data object is present, it stores that object on the
     * application and starts the IM login. A non-200 code or missing data ends the chain with no
     * message, and the user stays on this screen.
     */
    private void loadUserInfo() {
        NetTool.getApi().getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onData(JSONObject jsonObject) {
                        dismissProgressDialog();
                        if (jsonObject.containsKey("code") && 200 == jsonObject.getInteger("code")){
                            // These statics must be set before loginIM, which reads them back
                            // instead of taking them as parameters.
                            GenerateTestUserSig.SDKAPPID = jsonObject.getInteger("sdkAppId");
                            GenerateTestUserSig.USERSIG = jsonObject.getString("userSig");
                            MMKVUtils.putString("USER",JsonUtils.x2json(jsonObject));

                            JSONObject userInfoObj = jsonObject.getJSONObject("data");
                            if (userInfoObj != null) {
                                // The integer id is passed on as a string, so 42 becomes "42".
                                int userId = userInfoObj.getInteger("userId");
                                BaseApplication.getInstance().userInfo = userInfoObj;
                                loginIM(userId+"");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    private void loginIM(final String userId) {
        String userSig = GenerateTestUserSig.USERSIG;
        int sdkAppId = GenerateTestUserSig.SDKAPPID;
        // Uses the statics set by loadUserInfo; calling this before they are set would pass their
        // previous values.
        TUILogin.login(this, sdkAppId, userId,
                userSig, new TUICallback() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "login onSuccess" + userId);
                        // The display name comes from nickName in the user info stored by
                        // loadUserInfo just before.
                        SettingsConfig.userId = userId;
                        SettingsConfig.userName = BaseApplication.getInstance().userInfo.getString("nickName");
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Persisting the agreement only here means a later launch skips the
                        // agreement check only after a full login has succeeded.
                        MMKVUtils.putBoolean("IAGREE_YINSI",true);
                        // Removes this screen from the back stack, so back from MainActivity does
                        // not return here.
                        finish();

                    }

                    @Override
                    public void onError(final int errorCode, final String errorMessage) {
                        // On failure the user stays here; the token and user info set earlier
                        // remain on the application.
                        ToastUtil.toastShortMessage(getString(R.string.app_toast_login_fail, errorCode, errorMessage));
                        Log.e(TAG, "login fail errorCode: " + errorCode +" errorMessage:" + errorMessage);
                    }
                });
    }

    /**
     * 登录后去获取用户的信息，然后再关联到 ui 上
     */
    private void checkUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Queries the IM SDK for this one user. The first result's nickname and avatar go into
        // SettingsConfig, and then MainActivity is opened in place of this screen.
        List<String> userIds = new ArrayList<>();
        userIds.add(userId);
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "getUserInfo failed, code:" + errorCode + " msg: " + errorMsg);
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos != null && !v2TIMUserFullInfos.isEmpty()) {
                    V2TIMUserFullInfo userFullInfo = v2TIMUserFullInfos.get(0);
                    String nickName = userFullInfo.getNickName();
                    String avatar = userFullInfo.getFaceUrl();
                    SettingsConfig.userAvatar = avatar;
                    SettingsConfig.userName = nickName;
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Log.e(TAG, "getUserInfo result is empty");
                }
            }
        });
    }

    private void startWebPage(String url) {
        // Hands the URL to whatever app handles ACTION_VIEW.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(viewIntent);
    }

    public boolean checkPermission() {
        // Returns the permission library's answer for all four entries of needPermissions.
        return EasyPermission.build().hasPermission(needPermissions);
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        // Stays empty below API 23 or when the target SDK is below 23, because runtime permissions
        // do not apply there.
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    // Both methods are looked up by reflection and invoked on this activity for
                    // each permission.
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission is listed if it is not granted, or if the system says a
                    // rationale should be shown.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        //在后台权限 且没有开启定位跳过
                        if (!needCheckBackLocation && BACKGROUND_LOCATION_PERMISSION.equals(perm)) {
                            continue;
                        }
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否说有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns false at the first result that is not granted; an empty array returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        // The dialog cannot be dismissed, so the user must either close this screen or open the
        // app's settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        builder.setCancelable(false);

        builder.show();
    }

    /**
     *  启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own detail page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    //通过包名获取签名
    public String getSignatures(Activity context) {
        StringBuilder builder = new StringBuilder();
        try {
            // 通过包管理器获得指定包名包含签名的包信息
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // 通过返回的包信息获得签名数组
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is hashed.
            byte[] bytes = signatures[0].toByteArray();
            byte[] digest = MessageDigest.getInstance("SHA256").digest(bytes);

            // 清空，截取
            builder.setLength(0);
            for (int b : digest) {
                // Masking turns a negative byte into 0–255: byte -1 becomes 255, giving "FF".
                b &= 0xff;
                String hexStr = Integer.toHexString(b).toUpperCase(Locale.US);
                // Single-digit values are padded, so byte 10 gives "a", then "A", then "0A".
                if (hexStr.length() == 1) {
                    // 1个byte的话，补0
                    builder.append("0");
                }
                builder.append(hexStr).append(":");
            }
            String appSignature = builder.toString();
            Log.d(TAG, "SHA256:" + appSignature.substring(0, appSignature.length() - 1));
            // Drops the trailing colon, so 32 digest bytes give 64 hex digits and 31 colons, which
            // is 95 characters.
            return appSignature.substring(0, appSignature.length() - 1);
        } catch (NoSuchAlgorithmException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns null when the package or the algorithm lookup fails.
            return null;
        }
    }

}
