/*
 * Email sending callbacks, each given a message String and able to throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface SendEmailMvp extends MvpView {

    void onEmailSent(String message) throws JSONException;

    void onEmailError(String message) throws JSONException;

}
