/*
 * Builds dialogs from a layout resource using the library's custom style, cancellable by back
 * press and by touching outside, and sized and placed through the window's layout attributes. The
 * shorter overloads chain down to the five-argument createDialog, defaulting to full width and
 * content height. Both showMessageBox variants reuse one message-box layout centred on screen,
 * fill in the text and buttons, and show the dialog immediately. Each button dismisses the dialog
 * before it calls the caller's optional listener.
 */
package com.alipay.iap.android.common.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.alipay.iap.android.common.ui.R;

/**
 * 定制化的 Dialog 显示辅助类
 */
public class DialogUtil {
    public static Dialog createBottomDialog(Context context, @LayoutRes int layoutResId) {
        // Full-width, content-height dialog anchored to the bottom of the screen.
        return createDialog(context, layoutResId, Gravity.BOTTOM);
    }

    public static Dialog createDialog(Context context, @LayoutRes int layoutResId, int gravity) {
        return createDialog(context, layoutResId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    public static Dialog createDialog(Context context, @LayoutRes int layoutResId, int width, int height, int gravity) {
        Dialog dialog = new Dialog(context, R.style.iap_common_ui_customized_dialog);

        // The content is set first, then width, height and gravity are written into the window
        // params; width and height accept pixel sizes or MATCH_PARENT and WRAP_CONTENT.
        dialog.setContentView(layoutResId);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;

        // Writing the params back with setAttributes is what applies the new size and gravity to
        // the window.
        window.setAttributes(lp);

        return dialog;
    }

    public static void showMessageBox(Context context, String msg, String btn, @Nullable final View.OnClickListener clickListener) {
        final Dialog dialog = createDialog(context, R.layout.iap_common_ui_message_box, Gravity.CENTER);

        TextView msgView = dialog.findViewById(R.id.message);
        TextView leftButton = dialog.findViewById(R.id.left_btn);
        TextView rightButton = dialog.findViewById(R.id.right_btn);
        // Single-button form: the right button and the vertical divider are hidden, and the left
        // button gets a background drawable for the one-button case.
        rightButton.setVisibility(View.GONE);
        dialog.findViewById(R.id.vert_line).setVisibility(View.GONE);

        msgView.setText(msg);

        leftButton.setText(btn);
        leftButton.setBackgroundResource(R.drawable.iap_common_ui_message_box_one);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs while the dialog is closing, and a null
                // listener just closes the dialog.
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        dialog.show();
    }

    public static void showMessageBox(Context context, String msg, String leftBtn, String rightBtn, @Nullable final View.OnClickListener leftBtnListener, final @Nullable View.OnClickListener rightBtnListener) {
        final Dialog dialog = createDialog(context, R.layout.iap_common_ui_message_box, Gravity.CENTER);

        TextView msgView = dialog.findViewById(R.id.message);
        TextView leftButton = dialog.findViewById(R.id.left_btn);
        TextView rightButton = dialog.findViewById(R.id.right_btn);

        msgView.setText(msg);

        leftButton.setText(leftBtn);
        rightButton.setText(rightBtn);

        // Both buttons close the dialog whether or not a listener was given, and either listener
        // may be null.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (leftBtnListener != null) {
                    leftBtnListener.onClick(v);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rightBtnListener != null) {
                    rightBtnListener.onClick(v);
                }
            }
        });

        dialog.show();
    }
}
