/*
 * Opens a page titled by the "title" extra and shows the "data" extra in a WebView, either as a
 * URL to load or as HTML text.
 */
package com.valrofen.app.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.valrofen.app.BaseActivity;
import com.valrofen.app.R;
import com.valrofen.app.databinding.ActivityNoticeBinding;
import com.gyf.barlibrary.ImmersionBar;

public class NoticeActivity extends BaseActivity {
    ActivityNoticeBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)     // 状态栏颜色
            .statusBarDarkFont(true)   // 状态栏字体是深色
            .fitsSystemWindows(true)    // 解决状态栏和布局重叠问题
            .keyboardEnable(true)
            .init();
        binding.tvTitle.setText(getIntent().getStringExtra("title"));

        loadWeb(binding.webview,getIntent().getStringExtra("data"));

        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    public void loadWeb(WebView webView, String data){
        // A missing "data" extra leaves the WebView empty.
        if(data==null) return;
        if(!data.startsWith("http://") && !data.startsWith("https://")){
            // Replacing "{text}" yields data unchanged, which is loaded as UTF-8 HTML with an
            // empty base URL.
            webView.loadDataWithBaseURL("","{text}".replace("{text}",data),"text/html", "utf-8", null);
        }else{
            webView.loadUrl(data);
        }
    }
}
