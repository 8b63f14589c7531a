/*
 * Declares the eKYC remote calls: init, consultOrder and checkResult each take their own request
 * type and return their own result type. The calling order of the three is not fixed by this
 * interface. Each method carries @SignCheck and an @OperationType string that names the remote
 * operation it maps to.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request.EkycCheckResultRequest;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request.EkycConsultOrderRequest;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request.EkycInitRequest;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycCheckResultResult;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycConsultOrderResult;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycInitResult;

public interface EkycFacade {

    /**
     * Starts the eKYC flow under operation "ap.mobileprod.kyc.init".
     */
    @OperationType(value="ap.mobileprod.kyc.init")
    @SignCheck
    EkycInitResult init(EkycInitRequest request);

    /**
     * Sends an EkycConsultOrderRequest and gets an EkycConsultOrderResult for the order.
     */
    @OperationType(value="ap.mobileprod.kyc.consult.order")
    @SignCheck
    EkycConsultOrderResult consultOrder(EkycConsultOrderRequest request);

    /**
     * Asks for the outcome of an eKYC check.
     */
    @OperationType(value="ap.mobileprod.kyc.check.result")
    @SignCheck
    EkycCheckResultResult checkResult(EkycCheckResultRequest request);
}
