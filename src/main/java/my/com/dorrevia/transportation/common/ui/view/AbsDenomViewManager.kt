/*
 * Keeps a denomination entry field's text, its numeric amount and the highlighted denomination in
 * step. updateAmount handles typed text and updateDenomination handles a picked denomination. Both
 * store amount, may send display text back through onUpdateAmount, then call checkFieldEmpty and
 * updateDenominationAmount, which subclasses supply. formatText holds the last text this class
 * produced, so when that same text comes back into updateAmount it is ignored. The validate
 * methods check the stored amount and set either an error or the normal bottom hint on the input.
 */
package my.com.dorrevia.transportation.common.ui.view

import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

abstract class AbsDenomViewManager {

    abstract fun closeKeyboard()

    abstract fun showKeyboard()

    abstract val denominationList: IntArray

    abstract val selectedPosition: Int

    abstract fun updateDenominationAmount(denomAmount: Int)

    abstract val i18n: TransportationDenomViewI18n

    abstract val isDisabled: Boolean

    abstract val tracker: TransportationDenomViewTracker

    open var amount: Int = 0
    /**
     * The last text accepted or produced here. It starts empty, so an empty first input returns
     * early.
     */
    private var formatText: String = ""

    open fun updateAmount(text: String,
                          input: TNGDInput,
                          onUpdateAmount: (text: String, isError: Boolean) -> Unit,
                          onUpdateDenomination: (denomAmount: Int) -> Unit) {
        // Text that matches what was last produced returns here, so nothing is recomputed and no
        // callbacks run.
        if (text == formatText) {
            return
        }
        when (text.length) {
            // Longer values are shown with the thousands divider
            in 4..Int.MAX_VALUE -> {
                // For example, "1,234" has length 5; it becomes "1234", which is formatted for
                // display and parsed into the amount.
                val noDivider = text.replace(MONEY_DIVIDER, "")
                formatText = TngMoneyUtils.formatDisplayInteger(noDivider)
                onUpdateAmount.invoke(formatText, false)
                amount = TypeConversionUtils.stringToInt(noDivider, 0)
                onUpdateDenomination.invoke(amount)
                checkFieldEmpty(input)
                updateDenominationAmount(amount)
            }
            in 1..3 -> {
                // Short text with a divider, such as "1,2", is sent back as "12". Short text
                // without one is kept as typed and is not sent back.
                if (text.contains(MONEY_DIVIDER)) {
                    val noDivider = text.replace(MONEY_DIVIDER, "")
                    formatText = noDivider
                    onUpdateAmount.invoke(formatText, false)
                } else {
                    formatText = text
                }
                amount = TypeConversionUtils.stringToInt(formatText, 0)
                onUpdateDenomination.invoke(amount)
                checkFieldEmpty(input)
                updateDenominationAmount(amount)
            }
            else -> {
                // Reached only for empty text.
                formatText = text
                amount = TypeConversionUtils.stringToInt(text, 0)
                onUpdateDenomination.invoke(amount)
                checkFieldEmpty(input)
                updateDenominationAmount(amount)
            }
        }
    }

    abstract fun checkFieldEmpty(input: TNGDInput)

    open fun updateDenomination(denomination: Int,
                                input: TNGDInput,
                                onUpdateAmount: (text: String, isError: Boolean) -> Unit) {
        // Picking the denomination that already equals the amount does nothing.
        if (amount == denomination) {
            return
        }
        amount = denomination
        formatText = TngMoneyUtils.formatDisplayInteger(amount.toString())
        // A picked denomination is never shown as an error.
        onUpdateAmount.invoke(formatText, false)
        checkFieldEmpty(input)
        updateDenominationAmount(amount)
    }

    /**
     * Returns true when the empty check reports a problem. In both cases the bottom hint is shown
     * without error styling, but through the validator in one case and the empty validator in the
     * other.
     */
    fun validateAmountEmpty(input: TNGDInput, validator: Validator): Boolean {
        val emptyValidator = validator.emptyValidator(amount)
        return if (emptyValidator.validate() != null) {
            validator.onError(input, false, i18n.inputBottomHint)
            true
        } else {
            emptyValidator.onError(input, false, i18n.inputBottomHint)
            false
        }
    }

    /**
     * The first failing error validator decides: its message is shown as an error and true is
     * returned. If none fail, the plain bottom hint is restored.
     */
    protected fun validateAmountError(input: TNGDInput, validator: Validator): Boolean {
        val errorValidators = validator.errorValidators(amount)
        for (errorValidator in errorValidators) {
            if (errorValidator.validate() != null) {
                validator.onError(input, true, errorValidator.getErrorMessage())
                return true
            }
        }
        validator.emptyValidator(amount).onError(input, false, i18n.inputBottomHint)
        return false
    }

    companion object {
        /**
         * Removed from typed text before parsing, so "1,000" gives 1000.
         */
        private const val MONEY_DIVIDER = ","
    }

}
