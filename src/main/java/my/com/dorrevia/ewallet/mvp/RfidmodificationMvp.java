/*
 * RFID modification callbacks: success takes no arguments, and failure passes an error message.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface RfidmodificationMvp extends MvpView {

    void onRfidModified();

    void onRfidModificationError(String errorMessage) throws JSONException;

}
