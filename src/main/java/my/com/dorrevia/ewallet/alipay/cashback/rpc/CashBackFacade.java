/*
 * Declares the cash-back query: @OperationType binds consultOrder to the applyinfoquery operation,
 * @SignCheck marks it, and statuses and amounts come back in a CashBackResult.
 */
package my.com.dorrevia.ewallet.alipay.cashback.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.alipay.cashback.request.CashBackRequest;
import my.com.dorrevia.ewallet.alipay.cashback.result.CashBackResult;

public interface CashBackFacade {

    @SignCheck
    @OperationType("ap.tngdwallet.promotion.applyinfoquery")
    CashBackResult consultOrder(CashBackRequest request);
}
