/*
 * Builds a price label by putting the uppercased currency code in front of the formatted amount.
 */
@file:JvmName("VoucherToBuyStateKt")

package my.com.dorrevia.near_me.domain.voucher_to_buy

import java.math.BigDecimal
import java.util.Locale
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

fun formatPrice(price: Double, currency: String): String {
    // The return inside apply leaves formatPrice directly, so currency "myr" yields "MYR" followed
    // by the formatted amount.
    return TngMoneyUtils.formatAmountWithDecimal(BigDecimal.valueOf(price))
        .apply { return currency.uppercase(Locale.getDefault()) + this }
}
