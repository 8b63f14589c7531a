/*
 * Builds the fuel tile's layout state from a quota result and a price. Missing or invalid data
 * gives the default state. Otherwise it shows a litre label, a percentage and a price text, and
 * copies every quota figure through.
 */
package my.com.dorrevia.home.control.rewards

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.home.control.i18n.Big3I18n
import my.com.dorrevia.home.control.view.Budi95Big3ItemView

@StabilityInferred(parameters = 1)
class Budi95LayoutStateFactory(private val i18n: Big3I18n) {

    /**
     * Fractions are truncated: 2.7 gives "2 litres", 1.0 gives "1 litre", 0.4 gives "<1 litre",
     * and zero or a negative value gives "0 litres".
     */
    private fun formatQuota(quotaAvailable: Double): String = when {
        quotaAvailable >= 1.0 -> {
            val whole = quotaAvailable.toInt()
            "$whole litre${if (whole == 1) "" else "s"}"
        }

        quotaAvailable > 0.0 -> {
            "<1 litre"
        }
        else -> "0 litres"
    }

    fun create(result: Budi95QuotaResult, price: String?): Budi95Big3ItemView.LayoutState {
        val totalQuota = result.quotaTotal
        val availableQuota = result.quotaAvailable
        // A zero total would divide by zero below. The price must parse as a whole number of
        // cents.
        if (totalQuota == null || availableQuota == null || totalQuota <= 0.0 || price.isNullOrBlank() || price.toIntOrNull() == null) {
            return Budi95Big3ItemView.LayoutState.Default(i18n.budi95DefaultDesc(), i18n.budi95DefaultContent())
        }
        // For example, 0.3 of 60 gives 0, which is lifted to 1. 58 of 60 gives 96, which is capped
        // at 95, so a partly used quota never looks full.
        var percent = (availableQuota / totalQuota * 100).toInt()
        if (availableQuota > 0.0 && percent == 0) {
            percent = 1
        } else if (availableQuota < totalQuota && percent >= 95) {
            percent = 95
        }
        percent = percent.coerceIn(0, 100)
        return Budi95Big3ItemView.LayoutState.BalanceWithProgress(
            i18n.budi95FuelAvailableI18n(),
            formatQuota(availableQuota),
            percent,
            i18n.budi95DescWithPrice(price),
            result.quotaTotal,
            result.quotaAvailable,
            result.quotaUsed,
            result.quotaLocked,
            result.quotaEntitledMyr,
            result.quotaAvailableMyr,
            result.quotaUsedMyr,
            result.quotaLockedMyr,
        )
    }
}
