/*
 * Lets the user change their password. The current, new and confirm fields are checked in turn,
 * then the current and new values are sent to the server. On success the locally stored password
 * is removed and the screen closes; otherwise the server's message is shown.
 */
package com.valrofen.app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrofen.app.BaseActivity;
import com.valrofen.app.R;
import com.valrofen.app.databinding.ActivityEditPasswordBinding;
import com.valrofen.app.net.BaseObserver;
import com.valrofen.app.net.BaseResponse;
import com.valrofen.app.net.JsonUtils;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.util.MMKVUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

public class EditPasswordActivity extends BaseActivity {

    ActivityEditPasswordBinding binding;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();

        initClick();
    }


    private void initClick() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.rlSubmit.setOnClickListener(v -> submit());
    }

    /**
     * Values are trimmed, so whitespace-only input counts as empty and surrounding spaces are not
     * sent.
     */
    private void submit() {
        String pass1 = binding.etPassword1.getText().toString().trim();
        String pass2 = binding.etPassword2.getText().toString().trim();
        String pass3 = binding.etPassword3.getText().toString().trim();
        // Checks run in field order and stop at the first failure with a toast, before the
        // progress dialog is shown, so no request is made.
        if (TextUtils.isEmpty(pass1)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(pass2)) {
            ToastUtils.showShort("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(pass3)) {
            ToastUtils.showShort("请输入确认新密码");
            return;
        }
        // Compared only after all three fields are non-empty; for example, new "abc" with confirm
        // "abd" stops here.
        if (!pass2.equals(pass3)) {
            ToastUtils.showShort("两次新密码不一致");
            return;
        }

        showProgressDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", pass1);
        map.put("newPassword", pass2);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.x2json(map));
        // The current and new passwords are passed directly as editPass arguments, and the
        // response is handled on the main thread.
        NetTool.getApi()
                .editPass(pass1, pass2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse baseResponse) {
                        dismissProgressDialog();

                        if (baseResponse.isSuccess()) {
                            ToastUtils.showShort("修改成功");
                            // Removes the locally stored value under the key "password" once the
                            // server accepts the change.
                            MMKVUtils.removeKey("password");
                            finish();
                        } else {
                            ToastUtils.showShort(baseResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Dismissed here as well, so a failed request does not leave the dialog on
                        // screen.
                        dismissProgressDialog();
                    }
                });
    }

    @Subscribe
    public void onLogoutEvent(Object event) {
    }
}
