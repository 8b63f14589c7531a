/*
 * Models the home loyalty tile as one of four states, each carrying its own I18n text; only
 * Onboarded and Expiring supply a number for display.
 */
package my.com.dorrevia.home.control.rewards

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

sealed interface LoyaltyLayoutState {

    val i18n: I18n

    /**
     * Defaults to null, so NotOnboarded and NoLoyaltyData show no number. Onboarded and Expiring
     * override it with their count in the integer money format.
     */
    val formattedPoints: String?
        get() = null

    data class Onboarded(
        val points: Int?,
        override val i18n: I18n
    ) : LoyaltyLayoutState {
        override val formattedPoints: String
            get() = TngMoneyUtils.moneyFormatterInteger.format(points)
    }

    data class Expiring(
        val expiringPoints: Int,
        override val i18n: I18n
    ) : LoyaltyLayoutState {
        override val formattedPoints: String
            get() = TngMoneyUtils.moneyFormatterInteger.format(expiringPoints)
    }

    data class NotOnboarded(override val i18n: I18n) : LoyaltyLayoutState

    data class NoLoyaltyData(override val i18n: I18n) : LoyaltyLayoutState
}
