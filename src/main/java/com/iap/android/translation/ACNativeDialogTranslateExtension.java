/*
 * Ties the translation scan to native dialogs. When a dialog opens, its window's decor view is
 * registered with the app's ACTranslateTask so the periodic scan walks its text views; when the
 * dialog closes, that view is unregistered. Both paths return early unless the native translation
 * switch is on, the interface is a real Dialog, and the page has an app.
 */
package com.iap.android.translation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.ui.dialog.GriverDialogLifeCycleExtension;

public class ACNativeDialogTranslateExtension implements GriverDialogLifeCycleExtension {

    public void onDialogDismiss(Page page, DialogInterface dialogInterface) {
        if (!ConfigInterceptor.isTranslationNativeEnable()) {
            return;
        }

        if (dialogInterface instanceof Dialog && page != null && page.getApp() != null) {
            Dialog dialog = (Dialog) dialogInterface;
            if (dialog.getWindow() != null) {
                View rootView = dialog.getWindow().getDecorView();
                // Removal is keyed on the decor view's hashCode, so it drops the entry that
                // onDialogShow added for this same window.
                ACTranslateTask.getInstance(page.getApp()).removeTraverseTask(rootView);
            }
        }

    }

    public void onDialogShow(Page page, DialogInterface dialogInterface) {
        if (!ConfigInterceptor.isTranslationNativeEnable()) {
            return;
        }

        if (dialogInterface instanceof Dialog && page != null && page.getApp() != null) {
            Dialog dialog = (Dialog) dialogInterface;


            // A dialog whose window does not exist yet has no view tree to scan, so it is skipped.
            if (dialog.getWindow() != null) {
                View rootView = dialog.getWindow().getDecorView();

                ACTranslateTask.getInstance(page.getApp()).addTraverseTask(rootView);
            }
        }


    }

    public void onInitialized() {
    }

    public void onFinalized() {
    }
}
