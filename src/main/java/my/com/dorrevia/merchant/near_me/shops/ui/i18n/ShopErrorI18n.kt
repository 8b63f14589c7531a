/*
 * Implements the error texts by passing a dotted translation key and an Android string resource id
 * to translate for each property.
 */
package my.com.dorrevia.merchant.near_me.shops.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

/**
 * Each text is resolved on first read through lazy and then kept for the lifetime of this
 * instance, so a later language change only shows up through a new instance.
 */
class ShopErrorI18n : IShopErrorI18n {
    override val noMatchesFoundTitle by lazy {
        translate("merchant.near_me.shops.no_matches.title", R.string.merchant_no_result_title)
    }

    override val noMatchesFoundDesc by lazy {
        translate("merchant.near_me.shops.no_matches.content", R.string.merchant_no_result_desc)
    }

    override val locationNotSupportedTitle by lazy {
        translate(
            "merchant.near_me.shops.not_supported_location.title",
            R.string.merchant_location_not_found_title
        )
    }
    override val locationNotSupportedDesc by lazy {
        translate(
            "merchant.near_me.shops.not_supported_location.content",
            R.string.merchant_location_not_found_desc
        )
    }
    override val tryAgain by lazy {
        translate("merchant.near_me.shops.filter.try_again", R.string.merchant_filter_try_again)
    }
}
