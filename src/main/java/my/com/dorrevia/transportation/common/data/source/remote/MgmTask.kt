/*
 * Defines the remote service whose two methods are bound to operation-type strings and marked with
 * SignCheck; mockList exposes those same strings so a mock setup can match them.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcResult

interface MgmTask : TransportationTask {

    @OperationType(OP_MGM_APPLY_CODE)
    @SignCheck
    fun applyMgmCode(request: ApplyCodeRequest): RpcResult

    @OperationType(OP_MGM_VALIDATE_CODE)
    @SignCheck
    fun validateMgmCode(request: ValidateCodeRequest): RpcResult

    companion object {
        private const val OP_MGM_APPLY_CODE = "ap.mobileprod.spread.follow.confirm"
        private const val OP_MGM_VALIDATE_CODE = "ap.mobileprod.spread.influence.validate"

        /**
         * Returns both operation types in declaration order.
         */
        fun mockList(): List<String> {
            return listOf(
                OP_MGM_APPLY_CODE, OP_MGM_VALIDATE_CODE
            )
        }
    }
}
