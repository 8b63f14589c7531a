// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.payment;

/** How a payment request is to be paid: CASHIER_URL opens the cashier page at paymentString. */
public enum PaymentType {
    CASHIER_URL
}
