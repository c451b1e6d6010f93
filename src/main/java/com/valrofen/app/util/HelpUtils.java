/*
 * Small UI and formatting helpers: minute-precision date formatting and parsing in one fixed
 * pattern, showing and hiding the soft keyboard, a list dialog that reports the chosen index, and
 * two-decimal money formatting. The list dialog is a DialogFragment whose items and listener are
 * set as fields just before show. Its onCreateDialog turns the items' names into the dialog's
 * rows.
 */
package com.valrofen.app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valrofen.app.bean.SelecterItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HelpUtils {

    public interface OnSelectListener {
        void onSelect(int index);
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm
     */
    public static String getDate16(Date date) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static Date convertDate16(String date) throws ParseException {
        // Text that does not match the pattern from its start throws ParseException; seconds are
        // not read, so results fall on whole minutes.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboardAfterDelay(Context context, View view, long delay) {
        // The work is posted to the view, so focus and the keyboard request run on the UI thread
        // after delay milliseconds.
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }, delay);
    }

    /**
     * 列表选择弹窗，选中后回调下标
     */
    public static void showListSelectDialog(List<SelecterItem> items, FragmentManager manager, OnSelectListener listener) {
        // Both fields must be set before show, because onCreateDialog reads them when the dialog
        // is built.
        ListSelectDialog dialog = new ListSelectDialog();
        dialog.items = items;
        dialog.listener = listener;
        dialog.show(manager, "ListSelectDialog");
    }

    /**
     * 保留两位小数，非数字原样返回
     */
    public static String formatMoney(String money) {
        // Null and empty input both give "0.00".
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            // " 12.345 " is trimmed and rounded half up to "12.35", and "7" gives "7.00".
            // toPlainString avoids exponent form, so "1E+3" yields "1000.00".
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" comes back unchanged.
            return money;
        }
    }

    public static class ListSelectDialog extends DialogFragment {
        List<SelecterItem> items = new ArrayList<>();
        OnSelectListener listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Names keep the items' order, so the clicked row index `which` is that item's
            // position in items.
            String[] names = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                names[i] = items.get(i).getName();
            }
            return new AlertDialog.Builder(requireContext())
                    .setItems(names, (d, which) -> listener.onSelect(which))
                    .create();
        }
    }
}
