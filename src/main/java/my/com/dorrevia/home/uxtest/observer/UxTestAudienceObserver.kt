/*
 * Caches CleverTap-pushed audience ids for active experiments sourced from CT. filter admits a
 * unit only when some such experiment's audienceKey equals the unit's display area and the unit
 * has extras. onDisplayUnitsReceived then tracks each push. For every matching experiment whose
 * cached audience has expired, it saves the new id and tracks the cache write. Both methods read
 * the current experiment config on each call.
 */
package my.com.dorrevia.home.uxtest.observer

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import my.com.dorrevia.home.uxtest.UxTestAmcsCenter
import my.com.dorrevia.home.uxtest.UxTestTracker
import my.com.dorrevia.home.uxtest.storage.UxTestStorage
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener
import my.com.dorrevia.promo.ct.displayArea

internal class UxTestAudienceObserver(
    private val uxStorage: UxTestStorage = UxTestStorage(),
    private val tracker: UxTestTracker = UxTestTracker(),
) : GlobalCleverTapDisplayUnitListener.Observer {

    override val observeOnce: Boolean = false

    override fun filter(unit: CleverTapDisplayUnit): Boolean {
        val ctExperiments = UxTestAmcsCenter.config.experiments
        ctExperiments.forEach {
            if (it.isActive() && it.isFromCT() && it.audienceKey == unit.displayArea() && unit.customExtras != null) {
                return true
            }
        }
        return false
    }

    override fun onDisplayUnitsReceived(units: List<CleverTapDisplayUnit>) {
        units.forEach { unit ->
            val displayArea = unit.displayArea()
            val audienceId = unit.customExtras?.get("audienceId")
            // Units lacking a display area or audienceId are skipped before any tracking.
            if (displayArea == null || audienceId == null) {
                return@forEach
            }
            // track ct push
            tracker.trackCtPush(displayArea, audienceId)
            // modify cache
            UxTestAmcsCenter.config.experiments.forEach {
                // An unexpired cache is kept, so a different id pushed inside the expiry window is
                // not stored.
                if (
                    it.isActive()
                    && it.isFromCT()
                    && displayArea == it.audienceKey
                    && uxStorage.isAudienceExpired(it.audienceKey, it.audienceSource, it.audienceCacheExpirySeconds)
                ) {
                    uxStorage.saveAudience(it.audienceKey, it.audienceSource, audienceId)
                    tracker.trackCache(audienceId, it.id)
                }
            }
        }
    }
}
