/*
 * Lets the user create a new clock-in record or correct an existing one, with a task type, a task
 * content, a work description, a time, an address and up to nine photos. When the intent carries a
 * "SIGN" record, the screen runs in edit mode and is prefilled from that record. Otherwise it runs
 * in new mode and uses the application's current location. On submit, uploadImg and sendImg call
 * each other so that each photo still lacking a server name is uploaded one at a time. Only when
 * every photo has a server name is the record posted, with sign for a new record or reSign for an
 * edit.
 */
package com.valrofen.app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrofen.app.BaseActivity;
import com.valrofen.app.BaseApplication;
import com.valrofen.app.R;
import com.valrofen.app.bean.ImageItem;
import com.valrofen.app.bean.LocationEvent;
import com.valrofen.app.bean.PlateItem;
import com.valrofen.app.bean.SelecterItem;
import com.valrofen.app.bean.SignItem;
import com.valrofen.app.bean.SignTypeItem;
import com.valrofen.app.bean.UpImgResp;
import com.valrofen.app.databinding.ActivitySignInBinding;
import com.valrofen.app.net.BaseDataResponse;
import com.valrofen.app.net.BaseObserver;
import com.valrofen.app.net.BaseResponse;
import com.valrofen.app.net.JsonUtils;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.ui.adapter.AddImageAdapter;
import com.valrofen.app.util.GlideEngine;
import com.valrofen.app.util.HelpUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 打卡
 */
public class SignInActivity extends BaseActivity {

    ActivitySignInBinding binding;

    /**
     * Record passed in under "SIGN"; it stays null in new mode, so it is read only behind isEdit
     * checks.
     */
    SignItem signItem;

    /**
     * Option lists for the two selection dialogs, filled from the server by getSignType and
     * getPlateList; a dialog opened before its response arrives shows whatever the list held
     * before.
     */
    private List<SelecterItem> signTypeList = new ArrayList<>();
    private List<SelecterItem> plateList = new ArrayList<>();
    /**
     * Selected task id, sent as taskId and used as the key for loading the content list; plate
     * holds the chosen content id, sent as taskContentId.
     */
    private String type = null;
    private String plate = null;
    /**
     * Set once in onCreate before initView runs; it chooses between the reSign and sign requests
     * and decides whether the live location is used.
     */
    private boolean isEdit = false;

    /**
     * Grid items are either type 1 (a photo) or type 2 (the single add button). The add button is
     * kept as the last item and only while there are fewer than nine items.
     */
    AddImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();
        // The extra's presence alone switches to edit mode, so an intent must not carry "SIGN" for
        // a new clock-in.
        if (getIntent().hasExtra("SIGN")) {
            signItem = (SignItem) getIntent().getSerializableExtra("SIGN");
            isEdit = true;
        }

        // Must run before the edit block below, because it creates the adapter that the old photos
        // are added to.
        initView();

        // A new record defaults to the current time; in edit mode this is replaced by the record's
        // createTime, which is then sent back as uploadTime.
        binding.tvTime.setText(HelpUtils.getDate16(new Date()));

