/*
 * Dialog fragment that lists users by name and, on a tap, closes and reports that user's ID and
 * name. show copies the given users into the fragment's own list, stores the listener, and then
 * shows the fragment. onCreateView builds a one-line-per-user adapter over that same list.
 */
package com.valrofen.app.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrofen.app.bean.CallUserItem;
import com.valrofen.app.databinding.SelVideoCallUserDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择可视对讲人员，点击后回调并关闭
 */
public class SelVideoCallUserListDialogFragment extends DialogFragment {

    public interface OnUserSelectListener {
        void onSelect(int userId, String userName);
    }

    private final List<CallUserItem> users = new ArrayList<>();
    private OnUserSelectListener listener;

    public void show(List<CallUserItem> users, FragmentManager manager, OnUserSelectListener listener) {
        // Clearing first drops users from an earlier show of this instance. Copying means later
        // changes to the caller's list do not alter the rows.
        this.users.clear();
        this.users.addAll(users);
        this.listener = listener;
        show(manager, "SelVideoCallUserListDialogFragment");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SelVideoCallUserDialogBinding binding = SelVideoCallUserDialogBinding.inflate(inflater, container, false);
        BaseQuickAdapter<CallUserItem, BaseViewHolder> adapter =
                new BaseQuickAdapter<CallUserItem, BaseViewHolder>(android.R.layout.simple_list_item_1, users) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, CallUserItem item) {
                        // Uses the platform's single-line item layout, putting the name into its
                        // text1 view.
                        helper.setText(android.R.id.text1, item.name);
                    }
                };
        // position indexes the same users list the adapter shows, so the reported ID and name
        // belong to the tapped row.
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            if (listener != null) {
                listener.onSelect(users.get(position).userId, users.get(position).name);
            }
        });
        binding.rvUserList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvUserList.setAdapter(adapter);
        return binding.getRoot();
    }
}
