/*
 * View callbacks for a banner request, delivering a BannerBean or an error message. Both may throw
 * JSONException, which the caller must handle.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.BannerBean;

import org.json.JSONException;

public interface BannerMvp extends MvpView {
    void onBannerSuccess(BannerBean bannerBean) throws JSONException;

    void onBannerError(String errorMessage) throws JSONException;
}
