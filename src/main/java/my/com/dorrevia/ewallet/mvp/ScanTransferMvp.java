/*
 * Scan transfer callbacks that receive a result or error message, both declared to throw
 * JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface ScanTransferMvp extends MvpView {

    void onScanTransferResult(String message) throws JSONException;

    void onScanTransferError(String errorMessage) throws JSONException;

}
