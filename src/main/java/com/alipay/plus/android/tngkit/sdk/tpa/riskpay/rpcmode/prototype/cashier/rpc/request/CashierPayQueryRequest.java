package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request;

import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.request.WalletBaseRequest;

/**
 * Asks for the result of a cashier order's payment (sellania.mobilewallet.cashier.pay.query).
 */
public class CashierPayQueryRequest extends WalletBaseRequest {
    public String cashierOrderId;
}
