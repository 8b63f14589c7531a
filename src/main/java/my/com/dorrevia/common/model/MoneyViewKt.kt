@file:JvmName("MoneyViewKt")

package my.com.dorrevia.common.model

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

fun MoneyView.getAmountWithoutComma(): String? = TngMoneyUtils.getAmountWithoutComma(amount)

/**
 * Prefers cent, then the amount string, then defaultCent. cent is narrowed to Int, so values above
 * Int range wrap.
 */
fun MoneyView?.mapToTngAmount(defaultCent: Int = 0): TngAmount {
    if (this == null) return TngAmount.cent(defaultCent)
    val cent = cent?.toInt()?.let { TngAmount.cent(it) }
    // Treated as dollars, e.g. defaultCent 5 with no amount becomes dollar("5").
    return cent ?: TngAmount.dollar(amount ?: defaultCent.toString())
}
