/*
 * Home screen fragment: its buttons open sign-in, two person lists and location permission, a
 * video-call button starts calls, and a flipping view shows notices. initData loads the notices,
 * and resetNotice turns them into one clickable view per entry. The call path checks storage,
 * camera and audio permissions, then fetches the callable users, shows a picker dialog and places
 * a TUICallKit video call, with optional parameters built from SettingsConfig. onResume shows or
 * hides the location label from the current permission state. The msgs and userList fields are
 * reused across loads and cleared before each refill.
 */
package com.valrofen.app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valrofen.app.BaseNewFragment;
import com.valrofen.app.R;
import com.valrofen.app.bean.CallUserItem;
import com.valrofen.app.bean.NoticeItem;
import com.valrofen.app.databinding.FragmentHomeBinding;
import com.valrofen.app.net.BaseDataResponse;
import com.valrofen.app.net.BaseObserver;
import com.valrofen.app.net.BaseRowsResponse;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.setting.SettingsConfig;
import com.valrofen.app.views.SelVideoCallUserListDialogFragment;
import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseNewFragment {

    /**
     * Assigned in onCreateView; every click handler, callback and onResume reaches the views
     * through it, so none of them may run before that assignment.
     */
    FragmentHomeBinding binding;

    /**
     * Holds three copies of the latest notice page; the click handlers built in resetNotice index
     * into it, so it must match the views handed to upView.
     */
    List<NoticeItem> msgs = new ArrayList<>();
    /**
     * Latest callable users from the server, shared with the picker dialog by reference.
     */
    List<CallUserItem> userList = new ArrayList<>();

    public HomeFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is attached by the fragment machinery,
        // not by the inflater.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.rlSignIn.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), SignInActivity.class));
        });
        // The user list is fetched only after the call permissions are confirmed or granted; see
        // loadUserList.
        binding.rlVideoCall.setOnClickListener(view -> {
            loadUserList();
        });
        // The two person buttons open the same activity and differ only in the USER_TYPE and TITLE
        // extras they pass.
        binding.ivPerson02.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), PersonListActivity.class);
            intent.putExtra("USER_TYPE", "02");
            intent.putExtra("TITLE", "明星民警");
            startActivity(intent);
        });
        binding.ivPerson03.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), PersonListActivity.class);
            intent.putExtra("USER_TYPE", "03");
            intent.putExtra("TITLE", "明星辅警");
            startActivity(intent);
        });

        binding.tvLocation.setOnClickListener(view -> {
            requestLocationPermissions();
        });
    }

    /**
     * Builds the location permission list and requests it only when something is missing; if
     * everything is already granted nothing happens here and the label state is left to onResume.
     */
    private void requestLocationPermissions() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        String ACCESS_BACKGROUND_LOCATION = "";
        // Background location is asked with the others only on API 29. It does not exist below,
        // and from API 30 the system grants it only in Settings, not in this request; there the
        // empty string means it is neither checked nor requested.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.Q){
            ACCESS_BACKGROUND_LOCATION = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
        }
        // On API 29 the background permission joins the list only while it is still ungranted, so
        // the hasPermission check below fails, and a request follows, exactly when that permission
        // or a foreground one is missing.
        if(!ACCESS_BACKGROUND_LOCATION.isEmpty() && ContextCompat.checkSelfPermission(getContext(), ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED){
            permissionList.add(ACCESS_BACKGROUND_LOCATION);
        }
        // toArray with a presized array fills that array in place, which is why its return value
        // is not used.
        String[] permissions = new String[permissionList.size()];
        permissionList.toArray(permissions);
        if (!EasyPermission.build().hasPermission(permissions)) {

            // Uses the same request code 200 as the call-permission request; each result is
            // handled by its own mResult callback rather than by the code.
            EasyPermission.build()
                    .mRequestCode(200)
                    .mPerms(permissions)
                    .setAutoOpenAppDetails(true)
                    .mAlertInfo(new PermissionAlertInfo("申请权限说明", "需要申请定位权限，以便您能自动上传位置信息供后台系统实时查看并给您就近分配代办事项任务功能"))
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            // Hides the prompt label right after a grant; onResume later
                            // recomputes the same state from the permissions themselves.
                            binding.tvLocation.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                            // Denial only runs the library default, so the label stays visible and
                            // can be tapped again.
                            super.onPermissionsDismiss(requestCode, permissions);
                        }
                    }).requestPermission();
        }
    }

    @Override
    public void initData() {
        loadNotices();
    }

    private void loadNotices() {
        // The progress dialog is dismissed in both onData and onError.
        showProgressDialog();
        NetTool.getApi()
                .getNotices(5, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRowsResponse<List<NoticeItem>>>() {
                    @Override
                    public void onData(BaseRowsResponse<List<NoticeItem>> noticeItems) {
                        dismissProgressDialog();
                        // An unsuccessful, null or empty response leaves the previous notices and
                        // views untouched.
                        if (noticeItems.isSuccess() && noticeItems.getRows() != null && noticeItems.getRows().size() > 0) {
                            resetNotice(noticeItems.getRows());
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
     * Asks for the five media and audio permissions only when one is missing; getUserInfo runs at
     * once if all are held, or after a grant, and a denial fetches nothing.
     */
    private void loadUserList() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO,
        };
        if (!EasyPermission.build().hasPermission(permissions)) {
            EasyPermission.build()
                    .mRequestCode(200)
                    .mPerms(permissions)
                    .setAutoOpenAppDetails(true)
                    .mAlertInfo(new PermissionAlertInfo("申请权限说明",
                            "需要申请拍摄照片或录制视频权限，以便为您提供视频通话功能\n" +
                                    "需要访问设备上的照片、视频、音频权限，以便为您提供视频通话功能\n" +
                                    "需要麦克风权限，以便为您提供视频通话功能\n"))
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            getUserInfo();
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                            super.onPermissionsDismiss(requestCode, permissions);
                        }
                    }).requestPermission();
        } else {
            getUserInfo();
        }
    }

    /**
     * Fetches the callable users; only a successful, non-empty result replaces userList and opens
     * the picker, while an empty list ends silently after the progress dialog closes.
     */
    private void getUserInfo() {
        showProgressDialog();
        NetTool.getApi()
                .getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseDataResponse<List<CallUserItem>>>() {
                    @Override
                    public void onData(BaseDataResponse<List<CallUserItem>> userList) {
                        dismissProgressDialog();
                        if (userList.isSuccess() && userList.getData() != null && userList.getData().size() > 0) {
                            // The callback parameter shadows the field, hence the qualified name;
                            // clearing first keeps repeated taps from piling up duplicate users.
                            HomeFragment.this.userList.clear();
                            HomeFragment.this.userList.addAll(userList.getData());
                            showCallUserSelectDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    private void showCallUserSelectDialog() {
        SelVideoCallUserListDialogFragment fragment = new SelVideoCallUserListDialogFragment();
        fragment.show(userList, getChildFragmentManager(), (userId, userName) -> {
            // Both sides are compared as strings, so a numeric userId of 42 becomes "42" and is
            // matched against SettingsConfig.userId; calling yourself shows a toast and stops.
            if (SettingsConfig.userId.equals("" + userId)) {
                ToastUtil.toastShortMessage(getString(R.string.app_toast_not_call_myself));
                return;
            }
            TUICallDefine.CallParams params = createCallParams();
            // A null result means either all default settings or a failed build, and then the
            // overload without parameters is used.
            if (params == null) {
                TUICallKit.createInstance(getContext()).call("" + userId, TUICallDefine.MediaType.Video);
            } else {
                TUICallKit.createInstance(getContext()).call("" + userId, TUICallDefine.MediaType.Video, params, null);
            }
        });
    }

    /**
     * Returns null when every setting is at its default: timeout 30, empty userData and
     * offlineParams, intRoomId 0 and empty strRoomId. For example, callTimeOut 60 with the rest at
     * default gives params with timeout 60 and no push info or room. Any exception, such as Gson
     * failing on malformed offlineParams JSON, also yields null, so the call proceeds with
     * defaults.
     */
    private TUICallDefine.CallParams createCallParams() {
        try {
            boolean isDefault =
                    SettingsConfig.callTimeOut == 30
                            && TextUtils.isEmpty(SettingsConfig.userData)
                            && TextUtils.isEmpty(SettingsConfig.offlineParams)
                            && SettingsConfig.intRoomId == 0
                            && TextUtils.isEmpty(SettingsConfig.strRoomId);
            if (isDefault) {
                return null;
            }
            TUICallDefine.CallParams params = new TUICallDefine.CallParams();
            params.timeout = SettingsConfig.callTimeOut;
            params.userData = SettingsConfig.userData;
            if (!TextUtils.isEmpty(SettingsConfig.offlineParams)) {
                // Push info is set only from non-empty JSON in offlineParams; otherwise it keeps
                // its default value.
                params.offlinePushInfo = new Gson().fromJson(SettingsConfig.offlineParams, TUICallDefine.OfflinePushInfo.class);
            }
            // A room is attached if either id is set, and both ids are copied, so an unset one
            // keeps its default value of 0 or empty.
            if (SettingsConfig.intRoomId != 0 || !TextUtils.isEmpty(SettingsConfig.strRoomId)) {
                TUICommonDefine.RoomId roomId = new TUICommonDefine.RoomId();
                roomId.intRoomId = SettingsConfig.intRoomId;
                roomId.strRoomId = SettingsConfig.strRoomId;
                params.roomId = roomId;
            }
            return params;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Replaces the notice views wholesale, building one view per tripled entry; five notices, for
     * example, give fifteen views.
     */
    private void resetNotice(List<NoticeItem> msgs) {
        // The notice list is repeated three times for the scrolling view.
        this.msgs.clear();
        this.msgs.addAll(msgs);
        this.msgs.addAll(msgs);
        this.msgs.addAll(msgs);

        List<View> views = new ArrayList<>();
        for (int i = 0; i < this.msgs.size(); i++) {
            // Inflated with a null parent, so the views stay unattached until upView takes them.
            LinearLayout view = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_flipper_text, null);
            TextView text = view.findViewById(R.id.tv_msg);
            text.setText(this.msgs.get(i).noticeTitle);
            views.add(view);
            // A final copy of i is needed for the lambda to capture the index.
            final int idx = i;
            view.setOnClickListener(view1 -> {
                Intent intent = new Intent(getContext(), NoticeActivity.class);
                // The notice is looked up in this.msgs at click time by index, which relies on the
                // list and the views given to upView always being replaced together.
                intent.putExtra("title", this.msgs.get(idx).noticeTitle);
                intent.putExtra("data", this.msgs.get(idx).noticeContent);
                startActivity(intent);
            });
        }
        binding.upView.setViews(views);
    }


    /**
     * Recomputes the same permission list as requestLocationPermissions, so a grant made
     * elsewhere, such as in system settings, hides the label on return and a revoked one shows it
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        String ACCESS_BACKGROUND_LOCATION = "";
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.Q){
            ACCESS_BACKGROUND_LOCATION = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
        }
        if(!ACCESS_BACKGROUND_LOCATION.isEmpty() && ContextCompat.checkSelfPermission(getContext(), ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED){
            permissionList.add(ACCESS_BACKGROUND_LOCATION);
        }
        String[] permissions = new String[permissionList.size()];
        permissionList.toArray(permissions);

        if(EasyPermission.build().hasPermission(permissions)){
            binding.tvLocation.setVisibility(View.GONE);
        }else{
            binding.tvLocation.setVisibility(View.VISIBLE);
        }
    }
}
