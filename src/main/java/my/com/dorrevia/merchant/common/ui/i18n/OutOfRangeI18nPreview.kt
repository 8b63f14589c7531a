/*
 * Reads the same two out-of-range strings straight from Android resources through the given
 * context, skipping the translation-key lookup. Each loads on first read and is then kept.
 */
package my.com.dorrevia.merchant.common.ui.i18n

import android.content.Context
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R

@ExcludeFromGeneratedJacocoReport
internal class OutOfRangeI18nPreview(context: Context) : IOutOfRangeI18n {
    override val outOfRangeTitle by lazy {
        ContextCompat.getString(context, R.string.merchant_near_me_review_error_out_of_range_title)
    }
    override val outOfRangeDesc by lazy {
        ContextCompat.getString(context, R.string.merchant_near_me_review_error_out_of_range_desc)
    }
}