        binding.rlReloadAddr.setVisibility(View.GONE);
        if (isEdit) {

            binding.rlReloadAddr.setVisibility(View.GONE);

            // The saved ids are restored, so submitting without reopening the dialogs keeps the
            // original task and content.
            type = signItem.taskId;
            plate = signItem.taskContentId;

            binding.tvTime.setText(signItem.createTime);
            binding.tvType.setText(signItem.taskName);
            binding.tvScheme.setText(signItem.taskContentName);
            binding.tvAddress.setText(signItem.addr);
            binding.etWorkInfo.setText(signItem.workContent);

            // Reads the type set above, so the content dialog offers the options that belong to
            // the saved task.
            getPlateList();

            // Cleared before the old photos are added; in edit mode initView adds no add button,
            // so this removes nothing the user placed.
            adapter.getData().clear();
            //添加旧图片
            if (signItem.photoUrl.length() > 0) {
                // photoUrl is a comma-separated list of server paths. Each entry becomes a type 1
                // item built from two values: NetTool.base_url joined to the path without its
                // first character, and the raw path.
                String[] imgs = signItem.photoUrl.split(",");
                List<ImageItem> imageItems = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    imageItems.add(new ImageItem(1, NetTool.base_url + imgs[i].substring(1), imgs[i]));
                }
                adapter.addData(imageItems);
            }
            // Once nine photos are loaded, no add button is appended, so the grid cannot grow past
            // nine.
            if (adapter.getItemCount() < 9) {
                adapter.addData(new ImageItem(2));
            }

        }

        initClick();
        // Loads the task types for both modes; in edit mode the fields above already show the
        // saved names, so the list is needed only if the user reopens the dialog.
        getSignType();

    }

    private void initClick() {

        binding.ivBack.setOnClickListener(v -> {
            finish();
        });

        binding.tvType.setOnClickListener(v -> {
            HelpUtils.showListSelectDialog(signTypeList, getSupportFragmentManager(), index -> {
                binding.tvType.setText(signTypeList.get(index).getName());
                type = signTypeList.get(index).getId();

                // The content list belongs to the selected type, so the old choice is cleared and
                // the list is emptied before it is fetched again for the new type.
                plate = "";
                binding.tvScheme.setText("");
                plateList.clear();
                getPlateList();
            });
        });

        binding.tvScheme.setOnClickListener(v -> {
            HelpUtils.showListSelectDialog(plateList, getSupportFragmentManager(), index -> {
                binding.tvScheme.setText(plateList.get(index).getName());
                plate = plateList.get(index).getId();
            });
        });

        //打卡
        binding.rlSubmit.setOnClickListener(v -> {
            // Only the work description is required; type and content may still be null or empty
            // when the request is built.
            if (binding.etWorkInfo.getText().toString().trim().length() == 0) {
                ToastUtils.showShort("请输入工作内容");
                return;
            }
            // A new sign-in is sent with the current location, so it waits for the first fix.
            if (!isEdit && BaseApplication.getInstance().location == null) {
                ToastUtils.showShort("正在定位，请稍后再打卡");
                return;
            }

            // Starts the upload chain, which ends in the sign or reSign request.
            uploadImg();
        });
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        // Runs again after every successful photo upload, so it is shown again on each pass. It is
        // dismissed only by a failure or by the final response.
        showProgressDialog();
        // Finds the first photo whose url is still empty and uploads it, then returns. sendImg
        // resumes this method once the url is set, so photos go up one by one in grid order until
        // none is left.
        if (adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (TextUtils.isEmpty(adapter.getItem(i).url)) {
                    if (adapter.getData().get(i).type == 1) {
                        sendImg(adapter.getItem(i).path, i);
                        return;
                    }
                }
            }
        }

        // Joins the server names of all photos, skipping the add button. For example, names
        // "/a.jpg" and "/b.jpg" give ",/a.jpg,/b.jpg", and removing the leading comma leaves
        // "/a.jpg,/b.jpg". With no photos the value stays empty.
        String photoUrl = "";
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i).type == 1)
                photoUrl = photoUrl + "," + adapter.getData().get(i).url;
        }
        if (photoUrl.length() > 0)
            photoUrl = photoUrl.substring(1);


        if (isEdit) {
            Map<String, Object> param = new HashMap<>();
            param.put("workId", signItem.workId);
            // An edit keeps the record's original coordinates and address instead of the current
            // location.
            param.put("longitude", signItem.longitude);
            param.put("latitude", signItem.latitude);
            param.put("addr", signItem.addr);
            param.put("taskId", type);
            param.put("taskContentId", plate);
            param.put("workContent", binding.etWorkInfo.getText().toString().trim());
            param.put("photoUrl", photoUrl);
            // The time is taken from the text on screen, in the format HelpUtils.getDate16 writes.
            param.put("uploadTime", binding.tvTime.getText().toString().trim());

            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    JsonUtils.x2json(param));
            NetTool.getApi().reSign(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onData(BaseResponse baseResponse) {
                            dismissProgressDialog();
                            // When the server reports failure, the dialog is closed and the screen
                            // stays open with its data, so the user can submit again.
                            if (baseResponse.isSuccess()) {
                                ToastUtils.showShort("打卡成功");
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                        }
                    });
        } else {
            Map<String, Object> param = new HashMap<>();
            // The submit handler has already checked that a location exists in new mode, so these
            // reads have a fix to work with.
            param.put("longitude", BaseApplication.getInstance().location.getLongitude());
            param.put("latitude", BaseApplication.getInstance().location.getLatitude());
            param.put("addr", BaseApplication.getInstance().location.getAddress());
            param.put("taskId", type);
            param.put("taskContentId", plate);
            param.put("workContent", binding.etWorkInfo.getText().toString().trim());
            param.put("photoUrl", photoUrl);
            param.put("uploadTime", binding.tvTime.getText().toString().trim());

            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    JsonUtils.x2json(param));
            NetTool.getApi().sign(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onData(BaseResponse baseResponse) {
                            dismissProgressDialog();
                            if (baseResponse.isSuccess()) {
                                ToastUtils.showShort("打卡成功");
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                        }
                    });
        }
    }

    private void sendImg(String imgPath, int position) {
        // The file is sent as a multipart form field named "file", using the local file's own
        // name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), new File(imgPath));
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", new File(imgPath).getName(), requestBody);
        NetTool.getApi().uploadImg(file).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpImgResp>() {
                    @Override
                    public void onData(UpImgResp upImgResp) {
                        if (upImgResp.isSuccess()) {
                            // The upload result is written back into the item at the index that
                            // was uploaded. The chain then restarts to pick the next photo, or to
                            // post the record once all photos have names.
                            adapter.getItem(position).url = upImgResp.fileName;
                            uploadImg();
                        } else {
                            dismissProgressDialog();
                            ToastUtils.showShort(upImgResp.msg);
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
     * 选择时间
     */
    private void showTimeSelectDialog() {

        // Time picker that shows year, month, day, hour and minute (no seconds) and writes the
        // chosen time into tvTime in the getDate16 format.
        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            binding.tvTime.setText(HelpUtils.getDate16(date));

            //收起键盘
            HelpUtils.hideSoftInput(mContext, binding.etWorkInfo);

        })
                .setTimeSelectChangeListener(date -> {
                    //时间选择改变回调
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(false)//透明度
                .build();

        // Preselects the time already on screen. If the text cannot be parsed, the exception is
        // only logged and the picker opens at its default date.
        try {
            Calendar c = Calendar.getInstance();
            Date currentDt = HelpUtils.convertDate16(binding.tvTime.getText().toString());
            c.setTime(currentDt);
            pvTime.setDate(c);
        } catch (Exception e) {
            e.printStackTrace();
        }

        pvTime.show();
    }

    private void initView() {

        // In new mode the address is filled at once if a location is already known; otherwise
        // onLocationEvent fills it when a fix arrives.
        if (!isEdit) {
            if (BaseApplication.getInstance().location != null &&
                    BaseApplication.getInstance().location.getAddress() != null) {
                binding.tvAddress.setText(BaseApplication.getInstance().location.getAddress());
            }
        }

        adapter = new AddImageAdapter();
        // Three columns, so nine items fill three full rows.
        binding.ivImgs.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.ivImgs.setAdapter(adapter);
        // Edit mode adds its add button in onCreate after the old photos, which keeps it last.
        if (!isEdit) {
            adapter.addData(new ImageItem(2));
        }

        adapter.addChildClickViewIds(R.id.ivImage, R.id.ivDelete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ivImage:
                        // Only the add button opens the gallery; tapping a photo does nothing.
                        if (((ImageItem) adapter.getItem(position)).type == 2) {
                            takePhoto();
                        }
                        break;
                    case R.id.ivDelete:
                        // If the grid held nine photos, it had no add button. For example, after
                        // deleting one of nine photos, eight remain and the last is a photo, so an
                        // add button is appended. If the add button is already last, nothing is
                        // added.
                        adapter.removeAt(position);
                        // 列表已满时没有添加按钮，删除后补回
                        if (adapter.getItemCount() == 0
                                || ((ImageItem) adapter.getItem(adapter.getItemCount() - 1)).type != 2) {
                            adapter.addData(new ImageItem(2));
                        }
                        break;
                }
            }
        });
    }

    /**
     * 调用系统相册
     */
    private void takePhoto() {
        // When permissions are missing, checkPermission starts a request and returns false, and
        // the grant callback calls this method again.
        if (!checkPermission()) {
            return;
        }
        //启动相册开启/选择界面
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(10 - adapter.getItemCount())
                .setCompressEngine(
                        (CompressFileEngine) (context, source, call) -> {
                            // ignoreBy(1) makes Luban compress every file larger than 1 KB. The
                            // picker gets a compressed path only through onSuccess; onError
                            // hands back none, so the original file is used.
                            Luban.with(mContext).load(source).ignoreBy(1).
                                    setCompressListener(new OnNewCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(String source, File compressFile) {
                                            if (null != call) {
                                                call.onCallback(source, compressFile.getAbsolutePath());
                                            }
                                        }

                                        @Override
                                        public void onError(String source, Throwable e) {
                                            if (null != call) {
                                                call.onCallback(source, null);
                                            }
                                        }
                                    }).launch();
                        })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // The selection limit of 10 minus the item count includes the add button in
                    // the count. For example, three photos plus the button give 10 − 4 = 6 more,
                    // for nine photos in all; an empty grid (button only) allows nine.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {

                            // Removes the add button, which is always last when this picker can
                            // open, so the new photos are appended after the existing ones.
                            adapter.removeAt(adapter.getItemCount() - 1);
                            List<ImageItem> imageItems = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                // The compressed file is the one uploaded later; the original only
                                // when it could not be compressed.
                                imageItems.add(new ImageItem(1, result.get(i).isCompressed()
                                        ? result.get(i).getCompressPath() : result.get(i).getRealPath()));
                            }
                            adapter.addData(imageItems);
                            // The add button returns only while the grid holds fewer than nine
                            // items.
                            if (adapter.getItemCount() < 9) {
                                adapter.addData(new ImageItem(2));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Returns true only when all four permissions are already granted. Otherwise it starts an
     * asynchronous request and returns false, so callers must not open the gallery on false.
     */
    public boolean checkPermission() {
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Uses request code 200. If permissions have been refused permanently, the library may
        // send the user to the app's settings page; its result comes back through onActivityResult
        // below.
        if (!EasyPermission.build().hasPermission(perms)) {
            // Do not have permissions, request them now
            EasyPermission.build().mRequestCode(200).mPerms(perms).setAutoOpenAppDetails(true)
                    .mAlertInfo(new PermissionAlertInfo("申请权限说明",
                            "需要申请拍摄照片或录制视频权限，以便为您打卡时拍摄现场照片或录制视频功能\n" +
                                    "需要访问设备上的照片、视频权限，以便为您打卡时选择本机内照片或录制视频功能\n"))
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            // Retries the gallery once access is granted; a refusal only leaves
                            // the screen unchanged.
                            takePhoto();
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                            super.onPermissionsDismiss(requestCode, permissions);
                        }
                    })
                    .requestPermission();
            return false;
        }

        return true;
    }

    /**
     * 获取打卡类型
     */
    private void getSignType() {
        // Each option is shown by taskName and keyed by taskCode turned into a string, and that
        // key becomes type. The list is replaced only on a successful response with data; on
        // failure the old list stays.
        showProgressDialog();
        NetTool.getApi().getAllSignType().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseDataResponse<List<SignTypeItem>>>() {
                    @Override
                    public void onData(BaseDataResponse<List<SignTypeItem>> baseDataResponse) {
                        dismissProgressDialog();
                        if (baseDataResponse.isSuccess()) {
                            if (baseDataResponse.getData() != null) {
                                signTypeList.clear();
                                for (int i = 0; i < baseDataResponse.getData().size(); i++) {
                                    signTypeList.add(new SelecterItem(baseDataResponse.getData().get(i).taskName,
                                            baseDataResponse.getData().get(i).taskCode + ""));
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
     * 获取所选打卡类型下的内容列表
     */
    private void getPlateList() {

        showProgressDialog();
        // Uses the current type, which is null until a type is chosen in new mode. The list is
        // replaced only on a successful response with data, each option keyed by contentId as a
        // string.
        NetTool.getApi().getPlateList(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseDataResponse<List<PlateItem>>>() {
                    @Override
                    public void onData(BaseDataResponse<List<PlateItem>> baseDataResponse) {
                        dismissProgressDialog();
                        if (baseDataResponse.isSuccess()) {
                            if (baseDataResponse.getData() != null) {
                                plateList.clear();
                                for (int i = 0; i < baseDataResponse.getData().size(); i++) {
                                    plateList.add(new SelecterItem(baseDataResponse.getData().get(i).contentName,
                                            baseDataResponse.getData().get(i).contentId + ""));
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

    @Subscribe
    public void onLogoutEvent(Object logout) {
    }

    @Subscribe
    public void onLocationEvent(LocationEvent locationEvent) {
        // Only new records take a live address, and only when the field is still empty, so a later
        // fix never overwrites an address already shown. The text comes from the application's
        // stored location, not from the event.
        if (!isEdit) {
            if (binding.tvAddress.getText().toString().length() == 0) {
                binding.tvAddress.setText(BaseApplication.getInstance().location.getAddress());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
