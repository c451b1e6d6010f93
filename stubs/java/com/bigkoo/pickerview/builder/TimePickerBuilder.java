// Stand-in for Android-PickerView's TimePickerBuilder (not served here): the chain SignInActivity
// calls; only the listener and whether hours are shown (setType) matter, the look is ignored.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean withTime = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener l) { return this; }

    /** {year, month, day, hours, minutes, seconds} */
    public TimePickerBuilder setType(boolean[] type) {
        withTime = type.length > 3 && type[3];
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int n) { return this; }

    public TimePickerBuilder setLineSpacingMultiplier(float f) { return this; }

    public TimePickerBuilder isAlphaGradient(boolean b) { return this; }

    public TimePickerView build() { return new TimePickerView(context, listener, withTime); }
}
