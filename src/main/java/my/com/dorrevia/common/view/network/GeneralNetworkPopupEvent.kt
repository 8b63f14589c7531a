package my.com.dorrevia.common.view.network

/**
 * What the user chose in the general network error popup.
 */
enum class GeneralNetworkPopupEvent {
    RETRY,
    CLOSE_POPUP
}
