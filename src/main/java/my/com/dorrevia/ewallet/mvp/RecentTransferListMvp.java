/*
 * Recent transfer callbacks: success receives a JSONObject instead of a String, and error receives
 * a message String.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;
import org.json.JSONObject;

public interface RecentTransferListMvp extends MvpView {

    void onRecentTransfersLoaded(JSONObject message) throws JSONException;

    void onRecentTransferError(String message) throws JSONException;

}
