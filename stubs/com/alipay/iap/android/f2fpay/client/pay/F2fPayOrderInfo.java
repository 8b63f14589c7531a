// Stand-in for the face-to-face pay SDK (can't be had): the order a merchant made with the user's payment code.
package com.alipay.iap.android.f2fpay.client.pay;

import java.io.Serializable;

public class F2fPayOrderInfo implements Serializable {
    public String tradeNo;
    public String paymentCode;
    public String amount;
    public String sellerName;
    public String productCode;
    /** The order's state as the result page reports it: success, pending or failed. */
    public String state;
    /** The reason code of a failed or pending order. */
    public String stateReasonCode;
    /** JSON with the merchant's extra fields. */
    public String extendInfo = "";
}
