package my.com.dorrevia.near_me.ui.screen_explore

import my.com.dorrevia.common.util.LogUtils

/**
 * Stands in for the app monitor the explore list reports to (its SDK is in no file of the tree):
 * topic, button and impression records go to the log under their monitor key.
 */
internal object TextUtils {

    class MonitorRecord(private val kind: String, private val key: String) {
        fun event(name: String) {
            LogUtils.d("monitor $kind [$key]: $name")
        }
    }

    fun topic(key: String) = MonitorRecord("topic", key)

    fun button(key: String) = MonitorRecord("button", key)

    fun impression(item: String) {
        LogUtils.d("monitor impression: $item")
    }
}

/** The monitor keys the explore list reports under. */
internal object AppMonitorKey {
    const val API_ERROR = "api_error"
    const val NO_INTERNET_CONNECTION = "no_internet_connection"
    const val RATE_LIMIT = "rate_limit"
    const val EXPLORE_VOUCHER_EMPTY_LIMIT_PEAK = "explore_voucher_empty_limit_peak"
    const val EXPLORE_VOUCHER_TRY_AGAIN = "explore_voucher_try_again"
    const val EXPLORE_EMPTY_OUT_ALLOWED_AREA = "explore_empty_out_allowed_area"
    const val EXPLORE_AREA_ALLOWED_EMPTY_OPERATIONAL_SEARCH_FOR_MORE = "explore_area_allowed_empty_operational_search_for_more"
}
