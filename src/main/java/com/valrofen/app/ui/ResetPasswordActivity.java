/*
 * Password reset form. submit reads the username and two new-password fields, then stops with a
 * short toast at the first empty field or when the two passwords differ. Otherwise it posts a JSON
 * body of userName and password to the reset endpoint. The request runs on the IO scheduler, its
 * result is handled on the main thread, and the progress dialog is dismissed on both success and
 * error.
 */
package com.valrofen.app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrofen.app.BaseActivity;
import com.valrofen.app.R;
import com.valrofen.app.databinding.ActivityResetPasswordBinding;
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

public class ResetPasswordActivity extends BaseActivity {
    ActivityResetPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).fitsSystemWindows(false).keyboardEnable(true).init();
        initClick();
    }

    private void initClick() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.rlSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String userName = binding.etUsername.getText().toString().trim();
        String pwd2 = binding.etPassword2.getText().toString().trim();
        String pwd3 = binding.etPassword3.getText().toString().trim();
        // Checks run in the order username, new password, confirmation, mismatch, so each tap
        // reports only the first problem.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            ToastUtils.showShort("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(pwd3)) {
            ToastUtils.showShort("请输入确认新密码");
            return;
        }
        // The comparison happens after trimming, so values that differ only in surrounding spaces
        // count as equal.
        if(!pwd2.equals(pwd3)){
            ToastUtils.showShort("两次新密码不一致");
            return;
        }
        // The dialog is shown only after validation passes, so no early return leaves a dialog to
        // dismiss.
        showProgressDialog();
        Map obj = new HashMap();
        obj.put("userName", userName);
        obj.put("password", pwd2);
        // Only the first new-password value is sent; the confirmation field serves just the
        // equality check above.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.x2json(obj));
        NetTool.getApi().resetPassword(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onData(BaseResponse baseResponse) {
                dismissProgressDialog();
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort("重置成功");
                    // Removes the value stored locally under the key password, so the old password
                    // is not kept after the reset.
                    MMKVUtils.removeKey("password");
                    finish();
                } else {
                    // A failed response keeps the screen open and shows the server's msg, so the
                    // user can correct the input and resubmit.
                    ToastUtils.showShort(baseResponse.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Runs the base observer's own error handling first; the dialog is dismissed here
                // too, since onData is not reached on error.
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    @Subscribe
    public void onLogoutEvent(Object event) {

    }
}
