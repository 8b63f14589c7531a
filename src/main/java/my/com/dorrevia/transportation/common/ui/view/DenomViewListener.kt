/*
 * Callbacks for keyboard visibility, picked denominations and amount validation results.
 */
package my.com.dorrevia.transportation.common.ui.view

interface DenomViewListener {
    fun showKeyboard()

    fun closeKeyboard()

    fun updateDenomination(denomAmount: Int)

    fun validationResult(denomAmount: Int, hasError: Boolean)
}
