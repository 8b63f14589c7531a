/*
 * Update payload: the user and the full ordered list of payment options. It reuses the
 * PaymentMethodProfile type returned by the query.
 */
package my.com.dorrevia.ewallet.alipay.mmf.requests;

import androidx.annotation.NonNull;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

import java.util.List;

import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile;

public class UpdatePaymentMethodRequest extends BaseRpcRequest {
    @NonNull
    public String userId;
    /**
     * Each entry's seq gives its order, and its status gives whether it is enabled.
     */
    public List<PaymentMethodProfile> profileDocInfos;

}
