package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

/**
 * Mvp interface for Pay To Business Process
 */

public interface PayBusinessMvp extends MvpView {

    void onBusinessLoaded(String message) throws JSONException;

    /**
     * The amount is passed as a String beside the message.
     */
    void onBusinessResult(String message,String amount);

}
