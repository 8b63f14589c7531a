/*
 * The whitelist add and remove callbacks share one signature: an ID, the used and maximum limits
 * as ints, and a worst rating.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface WhitelistMvp extends MvpView {

    void onWhitelistAdded(String id, int usedLimit, String worstRating, int maxLimit) throws JSONException;

    void onWhitelistRemoved(String id, int usedLimit, String worstRating, int maxLimit) throws JSONException;
}
