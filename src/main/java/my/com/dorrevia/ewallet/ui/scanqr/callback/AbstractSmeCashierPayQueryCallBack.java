/*
 * Converts the payment-status RPC reply into a SmePayQueryResultBean for the subclass's
 * onPayQueryBean. The attributes' processingStatus decides which fields are filled: polling hints
 * for processing, the amount, merchant, time, reference and pay-tool details for success, and
 * server error texts otherwise. A null reply, an empty attributes map or an SDK error does not set
 * processingStatus, and the presenter matches neither processing nor success on that value.
 */
package my.com.dorrevia.ewallet.ui.scanqr.callback;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result.CashierRpcResult;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonResultsDataProcessing;
import my.com.dorrevia.ewallet.ui.ppu.bean.PPuChannelProcessing;
import my.com.dorrevia.ewallet.ui.ppu.ppucashier.ppucashiercallback.CashierPayQueryCallBack;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmePayQueryResultBean;
import my.com.dorrevia.ewallet.utils.DataConversionUtils;
import my.com.dorrevia.ewallet.utils.ReadResourceStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractSmeCashierPayQueryCallBack implements CashierPayQueryCallBack {

    @Override
    public void onPayQueryResult(CashierRpcResult result) {
        final SmePayQueryResultBean smePayQueryResultBean = new SmePayQueryResultBean();
        if (result == null) {
            smePayQueryResultBean.success = false;
            smePayQueryResultBean.errorTitle = CommonResultsDataProcessing.systemError.getPaymentErrorTitle();
            smePayQueryResultBean.errorMessage = CommonResultsDataProcessing.systemError.getPaymentErrorMessage();
            onPayQueryBean(smePayQueryResultBean);
            return;
        }
        // success is not copied from the RPC here; the presenter decides on processingStatus
        // instead.
        smePayQueryResultBean.errorCode = result.errorCode;
        smePayQueryResultBean.errorTitle = result.errorMessage;
        smePayQueryResultBean.errorMessage = DataConversionUtils.getString(result.errorActions, "errorSuggestion");
        final Map<String, Object> attributes = result.attributes;
        if (!DataConversionUtils.isNotEmpty(attributes)) {
            onPayQueryBean(smePayQueryResultBean);
            return;
        }
        Object object = attributes.get("bizNos");
        // Only the first element of a non-empty bizNos list becomes requestId, which the presenter
        // copies onto the success model.
        if (object instanceof List && ((List<?>) object).size() > 0) {
            smePayQueryResultBean.requestId = ((List<?>) object).get(0).toString();
        }
        String processingStatus = DataConversionUtils.getString(attributes, "processingStatus");
        smePayQueryResultBean.processingStatus = processingStatus;
        if (TextUtils.equals(processingStatus, "processing")) {
            String queryAgain = DataConversionUtils.getString(attributes, "queryAgain");
            // Boolean.parseBoolean returns true only for "true", ignoring case, so a missing or
            // different value makes the presenter report a timeout instead of polling again.
            smePayQueryResultBean.queryAgain = Boolean.parseBoolean(queryAgain);
            // Passed back by the presenter as the delay for the next status query.
            smePayQueryResultBean.queryAgainTime = DataConversionUtils.getInt(attributes, "queryAgainTime");
        } else if (TextUtils.equals(processingStatus, "success")) {
            String totalAmount = DataConversionUtils.getString(attributes, "totalAmount");
            smePayQueryResultBean.payMethod = PPuChannelProcessing.getPayToolDescription(attributes.get("channels"));
            smePayQueryResultBean.displayTips = PPuChannelProcessing.isSavedCardTool(attributes.get("channels"));
            smePayQueryResultBean.merchantName = DataConversionUtils.getString(attributes, "merchantName");
            smePayQueryResultBean.paidTime = DataConversionUtils.getString(attributes, "paidTime");
            smePayQueryResultBean.ewalletNo = DataConversionUtils.getString(attributes, "ewalletNo");
            // Parsed the same way as queryAgain, so anything other than "true" leaves blueBtu
            // false and shows the banner.
            String blueBtu = DataConversionUtils.getString(attributes, "useTopupPay");
            smePayQueryResultBean.blueBtu = Boolean.parseBoolean(blueBtu);
            try {
                // totalAmount is itself a JSON string. Missing inner fields become empty strings,
                // and a malformed value is logged, leaving the amount fields unset while the
                // status stays success.
                if (!TextUtils.isEmpty(totalAmount)) {
                    JSONObject totalAmountBean = new JSONObject(totalAmount);
                    smePayQueryResultBean.amount = totalAmountBean.optString("amount");
                    smePayQueryResultBean.currency = totalAmountBean.optString("currency");
                    smePayQueryResultBean.currencyCode = totalAmountBean.optString("currencyCode");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Failure statuses let server-provided texts replace the RPC title and suggestion when
            // their keys are present.
            if (DataConversionUtils.hasKey(attributes, "errorTitle")) {
                smePayQueryResultBean.errorTitle = DataConversionUtils.getString(attributes, "errorTitle");
            }
            if (DataConversionUtils.hasKey(attributes, "errorMessage")) {
                smePayQueryResultBean.errorMessage = DataConversionUtils.getString(attributes, "errorMessage");
            }

        }
        onPayQueryBean(smePayQueryResultBean);
    }

    @Override
    public void onPayQueryError(IAPError error) {
        final SmePayQueryResultBean smePayQueryResultBean = new SmePayQueryResultBean();
        smePayQueryResultBean.errorTitle = ReadResourceStringUtil.getString(R.string.tpa_system_error_title);
        smePayQueryResultBean.errorMessage = ReadResourceStringUtil.getString(R.string.tpa_system_error_time_out_msg);
        onPayQueryBean(smePayQueryResultBean);
    }

    protected abstract void onPayQueryBean(@NonNull SmePayQueryResultBean smePayQueryResultBean);

}
