/*
 * Pairs a CleverTap display unit with its database key and stored state; the state is null when no
 * stored row matches.
 */
package my.com.dorrevia.promo.ct.observer

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit

import my.com.dorrevia.promo.ct.db.NativeDisplayUnitState

@Keep
@VisibleForTesting
class StatefulDisplayUnit(
    val unitId: String,
    val ctUnit: CleverTapDisplayUnit,
    val state: NativeDisplayUnitState?,
)
