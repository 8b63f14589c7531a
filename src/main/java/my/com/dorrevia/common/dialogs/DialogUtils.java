/*
 * Builds an AlertDialog with a title, a message and a positive and a negative button, applies the
 * outside-touch setting and shows it at once. It returns the dialog it has just shown, so the
 * caller can dismiss it later.
 */
package my.com.dorrevia.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A plain two-button alert: title, message, an OK and a cancel button with their listeners.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static AlertDialog show(Context context, String title, String message, String okText, String notText,
                                   DialogInterface.OnClickListener okListener,
                                   DialogInterface.OnClickListener notListener,
                                   boolean canceledOnTouchOutside) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(notText, notListener)
                .create();
        // Applied to the built dialog because the builder offers only setCancelable; the back key
        // keeps the builder's default behaviour.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
