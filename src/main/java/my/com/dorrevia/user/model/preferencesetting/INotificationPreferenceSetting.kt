/*
 * Defines the notification preference calls. The category check returns a Flow, while query and
 * save are suspending calls that return a single result each.
 */
package my.com.dorrevia.user.model.preferencesetting

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceCheckRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceQueryRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceQueryResult
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceSaveRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceSaveResult

interface INotificationPreferenceSetting {
    /**
     * The implementation emits a default result without any remote call when the request has no
     * category ids, so collectors always get exactly one value.
     */
    fun checkCategoryID(request: NotificationPreferenceCheckRequest): Flow<NotificationPreferenceQueryResult>
    suspend fun queryPreferenceSetting(request: NotificationPreferenceQueryRequest): NotificationPreferenceQueryResult
    suspend fun savePreferenceSetting(request: NotificationPreferenceSaveRequest): NotificationPreferenceSaveResult
}
