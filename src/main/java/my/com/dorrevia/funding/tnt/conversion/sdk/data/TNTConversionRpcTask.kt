/*
 * RPC interface whose single call is bound to the annotated operation type. The call is
 * non-suspending, so the repository moves it off the caller's thread.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.data

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcTask

internal interface TNTConversionRpcTask : RpcTask {
    @OperationType("com.abl.wallet.nt.convert.consult")
    fun convertConsult(request: ConvertConsultRequest): ConvertConsultResult
}
