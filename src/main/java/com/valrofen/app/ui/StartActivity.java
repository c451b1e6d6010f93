/*
 * Launch screen that gates the app on a stored policy-consent flag. It styles the status bar, then
 * reads the boolean "PolicyAgree" through MMKVUtils. When the flag is set, the application is
 * initialised and LoginActivity opens at once. Otherwise a PolicyDialog must be confirmed first,
 * and confirming stores the flag so later launches skip the dialog.
 */
package com.valrofen.app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocationClient;
import com.valrofen.app.BaseApplication;
import com.valrofen.app.R;
import com.valrofen.app.util.MMKVUtils;
import com.valrofen.app.views.PolicyDialog;
import com.valrofen.app.views.PolicyDialogCallback;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 启动页
 */
public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The status bar is made transparent with dark icons, and the layout is not inset by the
        // system windows, so the layout draws beneath the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();

        // The flag defaults to false, so a first launch, or a launch after storage is cleared,
        // always takes the dialog path below.
        if (MMKVUtils.getBoolean("PolicyAgree", false)) {
            BaseApplication.getInstance().init();

            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);

            // finish removes this screen so Back from the login screen does not return here, and
            // the return keeps the dialog below from being built.
            startActivity(new Intent(StartActivity.this, LoginActivity.class));
            finish();
            return;
        }

        PolicyDialog dialog = new PolicyDialog(this, R.style.common_PromptDialog, 1);
        dialog.setOnConfirmListener(new PolicyDialogCallback() {
            @Override
            public void onConfirm() {
                // Persisting the flag here is what sends the next launch through the early branch
                // above.
                MMKVUtils.putBoolean("PolicyAgree", true);

                BaseApplication.getInstance().init();

                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }
}
