/*
 * Declares the cashier RPC contract: pre-order, pay, payment query, channel switch, card brand
 * recognition and credit card unbinding. Each method is bound to a remote operation name by
 * @OperationType and marked @SignCheck. All six return CashierRpcResult, so callers read every
 * outcome from one shape. Every request type extends CashierRpcRequest, so each call can carry a
 * cashierOrderId.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.CashierRpcResult;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierMainRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierPayQueryRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierPayRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierSwitchChannelRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.RecogniteCardBrandRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.UnbindCreditCardRequest;

public interface CashierRpcFacade {
    /**
     * 预下单
     */
    @OperationType("sellania.mobilewallet.cashier.main")
    @SignCheck
    CashierRpcResult cashierMain(CashierMainRequest request);

    /**
     * 下单
     */
    @OperationType("sellania.mobilewallet.cashier.pay")
    @SignCheck
    CashierRpcResult cashierPay(CashierPayRequest request);

    /**
     * 查询
     */
    @OperationType("sellania.mobilewallet.cashier.pay.query")
    @SignCheck
    CashierRpcResult cashierPayQuery(CashierPayQueryRequest request);

    /**
     * 切换支付方式接口
     */
    @OperationType("sellania.global.cashier.switchchannel")
    @SignCheck
    CashierRpcResult cashierSwitchchannel(CashierSwitchChannelRequest request);

    /**
     * 识别银行卡
     */
    @OperationType("ap.mobilewallet.card.recognize")
    @SignCheck
    CashierRpcResult recognizeCardBrand(RecogniteCardBrandRequest request);

    /**
     * 解绑信用卡渠道
     */
    @OperationType("sellania.global.card.unbind")
    @SignCheck
    CashierRpcResult unbindCreditCard(UnbindCreditCardRequest request);
}
