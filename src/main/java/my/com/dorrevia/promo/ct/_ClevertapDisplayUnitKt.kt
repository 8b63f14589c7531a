/*
 * Extensions that read a display unit's ID prefix and its display_area extra.
 */
package my.com.dorrevia.promo.ct

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import my.com.dorrevia.common.util.LogUtils

fun CleverTapDisplayUnit.dbUnitId(): String {
    return try {
        // Keeps the text before the first underscore, so "abc_12" gives "abc".
        unitID.split("_")[0]
    } catch (e: Exception) {
        LogUtils.e(e, true)
        unitID
    }
}

fun CleverTapDisplayUnit.displayArea(): String? {
    return customExtras?.get("display_area")
}
