/*
 * Builds RpcExecutors for applying and validating a code. Each method copies the caller's fields
 * onto a fresh request inside an RpcPackage, passes the package to addMock, attaches a
 * reflection-based invoker for the matching MgmTask method if none is set, and returns
 * RpcExpress.pack of it.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mock.addMock
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.findMethod

class MgmRemoteDataSource(mock: Mock? = null) :
    TransportationRemoteDataSource(mock), MgmDataSource {

    override fun applyMgmCode(request: ApplyCodeRequest):
            RpcExecutor<ApplyCodeRequest, RpcResult, MgmTask> {
        // The request is made by reflection so the package holds its own object; only the four
        // fields copied below reach it, and any others keep their defaults.
        val rp = RpcPackage(
            ApplyCodeRequest::class.java.newInstance(), RpcResult::class.java, MgmTask::class.java
        )
        with(rp.request as ApplyCodeRequest) {
            this.shareToken = request.shareToken
            this.sourceType = request.sourceType
            this.userIdentity = request.userIdentity
            this.timestamp = request.timestamp
        }
        mock.addMock(rp)
        // The invoker is resolved only when the package has none yet, so one already attached
        // after addMock is kept.
        if (!rp.invokerInitialized) {
            // Finds the MgmTask method by result and parameter type; if the lookup yields null,
            // the failure comes only when the executor runs.
            val method = MgmTask::class.java.findMethod(
                RpcResult::class.java, ApplyCodeRequest::class.java
            )
            rp.invoker = ApplyMgmCodeExecutor(method)
        }
        return RpcExpress.pack(rp)
    }

    override fun validateMgmCode(request: ValidateCodeRequest):
            RpcExecutor<ValidateCodeRequest, RpcResult, MgmTask> {
        val rp = RpcPackage(
            ValidateCodeRequest::class.java.newInstance(), RpcResult::class.java,
            MgmTask::class.java
        )
        // Only shareToken is copied for validation.
        with(rp.request as ValidateCodeRequest) {
            this.shareToken = request.shareToken
        }
        mock.addMock(rp)
        if (!rp.invokerInitialized) {
            val method = MgmTask::class.java.findMethod(
                RpcResult::class.java, ValidateCodeRequest::class.java
            )
            rp.invoker = ValidateMgmCodeExecutor(method)
        }
        return RpcExpress.pack(rp)
    }
}
