/*
 * Declares the RPC endpoint for the name enquiry, binding its method to the NAME_ENQUIRY operation
 * type and marking it with SignCheck.
 */
package my.com.dorrevia.common.customer

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

/**
 * 客户信息查询任务<br/>
 *
 *
 */
interface NameEnquiryTask : RpcTask {
    /**
     * 客户信息查询task
     *
     * @param request 查询参数
     * @return 结果
     */
    @OperationType(NAME_ENQUIRY)
    @SignCheck
    fun nameEnquiry(request: NameEnquiryRequest): NameEnquiryResult

    companion object {
        /**
         * Used only as the OperationType of nameEnquiry.
         */
        private const val NAME_ENQUIRY = "com.abl.wallet.customer.nameEnquiry"
    }
}
