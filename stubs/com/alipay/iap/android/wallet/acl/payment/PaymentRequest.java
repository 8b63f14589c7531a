// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.payment;

/** A payment a caller asks for: its type and the payment string (the cashier URL for CASHIER_URL). */
public class PaymentRequest {
    private PaymentType type;
    private String paymentString;

    public PaymentType getType() { return type; }

    public void setType(PaymentType type) { this.type = type; }

    public String getPaymentString() { return paymentString; }

    public void setPaymentString(String paymentString) { this.paymentString = paymentString; }
}
