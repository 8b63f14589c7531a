// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.point.dialog;

import android.content.DialogInterface;

/** What a dialog the container is asked to make shows, and who hears its buttons. */
public class CreateDialogParam {
    public final String title;
    public final String message;
    public final String positiveString;
    public final String negativeString;
    public final String align;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnCancelListener cancelListener;

    public CreateDialogParam(String title, String message, String positiveString, String negativeString, String align) {
        this.title = title;
        this.message = message;
        this.positiveString = positiveString;
        this.negativeString = negativeString;
        this.align = align;
    }
}
