/*
 * View callbacks for the linked-card count. Success gives the count as a String with two limit
 * flags, failure gives a code and message, and both may throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface CardLinkedQuantityMvp extends MvpView {

    /**
     * 返回成功
     */
    void onCardLinkedQuantitySuccess(String number, boolean isLimit, boolean isCardNoLimit) throws JSONException;

    /**
     * 返回失败
     */
    void onCardLinkedQuantityError(String errorCode, String errMessage) throws JSONException;

}
