/*
 * Listens for display units whose extras mark a getUserProfile operation, and passes each unit's
 * homepage UX test audience value into the given storage.
 */
package my.com.dorrevia.home.uxtest.observer

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import my.com.dorrevia.home.control.asap.IAsapStorage
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener

class AsapAudienceObserver(private val storage: IAsapStorage) : GlobalCleverTapDisplayUnitListener.Observer {

    private fun processDisplayUnit(unit: CleverTapDisplayUnit) {
        // A unit without the audience extra passes an empty string rather than being skipped.
        val audience = unit.customExtras["homepageUXTestAudiences"] ?: ""
        storage.updateAsapAudience(audience)
    }

    private fun shouldProcessUnit(unit: CleverTapDisplayUnit): Boolean {
        // Units with no extras or no operationType are rejected.
        val customExtras = unit.customExtras ?: return false
        val operationType = customExtras["operationType"] ?: return false
        return operationType == "getUserProfile"
    }

    override fun filter(unit: CleverTapDisplayUnit): Boolean {
        return shouldProcessUnit(unit)
    }

    override fun onDisplayUnitsReceived(units: List<CleverTapDisplayUnit>) {
        units.forEach { unit ->
            processDisplayUnit(unit)
        }
    }

    override val observeOnce: Boolean = false
}
