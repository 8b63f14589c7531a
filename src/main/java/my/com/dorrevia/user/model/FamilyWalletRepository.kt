/*
 * Exposes the family wallet relationship lookup as a suspend call that runs the proxied
 * FamilyWalletTask on the given dispatcher.
 */
package my.com.dorrevia.user.model

import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.user.rpc.FamilyWalletTask
import my.com.dorrevia.user.rpc.RelLinkRequest
import my.com.dorrevia.user.rpc.RelLinkResult

/**
 * family wallet related service invocation
 */
@Singleton
class FamilyWalletRepository(
    private val dispatcher: CoroutineDispatcher,
    mock: Mock?) {

    /**
     * The injected path uses Dispatchers.IO and no mock, while the primary constructor takes both
     * explicitly.
     */
    @Inject
    constructor() : this(Dispatchers.IO, null)

    @VisibleForTesting
    val task: FamilyWalletTask = RpcTaskProxy.create(FamilyWalletTask::class.java, mock)

    suspend fun queryUserRelLink(request: RelLinkRequest): RelLinkResult = withContext(dispatcher) {
        task.queryUserRelLink(request)
    }
}
