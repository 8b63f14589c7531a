package my.com.dorrevia.payment.scanqr.repository

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.payment.api.bean.PaymentCreateOrderRequest
import my.com.dorrevia.payment.common.repository.CashierMainRequest
import my.com.dorrevia.payment.common.repository.CashierPayQueryRequest
import my.com.dorrevia.payment.common.repository.CashierPayRequest

/**
 * 获取支付渠道数据，调取支付
 */
interface PaymentChannelTask : RpcTask {

    /**
     * Acquirement Create Order
     * 生成收单Order
     */
    @OperationType("ap.tngdwallet.biz.apacquire.order.create")
    @SignCheck
    fun createOrder(request: PaymentCreateOrderRequest): PaymentCreateOrderResult

    /**
     * Cashier Main
     * 生成收单主收银台
     */
    @OperationType("sellania.mobilewallet.cashier.main")
    @SignCheck
    fun cashierMain(request: CashierMainRequest): CashierRpcResult

    /**
     * Cashier Pay
     * 收单page支付
     */
    @OperationType("sellania.mobilewallet.cashier.pay")
    @SignCheck
    fun cashierPay(request: CashierPayRequest): CashierRpcResult

    /**
     * Cashier Pay Query
     * 收单page支付查询
     */
    @OperationType("sellania.mobilewallet.cashier.pay.query")
    @SignCheck
    fun cashierPayQuery(request: CashierPayQueryRequest): CashierRpcResult
}
