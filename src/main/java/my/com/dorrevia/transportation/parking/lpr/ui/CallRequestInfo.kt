package my.com.dorrevia.transportation.parking.lpr.ui

/**
 * Represents how errors of a request call are handled
 */
data class CallRequestInfo(
    val needCheckGeneralError : Boolean = true,
    val allowGenericError : Boolean = true,
    val isFullScreenError : Boolean = false,
)
