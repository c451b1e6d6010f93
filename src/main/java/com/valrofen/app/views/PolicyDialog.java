/*
 * Dialog with confirm and cancel buttons; each button closes the dialog first and then calls the
 * matching method of the optional callback. The callback is read at click time, so it can be set
 * or replaced any time before a tap.
 */
package com.valrofen.app.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.valrofen.app.databinding.DialogPolicyPromptBinding;

/**
 * 隐私政策提示弹窗，同意或取消后关闭并回调
 */
public class PolicyDialog extends Dialog {

    private PolicyDialogCallback callback;

    public PolicyDialog(@NonNull Context context, int themeResId, int type) {
        super(context, themeResId);
    }

    public void setOnConfirmListener(PolicyDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPolicyPromptBinding binding = DialogPolicyPromptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back presses and outside taps do not close it, so only the two buttons end it.
        setCancelable(false);
        binding.confirm.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
        binding.cancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
    }
}
