package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result.WalletBaseResult;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierRiskEventRequest;

/**
 * 发送收银台风控事件
 */
public interface CashierRiskEventFacade {

    /**
    * 风控上报
    */
    @OperationType("sellania.mobilewallet.cashier.risk.event.send")
    @SignCheck
    public WalletBaseResult sendEvent(CashierRiskEventRequest request);

}
