/*
 * Shows a caller-supplied view as a popup anchored to the bottom of the screen. The view goes into
 * the content frame of an inflated wrapper layout, whose empty area cancels the dialog when
 * tapped. The window is made fullscreen, given an animation style and set to bottom gravity. On
 * API 35 and newer, the wrapper pads itself using the navigation-bar and side insets. The public
 * cancelable field, kept in step by setCancelable, decides whether taps on the empty area dismiss
 * the dialog.
 */
package com.alibaba.griver.base.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.griver.base.R;
import com.alibaba.griver.core.utils.NavigationBarUtil;

import app.malwarescan.WindowFlags;

/**
 * 自定义底部弹出等dialog
 */
public class PelnevanBottomPopupDialog extends Dialog {
    // 是否可以通过点击空白处关闭弹窗
    public boolean cancelable = true;

    public PelnevanBottomPopupDialog(@NonNull final Context context, View contentView) {
        super(context, R.style.PelnevanDialog);
        final View rootView = LayoutInflater.from(context)
            .inflate(R.layout.pelnevan_bottom_popup_window, null);
        FrameLayout container = rootView.findViewById(R.id.layout_pop_up_content);
        // The empty area acts as a backdrop; its listener reads cancelable at click time, so later
        // setCancelable calls take effect.
        rootView.findViewById(R.id.tv_empty_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelable) {
                    cancel();
                }
            }
        });
        // Clears any children the layout declares in the frame before inserting contentView;
        // contentView must not already have a parent, or addView throws.
        container.removeAllViews();
        container.addView(contentView);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            // Insets are applied by hand only on API 35 and newer; the listener runs again
            // whenever the insets change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @NonNull
                    @Override
                    public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                        // Starts from the system bottom inset; a positive value from
                        // NavigationBarUtil replaces it, while 0 or less keeps the system value.
                        int paddingBottom = insets.getSystemWindowInsetBottom(); // 原始导航栏高度
                        Activity activity = getActivityFromContext(context);
                        // 优先使用导航栏的底部安全高度
                        if (activity != null) {
                            int bottomSafeHeight = new NavigationBarUtil(activity).getBottomInsect();
                            if (bottomSafeHeight > 0) {
                                paddingBottom = bottomSafeHeight;
                            }
                        }
                        int paddingLeft = 0;
                        int paddingRight = 0;
                        // Side insets are applied only in landscape, where system bars can sit at
                        // the left or right; in portrait the horizontal padding stays 0.
                        boolean isLandscape = context.getResources().getConfiguration().orientation
                                == Configuration.ORIENTATION_LANDSCAPE;
                        if (isLandscape) {
                            paddingLeft = insets.getSystemWindowInsetLeft();
                            paddingRight = insets.getSystemWindowInsetRight();
                        }
                        // Top padding is always 0, and the insets are returned unconsumed so
                        // children still receive them.
                        rootView.setPadding(paddingLeft,0,paddingRight,paddingBottom);

                        return insets;
                    }
                });
            }
            WindowFlags.setFlags(window, WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setWindowAnimations(R.style.pelnevanBottomPopupDialogAnimation);
            window.setGravity(Gravity.BOTTOM);
        }

    }

    /**
     * Unwraps ContextWrapper base contexts looking for an Activity. The post-decrement check
     * allows at most six passes (maxDepth 5 down to 0). A deeper nesting, a null context or a
     * context that is not a wrapper yields null.
     */
    public static Activity getActivityFromContext(Context context) {
        int maxDepth = 5; // 限制解包深度
        while (context != null && maxDepth-- >= 0) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                break; // 无法继续解包
            }
        }
        return null;
    }

    /**
     * 需要注意不要直接调setCancelable
     */
    @Override
    public void setCancelable(boolean cancelable) {
        // Keeps Dialog's own cancel behaviour, such as the back key, and the empty-area click
        // listener on one value.
        super.setCancelable(cancelable);
        //修改内部下cancelable
        this.cancelable = cancelable;

    }
}
