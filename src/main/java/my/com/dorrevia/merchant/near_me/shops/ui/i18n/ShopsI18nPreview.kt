/*
 * Gives IShopsI18n a constructor whose defaults are fixed English strings, so callers get every
 * label without a translate lookup or Android resources.
 */
package my.com.dorrevia.merchant.near_me.shops.ui.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Each default can be overridden by name. For example, ShopsI18nPreview(filterApply = "OK")
 * changes only that label.
 */
@ExcludeFromGeneratedJacocoReport
class ShopsI18nPreview(
    override val sortFilterTitle: String = "Sort by",
    override val sortNearest: String = "Nearest (default)",
    override val sortRatingHighToLow: String = "Rating: High to low",
    override val sortRatingLowToHigh: String = "Rating: Low to high",
    override val filterTitle: String = "Filter by",
    override val filterClear: String = "Clear",
    override val filterClearAll: String = "Clear all",
    override val filterApply: String = "Apply",
    override val sortNearestShort: String = "Nearest",
    override val sortRatingHighToLowShort: String = "High to low",
    override val sortRatingLowToHighShort: String = "Low to high",
    override val bannerShakeText: String = "Shake to discover nearby deals!",
) : IShopsI18n
