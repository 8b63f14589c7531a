package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.KznClaim;

/**
 * The claim callbacks of KznPresenter, as the home screen implements them: a claim created (or
 * not) hands back the page url the request was sent with; a status query hands back the claim with
 * the user's eKYC status set.
 */
public interface KznMvp extends MvpView {

    void onKznClaimCreateRequestSuccess(KznClaim kznClaim, String url);

    void onKznClaimCreateRequestError(String url);

    void onKznClaimQueryStatusSuccess(KznClaim kznClaim);

    void onKznClaimQueryStatusError();
}
