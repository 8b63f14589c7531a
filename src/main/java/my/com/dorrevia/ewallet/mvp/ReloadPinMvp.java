/*
 * Reload PIN callbacks: a result with the pin, a confirmation with the pin and a message, and an
 * error message.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface ReloadPinMvp extends MvpView {

    void onReloadPinResult(String pin) throws JSONException;

    void onReloadPinConfirmed(String pin, String message) throws JSONException;

    void onReloadPinError(String errorMessage);

}
