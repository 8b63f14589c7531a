// Stand-in for the verify-identity (VI) SDK class (not in the tree): the SDK's default dialogs.
package com.alipay;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alipay.mobile.verifyidentity.uitools.dialog.ModalInterface;

/**
 * The SDK's loading and message dialogs. showCommonDialog returns whether the app showed the
 * dialog itself; the default shows none (false).
 */
public class CustomUiImpl {

    public Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(frame);
        dialog.setCancelable(false);
        return dialog;
    }

    public boolean showCommonDialog(Activity activity, String title, String pageContent, int type,
                                    boolean cancelable, ModalInterface modalInterface) {
        return false;
    }

    public boolean showCommonDialog(Activity activity, String title, String pageContent, String positiveButton,
                                    String negativeButton, int type, boolean cancelable, ModalInterface modalInterface) {
        return false;
    }
}
