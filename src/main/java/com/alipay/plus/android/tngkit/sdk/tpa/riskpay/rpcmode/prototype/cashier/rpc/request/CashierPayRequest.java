/*
 * Plain data holder for paying a cashier order; its fields are public and set directly by callers.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request;

import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.request.WalletBaseRequest;

import java.util.List;

/**
 * Pays a cashier order with the chosen channel (sellania.mobilewallet.cashier.pay).
 */
public class CashierPayRequest extends WalletBaseRequest {
    public String cashierOrderId;
    /**
     * A single channel index is carried alongside a list of indexes, and both are sent as set.
     */
    public String channelIndex;
    public List<String> channelIndexes;
    /**
     * Primitive flag, so it is false unless the caller sets it.
     */
    public boolean finishedPaymentRiskChallenge;
}
