/*
 * A single notification, onQrCodeShow, that takes no arguments.
 */
package my.com.dorrevia.ewallet.ui.tpa.callback;

public interface TpaQrCodeShowCallBack {
    void onQrCodeShow();
}
