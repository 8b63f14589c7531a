package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result.CashierRpcResult;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierMainRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierPayQueryRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierPayRequest;

/**
 * 收银台服务接口
 */
public interface CashierRpcFacade {

    /**
     * cashier main
     *
     * @param request 初始化请求
     * @return CashierRpcResult
     */
    @OperationType("sellania.mobilewallet.cashier.main")
    @SignCheck
    public CashierRpcResult cashierMain(CashierMainRequest request);

    /**
     * cashier pay
     *
     * @param request 确认支付请求
     * @return CashierRpcResult
     */
    @OperationType("sellania.mobilewallet.cashier.pay")
    @SignCheck
    public CashierRpcResult cashierPay(CashierPayRequest request);

    /**
     * cashier pay query
     *
     * @param request 查询支付结果
     * @return CashierRpcResult
     */
    @OperationType("sellania.mobilewallet.cashier.pay.query")
    @SignCheck
    public CashierRpcResult cashierPayQuery(CashierPayQueryRequest request);

}
