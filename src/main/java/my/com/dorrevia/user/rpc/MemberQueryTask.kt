/*
 * Declares the member-info and eKYC order-consult calls, each named by OperationType and marked
 * SignCheck.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface MemberQueryTask : RpcTask {
    companion object {
        /**
         * Private, while EKYC_QUERY is public and can be read outside the interface.
         */
        private const val MEMBER_INFO = "ap.tngdwallet.biz.basics.member.info"
        const val EKYC_QUERY = "ap.mobileprod.kyc.consult.order"
    }

    @OperationType(MEMBER_INFO)
    @SignCheck
    fun memberInfo(request: RpcRequest): MemberInfoResult

    @OperationType(EKYC_QUERY)
    @SignCheck
    fun consultOrder(request: EkycQueryRequest): EkycQueryResult
}
