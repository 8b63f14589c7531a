package com.alibaba.griver.ui.loading;

import android.app.ProgressDialog;
import android.content.Context;

/** The container's loading dialog, written from its caller (the video saver): a message with a spinner. */
public class GriverLoadingDialog extends ProgressDialog {
    public GriverLoadingDialog(Context context) {
        super(context);
    }
}
