/*
 * ViewFlipper that cycles through the supplied views every 3000 ms, sliding each in from the left
 * and out to the right. setViews stops any running cycle and replaces all children before
 * restarting, so calling it again resets the content.
 */
package com.valrofen.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 上下滚动的公告栏
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context) {
        super(context);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViews(List<View> views) {
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        setFlipInterval(3000);
        setInAnimation(getContext(), android.R.anim.slide_in_left);
        setOutAnimation(getContext(), android.R.anim.slide_out_right);
        startFlipping();
    }
}
