/*
 * Query parameters for the payment method list. The androidx @NonNull on userId is a lint hint
 * only and is not enforced at runtime.
 */
package my.com.dorrevia.ewallet.alipay.mmf.requests;

import androidx.annotation.NonNull;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class PaymentMethodRequest extends BaseRpcRequest {
    @NonNull
    public String userId;
    public boolean enableOnly;

    public String bindingId;
}
