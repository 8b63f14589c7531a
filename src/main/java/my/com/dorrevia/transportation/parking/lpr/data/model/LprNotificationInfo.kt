package my.com.dorrevia.transportation.parking.lpr.data.model

/**
 * @param isShow LPR landing page notification bar visibility
 * @param isNotificationChannelDenied indicate has user manually toggle off or not
 */
data class LprNotificationInfo(
    val isShow: Boolean = false,
    val isNotificationChannelDenied: Boolean = false
)
