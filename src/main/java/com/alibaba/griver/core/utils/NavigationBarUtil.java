package com.alibaba.griver.core.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/**
 * The Griver container's navigation-bar helper, written from its caller (the bottom popup): the
 * height the system's navigation bar takes at the bottom of the activity's window.
 */
public class NavigationBarUtil {

    private final Activity activity;

    public NavigationBarUtil(Activity activity) {
        this.activity = activity;
    }

    /** The navigation bar's bottom inset in px, 0 when the window shows none or is not attached. */
    public int getBottomInsect() {
        if (activity.getWindow() == null) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        return insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
    }
}
