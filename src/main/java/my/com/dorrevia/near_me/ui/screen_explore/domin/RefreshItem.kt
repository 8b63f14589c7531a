/*
 * Sealed base that tags each refresh entry with a string key; subclasses pass one of the companion
 * constants to the constructor.
 */
package my.com.dorrevia.near_me.ui.screen_explore.domin

sealed class RefreshItem(open val key: String) {
    companion object {
        const val KEY_SHOP = "shop"
        const val KEY_VOUCHER = "voucher"
        const val KEY_LIMITED_VOUCHERS = "limited_vouchers"
        const val KEY_RATE_LIMIT = "rate_limit"
        const val KEY_API_FAIL = "api_fail"
        const val KEY_NO_CONNECTION = "no_connection"
    }
}
