package my.com.dorrevia.common.view.network

/**
 * The network failures that get the shared error popup.
 */
enum class GeneralNetworkState {
    CONNECTION_WEAK,
    RATE_LIMIT,
    UNKNOWN_SERVER_ERROR
}
