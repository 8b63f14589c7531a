/*
 * A rounded horizontal banner with an info icon and one line of text, an admin fee message with
 * the rate from FundingAmcsCenter filled into a translated template. It builds its children in
 * code and starts hidden, and TNTConversionViewDelegate toggles it to VISIBLE or GONE as the input
 * amount changes.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.torlador.uikitsdk.view.FontTextView
import kotlin.jvm.JvmOverloads
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.amcs.FundingAmcsCenter

class TNTConversionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Recomputed on each read, but read only once in init, so the displayed rate is fixed when the
     * view is created.
     */
    private val bannerMsg: String
        get() {
            return TNGLangPlaceHolderBuilder(FundingAmcsCenter.adminFeeRateForDisplay)
                .build(
                    translate(
                        "tnt.convert.adminFee.banner",
                        R.string.fund_tnt_conversion_input_banner_msg
                    )
                )
        }

    init {
        // Hidden until the delegate finds conversion is needed. It is shown in edit mode so the
        // layout preview renders it.
        visibility = if (isInEditMode) VISIBLE else GONE
        // dp is converted to pixels once: 8 dp for the padding and the icon-text gap, 16 dp for
        // the square icon.
        val pad8 = TngDensityUtil.dp2px(8)
        val pad16 = TngDensityUtil.dp2px(16)
        val textSize = 12f
        orientation = HORIZONTAL
        setBackgroundResource(my.com.dorrevia.common.R.drawable.corner_f5f5fa_bg)
        setPadding(pad8, pad8, pad8, pad8)

        ImageView(context).apply {
            setImageResource(my.com.dorrevia.common.R.drawable.common_ic_info_black)
        }.also { addView(it, pad16, pad16) }

        FontTextView(
            context,
            context.getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)
        ).apply {
            setTextSize(textSize)
            // Removes the font's extra top and bottom padding so the text lines up with the icon.
            includeFontPadding = false
            // Adds 2 dp of extra spacing between wrapped lines, with the multiplier kept at 1.
            setLineSpacing(TngDensityUtil.dp2px(2f).toFloat(), 1f)
            setTextColor(ContextCompat.getColor(context, my.com.dorrevia.common.R.color.tngd_282828))
            text = bannerMsg
        }.also {
            // Default horizontal params plus an 8 dp left margin, which sets the gap after the
            // icon.
            addView(it, ViewGroup.MarginLayoutParams(generateDefaultLayoutParams()).apply {
                leftMargin = TngDensityUtil.dp2px(8)
            })
        }
    }

}
