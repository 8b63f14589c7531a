/*
 * Routes each outcome of a top-up pay request for an activity and the AddCardBean it sent.
 * Acceptance starts a result query with an empty verify flag. An error opens a failed results
 * screen with a localized title. A risk rejection opens the risk-failed screen. A verification
 * request starts UAP verification and passes this callback to a listener so the bean can be
 * resent.
 */
package my.com.dorrevia.ewallet.ui.ppu;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.aliservice.verifier.UapWrapper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.AddCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbResultsBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.TopUpPayCallBack;

class TopUpPayCallback implements TopUpPayCallBack {

    final ReloadPPuListActivity activity;
    /**
     * Kept so the bean can be sent again after verification succeeds.
     */
    final AddCardBean bean;

    TopUpPayCallback(ReloadPPuListActivity activity, AddCardBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onLimit() {
        activity.showLimitDialog();
    }

    @Override
    public void topUpPayAccept(String msg) {
        // The accepted message is used as the order id for the result query.
        activity.queryPaymentResult(msg, "");
    }

    @Override
    public void topUpPayError(String msg) {
        String title = MultilingualHelper.text.getCopyWritingString("reload_result.label.fail_title", activity.getString(R.string.cimb_reload_failed_title));
        String message = msg;

        ReloadCimbResultsBean bean = ReloadCimbResultsBean.reloadCimbResultsFailed("", "", false, title, message);
        ReloadPPuResultsActivity.startReloadPPuResultsActivity(activity, bean);
    }

    @Override
    public void topUpPayReject() {
        ReloadPPuResultsActivity.startReloadPPuResultsActivity(activity, ReloadCimbResultsBean.reloadCimbResultsRiskFailed());
    }

    @Override
    public void topUpPayVerification(String verifyId) {
        // Set before verification starts, so the activity's pause handling hides loading while the
        // verification screen is in front.
        this.activity.isHideLoadingOnPause = true;
        Map<String, Object> params = new HashMap<>();
        params.put("verifyId", verifyId);
        // The verify type is sent as the string "1", together with the server-issued verifyId.
        params.put("verifyType", String.valueOf(1));

        UapWrapper.Companion.getInstance().startVerify(this.activity, params, new VerifyResultListener(this));
    }

}
