/*
 * A popup over a dark translucent background, shown centred on the activity's window.
 */
package com.alibaba.griver.media.recorder.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** The tip shown over the page while it records. */
public class RecordVolumePopWindow extends PopupWindow {
    private final Activity activity;

    public RecordVolumePopWindow(Activity activity) {
        super(new View(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        // #99000000 is black at alpha 0x99, about 60% opaque.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
    }

    public void show() {
        // A finishing activity is skipped, since showing a popup on its window can throw.
        if (!activity.isFinishing()) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
