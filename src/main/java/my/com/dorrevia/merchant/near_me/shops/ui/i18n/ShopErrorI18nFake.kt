/*
 * Supplies the error texts as constructor parameters with English defaults, so a caller can
 * override any single string by name and keep the rest, without going through translate.
 */
package my.com.dorrevia.merchant.near_me.shops.ui.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class ShopErrorI18nFake(
    override val noMatchesFoundTitle: String = "No matches found",
    override val noMatchesFoundDesc: String = "Try applying different filters and try again.",
    override val locationNotSupportedTitle: String = "Coming to your city soon",
    override val locationNotSupportedDesc: String = "We’re working to bring user reviews and shop recommendations to your area soon. Stay tuned!",
    override val tryAgain: String = "Please try again",
) : IShopErrorI18n
