/*
 * Carries the conversion limits, the transferable balance and the drawer texts that a caller
 * passes into a conversion.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk

import androidx.annotation.Keep
import my.com.dorrevia.common.fund.TngAmount

@Keep
class TNTConversionModel(
    val minConvertAmount: TngAmount,
    val maxConvertAmount: TngAmount,
    val transferableBalance: TngAmount,
    val drawerTitle: String,
    val amountTitle: String,
    val bannerMsg: String,
    val ctaText: String
) {
}
