/*
 * Carries the payment link id on top of the fields inherited from RpcRequest. The id is both a
 * public field and a getter/setter pair, so callers can use either form. toString prints the id
 * together with the inherited extParams and envInfo.
 */
package my.com.dorrevia.payment.link;

import androidx.annotation.NonNull;

import my.com.dorrevia.common.internal.rpccore.RpcRequest;

public class PaymentLinkRequest extends RpcRequest {



    public String getPaymentLinkId() {
        return paymentLinkId;
    }

    public void setPaymentLinkId(String paymentLinkId) {
        this.paymentLinkId = paymentLinkId;
    }

    /**
     * Public, so code can write this field directly and skip setPaymentLinkId; both routes set the
     * same value.
     */
    public String paymentLinkId;

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PaymentLinkRequest{");
        // A null id prints as 'null' inside the quotes, because StringBuilder appends the text
        // "null" for a null String.
        sb.append("paymentLinkId='").append(paymentLinkId).append('\'');
        sb.append(", extParams=").append(extParams);
        sb.append(", envInfo=").append(envInfo);
        sb.append('}');
        return sb.toString();
    }

}
