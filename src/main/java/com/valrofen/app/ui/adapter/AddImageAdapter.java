/*
 * Binds ImageItem entries into the item_image cell. Items of type 1 show their picture from path
 * with a delete badge, and any other type shows a fixed add-picture icon with the badge hidden.
 */
package com.valrofen.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.valrofen.app.R;
import com.valrofen.app.bean.ImageItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AddImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public AddImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        // Both branches set the badge visibility explicitly, because holders are recycled between
        // rows and would otherwise keep the previous row's state.
        if (item.type == 1) {
            Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivImage));
            helper.getView(R.id.ivDelete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivDelete).setVisibility(View.GONE);
            Glide.with(getContext()).load(R.drawable.icon_pic_add_2).into((ImageView) helper.getView(R.id.ivImage));
        }
    }
}
