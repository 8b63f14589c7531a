/*
 * RFID email callbacks: success carries no data, and failure passes an error message.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface RfidemailMvp extends MvpView {

    void onRfidEmailSent();

    void onRfidEmailError(String errorMessage) throws JSONException;

}
