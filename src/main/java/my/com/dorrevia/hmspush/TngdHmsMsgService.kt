/*
 * Receives HMS push messages and token refreshes. Each message is first offered to CleverTap's
 * handler. Whether the handler accepts it decides how the notification info is built and whether
 * the app posts its own notification. New tokens from either onNewToken overload go to
 * PushManagerProxy under the HMS channel name.
 */
package my.com.dorrevia.hmspush

import android.os.Bundle
import com.clevertap.android.hms.CTHmsMessageHandler
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import my.com.dorrevia.common.push.PushManagerProxy
import my.com.dorrevia.common.push.PushTracker
import my.com.dorrevia.common.push.TngdNotificationInfo
import my.com.dorrevia.common.push.TngdPushNotificationManager

class TngdHmsMsgService : HmsMessageService() {

    private val tracker = PushTracker()

    private fun getTngdNotificationInfo(
        remoteMessage: RemoteMessage,
        isCTPush: Boolean
    ): TngdNotificationInfo? {
        val notification = remoteMessage.notification
        // CleverTap messages take title, body, sound and channel id from the data keys nt, nm,
        // wzrk_sound and wzrk_cid. Other messages use the HMS notification payload. A data-only
        // message without a notification yields null and is not tracked.
        val notificationInfo: TngdNotificationInfo? = when {
            isCTPush -> {
                remoteMessage.run {
                    TngdNotificationInfo(
                        this.dataOfMap["nt"] as String?,
                        this.dataOfMap["nm"] as String?,
                        this.dataOfMap["wzrk_sound"] as String?,
                        this.dataOfMap["wzrk_cid"] as String?,
                        this.dataOfMap
                    )
                }
            }
            notification != null -> {
                TngdNotificationInfo(
                    notification.title,
                    notification.body,
                    notification.sound,
                    notification.channelId,
                    remoteMessage.dataOfMap
                )
            }
            else -> null
        }
        notificationInfo?.let {
            tracker.onServicePushReceived(it, isCTPush)
        }
        return notificationInfo
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        val isCtPush = CTHmsMessageHandler().createNotification(applicationContext, msg)
        val tngdNotificationInfo = getTngdNotificationInfo(msg, isCtPush)
        // A message that CleverTap's handler accepted is not posted again here. Only other
        // messages that have notification content are.
        if (null != tngdNotificationInfo && !isCtPush) {
            TngdPushNotificationManager.makeNotification(this, tngdNotificationInfo)
        }
    }

    override fun onNewToken(token: String?) {
        PushManagerProxy.handlePushTokenChanged(
            token,
            "HMS"
        )
    }

    override fun onNewToken(token: String?, bundle: Bundle?) {
        PushManagerProxy.handlePushTokenChanged(
            token,
            "HMS"
        )
    }
}
