/*
 * Holds the notification preference list a save reply returns, empty by default.
 */
package my.com.dorrevia.user.model.preferencesetting.model

import my.com.dorrevia.common.internal.rpccore.RpcResult

class NotificationPreferenceSaveResult : RpcResult() {
    var notificationPreferenceList: List<NotificationPreference> = mutableListOf()
}
