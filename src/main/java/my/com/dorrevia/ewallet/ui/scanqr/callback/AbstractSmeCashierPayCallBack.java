/*
 * Converts the payment-submission RPC reply into a SmePayResultBean for the subclass's onPayBean,
 * called once per callback. A successful reply passes through with its attributes. For a failed
 * reply, server-provided errorTitle and errorMessage attributes override the RPC texts, and
 * riskChallengeView supplies the verification method, risk result and securityId. The presenter
 * uses these to choose between a new risk check and the failure screen.
 */
package my.com.dorrevia.ewallet.ui.scanqr.callback;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result.CashierRpcResult;

import java.util.Map;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonResultsDataProcessing;
import my.com.dorrevia.ewallet.ui.ppu.ppucashier.ppucashiercallback.CashierPayCallBack;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmePayResultBean;
import my.com.dorrevia.ewallet.utils.DataConversionUtils;
import my.com.dorrevia.ewallet.utils.ReadResourceStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractSmeCashierPayCallBack implements CashierPayCallBack {

    @Override
    public void onPayResult(CashierRpcResult result) {
        final SmePayResultBean smePayResultBean = new SmePayResultBean();
        if (result == null) {
            smePayResultBean.success = false;
            smePayResultBean.errorTitle = CommonResultsDataProcessing.systemError.getPaymentErrorTitle();
            smePayResultBean.errorMessage = CommonResultsDataProcessing.systemError.getPaymentErrorMessage();
            onPayBean(smePayResultBean);
            return;
        }
        smePayResultBean.success = result.success;
        smePayResultBean.attributes = result.attributes;
        smePayResultBean.errorCode = result.errorCode;
        smePayResultBean.errorTitle = result.errorMessage;
        smePayResultBean.errorMessage = DataConversionUtils.getString(result.errorActions, "errorSuggestion");
        // Success skips all attribute parsing, so riskResult and securityId are read only from
        // failed replies.
        if (result.success) {
            onPayBean(smePayResultBean);
            return;
        }
        final Map<String, Object> attributes = result.attributes;
        if (!DataConversionUtils.isNotEmpty(attributes)) {
            onPayBean(smePayResultBean);
            return;
        }
        // Each override applies only when its key is present; otherwise the RPC title and
        // suggestion remain.
        if (DataConversionUtils.hasKey(attributes, "errorTitle")) {
            smePayResultBean.errorTitle = DataConversionUtils.getString(attributes, "errorTitle");
        }
        if (DataConversionUtils.hasKey(attributes, "errorMessage")) {
            smePayResultBean.errorMessage = DataConversionUtils.getString(attributes, "errorMessage");
        }
        String riskChallengeView = DataConversionUtils.getString(attributes, "riskChallengeView");
        try {
            // If riskChallengeView is missing or malformed, the bean is delivered without risk
            // fields, so the presenter shows the failure screen instead of rerunning the risk
            // check.
            if (!TextUtils.isEmpty(riskChallengeView)) {
                JSONObject riskChallengeViewBean = new JSONObject(riskChallengeView);
                smePayResultBean.verificationMethod = riskChallengeViewBean.optString("verificationMethod");
                smePayResultBean.riskResult = riskChallengeViewBean.optString("result");
                smePayResultBean.securityId = riskChallengeViewBean.optString("securityId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onPayBean(smePayResultBean);
    }

    @Override
    public void onPayError(IAPError error) {
        //返回收银台失败
        final SmePayResultBean smePayResultBean = new SmePayResultBean();
        smePayResultBean.success = false;
        smePayResultBean.errorTitle = ReadResourceStringUtil.getString(R.string.tpa_system_error_title);
        smePayResultBean.errorMessage = ReadResourceStringUtil.getString(R.string.tpa_system_error_time_out_msg);
        onPayBean(smePayResultBean);
    }


    protected abstract void onPayBean(@NonNull SmePayResultBean smePayResultBean);
}
