/*
 * View callbacks for a common QR code request: a result string or an error message; both may throw
 * JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface QrcodeCommonMvp extends MvpView {

    /**
     * 返回成功
     */
    void onQrcodeCommonSuccess(String result) throws JSONException;

    /**
     * 返回失败
     */
    void onQrcodeCommonError(String errorMessage) throws JSONException;

}
