/*
 * Callback contract through which a caller hands received CleverTap display units to a listener.
 */
package my.com.dorrevia.home.ui.banner

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit

/**
 * Receives CleverTap display units
 */
interface IDynamicBannerUnitListener {
    fun onDisplayUnitsReceived(units: List<CleverTapDisplayUnit>)
}
