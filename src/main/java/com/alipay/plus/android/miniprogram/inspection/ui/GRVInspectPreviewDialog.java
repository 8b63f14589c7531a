/*
 * A preview dialog that shows one snapshot image with a close button, inset from the screen edges.
 * The constructor inflates the view and sizes the window, then decodes the record's local file on
 * the IO executor and hands the bitmap to the UI executor to set on the image view. The inflated
 * view becomes the content only in show, after super.show, and only when the context is an
 * Activity that is not finishing. While attached, it listens to the theme manager and recolors the
 * navigation bar on day/night changes.
 */
package com.alipay.plus.android.miniprogram.inspection.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.CommonUtils;
import com.alibaba.griver.inspection.R;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.PelnevanThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;
import com.alipay.plus.android.miniprogram.inspection.core.GRVSnapshotRecord;

import java.io.File;

public class GRVInspectPreviewDialog extends AlertDialog implements ConfigurationCallback {

    private final View rootView;
    private final Context context;

    public GRVInspectPreviewDialog(Context context, GRVSnapshotRecord record) {
        super(context, R.style.pelnevan_core_prompt_noTitleTransBgDialogStyle);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.pelnevan_core_dialog_inspection_preview, null);
        // The root fills the window; the visible margins come from the decor padding set in
        // initWindow.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView ivPreview = rootView.findViewById(R.id.iv_inspection_image_preview);
        ImageView ivClose = rootView.findViewById(R.id.iv_inspection_image_preview_close);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Colors the window once at construction; later day/night changes reapply it through
        // onConfigurationChanged.
        applyViewThemeResource();
        initWindow();
        // A null record leaves the preview empty, though the close button still works.
        if (record != null) {
            GriverExecutors.getExecutor(ExecutorType.IO).execute(new Runnable() {
                @Override
                public void run() {
                    String localFilePath = record.getLocalFilePath();
                    File file = new File(localFilePath);
                    // A missing path or a directory decodes nothing and the image stays blank; a
                    // file that cannot be decoded gives a null bitmap, which leaves the view empty
                    // too.
                    if (file.isFile() && file.exists()) {
                        final Bitmap bitmap = BitmapFactory.decodeFile(localFilePath);
                        GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                            @Override
                            public void run() {
                                // Any failure while setting the bitmap is logged so a late decode
                                // cannot crash the UI thread.
                                try {
                                    ivPreview.setImageBitmap(bitmap);
                                } catch (Exception e) {
                                    GriverLogger.e("GRVInspectPreviewDialog", "inspect preview failed", e);
                                }
                            }
                        });
                    }
                }
            });
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void applyViewThemeResource() {
        if (context == null) {
            return;
        }
        DayNightResUtil.setDialogNavBarAndIconColor(getWindow(), DayNightResUtil.getColor(context, R.color.pelnevan_container_background_color,
                DayNightResUtil.getNightColor(() -> com.alibaba.griver.dark.resource.R.color.pelnevan_container_background_color_night)));
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Margins are 24 dp at the sides, 72 dp on top and 88 dp at the bottom; on a density
            // of 2 that is 48, 144 and 176 px of padding.
            int dialogHorizontalMargin = CommonUtils.dip2px(context, 24);
            int verticalMarginTop = CommonUtils.dip2px(context, 72);
            int verticalMarginBottom = CommonUtils.dip2px(context, 88);
            window.getDecorView().setPaddingRelative(dialogHorizontalMargin, verticalMarginTop, dialogHorizontalMargin, verticalMarginBottom);
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PelnevanThemeManager.getThemeManager().addConfigurationCallback(this);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration, UiMode uiMode) {
        if (isShowing()) {
            applyViewThemeResource();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PelnevanThemeManager.getThemeManager().removeConfigurationCallback(this);
    }

    @Override
    public void show() {
        // With a non-Activity context, show does nothing at all.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            super.show();
            // The content view is attached here, after the window is shown, instead of in the
            // constructor.
            setContentView(rootView);
        }
    }
}
