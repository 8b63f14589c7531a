/*
 * Text contract for PayDirect screens, extending the transportation text interface. The coach mark
 * setters write into a view, while the rest return strings, some of them chosen by the enabled
 * flag.
 */
package my.com.dorrevia.transportation.paydirect.i18n

import android.view.View

import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

interface IPayDirectI18n : ITransportationI18n {

    fun setCoachMarkPayDirectTitle(view: View)

    fun setCoachMarkPayDirectContent(view: View)

    val payDirectTitle: String

    val payDirectChangeCta: String

    fun getPayDirectChangeMessage(isPayDirectEnabled: Boolean): String

    fun getPayDirectStatus(isPayDirectEnabled: Boolean): String

    /**
     * Overrides inherit this false default, because Kotlin does not allow restating a default in
     * an override.
     */
    fun getOptionMenuDialogPayDirectStatus(isPayDirectEnabled: Boolean = false): String

    val payDirectDescription: String

    val insufficientBalanceTitle: String

    val insufficientBalanceSosEligible: String

    val insufficientBalanceNonSosEligible: String

    val insufficientBalanceNote: String
}
