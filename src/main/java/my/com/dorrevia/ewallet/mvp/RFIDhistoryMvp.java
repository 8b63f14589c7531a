/*
 * RFID history callbacks: the loaded-message handler may throw JSONException, but the error
 * handler may not.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface RFIDhistoryMvp extends MvpView {

    void onRfidHistoryLoaded(String message) throws JSONException;

    void onRfidHistoryError(String errorMessage);

}
