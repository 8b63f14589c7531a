package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request;

import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.request.WalletBaseRequest;

import java.util.List;

/**
 * Reports a cashier risk event for an order and its channels (sellania.mobilewallet.cashier.risk.event.send).
 */
public class CashierRiskEventRequest extends WalletBaseRequest {
    public String cashierOrderId;
    public List<String> channelIndexes;
}
