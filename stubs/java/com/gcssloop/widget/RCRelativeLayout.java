// Stand-in for the rounded-corner RCRelativeLayout (not served here): a plain RelativeLayout for
// layout XML (corners are not rounded); the app calls none of its own members.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    public RCRelativeLayout(Context context) { super(context); }

    public RCRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
