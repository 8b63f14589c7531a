/*
 * Drives the reload amount picker. It loads preset denominations from a resource array, finds the
 * preset that matches the incoming amount, and forwards picks, keyboard requests and empty-field
 * checks to the DenomViewListener. Its validator shares this manager's i18n instance.
 */
package my.com.dorrevia.transportation.card.ui.reload.home.denom

import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.view.AbsDenomViewManager
import my.com.dorrevia.transportation.common.ui.view.DenomViewListener
import my.com.dorrevia.transportation.common.ui.view.TransportationDenomViewI18n
import my.com.dorrevia.transportation.common.ui.view.TransportationDenomViewTracker

internal class CardReloadDenomViewManager(
    private val selectedAmount: Int = 0,
    override val isDisabled: Boolean = false,
    private val listener: DenomViewListener
) : AbsDenomViewManager() {
    /**
     * ClientHelper's client and its context must already exist when the manager is built.
     */
    override val denominationList: IntArray = getDenomination()

    /**
     * This must stay declared after denominationList, which it reads. For example, selectedAmount
     * 50 gives the index of 50 in the array; 0, or any amount that is not a preset, gives -1.
     */
    override val selectedPosition: Int = getDenomSelectedPosition()

    override val tracker: TransportationDenomViewTracker = CardReloadDenomViewTracker()

    override val i18n: TransportationDenomViewI18n = CardReloadDenomViewI18n()

    override var amount: Int = selectedAmount

    /**
     * The cast holds because i18n is set to a CardReloadDenomViewI18n just above.
     */
    internal val validator = CardReloadDenominationValidator(i18n as CardReloadDenomViewI18n)

    override fun updateDenominationAmount(denomAmount: Int) {
        listener.updateDenomination(denomAmount)
    }

    override fun checkFieldEmpty(input: TNGDInput) {
        listener.validationResult(amount, validateAmountEmpty(input, validator))
    }

    override fun showKeyboard() {
        listener.showKeyboard()
    }

    override fun closeKeyboard() {
        listener.closeKeyboard()
    }

    private fun getDenomSelectedPosition() = if (selectedAmount == 0) -1 else denominationList.indexOf(selectedAmount)

    private fun getDenomination() =
        ClientHelper.getClient().context.resources.getIntArray(R.array.transportation_card_reload_denomination)
}
