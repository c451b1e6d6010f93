/*
 * Read-only counterpart of AddImageAdapter on the same item_image layout. Every ImageItem is
 * loaded from its path whatever its type, and the delete badge is always hidden.
 */
package com.valrofen.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.valrofen.app.R;
import com.valrofen.app.bean.ImageItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivImage));
        helper.getView(R.id.ivDelete).setVisibility(View.GONE);
    }
}
