/*
 * Queries the security score over RPC and returns the response as a Flow. Before the flow is
 * built, it marks on the request whether a SecureTap secret key is stored. The RPC call then runs
 * on the configured dispatcher when a collector starts the flow.
 */
package my.com.dorrevia.user.model.securetap

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.user.model.SecurityScoreRequest
import my.com.dorrevia.user.model.SecurityScoreResponse
import my.com.dorrevia.user.rpc.SecureTapTask
import my.com.dorrevia.user.secure.ISecurityQueryScore

class SecureScoreRepo(
    private val dispatcher: CoroutineDispatcher,
    private val mock: Mock?
) : ISecurityQueryScore {

    /**
     * The task proxy is created once for each repo instance and is built from the optional mock
     * passed to the constructor.
     */
    private val task: SecureTapTask = RpcTaskProxy.create(SecureTapTask::class.java, mock)

    /**
     * The injected constructor uses Dispatchers.IO and passes no mock.
     */
    @Inject
    constructor() : this(Dispatchers.IO, null)

    override fun securityScoreQuery(request: SecurityScoreRequest): Flow<SecurityScoreResponse> {
        // This runs as soon as the method is called, not when the flow is collected, and it
        // changes the caller's request object. The key counts as present only if it is non-empty.
        request.hasSecretkey = SecureTapUtil.getSecureTapSecretKey().isNotEmpty()
        // The flow is cold, so each collection makes the RPC call again.
        return flow {
            val result = task.securityScoreQuery(request)
            emit(result)
        }.flowOn(dispatcher)
    }
}
