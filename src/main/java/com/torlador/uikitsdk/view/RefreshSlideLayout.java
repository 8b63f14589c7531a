package com.torlador.uikitsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the kit's pull-to-refresh list layouts (fund_base_refresh_recycler_in_view_pager,
 * transfer_list_normal): a plain FrameLayout holding the refresh layout and its list. The
 * bindings only use it as their root view.
 */
public class RefreshSlideLayout extends FrameLayout {

    public RefreshSlideLayout(Context context) {
        super(context);
    }

    public RefreshSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
