/*
 * Builds a TNGDialog from the parameters the container passes to createDialog and wires its two
 * buttons back to the container's DialogInterface listeners. createDialog copies the listeners and
 * the built dialog into instance fields; the inner button callbacks hold no listener of their own
 * and read those fields at click time. A click therefore reaches whatever listener the most recent
 * successful createDialog stored, even for a dialog built earlier.
 */
package com.alipay.plus.android.tngkit.sdk.pelnevan.extension;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;

import com.alibaba.ariver.app.api.point.dialog.CreateDialogParam;
import com.alibaba.griver.core.jsapi.dialog.GriverDefaultDialogExtension;
import com.alipay.plus.android.tngkit.sdk.R;

import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;

/**
 * Shows Pelnevan dialogs as TNGDialog. The listener fields hold only the listeners from the latest
 * createDialog call.
 */
public class CustomDialogManagerExtension extends GriverDefaultDialogExtension {

    private TNGDialog dialog;

    private DialogInterface.OnClickListener onClickPositiveListener;

    private DialogInterface.OnClickListener onClickNegativeListener;

    @Override
    public Dialog createDialog(Activity activity, CreateDialogParam createDialogParam) {
        // A null activity or null parameters return null before any field is touched, so the
        // listeners and dialog from the previous call stay in place.
        if (activity == null) return null;
        if (createDialogParam == null) return null;
        onClickNegativeListener = createDialogParam.negativeListener;
        onClickPositiveListener = createDialogParam.positiveListener;
        // Each button gets a new forwarding callback rather than the container's listener itself,
        // because TNGDialog expects its own SingleButtonCallback type.
        dialog = new TNGDialog.Builder(activity).title(createDialogParam.getTitle())
                .typeface(Typeface.DEFAULT_BOLD, null)
                .content(createDialogParam.getMessage())
                .backgroundDrawable(R.drawable.dialog_bg_selector)
                .contentColor(Color.BLACK)
                .cancelable(true)
                .positiveText(createDialogParam.getPositiveString())
                .onPositive(new SinglePositiveButtonCallbackImpl())
                .negativeText(createDialogParam.getNegativeString())
                .onNegative(new SingleNegativeButtonCallbackImpl())
                .build();
        return dialog;
    }

    private class SinglePositiveButtonCallbackImpl implements TNGDialog.SingleButtonCallback {
        @Override
        public void onClick(TNGDialog dialog, DialogAction which) {
            if (null == onClickPositiveListener) return;
            if (dialog == null) return;
            if (which == null) return;
            // The listener receives the DialogAction's ordinal, its position in the enum
            // declaration, rather than one of DialogInterface's BUTTON_ constants.
            onClickPositiveListener.onClick(dialog, which.ordinal());
        }
    }

    private class SingleNegativeButtonCallbackImpl implements TNGDialog.SingleButtonCallback {
        @Override
        public void onClick(TNGDialog dialog, DialogAction which) {
            // A dialog built without a negative listener ignores negative clicks here.
            if (null == onClickNegativeListener) return;
            if (dialog == null) return;
            if (which == null) return;
            onClickNegativeListener.onClick(dialog, which.ordinal());
        }
    }

}
