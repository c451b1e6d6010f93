// Stand-in for ImmersionBar (status-bar helper, not served here): the with(...)...init() chain the
// screens call, applied to the activity's window when init() runs.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private Integer color;
    private boolean darkFont, fits, keyboard;

    private ImmersionBar(Activity a) { activity = a; }

    public static ImmersionBar with(Activity activity) { return new ImmersionBar(activity); }

    /** @param colorRes a colour resource id, e.g. R.color.transparent */
    public ImmersionBar statusBarColor(int colorRes) {
        color = activity.getColor(colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** false lets the layout run under the status bar; true keeps it below. */
    public ImmersionBar fitsSystemWindows(boolean b) {
        fits = b;
        return this;
    }

    /** true resizes the window for the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean b) {
        keyboard = b;
        return this;
    }

    public void init() {
        Window w = activity.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (color != null) w.setStatusBarColor(color);
        View decor = w.getDecorView();
        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        int under = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int f = decor.getSystemUiVisibility() & ~(light | under);
        decor.setSystemUiVisibility(f | (darkFont ? light : 0) | (fits ? 0 : under));
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fits);
            root.requestApplyInsets();
        }
        if (keyboard) w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
