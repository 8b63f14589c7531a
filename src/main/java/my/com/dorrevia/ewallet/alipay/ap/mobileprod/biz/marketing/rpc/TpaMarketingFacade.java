/*
 * Declares the two marketing RPC operations, checkStatus and activityApply. @OperationType binds
 * each method to a gateway operation name, and each is marked with @SignCheck.
 */
package my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.request.rpc.TpaMarketingRpcActivityApplyRequest;
import my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.request.rpc.TpaMarketingRpcCheckStatusRequest;
import my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.result.rpc.TpaMarketingRpcActivityApplyResult;
import my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.result.rpc.TpaMarketingRpcCheckStatusResult;

public interface TpaMarketingFacade {
    /**
     * The operation name is the key the RPC layer sends, so changing it points this call at a
     * different remote operation.
     */
    @OperationType(value = "sellania.mobileprod.tpamarketing.checkstatus")
    @SignCheck
    TpaMarketingRpcCheckStatusResult checkStatus(TpaMarketingRpcCheckStatusRequest request);

    /**
     * The request carries activity ids and position strings, and the amount comes back as a
     * MoneyView on the result.
     */
    @OperationType(value = "sellania.mobileprod.tpamarketing.activityapply")
    @SignCheck
    TpaMarketingRpcActivityApplyResult activityApply(TpaMarketingRpcActivityApplyRequest request);
}
