package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceCheckRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceQueryRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceQueryResult
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceSaveRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceSaveResult

/**
 * Notification preference RPC task
 */
interface NotificationPreferenceTask : RpcTask {

    /**
     * Query user notification preferences
     * Operation: ap.tngdwallet.notification.preference.query
     */
    @SignCheck
    @OperationType("ap.tngdwallet.notification.preference.query")
    fun queryNotificationPreference(request: NotificationPreferenceQueryRequest): NotificationPreferenceQueryResult

    /**
     * Save user notification preferences
     * Operation: ap.tngdwallet.notification.preference.save
     */
    @SignCheck
    @OperationType("ap.tngdwallet.notification.preference.save")
    fun saveNotificationPreference(request: NotificationPreferenceSaveRequest): NotificationPreferenceSaveResult

    /**
     * Check notification preference status
     * Operation: ap.tngdwallet.notification.preference.check
     */
    @SignCheck
    @OperationType("ap.tngdwallet.notification.preference.check")
    fun checkNotificationPreference(request: NotificationPreferenceCheckRequest): NotificationPreferenceQueryResult
}
