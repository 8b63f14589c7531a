/*
 * Provides the out-of-range title and description through translate, pairing each translation key
 * with an Android string resource. Each value is computed on first read and then kept.
 */
package my.com.dorrevia.merchant.common.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

internal class OutOfRangeI18n : IOutOfRangeI18n {
    override val outOfRangeTitle by lazy {
        translate(
            "near_me.explore.error_not_available.title",
            R.string.merchant_near_me_review_error_out_of_range_title
        )
    }
    override val outOfRangeDesc by lazy {
        translate(
            "near_me.explore.error_not_available.description",
            R.string.merchant_near_me_review_error_out_of_range_desc
        )
    }
}
