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
    // The amount string is treated as dollars; defaultCent stays in cents.
    return cent ?: amount?.let { TngAmount.dollar(it) } ?: TngAmount.cent(defaultCent)
}
