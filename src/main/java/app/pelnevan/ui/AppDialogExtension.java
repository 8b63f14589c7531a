/*
 * Turns the container's dialog requests into DialogHandle dialogs. createDialog copies the title,
 * message and button texts from CreateDialogParam into a DialogHandle.Builder with fixed styling.
 * It also wraps each of the param's two listeners in a small handler object. When a button is
 * tapped, its handler calls the listener with the DialogHandle as the DialogInterface and the
 * click event's ordinal as the which value. The last param's listeners are also kept in two
 * fields, which are overwritten on every call that builds a dialog.
 */
package app.pelnevan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;

import app.dialog.DialogClickEvent;
import app.dialog.DialogHandle;

import com.alibaba.ariver.app.api.point.dialog.CreateDialogParam;
import com.alibaba.griver.core.jsapi.dialog.GriverDefaultDialogExtension;

import my.com.dorrevia.ewallet.library.ui.R;

/**
 * Builds Pelnevan dialogs with the app's DialogHandle and forwards button clicks to the listeners
 * from CreateDialogParam.
 */
public class AppDialogExtension extends GriverDefaultDialogExtension {

    /**
     * Overwritten by each createDialog call that gets past its null check; in this class they are
     * read only through the private getters at the end.
     */
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;

    @Override
    public Dialog createDialog(Activity context, CreateDialogParam param) {
        // If either argument is null the method returns a null dialog and leaves the stored
        // listeners as they were.
        if (context != null && param != null) {
            // Each dialog's click handlers keep their own listeners, so a later createDialog
            // does not change the listeners of a dialog that is still open.
            negativeListener = param.negativeListener;
            positiveListener = param.positiveListener;
            // The styling is fixed here: a bold title, black message text, the library's dialog
            // background selector, and a cancelable dialog.
            return new DialogHandle.Builder(context)
                    .setTitle(param.getTitle())
                    .setTitleTypeface(Typeface.DEFAULT_BOLD, null)
                    .setMessage(param.getMessage())
                    .setBackgroundResource(R.drawable.dialog_bg_selector)
                    .setMessageColor(Color.BLACK)
                    .setCancelable(true)
                    .setPositiveText(param.getPositiveString())
                    .setOnPositiveClickListener(new PositiveClickHandler(param.positiveListener))
                    .setNegativeText(param.getNegativeString())
                    .setOnNegativeClickListener(new NegativeClickHandler(param.negativeListener))
                    .build();

        }
        return null;
    }

    /**
     * Keeps the listener of the dialog it was created for.
     */
    private class PositiveClickHandler implements DialogHandle.DialogGravity {

        /**
         * Set once at construction, so it stays bound to the dialog this handler was built for.
         */
        private final DialogInterface.OnClickListener listener;

        PositiveClickHandler(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogHandle dialogHandle, DialogClickEvent dialogEvent) {
            // If any of the three is null, the click is dropped without calling anything, so a
            // button with no listener in the param does nothing.
            if (listener == null || dialogHandle == null || dialogEvent == null) {
                return;
            }
            // The which argument is the DialogClickEvent ordinal, its position in that enum's
            // declaration, so reordering the enum's constants changes the number listeners
            // receive.
            listener.onClick(dialogHandle, dialogEvent.ordinal());
        }
    }

    /**
     * Works like PositiveClickHandler but is built from the negative listener; as non-static inner
     * classes, both also hold a reference to this extension.
     */
    private class NegativeClickHandler implements DialogHandle.DialogGravity {

        private final DialogInterface.OnClickListener listener;

        NegativeClickHandler(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogHandle dialogHandle, DialogClickEvent dialogEvent) {
            if (listener == null || dialogHandle == null || dialogEvent == null) {
                return;
            }
            listener.onClick(dialogHandle, dialogEvent.ordinal());
        }

    }

    private DialogInterface.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    private DialogInterface.OnClickListener getPositiveListener() {
        return positiveListener;
    }
}
