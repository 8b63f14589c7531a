package my.com.dorrevia.merchant.near_me.shops.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

/**
 * Each text is looked up by translation key with a string resource as the second argument, and is
 * computed once on first read because of lazy.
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
    /**
     * This key is under the onboard page title rather than the near_me shops keys, unlike the
     * other texts here.
     */
    override val tryAgain by lazy {
        translate("merchant.onboard.page.title", R.string.merchant_filter_try_again)
    }
}
