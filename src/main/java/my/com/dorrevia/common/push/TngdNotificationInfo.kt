package my.com.dorrevia.common.push

/**
 * data class: Notification Info.
 */
data class TngdNotificationInfo(
        val title: String?,
        val content: String?,
        var sound: String?,
        var channelId: String?,
        val map: Map<String, String>?
)
