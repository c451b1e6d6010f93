/*
 * Binds SignItem entries into sign_list_item rows showing the task name and the first ten
 * characters of createTime.
 */
package com.valrofen.app.ui.adapter;

import com.valrofen.app.R;
import com.valrofen.app.bean.SignItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SignListAdapter extends BaseQuickAdapter<SignItem, BaseViewHolder> {
    public SignListAdapter() {
        super(R.layout.sign_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignItem item) {
        helper.setText(R.id.tv_title, item.taskName);
        // createTime must be non-null and at least ten characters long, or the substring call
        // throws; a 19-character value shows only its first 10 characters.
        helper.setText(R.id.tv_time, item.createTime.substring(0, 10));
    }
}
