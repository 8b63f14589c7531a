/*
 * Wraps each SecureTap approval RPC in a Flow. Each method builds a cold flow that makes one call
 * on the shared task proxy and emits its single result. flowOn moves that work onto the
 * dispatcher, so callers can collect from any context.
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
import my.com.dorrevia.user.QueryPendingListRequest
import my.com.dorrevia.user.QueryPendingListResult
import my.com.dorrevia.user.rpc.AuthorizeRequest
import my.com.dorrevia.user.rpc.AuthorizeResult
import my.com.dorrevia.user.rpc.QueryPendingDetailRequest
import my.com.dorrevia.user.rpc.QueryPendingDetailResult
import my.com.dorrevia.user.rpc.SecureTapTask

class SecureTapApprovalRepoImpl(
    private val dispatcher: CoroutineDispatcher,
    private val mock: Mock?
) : ISecureTapApprovalRepo {

    /**
     * One proxy is built for each instance from the optional mock, and all three methods share it.
     */
    private val task: SecureTapTask = RpcTaskProxy.create(SecureTapTask::class.java, mock)

    /**
     * The injected constructor runs calls on Dispatchers.IO with no mock.
     */
    @Inject
    constructor() : this(Dispatchers.IO, null)

    override fun authorize(request: AuthorizeRequest): Flow<AuthorizeResult> {
        return flow {
            // Nothing is called until collection starts, and an exception from the task reaches
            // the collector instead of being emitted.
            val result = task.authorize(request)
            emit(result)
        }.flowOn(dispatcher)
    }

    override fun queryPendingDetail(request: QueryPendingDetailRequest): Flow<QueryPendingDetailResult> {
        return flow {
            // Emits exactly one value for each collection, and collecting again repeats the call.
            val result = task.queryPendingDetail(request)
            emit(result)
        }.flowOn(dispatcher)
    }

    override fun queryPendingList(request: QueryPendingListRequest): Flow<QueryPendingListResult> {
        return flow {
            // Works like the other methods, with one call and one emission on the dispatcher.
            val result = task.queryPendingList(request)
            emit(result)
        }.flowOn(dispatcher)
    }
}
