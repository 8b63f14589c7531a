/*
 * Sends each outcome of a top-up payment to the activity that started it. Accept queries the
 * payment result, reject and error open the result screen, a verification request starts identity
 * verification, and a limit shows a dialog. The card bean is kept so the payment can be repeated
 * with the same card after verification.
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

   /**
    * Kept so a later verification step can retry the payment with this card.
    */
   final AddCardBean bean;

   final AddBankPPuCardActivity activity;

    TopUpPayCallback(AddBankPPuCardActivity activity, AddCardBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void topUpPayAccept(String orderStr) {
        activity.queryPayResult(orderStr, "");
    }

    @Override
    public void topUpPayReject() {
        // Shows the risk-failure result and then finishes the activity. The error path below does
        // not finish it.
        ReloadPPuResultsActivity.startReloadPPuResultsActivity(
                activity, ReloadCimbResultsBean.reloadCimbResultsRiskFailed());
        activity.finish();
    }

    @Override
    public void topUpPayVerification(String verifyId) {
        // Sets the activity's skipNextLoad flag before verification starts, so it is already set
        // when the verify screen hands control back.
        activity.skipNextLoad = true;
        Map param = new HashMap();
        param.put("verifyId", verifyId);
        // verifyType is sent as the string "1", not as a number.
        param.put("verifyType", String.valueOf(1));
        UapWrapper.Companion.getInstance().startVerify(activity, param, new VerifyCallback(this));
    }

    @Override
    public void topUpPayError(String Error) {
        String title = MultilingualHelper.Companion.getCopyWritingString("reload_result.label.fail_title" , activity.getString(R.string.cimb_reload_failed_title));
        // Passes empty strings and false for the first three values, with the looked-up title and
        // the error text.
        ReloadPPuResultsActivity.startReloadPPuResultsActivity(activity
                , ReloadCimbResultsBean.reloadCimbResultsFailed("", "", false, title ,Error));
    }

    @Override
    public void onLimit() {
        activity.showLimitDialog();
    }
}
