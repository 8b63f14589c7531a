/*
 * Derives cardholder check home-page popup settings from config each time a property is read. The
 * popup switch counts only when the master gray-scale key is open. Cancelable defaults to true and
 * the expiry to zero when the popup object is absent.
 */
package my.com.dorrevia.common.aliservice.amcs

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import my.com.dorrevia.common.util.optBoolean

/**
 *    desc   : this is for cardholder check
 */
object CardholderCheckAmcsCenter {
    private const val MASTER_KEY = "reload_aft_switch"
    private const val HOME_PAGE_POPUP_SWITCH = "reload_aft_home_popup_switch"

    val isMasterSwitchOn: Boolean
        get() = MASTER_KEY.isGrayScaleOpen()

    val isHomePagePopupSwitchOn: Boolean
        get() {
            if (!isMasterSwitchOn) {
                return false
            }
            val switchObj = getJSONObjectConfig(HOME_PAGE_POPUP_SWITCH) ?: return false
            val isOn = switchObj.getString("switch")
            return isOn.isSwitchOn()

        }

    val isHomePagePopupCancelable: Boolean
        get() {
            return getJSONObjectConfig(HOME_PAGE_POPUP_SWITCH)?.optBoolean("cancelable", true) ?: true
        }

    val homePagePopupExpiryTimestamp: Duration
        get() {
            val secondsTs = getJSONObjectConfig(HOME_PAGE_POPUP_SWITCH)?.getLong("expirationTimestamp") ?: return Duration.ZERO
            // The stored number is taken as seconds, so 90 becomes a Duration of 90 seconds.
            return secondsTs.seconds
        }
}
