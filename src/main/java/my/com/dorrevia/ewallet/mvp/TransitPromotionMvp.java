/*
 * View callbacks for a transit promotion request: the raw response on success and a message on
 * failure.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface TransitPromotionMvp extends MvpView {
    void onTransitPromotionSuccess(String response) throws JSONException;

    void onTransitPromotionFail(String msg) throws JSONException;
}
