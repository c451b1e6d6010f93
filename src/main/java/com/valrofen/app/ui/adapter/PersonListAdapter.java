/*
 * Binds PersonItem entries into person_list_item leaderboard rows. Every row gets its name, its
 * department, and a score label built from HelpUtils.formatMoney. rowNum then selects the rank
 * badge, the card background colour and the default avatar. Ranks 1, 2 and 3 get medal icons and
 * tinted cards, while every other rank shows its number as text on a white card.
 */
package com.valrofen.app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrofen.app.R;
import com.valrofen.app.bean.PersonItem;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.util.HelpUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PersonListAdapter extends BaseQuickAdapter<PersonItem, BaseViewHolder> {
    public PersonListAdapter() {
        super(R.layout.person_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonItem item) {
        helper.setText(R.id.tv_name, item.nickName);
        helper.setText(R.id.tv_department, item.deptName);
        helper.setText(R.id.tv_score, "积分：" + HelpUtils.formatMoney(item.score));

        // All three views are set again in every branch below, because a recycled holder may still
        // carry a previous row's badge, visibility or colour.
        ImageView ivNum = helper.getView(R.id.iv_num);
        TextView tvNum = helper.getView(R.id.tv_num);
        View rlCard = helper.getView(R.id.rl_card);
        // Rank 1 gets the first-place icon, the gold-toned card colour #E2AF33 and
        // icon_head_default_1 as its avatar fallback.
        if (item.rowNum == 1) {
            Glide.with(ivNum).load(R.drawable.common_rank_one_icon).into(ivNum);
            ivNum.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            rlCard.setBackgroundColor(Color.parseColor("#E2AF33"));

            // A null or empty avatar shows the default head. Otherwise the first character is
            // dropped and the rest is appended to NetTool.base_url, and a failed load falls back
            // to the same default.
            if (item.avatar == null || item.avatar.length() <= 0) {
                Glide.with(helper.getView(R.id.iv_head)).load(R.drawable.icon_head_default_1).into((ImageView) helper.getView(R.id.iv_head));
            } else {
                String iconPath = NetTool.base_url + item.avatar.substring(1);
                Glide.with(helper.getView(R.id.iv_head))
                        .load(iconPath)
                        .error(R.drawable.icon_head_default_1)
                        .into((ImageView) helper.getView(R.id.iv_head));
            }

        } else if (item.rowNum == 2) {
            // Rank 2 gets the second-place icon, card colour #AEC6CF and icon_head_default_2.
            Glide.with(ivNum).load(R.drawable.common_rank_two_icon).into(ivNum);
            ivNum.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            rlCard.setBackgroundColor(Color.parseColor("#AEC6CF"));

            // Same avatar rule as rank 1, but with the second default head as the fallback.
            if (item.avatar == null || item.avatar.length() <= 0) {
                Glide.with(helper.getView(R.id.iv_head)).load(R.drawable.icon_head_default_2).into((ImageView) helper.getView(R.id.iv_head));
            } else {
                String iconPath = NetTool.base_url + item.avatar.substring(1);
                Glide.with(helper.getView(R.id.iv_head))
                        .load(iconPath)
                        .error(R.drawable.icon_head_default_2)
                        .into((ImageView) helper.getView(R.id.iv_head));
            }
        } else if (item.rowNum == 3) {
            // Rank 3 gets the third-place icon, card colour #e9dca3 and icon_head_default_3, which
            // is also the default for every rank below it.
            Glide.with(ivNum).load(R.drawable.common_rank_three_icon).into(ivNum);
            ivNum.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            rlCard.setBackgroundColor(Color.parseColor("#e9dca3"));

            if (item.avatar == null || item.avatar.length() <= 0) {
                Glide.with(helper.getView(R.id.iv_head)).load(R.drawable.icon_head_default_3).into((ImageView) helper.getView(R.id.iv_head));
            } else {
                String iconPath = NetTool.base_url + item.avatar.substring(1);
                Glide.with(helper.getView(R.id.iv_head))
                        .load(iconPath)
                        .error(R.drawable.icon_head_default_3)
                        .into((ImageView) helper.getView(R.id.iv_head));
            }
        } else {
            // Any other rowNum, including 0 or a negative value, hides the medal and prints the
            // number itself; for example, rowNum 4 shows "4".
            ivNum.setVisibility(View.GONE);
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(item.rowNum + "");
            rlCard.setBackgroundColor(Color.parseColor("#FFFFFF"));

            if (item.avatar == null || item.avatar.length() <= 0) {
                Glide.with(helper.getView(R.id.iv_head)).load(R.drawable.icon_head_default_3).into((ImageView) helper.getView(R.id.iv_head));
            } else {
                String iconPath = NetTool.base_url + item.avatar.substring(1);
                Glide.with(helper.getView(R.id.iv_head))
                        .load(iconPath)
                        .error(R.drawable.icon_head_default_3)
                        .into((ImageView) helper.getView(R.id.iv_head));
            }
        }
    }
}
