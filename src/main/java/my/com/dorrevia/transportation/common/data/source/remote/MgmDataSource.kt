/*
 * Declares the two code operations, each returning an RpcExecutor typed by its request, a plain
 * RpcResult and MgmTask; MgmRemoteDataSource implements them.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.transportation.common.data.source.TransportationDataSource

interface MgmDataSource : TransportationDataSource {
    fun applyMgmCode(request: ApplyCodeRequest):
            RpcExecutor<ApplyCodeRequest, RpcResult, MgmTask>
    fun validateMgmCode(request: ValidateCodeRequest):
            RpcExecutor<ValidateCodeRequest, RpcResult, MgmTask>
}
