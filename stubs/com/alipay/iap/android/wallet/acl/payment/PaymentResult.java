// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.payment;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

/** A payment's outcome as the cashier reported it. */
public class PaymentResult extends BaseResult {
    private String resultCode;
    private String resultMessage;

    public String getResultCode() { return resultCode; }

    public void setResultCode(String resultCode) { this.resultCode = resultCode; }

    public String getResultMessage() { return resultMessage; }

    public void setResultMessage(String resultMessage) { this.resultMessage = resultMessage; }
}
