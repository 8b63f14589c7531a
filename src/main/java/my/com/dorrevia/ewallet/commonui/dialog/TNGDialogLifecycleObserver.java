package my.com.dorrevia.ewallet.commonui.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

/**
 * Dismisses a TNGDialog when its owner is destroyed, so it is not left showing over a finished
 * screen. The dialog is held weakly.
 */
public class TNGDialogLifecycleObserver implements LifecycleObserver {

    private final WeakReference<TNGDialog> dialogRef;

    public TNGDialogLifecycleObserver(TNGDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        TNGDialog dialog = dialogRef.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
