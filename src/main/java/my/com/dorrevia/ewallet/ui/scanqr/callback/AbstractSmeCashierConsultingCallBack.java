/*
 * Turns the cashier consult RPC reply into a SmePayConsultBean and hands it to the subclass's
 * onConsultBean once per callback. The error title and message start from the RPC's errorMessage
 * and the errorSuggestion in errorActions. When no enabled channel exists, a disabled channel's
 * code can replace those texts with templates for low balance, an expired card or a risk reject.
 * With an enabled channel, the bean carries that channel's index, the cashierOrderId and the
 * securityId read from riskChallengeView, which the presenter needs to start the risk check.
 */
package my.com.dorrevia.ewallet.ui.scanqr.callback;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result.CashierRpcResult;

import java.util.Map;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonResultsDataProcessing;
import my.com.dorrevia.ewallet.ui.ppu.bean.PPuChannelProcessing;
import my.com.dorrevia.ewallet.ui.ppu.ppucashier.ppucashiercallback.CashierConsultingCallBack;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmePayConsultBean;
import my.com.dorrevia.ewallet.utils.DataConversionUtils;
import my.com.dorrevia.ewallet.utils.ReadResourceStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractSmeCashierConsultingCallBack implements CashierConsultingCallBack {
    protected abstract void onConsultBean(@NonNull SmePayConsultBean smeConsultBean);

    @Override
    public void onConsultResult(CashierRpcResult result) {

        final SmePayConsultBean smePayConsultBean = new SmePayConsultBean();
        if (result == null) {
            smePayConsultBean.success = false;
            smePayConsultBean.errorTitle = CommonResultsDataProcessing.systemError.getPaymentErrorTitle();
            smePayConsultBean.errorMessage = CommonResultsDataProcessing.systemError.getPaymentErrorMessage();
            onConsultBean(smePayConsultBean);
            return;
        }
        smePayConsultBean.success = result.success;
        smePayConsultBean.errorCode = result.errorCode;
        // The RPC's errorMessage becomes the title, and the errorSuggestion from errorActions
        // becomes the message.
        smePayConsultBean.errorTitle = result.errorMessage;
        smePayConsultBean.errorMessage = DataConversionUtils.getString(result.errorActions, "errorSuggestion");
        final Map<String, Object> attributes = result.attributes;
        // With no attributes, success stays as the RPC reported it, but channelIndex,
        // cashierOrderId and securityId are not set here; the presenter treats an empty securityId
        // as a failure.
        if (!DataConversionUtils.isNotEmpty(attributes)) {
            onConsultBean(smePayConsultBean);
            return;
        }
        try {
            // Looks first for a channel whose disable value is false, and searches for a disabled
            // one only when none is found.
            JSONObject channelInfo = PPuChannelProcessing.findItemByDisable(attributes.get("channels"), false);
            // No enabled channel always ends the consult here. success is forced to false only
            // when a disabled channel exists; otherwise the RPC's own success and texts pass
            // through unchanged.
            if (channelInfo == null) {
                JSONObject disableChannelInfo = PPuChannelProcessing.findItemByDisable(attributes.get("channels"), true);
                if (disableChannelInfo != null) {
                    smePayConsultBean.success = false;
                    JSONObject disableInfoView = disableChannelInfo.optJSONObject("disableInfoView");
                    // A disabled channel without disableInfoView is read as an empty one.
                    if (disableInfoView == null) {
                        disableInfoView = new JSONObject();
                    }
                    String disableCode = disableInfoView.optString("disableCode");

                    // An empty disableCode keeps the RPC errorCode, and that code is then matched
                    // against the lists below.
                    if (!TextUtils.isEmpty(disableCode)){
                        smePayConsultBean.errorCode = disableCode;
                    }
                    // The code lists are checked in order: balance, then expired card, then risk
                    // reject. A code in none of them keeps the RPC texts. Only the expired-card
                    // case prefers the server's disableReason over the template message.
                    if (CommonResultsDataProcessing.balanceInsufficientCodes
                            .contains(smePayConsultBean.errorCode)) {
                        smePayConsultBean.errorTitle = CommonResultsDataProcessing.balanceInsufficientError.getPaymentErrorTitle();
                        smePayConsultBean.errorMessage = CommonResultsDataProcessing.balanceInsufficientError.getPaymentErrorMessage();
                    } else if (CommonResultsDataProcessing.expiredCardCodes
                            .contains(smePayConsultBean.errorCode)) {
                        smePayConsultBean.errorTitle = CommonResultsDataProcessing.expiredCardError.getPaymentErrorTitle();
                        String disableReason = disableInfoView.optString("disableReason");
                        if (TextUtils.isEmpty(disableReason)) {
                            smePayConsultBean.errorMessage = CommonResultsDataProcessing.expiredCardError.getPaymentErrorMessage();
                        } else {
                            smePayConsultBean.errorMessage = disableReason;
                        }
                    } else if (CommonResultsDataProcessing.riskRejectCodes
                            .contains(smePayConsultBean.errorCode)) {
                        smePayConsultBean.errorTitle = CommonResultsDataProcessing.riskRejectError.getPaymentErrorTitle();
                        smePayConsultBean.errorMessage = CommonResultsDataProcessing.riskRejectError.getPaymentErrorMessage();
                    }

                }
                onConsultBean(smePayConsultBean);
                return;
            }
            // Reached only with an enabled channel, whose channelIndex is later sent with the
            // payment submission.
            smePayConsultBean.channelIndex = channelInfo.optString("channelIndex");
            smePayConsultBean.cashierOrderId = result.cashierOrderId;
            String riskChallengeView = DataConversionUtils.getString(attributes, "riskChallengeView");
            // securityId is set only when riskChallengeView is non-empty. If it is malformed, the
            // exception is logged and the bean is still delivered with the fields set so far.
            if (!TextUtils.isEmpty(riskChallengeView)) {
                JSONObject riskChallengeViewBean = new JSONObject(riskChallengeView);
                smePayConsultBean.securityId = riskChallengeViewBean.optString("securityId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onConsultBean(smePayConsultBean);
    }

    @Override
    public void onConsultError(IAPError error) {
        final SmePayConsultBean smePayConsultBean = new SmePayConsultBean();
        smePayConsultBean.success = false;
        smePayConsultBean.errorTitle = ReadResourceStringUtil.getString(R.string.tpa_system_error_title);
        smePayConsultBean.errorMessage = ReadResourceStringUtil.getString(R.string.tpa_system_error_time_out_msg);
        onConsultBean(smePayConsultBean);
    }
}
