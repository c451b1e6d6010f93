/*
 * Shows the signed-in user's profile tab and handles avatar changes and session exit. initData
 * fetches the profile, caches it in BaseApplication and MMKV, fills the name, department and head
 * views, and pushes a display name and avatar to the IM profile. Tapping the head first checks
 * permissions, then opens a one-image gallery picker that compresses the pick before uploadHeadImg
 * sends it; a successful upload reloads the profile. Logout and write-off both end in logout(),
 * which clears the session, opens LoginActivity and finishes the host activity.
 */
package com.valrofen.app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.valrofen.app.BaseApplication;
import com.valrofen.app.BaseNewFragment;
import com.valrofen.app.R;
import com.valrofen.app.bean.UpImgResp;
import com.valrofen.app.databinding.FragmentMeBinding;
import com.valrofen.app.net.BaseObserver;
import com.valrofen.app.net.JsonUtils;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.util.GlideEngine;
import com.valrofen.app.util.MMKVUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class MeFragment extends BaseNewFragment {
    /**
     * Set in onCreateView and read by the click handlers and by every network callback that
     * updates the views.
     */
    FragmentMeBinding binding;
    /**
     * Inflates without attaching to the container, because the returned root is added to the
     * container by the fragment manager.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMeBinding.inflate(inflater,container, false);
        return binding.getRoot();
    }

    //需要申请的所有权限
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入权限
            Manifest.permission.READ_EXTERNAL_STORAGE,//读取权限
            Manifest.permission.CAMERA ,//相机权限
            Manifest.permission.RECORD_AUDIO,//录音权限
    };
    @Override
    public void initView() {
        // Each row either starts a screen or opens a dialog; the head image starts the avatar
        // change.
        binding.rlEditPass.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), EditPasswordActivity.class);
            startActivity(intent);
        });

        binding.rlRecord.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SignListActivity.class);
            startActivity(intent);
        });

        binding.rlLogout.setOnClickListener(v -> {
            showLogoutDialog();
        });

        binding.ivHead.setOnClickListener(v -> {
            takePhoto();
        });

        binding.rlCall1.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MyCallListActivity.class);
            startActivity(intent);
        });
        binding.rlCall2.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CallMeListActivity.class);
            startActivity(intent);
        });

        // Hands the policy page to whichever app handles ACTION_VIEW.
        binding.rlPolicy.setOnClickListener(v -> {
            startWebPage("https://portal.example:39004/prod-api/profile/隐私策略.html");
        });

        // The write-off dialog is built like showLogoutDialog; its positive button shows a notice
        // and then runs the same logout() as the logout dialog.
        binding.rlWriteOff.setOnClickListener(v -> {
            Dialog dialog = new Dialog(getContext(), R.style.LogoutDialogStyle);
            dialog.setContentView(R.layout.app_dialog_write_off);
            Button btnPositive = dialog.findViewById(R.id.btn_positive);
            Button btnNegative = dialog.findViewById(R.id.btn_negative);
            btnPositive.setOnClickListener(v1 -> {
                showToast("申请以提交，账号将在48小时内注销！");
                logout();
            });
            btnNegative.setOnClickListener(v1 -> dialog.dismiss());
            dialog.show();
        });
    }

    /**
     * Builds an implicit ACTION_VIEW intent from the parsed URI; if no installed app handles it,
     * startActivity throws ActivityNotFoundException.
     */
    private void startWebPage(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Returns at once when any permission is missing; checkPermission then requests them and calls
     * takePhoto again on grant, so the picker opens on that second pass.
     */
    private void takePhoto(){
        boolean result = checkPermission();
        if(!result) return;
        // Allows one image only. Every pick goes through the compress engine, so the result
        // carries a compressed path for the upload, or the original's when compressing failed.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setCompressEngine(new CompressFileEngine() {
                @Override
                public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                    // ignoreBy(1) is in KB, so any source over 1 KB is compressed. A file that
                    // fails to compress reaches the callback with no compressed path.
                    Luban.with(getContext()).load(source).ignoreBy(1).setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();

                }
            })
            .forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // A null or empty result does nothing; otherwise only the first item is
                    // uploaded.
                    if (result != null && result.size() > 0) {
                        uploadHeadImg(result.get(0).isCompressed() ? result.get(0).getCompressPath() : result.get(0).getRealPath());
                    }
                }

                @Override
                public void onCancel() {
                }
            });
    }

    /**
     * Sends the file as the multipart part "avatarfile" under its own file name. On success it
     * shows the returned image and calls loadUserInfo, so the cached user, the labels and the IM
     * profile pick up the new avatar.
     */
    private void uploadHeadImg(String path){
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), new File(path));
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatarfile", new File(path).getName(),requestFile);
        NetTool.getApi().uploadHeadImg(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UpImgResp>() {
            @Override
            public void onData(@NonNull UpImgResp data) {
                if(data.isSuccess()){
                    Glide.with(binding.ivHead).load((NetTool.base_url+data.imgUrl).replaceAll("(?<!:)//","/")).into(binding.ivHead);
                    loadUserInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Runs after the base observer's own error handling.
                dismissProgressDialog();
            }
        });
    }

    private void showLogoutDialog(){
        Dialog dialog = new Dialog(getContext(), R.style.LogoutDialogStyle);
        dialog.setContentView(R.layout.app_dialog_logout);
        Button btnPositive = dialog.findViewById(R.id.btn_positive);
        Button btnNegative = dialog.findViewById(R.id.btn_negative);
        // Only the positive button logs out; the negative one just dismisses.
        btnPositive.setOnClickListener(v -> logout());
        btnNegative.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Clears the in-memory token and user info and sets the stored autoLogin and IAGREE_YINSI
     * flags to false. It then starts LoginActivity before finishing the host activity.
     */
    private void logout(){
        BaseApplication.getInstance().TOKEN = "";
        BaseApplication.getInstance().userInfo = null;
        MMKVUtils.putBoolean("autoLogin", false);
        MMKVUtils.putBoolean("IAGREE_YINSI", false);
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
        // Both IM logout results are ignored, and the activity is finished right after this call
        // returns, not when a callback fires.
        TUILogin.logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {

            }
        });
        getActivity().finish();
    }

    @Override
    public void initData() {
        // The profile is fetched each time initData runs.
        loadUserInfo();
    }

    /**
     * Only a response whose "code" is 200 and that carries a "data" object changes state: the
     * whole response is stored under "USER", and "data" becomes BaseApplication.userInfo and feeds
     * the views.
     */
    private void loadUserInfo(){
        NetTool.getApi().getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onData(@NonNull JSONObject dataTemp) {
                // Dismissed before any checks, so the dialog also closes for non-200 responses.
                dismissProgressDialog();
                if(dataTemp.containsKey("code")){
                    int code = dataTemp.getInteger("code");
                    if(code == 200) {
                        MMKVUtils.putString("USER", JsonUtils.x2json(dataTemp));
                        JSONObject data = dataTemp.getJSONObject("data");
                        if (data != null) {
                            BaseApplication.getInstance().userInfo = data;
                            binding.tvName.setText(data.getString("nickName"));
                            // First set to the top-level roleGroup; the block at the end replaces
                            // it when data.dept has a deptName.
                            binding.tvDepartment.setText(dataTemp.getString("roleGroup"));

                            // userType "02" and "03" each map to their own label, and any other
                            // value maps to an empty one; it is used only in the tvDepartment text
                            // at the end.
                            String department = "02".equals(data.getString("userType")) ? "民警"
                                    : "03".equals(data.getString("userType")) ? "辅警" : "";
                            if (data.containsKey("avatar") && data.getString("avatar").length() > 0) {
                                String imgUrl = data.getString("avatar");
                                // The avatar path's first character is dropped before it is
                                // appended, so "/p/a.png" becomes base_url + "p/a.png"; a failed
                                // load shows the default head.
                                String url = NetTool.base_url + imgUrl.substring(1);
                                Glide.with(binding.ivHead).load(url).error(R.drawable.icon_head_default_3).into(binding.ivHead);

                                // The IM display name is built only when an avatar exists:
                                // deptName, then the user type suffix, then nickName, joined by
                                // "-". For example, deptName "A" with userType "02" and nickName
                                // "N" gives "A-<label>-N", and no dept with userType "01" gives
                                // "N".
                                String deptName = "";
                                if (data.containsKey("dept")) {
                                    JSONObject dept = data.getJSONObject("dept");
                                    if (dept.containsKey("deptName")) {
                                        deptName = dept.getString("deptName");
                                    }
                                }

                                String userType = data.getString("userType");
                                if("02".equals(userType)){
                                    deptName += "-民警";
                                }else if("03".equals(userType)){
                                    deptName += "-辅警";
                                }

                                String userInfo = deptName;
                                if(userInfo.length()==0){
                                    userInfo = data.getString("nickName");
                                }else{
                                    userInfo += "-"+data.getString("nickName");
                                }

                                // Passes the raw avatar path; saveIMUserHead derives the URL
                                // itself.
                                saveIMUserHead(userInfo,data.getString("avatar"));
                            }else{
                                // Without an avatar the default drawable is shown and the IM
                                // profile is not touched.
                                Glide.with(binding.ivHead).load(R.drawable.icon_head_default_3).into(binding.ivHead);
                            }

                            // The label is deptName followed by the user type, with or without an avatar.
                            if (data.containsKey("dept")) {
                                JSONObject dept = data.getJSONObject("dept");
                                if (dept.containsKey("deptName")) {
                                    // For example, deptName "A" with userType "03" gives "A" plus
                                    // four spaces plus that type's label; other types leave only
                                    // the spaces after the name.
                                    binding.tvDepartment.setText(dept.getString("deptName") + "    " + department);
                                }
                            }

                        }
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

    /**
     * Returns when avatar is null or empty. Otherwise it sets the IM face URL the same way the
     * head image URL is built, sets the nickname, and only logs a failure.
     */
    private void saveIMUserHead(String nickName,String avatar){
        if(TextUtils.isEmpty(avatar) || avatar.length() <= 0){
            return;
        }

        V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
        userInfo.setFaceUrl(NetTool.base_url + avatar.substring(1));
        userInfo.setNickname(nickName);
        V2TIMManager.getInstance().setSelfInfo(userInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
                Log.e("~~~~~",i+"-----"+s);
            }
        });
    }

    //检查各种权限
    public boolean checkPermission() {
        // Returns true only when all four permissions are held. Otherwise it starts a request with
        // code 200 and an explanation dialog, and returns false so takePhoto stops.
        boolean isAllGranted = EasyPermission.build().hasPermission(needPermissions);
        if (!isAllGranted) {
            EasyPermission.build()
                    //权限申请码
                    .mRequestCode(200)
                    .mPerms(needPermissions)
                    .setAutoOpenAppDetails(true)
                    //权限弹窗文本
                    .mAlertInfo(new PermissionAlertInfo("申请权限说明", "" +
                            "需要申请拍摄照片或录制视频权限，以便您在设置头像时拍摄照片\n" +
                            "需要访问设备上的照片、视频权限，以便您在设置头像时选择本机存储的照片\n"))
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            // On grant, re-enters takePhoto, which checks again and this time
                            // opens the picker.
                            takePhoto();
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, @NonNull List<String> permissions) {
                            // On denial only the base handling runs, and the picker stays closed.
                            super.onPermissionsDismiss(requestCode, permissions);
                        }
                    })
                    //发起请求
                    .requestPermission();
            return false;
        }
        return true;
    }
}
