/*
 * Screen state: both amount fields, the loaded currency pairing and a loading flag.
 */
package my.com.dorrevia.home.fragment.crossbord.forex

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

data class FxCalculatorState(
    val srcCurrencyInput: TextFieldValue = TextFieldValue("100", TextRange(3)),
    val destCurrencyInput: TextFieldValue = TextFieldValue("100", TextRange(3)),


    val currencyInfo: CalculatorCurrencyInfo? = null,
    val isLoading: Boolean = false,
)
