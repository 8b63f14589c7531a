// Stand-in for the Ariver container's own dialogs (proprietary, not in the tree): the host registers none.
package com.alibaba.ariver.app.api.point.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

/** DialogPoint when the host registers none: a plain alert with the param's texts and listeners. */
public class DefaultDialogPointImpl implements DialogPoint {
    @Override
    public Dialog createDialog(Activity activity, CreateDialogParam param) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(param.message)
                .setOnCancelListener(param.cancelListener);
        if (!TextUtils.isEmpty(param.title)) {
            builder.setTitle(param.title);
        }
        if (!TextUtils.isEmpty(param.positiveString)) {
            builder.setPositiveButton(param.positiveString, param.positiveListener);
        }
        if (!TextUtils.isEmpty(param.negativeString)) {
            builder.setNegativeButton(param.negativeString, param.negativeListener);
        }
        return builder.create();
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}
