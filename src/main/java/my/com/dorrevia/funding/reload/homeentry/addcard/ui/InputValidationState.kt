package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import java.util.Calendar
import my.com.dorrevia.funding.reload.CardRecognizeResult

/**
 * What the user has typed on the add-card form and whether it is enough to pay: the card number
 * (valid once the gateway recognised a usable card for it), the expiry date as "MM/YY" (this month
 * or later), and the CVV (four digits for Amex, three for the others).
 */
data class InputValidationState(
    val cardNum: String = "",
    val date: String = "",
    val cvv: String = "",
    val isCardRecognizing: Boolean = false,
    val cardBinInfo: CardRecognizeResult.Attributes.CardBinInfo? = null
) {

    fun cvvAvailableLength(): Int =
        if (cardBinInfo?.cardBrand.equals("AMEX", ignoreCase = true)) 4 else 3

    fun isCvvValid(): Boolean = cvv.length == cvvAvailableLength() && cvv.all { it.isDigit() }

    fun isDateValid(): Boolean {
        val parts = date.split("/")
        if (parts.size != 2 || parts[0].length != 2 || parts[1].length != 2) return false
        val month = parts[0].toIntOrNull() ?: return false
        val year = parts[1].toIntOrNull() ?: return false
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR) % 100
        val thisMonth = now.get(Calendar.MONTH) + 1
        return year > thisYear || (year == thisYear && month >= thisMonth)
    }

    fun isCardNumValid(): Boolean = cardBinInfo?.canUse == true && !isCardRecognizing

    fun isInputValid(): Boolean = isCardNumValid() && isDateValid() && isCvvValid()
}
