/*
 * Read-only detail screen for a sign-in record passed as a serializable SIGN extra. onCreate
 * closes the screen when the extra is missing; otherwise initView fills the text fields and a
 * three-column image grid, and initClick wires the back button. The record's photoUrl is a
 * comma-separated list of paths, which are turned into absolute addresses. Tapping a grid image
 * gathers every item into a photo list and opens PhotoViewActivity at the tapped index.
 */
package com.valrofen.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrofen.app.BaseActivity;
import com.valrofen.app.R;
import com.valrofen.app.bean.ImageItem;
import com.valrofen.app.bean.PhotoItem;
import com.valrofen.app.bean.SignItem;
import com.valrofen.app.databinding.ActivitySignInfoBinding;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.ui.adapter.ImageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ReadOnlySignInfoActivity extends BaseActivity {
    ActivitySignInfoBinding binding;
    SignItem signItem;
    ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).fitsSystemWindows(false).keyboardEnable(true).init();
        // Without the extra there is nothing to show, so the activity finishes and returns before
        // initView, which would otherwise dereference a null signItem.
        if (getIntent().hasExtra("SIGN")) {
            signItem = (SignItem) getIntent().getSerializableExtra("SIGN");
        } else {
            finish();
            return;
        }
        initView();
        initClick();
    }

    private void initClick() {
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initView() {
        binding.tvTime.setText(signItem.createTime);
        binding.tvType.setText(signItem.taskName);
        binding.tvScheme.setText(signItem.taskContentName);
        binding.tvAddress.setText(signItem.addr);
        binding.etWorkInfo.setText(signItem.workContent);

        adapter = new ImageAdapter();
        binding.ivImgs.setLayoutManager(new GridLayoutManager(mContext, 3));

        binding.ivImgs.setAdapter(adapter);

        // Clears any existing items, so the grid holds only this record's photos.
        adapter.getData().clear();
        if (signItem.photoUrl.length() > 0) {
            String[] arr = signItem.photoUrl.split(",");
            List<ImageItem> data = new ArrayList<>();
            for (int i = 0; i < arr.length; i++) {
                // Entries equal to the literal text null are dropped; for example,
                // "/a.jpg,null,/b.jpg" yields two images.
                if (!arr[i].equals("null")) {
                    // Paths start with a slash that base_url already supplies
                    data.add(new ImageItem(1, NetTool.base_url + arr[i].substring(1), arr[i]));
                }
            }
            adapter.addData(data);
        }

        // Registers ivImage as a child-click view, so the adapter forwards taps on it to the
        // listener below.
        adapter.addChildClickViewIds(R.id.ivImage);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivImage) {
                    // Only type 1 items open the viewer, and every item built in initView is
                    // created with type 1.
                    if (ReadOnlySignInfoActivity.this.adapter.getItem(position).type == 1) {
                        List<PhotoItem> photoList = new ArrayList<>();
                        // The viewer list covers every adapter item, so the tapped position
                        // indexes the same photo in PhotoViewActivity. Each item's url has its
                        // first character dropped before base_url is prepended.
                        for (int j = 0; j < ReadOnlySignInfoActivity.this.adapter.getItemCount(); j++) {
                            photoList.add(new PhotoItem("", NetTool.base_url + ReadOnlySignInfoActivity.this.adapter.getItem(j).url.substring(1)));
                        }
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        // The list is an ArrayList, which implements Serializable, so the cast
                        // lets it travel as an intent extra.
                        intent.putExtra("IMAGES", (Serializable) photoList);
                        intent.putExtra("POSITION", position);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Subscribe
    public void onLogoutEvent(Object event) {

    }
}
