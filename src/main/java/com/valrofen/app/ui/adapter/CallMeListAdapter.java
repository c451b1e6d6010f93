/*
 * Binds MyCallItem records into my_call_list_item rows from the caller's side of each call. Each
 * row shows the caller's name, the connect time, the caller's avatar, and a status icon chosen by
 * callStatus.
 */
package com.valrofen.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.valrofen.app.R;
import com.valrofen.app.bean.MyCallItem;
import com.valrofen.app.net.NetTool;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CallMeListAdapter extends BaseQuickAdapter<MyCallItem, BaseViewHolder> {

    public CallMeListAdapter() {
        super(R.layout.my_call_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCallItem item) {
        helper.setText(R.id.tv_name, item.callUserName);
        helper.setText(R.id.tv_time, item.connectTime);

        // A null, empty or one-character avatar gets the default head. Otherwise the first
        // character is dropped and the rest is appended to NetTool.base_url, so "xab" becomes
        // base_url + "ab". The default head is also shown if loading fails.
        if (TextUtils.isEmpty(item.callUserAvatar) || item.callUserAvatar.length() == 1) {
            Glide.with(helper.getView(R.id.iv_head)).load(R.drawable.icon_head_default_1).into((ImageView) helper.getView(R.id.iv_head));
        } else {
            String iconPath = NetTool.base_url + item.callUserAvatar.substring(1);
            Glide.with(helper.getView(R.id.iv_head))
                    .load(iconPath)
                    .error(R.drawable.icon_head_default_1)
                    .into((ImageView) helper.getView(R.id.iv_head));
        }

        // Statuses 0 to 3 each have their own icon. Any other value, for example 7 or -1, reuses
        // the status-2 icon.
        if (item.callStatus == 0) {
            helper.getView(R.id.iv_status).setBackgroundResource(R.drawable.icon_call_status_0);
        } else if (item.callStatus == 1) {
            helper.getView(R.id.iv_status).setBackgroundResource(R.drawable.icon_call_status_1);
        } else if (item.callStatus == 2) {
            helper.getView(R.id.iv_status).setBackgroundResource(R.drawable.icon_call_status_2);
        } else if (item.callStatus == 3) {
            helper.getView(R.id.iv_status).setBackgroundResource(R.drawable.icon_call_status_3);
        } else {
            helper.getView(R.id.iv_status).setBackgroundResource(R.drawable.icon_call_status_2);
        }
    }
}
