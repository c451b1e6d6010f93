// Stand-in for Android-PickerView's TimePickerView (not served here): show() opens the platform
// DatePickerDialog, then TimePickerDialog if hours are wanted, and reports the Date to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean withTime;
    private final Calendar cal = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean withTime) {
        this.context = context;
        this.listener = listener;
        this.withTime = withTime;
    }

    public void setDate(Calendar date) { cal.setTimeInMillis(date.getTimeInMillis()); }

    public void show() {
        // Uses the platform date dialog, then a time dialog, in place of the library's wheel
        // picker, so the builder's look settings do nothing.
        new DatePickerDialog(context, (v, y, m, d) -> {
            cal.set(y, m, d);
            cal.set(Calendar.SECOND, 0);
            if (!withTime) {
                listener.onTimeSelect(cal.getTime(), null);
                return;
            }
            new TimePickerDialog(context, (t, h, min) -> {
                cal.set(Calendar.HOUR_OF_DAY, h);
                cal.set(Calendar.MINUTE, min);
                listener.onTimeSelect(cal.getTime(), null);
            }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }
}
