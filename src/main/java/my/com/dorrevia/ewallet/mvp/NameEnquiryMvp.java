/*
 * View callbacks for a name enquiry: a result string, or an error code and message. Separate
 * callbacks pass an eKYC error and a limit error message.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface NameEnquiryMvp extends MvpView {

    /**
     * 返回成功
     */
    void onNameEnquirySuccess(String recipientsBeans) throws JSONException;

    /**
     * 返回失败
     */
    void onNameEnquiryError(String errorCode, String errorMessage) throws JSONException;

    void eKYC(String error);

    void showRayaLimitApi(String errorMessage);
}
