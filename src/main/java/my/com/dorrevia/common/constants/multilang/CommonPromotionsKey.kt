/*
 * Holds promotion text keys as constants in an object. CASHBACK, POINT and CERTIFICATE hold
 * uppercase words equal to their own names, while each banner has a dotted text key and a
 * link-text key.
 */
package my.com.dorrevia.common.constants.multilang

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * 营销公用文案
 */
@ExcludeFromGeneratedJacocoReport
object CommonPromotionsKey {
    /**
     * “多语言文件”恒定文案
     */
    const val CASHBACK = "CASHBACK"

    const val POINT = "POINT"

    const val CERTIFICATE = "CERTIFICATE"

    const val PROMO_CASHBACK_BANNER_LINKTEXT = "promo_cashback.banner.linktext"
    const val PROMO_CASHBACK_BANNER_TEXT = "promo_cashback.banner.text"

    const val PROMO_CASHBACK_VOUCHERBANNER_LINKTEXT = "promo_cashback.voucherbanner.linktext"
    const val PROMO_CASHBACK_VOUCHERBANNER_TEXT = "promo_cashback.voucherbanner.text"
}
