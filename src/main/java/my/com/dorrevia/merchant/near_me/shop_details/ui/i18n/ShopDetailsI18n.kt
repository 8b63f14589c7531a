/*
 * Supplies the shop-details screen's user-facing text. Every property pairs a dotted translation
 * key with an Android string resource id and passes both to translate, and basedOnReview fills a
 * count into a template. Kotlin's lazy computes each value on first read and caches it for the
 * life of the instance. A text that has already been read is therefore not looked up again, even
 * if the app's language changes later.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

class ShopDetailsI18n : IShopDetailsI18n {

    override val shopDetailsTitle by lazy {
        translate("merchant.near_me.shop_details.page_title", R.string.merchant_shop_detail_title)
    }

    override val overviewTitle by lazy {
        translate("merchant.near_me.shop_details.overview", R.string.merchant_overview_title)
    }

    override val operatingHoursSubTitle by lazy {
        translate("merchant.near_me.shop_details.operating_hours", R.string.merchant_operating_hours_sub_title)
    }

    override val operatingHoursDrawerCta by lazy {
        translate("merchant.near_me.shop_details.operating_hours.drawer_cta", R.string.merchant_operating_hours_drawer_cta)
    }

    override val reviewTitle by lazy {
        translate("merchant.near_me.shop_details.reviews", R.string.merchant_review_title)
    }

    override val emptyRating by lazy {
        translate("merchant.near_me.shop_details.review_count.empty.content", R.string.merchant_no_review_yet)
    }

    override val beTheFirstToRate: String by lazy {
        translate("merchant.near_me.shop_details.review_count.empty.title", R.string.merchant_be_the_first_to_rate)
    }

    /**
     * Private template, read only by basedOnReview, which fills it with a review count.
     */
    private val basedOnReviewCount by lazy {
        translate("merchant.near_me.shop_details.review_count", R.string.merchant_review_based_on_review_count)
    }

    /**
     * Converts count to text and passes it to TNGLangPlaceHolderBuilder, which builds against the
     * cached template; for 12 reviews the builder receives "12". Zero and negative counts take the
     * same path, with no special case.
     */
    override fun basedOnReview(count: Int): String {
        return TNGLangPlaceHolderBuilder(count.toString()).build(basedOnReviewCount)
    }

    override val copyAddress by lazy {
        translate("merchant.near_me.shops.copy.address", R.string.merchant_copy_address)
    }

    override val copyContact by lazy {
        translate("merchant.near_me.shops.copy.phone", R.string.merchant_copy_contact)
    }

    override val addressCta by lazy {
        translate("merchant.near_me.shops.address.get_direction.cta", R.string.merchant_address_get_direction)
    }

    /**
     * Weekday labels for the operating-hours list, each translated separately; the Thursday key
     * ends in "thur", not "thu".
     */
    override val monday by lazy {
        translate("merchant.near_me.operating_hour.day.mon", R.string.merchant_shop_detail_mon)
    }
    override val tuesday by lazy {
        translate("merchant.near_me.operating_hour.day.tue", R.string.merchant_shop_detail_tue)
    }
    override val wednesday by lazy {
        translate("merchant.near_me.operating_hour.day.wed", R.string.merchant_shop_detail_wed)
    }
    override val thursday by lazy {
        translate("merchant.near_me.operating_hour.day.thur", R.string.merchant_shop_detail_thur)
    }
    override val friday by lazy {
        translate("merchant.near_me.operating_hour.day.fri", R.string.merchant_shop_detail_fri)
    }
    override val saturday by lazy {
        translate("merchant.near_me.operating_hour.day.sat", R.string.merchant_shop_detail_sat)
    }
    override val sunday by lazy {
        translate("merchant.near_me.operating_hour.day.sun", R.string.merchant_shop_detail_sun)
    }
}
