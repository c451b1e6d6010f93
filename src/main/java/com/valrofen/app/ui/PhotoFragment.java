/*
 * Displays one photo page. newInstance packs a caption and path into the argument bundle, and
 * onCreate reads them back into fields. onCreateView then inflates the layout, shows or hides the
 * caption, and loads the path into the image view with Glide. Because the values travel through
 * arguments, they survive the system recreating the fragment.
 */
package com.valrofen.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrofen.app.R;
import com.valrofen.app.bean.PhotoItem;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

public class PhotoFragment extends Fragment {
    private String name;
    private String path;

    private PhotoView mImageView;
    private TextView           tv_name;

    /**
     * Stores the values under the keys name and path, which onCreate reads back, so renaming
     * either key means changing both places.
     */
    public static PhotoFragment newInstance(PhotoItem photoItem) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString("name", photoItem.name);
        args.putString("path", photoItem.path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getArguments().getString("name");
        path = getArguments().getString("path");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photoview, container, false);
        mImageView = view.findViewById(R.id.photoview);
        tv_name = view.findViewById(R.id.tv_name);

        // A null or empty caption sets the label to GONE, so it takes no layout space.
        if (TextUtils.isEmpty(name)) {
            tv_name.setVisibility(View.GONE);
        } else {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(name);
        }
        Glide.with(mImageView).load(path).into(mImageView);
        // The view is tagged with its path, so code holding only the view can recover which image
        // it shows.
        mImageView.setTag(path);
        mImageView.enable();
        return view;
    }
}
