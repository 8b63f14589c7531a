/*
 * Plain data holder for the cashier-open call, adding merchant and order fields to
 * WalletBaseRequest.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request;

import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.request.WalletBaseRequest;

/**
 * Opens the cashier for a merchant order (sellania.mobilewallet.cashier.main).
 */
public class CashierMainRequest extends WalletBaseRequest {
    public String merchantId;
    public String bizNo;
    public String externalInfo;
    /**
     * Held as a String, so its format is left to the caller.
     */
    public String timeStamp;
    public String sign;
}
