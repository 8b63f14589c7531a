/*
 * Resolves the Near Me page and tab titles through translate, falling back to bundled string
 * resources. Each property is computed once, on its first read, through lazy.
 */
package my.com.dorrevia.merchant.common.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

class NearMeI18n : INearMeI18n {

    override val pageTitle: String by lazy {
        translate(
            key = "merchant.near_me.page.title",
            default = R.string.merchant_near_me_page_title
        )
    }

    override val exploreTabTitle: String by lazy {
        translate(
            key = "merchant.near_me.explore_tab.title",
            default = R.string.merchant_near_me_explore_tab_title
        )
    }

    override val shopsTabTitle: String by lazy {
        translate(
            key = "merchant.near_me.shops_tab.title",
            default = R.string.merchant_near_me_shops_tab_title
        )
    }

    override val myReviewsTabTitle: String by lazy {
        translate(
            key = "merchant.near_me.my_reviews_tab.title",
            default = R.string.merchant_near_me_my_reviews_tab_title
        )
    }

    /**
     * This key spells its segment near.me rather than near_me as the other keys do, and its
     * default resource is named after food vouchers. Lookups must match this exact pairing.
     */
    override val exploreVoucherTitle: String by lazy {
        translate(
            key = "merchant.near.me.explore_voucher_section.title",
            default = R.string.merchant_near_me_explore_food_vouchers_title
        )
    }
}
