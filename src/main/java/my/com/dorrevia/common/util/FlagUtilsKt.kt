/*
 * Resolves a currency flag drawable by name: "MYR" looks up ic_currency_MYR, and getIdentifier's 0
 * for no match falls back to the generic icon.
 */
package my.com.dorrevia.common.util

import android.content.Context
import my.com.dorrevia.common.R

fun getCurrencyFlagDrawable(context: Context, currencyName: String): Int {
    return context.resources
        .getIdentifier("ic_currency_$currencyName", "drawable", context.packageName)
        .takeIf { it != 0 } ?: R.drawable.ic_currency_generic
}
