/*
 * Implements the notification preference calls by forwarding each request to a
 * NotificationPreferenceTask proxy. Every call runs on the injected dispatcher, which is IO by
 * default. The proxy is built once per instance, and the optional mock is passed to it. A check
 * request with no category ids returns an empty result and never reaches the proxy.
 */
package my.com.dorrevia.user.model.preferencesetting

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceCheckRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceQueryRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceQueryResult
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceSaveRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceSaveResult
import my.com.dorrevia.user.rpc.NotificationPreferenceTask

class NotificationNotificationPreferenceImpl @Inject constructor(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mock: Mock? = null
) : INotificationPreferenceSetting {
    /**
     * The proxy is created during construction, so the mock must be given to the constructor; the
     * same proxy serves all three methods.
     */
    private val task = RpcTaskProxy.create(NotificationPreferenceTask::class.java, mock)
    override fun checkCategoryID(request: NotificationPreferenceCheckRequest): Flow<NotificationPreferenceQueryResult> {
        // The flow is cold: nothing runs until it is collected, and each collection repeats the
        // call. flowOn moves the body, and so the blocking task call, onto the dispatcher.
        return flow {
            // An empty list of ids, which is what NotificationPreferenceConfig.getCategoryIds
            // returns when the banner is hidden, gives a default-constructed result.
            if (request.categoryIds.isEmpty()) {
                emit(NotificationPreferenceQueryResult())
            } else {
                emit(task.checkNotificationPreference(request))
            }
        }.flowOn(dispatcher)
    }

    override suspend fun queryPreferenceSetting(request: NotificationPreferenceQueryRequest): NotificationPreferenceQueryResult {
        // withContext runs the blocking call off the caller's thread and rethrows any exception
        // from the task to the caller.
        return withContext(dispatcher) {
            task.queryNotificationPreference(request)
        }
    }

    override suspend fun savePreferenceSetting(request: NotificationPreferenceSaveRequest): NotificationPreferenceSaveResult {
        return withContext(dispatcher) {
            task.saveNotificationPreference(request)
        }
    }
}
