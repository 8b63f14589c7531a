/*
 * A Switch whose thumb and track drawables are replaced with this module's resources in each
 * constructor. This runs after the superclass has applied XML attributes and styles, so these
 * drawables override any set in a layout.
 */
package com.alibaba.griver.base.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Switch;

import androidx.annotation.RequiresApi;

import com.alibaba.griver.base.R;

public class PelnevanSwtich extends Switch {

    public PelnevanSwtich(Context context) {
        super(context);
        initStyle();
    }

    public final void initStyle(){
        setThumbResource(R.drawable.pelnevan_switch_thumb);
        setTrackResource(R.drawable.pelnevan_switch_track);
    }

    public PelnevanSwtich(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    public PelnevanSwtich(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }

    /**
     * Usable only from API 21, as the annotation records.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PelnevanSwtich(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initStyle();
    }
}
