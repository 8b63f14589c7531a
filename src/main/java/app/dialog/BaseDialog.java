/*
 * Dialog base that handles its own show callback. Once attachOnShowListener registers the dialog
 * with Dialog, each show reaches onShow, which forwards to whatever listener setOnShowListener
 * last stored. View lookups go through rootLayout, which must be set before findViewById is used.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.Nullable;

import my.com.dorrevia.ewallet.commonui.dialog.internal.MDRootLayout;

class BaseDialog extends Dialog implements DialogInterface.OnShowListener {

    protected MDRootLayout rootLayout;

    private OnShowListener showListener;

    BaseDialog(Context context, int themeRes) {
        super(context, themeRes);
    }

    final void attachOnShowListener() {
        super.setOnShowListener(this);
    }

    final void setRootView(View v) {
        super.setContentView(v);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        return (T) rootLayout.findViewById(id);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (showListener != null) {
            showListener.onShow(dialog);
        }
    }

    /**
     * Only stores the listener. It runs through onShow after attachOnShowListener has registered
     * this dialog.
     */
    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        this.showListener = listener;
    }

}
