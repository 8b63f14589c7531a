/*
 * Configures the shared denomination picker for the RFID fuel manage page and forwards its events
 * to a listener. The preset amounts come from an app resource array. The initial selection is
 * derived from the amount passed in. Checks on the typed amount go to a fuel-specific validator
 * built on this page's labels.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.manage

import com.torlador.uikitsdk.view.TNGDInput

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.view.AbsDenomViewManager
import my.com.dorrevia.transportation.common.ui.view.DenomViewListener
import my.com.dorrevia.transportation.common.ui.view.TransportationDenomViewI18n
import my.com.dorrevia.transportation.common.ui.view.TransportationDenomViewTracker

/**
 * RFID fuel manage denomination amount view manager
 */
class RfidFuelManageDenomViewManager(
    private val selectedAmount: Int = 0,
    override val isDisabled: Boolean = false,
    private val listener: DenomViewListener
) : AbsDenomViewManager() {

    override val tracker: TransportationDenomViewTracker = RfidFuelManageDenomViewTracker()

    override val denominationList: IntArray = getDenomination()

    /**
     * This must stay below denominationList, because property initializers run in order and
     * getDenomSelectedPosition reads that list.
     */
    override val selectedPosition = getDenomSelectedPosition()

    override val i18n: TransportationDenomViewI18n = RfidFuelManageDenomViewI18n()

    override var amount: Int = selectedAmount

    /**
     * The cast holds because i18n is assigned a RfidFuelManageDenomViewI18n just above, and that
     * assignment must come first.
     */
    private val validator: RfidFuelManageDenominationValidator =
        RfidFuelManageDenominationValidator(i18n as RfidFuelManageDenomViewI18n)

    override fun showKeyboard() = listener.showKeyboard()

    override fun closeKeyboard() = listener.closeKeyboard()

    override fun updateDenominationAmount(denomAmount: Int) {
        listener.updateDenomination(denomAmount)
    }

    /**
     * check if listed denomination are selected, -1 when no amount is selected
     */
    private fun getDenomSelectedPosition() = when (selectedAmount) {
        // An amount of 0 means nothing is chosen. Any other amount returns its index in the array,
        // and an amount that is not in the array also yields -1 from indexOf.
        0 -> -1
        else -> denominationList.indexOf(selectedAmount)
    }

    private fun getDenomination(): IntArray {
        return ClientHelper.getClient().context.resources.getIntArray(R.array.transportation_rfid_fuel_manage_denomination)
    }

    override fun checkFieldEmpty(input: TNGDInput) {
        val isEmpty = validateAmountEmpty(input, validator)
        // Reports the current amount together with whether the field was found empty.
        listener.validationResult(amount, isEmpty)
    }

    fun validateFields(input: TNGDInput, onValidate: (Boolean) -> Unit) {
        onValidate(validateAmountError(input, validator))
    }
}
