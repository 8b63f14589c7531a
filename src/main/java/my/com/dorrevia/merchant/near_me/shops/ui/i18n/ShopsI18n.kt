/*
 * Supplies the localized text for the shops sort and filter UI and one banner line, implementing
 * IShopsI18n. Each public property is a getter with no backing field that reads a private Lazy.
 * Each Lazy calls translate once, on first read, with a dotted key and a string resource id, and
 * later reads reuse that first result. Long and short sort labels come from separate keys, so they
 * are looked up and cached independently.
 */
package my.com.dorrevia.merchant.near_me.shops.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

class ShopsI18n : IShopsI18n {

    /**
     * Read these getters only after construction finishes. The Lazy fields are set in declaration
     * order, so an initializer placed above them that called a getter would find its Lazy still
     * null.
     */
    override val sortFilterTitle: String get() = sortFilterTitleLazy.value
    override val sortNearest: String get() = sortNearestLazy.value
    override val sortRatingHighToLow: String get() = sortRatingHighToLowLazy.value
    override val sortRatingLowToHigh: String get() = sortRatingLowToHighLazy.value
    override val filterTitle: String get() = filterTitleLazy.value
    override val filterClear: String get() = filterClearLazy.value
    override val filterClearAll: String get() = filterClearAllLazy.value
    override val filterApply: String get() = filterApplyLazy.value
    override val sortNearestShort: String get() = sortNearestShortLazy.value
    override val sortRatingHighToLowShort: String get() = sortRatingHighToLowShortLazy.value
    override val sortRatingLowToHighShort: String get() = sortRatingLowToHighShortLazy.value
    override val bannerShakeText: String get() = bannerShakeTextLazy.value

    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first reads on different threads
     * still run translate only once per label.
     */
    private val sortFilterTitleLazy = lazy {
        translate("merchant.near_me.shops.filter.sort_title", R.string.merchant_sort_filter_title)
    }

    private val sortNearestLazy = lazy {
        translate("merchant.near_me.shops.filter.sort.nearest", R.string.merchant_sort_nearest)
    }

    /**
     * The short nearest label uses a key without the sort segment and without a short suffix,
     * unlike the keys of the two short rating labels.
     */
    private val sortNearestShortLazy = lazy {
        translate("merchant.near_me.shops.filter.nearest", R.string.merchant_sort_nearest_short)
    }

    private val sortRatingHighToLowLazy = lazy {
        translate("merchant.near_me.shops.filter.sort.high_low", R.string.merchant_sort_rating_high_to_low)
    }

    private val sortRatingHighToLowShortLazy = lazy {
        translate(
            "merchant.near_me.shops.filter.sort.high_low.short",
            R.string.merchant_sort_rating_high_to_low_short
        )
    }

    private val sortRatingLowToHighLazy = lazy {
        translate("merchant.near_me.shops.filter.sort.low_high", R.string.merchant_sort_rating_low_to_high)
    }

    private val sortRatingLowToHighShortLazy = lazy {
        translate("merchant.near_me.shops.filter.sort.low_high.short", R.string.merchant_sort_rating_low_to_high_short)
    }

    private val filterTitleLazy = lazy {
        translate("merchant.near_me.shops.filter_by.title", R.string.merchant_filter_title)
    }

    private val filterClearAllLazy = lazy {
        translate("merchant.near_me.shops.filter_by.cta.clear_all", R.string.merchant_filter_clear_all)
    }

    private val filterClearLazy = lazy {
        translate("merchant.near_me.shops.filter_by.cta.clear_single", R.string.merchant_filter_clear)
    }

    private val filterApplyLazy = lazy {
        translate("merchant.near_me.shops.filter_by.cta.apply", R.string.merchant_filter_apply)
    }

    private val bannerShakeTextLazy = lazy {
        translate(
            "merchant.near_me.shops.goyang_guide.banner_content",
            R.string.merchant_near_me_go_yang_banner_content
        )
    }
}
