/*
 * A mutable holder of fuel quota figures and their Myr counterparts. Every field is nullable, and
 * a missing total or available amount sends the factory to its default state.
 */
package my.com.dorrevia.home.control.rewards

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Budi95QuotaResult(
    var quotaTotal: Double? = null,
    var quotaAvailable: Double? = null,
    var quotaUsed: Double? = null,
    var quotaLocked: Double? = null,
    var quotaEntitledMyr: Double? = null,
    var quotaAvailableMyr: Double? = null,
    var quotaUsedMyr: Double? = null,
    var quotaLockedMyr: Double? = null,
    var unit: String? = null,
)
