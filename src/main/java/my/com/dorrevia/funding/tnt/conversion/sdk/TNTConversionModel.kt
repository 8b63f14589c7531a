package my.com.dorrevia.funding.tnt.conversion.sdk

import androidx.annotation.Keep

/**
 * Kept whole so reflection or serialization still finds these fields after shrinking.
 */
@Keep
class TNTConversionModel(
    val minConvertAmount: TNTAmount,
    val maxConvertAmount: TNTAmount,
    val transferableBalance: TNTAmount,
    val drawerTitle: String,
    val amountTitle: String,
    val bannerMsg: String,
    val ctaText: String
) {
}
