/*
 * Bundles the text sources for the main page, GPS prompts, my reviews and out-of-range errors,
 * each defaulting to its standard implementation.
 */
package my.com.dorrevia.merchant.common.ui.i18n

import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsI18ns

data class NearMeI18ns(
    val mainI18n: INearMeI18n = NearMeI18n(),
    val gpsI18n: INearMeGpsI18n = NearMeGpsI18n(),
    val myReviewsI18ns: MyReviewsI18ns = MyReviewsI18ns(),
    val outOfRangeI18n: IOutOfRangeI18n = OutOfRangeI18n()
)
