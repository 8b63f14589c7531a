/*
 * Lets an implementation receive the TNGDialog it belongs to.
 */
package my.com.dorrevia.ewallet.commonui.dialog.internal;

import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;

public abstract interface MDAdapter {
    void setDialog(TNGDialog dialog);
}
