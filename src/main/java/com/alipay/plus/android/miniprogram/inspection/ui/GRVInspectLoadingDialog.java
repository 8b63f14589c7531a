/*
 * A loading dialog tied to an Activity that shows either a spinner or a fixed image above a tip
 * text, and can dismiss itself after a set delay. Call setTips and setShowTime before the first
 * show, because onCreate reads the tip when it builds the view and show reads the delay; of the
 * setters, only setImageResource also updates views that are already built. Both show and dismiss
 * do nothing when the activity is finishing or destroyed. The dialog is its own Runnable, posted
 * to its Handler for the timed dismiss, and it listens to the theme manager only while attached to
 * a window.
 */
package com.alipay.plus.android.miniprogram.inspection.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.inspection.R;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.PelnevanThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

public class GRVInspectLoadingDialog extends Dialog implements Runnable, ConfigurationCallback {
    private static final String TAG = "GRVInspectLoadingDialog";
    private final Activity activity;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * dialog; it delivers the delayed run() that closes the dialog.
     */
    private final Handler mHandler = new Handler();
    /**
     * Auto-dismiss delay in milliseconds; 0 or a negative value means no timer is started.
     */
    private int showTime = 0;
    private ProgressBar pbLoading;
    private ImageView imageView;
    private CharSequence tips;
    /**
     * 0 means no image was set, so initView shows the spinner instead.
     */
    private int drawableId = 0;
    private View contentView;

    public GRVInspectLoadingDialog(Activity context) {
        this(context, R.style.pelnevan_loading_style);
    }

    public GRVInspectLoadingDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    private boolean activityDestroyed() {
        if (activity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    private void applyViewThemeResource() {
        // contentView is null until onCreate has inflated the layout, so a theme change before
        // that does nothing.
        if (contentView != null) {
            contentView.setBackgroundResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_core_mini_widget_toast_bg,
                    DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_mini_widget_toast_bg_night)));
            // Alpha 192 out of 255 leaves the background about 75% opaque; it is set again after
            // every day/night swap because a new drawable is loaded each time.
            contentView.getBackground().setAlpha(192);
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pelnevan_inspectioin_loading, null);
        setContentView(contentView);
        pbLoading = findViewById(R.id.pb_inspection_loading);
        TextView tvTips = findViewById(R.id.tv_inspection_loading_tips);
        imageView = findViewById(R.id.iv_inspection_loading_icon);

        // Example: setImageResource(icon) before show gives drawableId != 0, so the icon is
        // visible and the progress bar is gone.
        if (drawableId != 0) {
            imageView.setImageResource(drawableId);
            imageView.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        }
        tvTips.setText(tips);
        // Neither the back key nor an outside tap closes it; only dismiss(), directly or through
        // the timer, does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.WRAP_CONTENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.CENTER;
        }
    }

    @Override
    public void dismiss() {
        // The pending timer is removed first, even when the activity is gone, so run() cannot fire
        // a later second dismiss.
        mHandler.removeCallbacks(this);
        if (activity != null && !activity.isFinishing() && !activityDestroyed()) {
            if (isShowing()) {
                try {
                    super.dismiss();
                } catch (IllegalArgumentException e) {
                    // A failing window removal is logged instead of being thrown to the caller.
                    GriverLogger.e(TAG, "IllegalArgumentException: e", e);
                }
            }
        } else {
            GriverLogger.d(TAG, "Activity is finish");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the manager holds this dialog only
        // while it is on screen.
        PelnevanThemeManager.getThemeManager().addConfigurationCallback(this);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration, UiMode uiMode) {
        if (isShowing()) {
            applyViewThemeResource();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before applyViewThemeResource, which needs the inflated contentView.
        initView();
        setWindow();
        applyViewThemeResource();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PelnevanThemeManager.getThemeManager().removeConfigurationCallback(this);
    }

    /**
     * 根据设置时间自动关闭Loading
     */
    @Override
    public void run() {
        dismiss();
    }

    public void setImageResource(int id) {
        drawableId = id;
        if (imageView != null && pbLoading != null) {
            imageView.setImageResource(drawableId);
            imageView.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
        }
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public void show() {
        // A dying activity cannot host the window, so nothing is shown and no timer is started.
        if (activity.isFinishing() || activityDestroyed()) {
            GriverLogger.d(TAG, "Activity is finish");
            return;
        }
        super.show();
        // Every successful show replaces any pending delayed dismiss with a new one, so only the
        // latest showing is timed.
        mHandler.removeCallbacks(this);
        // Example: setShowTime(2000) posts run() two seconds after show, and run() calls dismiss.
        if (showTime > 0) {
            mHandler.postDelayed(this, showTime);
        }
    }

    /**
     * Offsets apply only when positive, so showWithMargin(0, 100) moves the window 100 px down
     * from center and keeps the previous x.
     */
    public void showWithMargin(int left, int top) {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.WRAP_CONTENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.CENTER;
            if (top > 0) {
                p.y = top;
            }
            if (left > 0) {
                p.x = left;
            }
        }
        show();
    }
}
