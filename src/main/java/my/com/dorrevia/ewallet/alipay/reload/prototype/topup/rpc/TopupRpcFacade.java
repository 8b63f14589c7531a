/*
 * Declares the top-up RPC contract: asset assignment plus main, pay and pay-query calls. The last
 * three reuse the cashier request types and CashierRpcResult, so a change to those classes affects
 * both facades at once. Each method is bound to its remote operation name by @OperationType and
 * marked @SignCheck.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.topup.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.CashierRpcResult;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierMainRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierPayQueryRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierPayRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.topup.rpc.request.AssignRpcRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.topup.rpc.result.AssignRpcResult;

/**
 * Only assign has its own request and result types, AssignRpcRequest and AssignRpcResult.
 */
public interface TopupRpcFacade {

    /**
     * 资产分配
     */
    @OperationType("sellania.mobilewallet.topup.asset.assign")
    @SignCheck
    AssignRpcResult assign(AssignRpcRequest request);

    /**
     * 预请求
     */
    @OperationType("sellania.mobilewallet.topup.main")
    @SignCheck
    CashierRpcResult topupMain(CashierMainRequest request);

    /**
     * 充值下单
     */
    @OperationType("sellania.mobilewallet.topup.pay")
    @SignCheck
    CashierRpcResult topupPay(CashierPayRequest request);

    /**
     * 充值查询
     */
    @OperationType("sellania.mobilewallet.topup.pay.query")
    @SignCheck
    CashierRpcResult topupPayQuery(CashierPayQueryRequest request);
}
