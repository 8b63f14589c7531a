/*
 * Implements the consent repository by forwarding each call to a UserConsentTask that RpcTaskProxy
 * creates from the given mock. The task methods are plain blocking functions, so each suspending
 * method runs its call inside withContext on the dispatcher and resumes the caller with the task's
 * response.
 */
package my.com.dorrevia.user.consent.repo

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy

internal class UserConsentRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val mock: Mock?
) : UserConsentRepository {

    private val task: UserConsentTask = RpcTaskProxy.create(UserConsentTask::class.java, mock)

    /**
     * The injected constructor fixes the dispatcher to Dispatchers.IO and passes no mock.
     */
    @Inject
    constructor() : this(
        Dispatchers.IO,
        null
    )

    override suspend fun queryConsentState(request: QueryConsentStateRequest): QueryConsentStateResponse {
        return withContext(dispatcher) {
            task.queryConsentState(request)
        }
    }

    override suspend fun upsertConsentState(request: UpsertConsentStateRequest): UpsertConsentStateResponse {
        return withContext(dispatcher) {
            task.upsertConsentState(request)
        }
    }
}
