package my.com.dorrevia.transportation.rfid.ui.fuel.manage

import my.com.dorrevia.transportation.common.ui.view.Validator

/**
 * Checks of the fuelling amount set on an RFID tag, in the order Empty, Min, Max; the first that
 * fails shows its message. A null maxAmount sets no upper limit.
 */
open class RfidFuelValidator(
    private val i18n: RfidFuelManageDenomViewI18n,
    private val maxAmount: Int?
) : Validator() {

    override fun getErrorMessage(): String = i18n.inputBottomHint

    override fun errorValidators(amount: Int): MutableList<Validator> {
        return mutableListOf(Empty(amount), Min(amount), Max(amount))
    }

    override fun emptyValidator(amount: Int): Validator = Empty(amount)

    inner class Empty(private val amount: Int) : RfidFuelValidator(i18n, maxAmount) {
        override fun validate(): Validator? = if (amount == 0) this else null
    }

    inner class Min(private val amount: Int) : RfidFuelValidator(i18n, maxAmount) {
        override fun validate(): Validator? = if (amount < MIN_AMOUNT) this else null
    }

    inner class Max(private val amount: Int) : RfidFuelValidator(i18n, maxAmount) {
        override fun validate(): Validator? {
            val max = maxAmount ?: return null
            return if (amount > max) this else null
        }
    }

    companion object {
        private const val MIN_AMOUNT = 10
    }
}
