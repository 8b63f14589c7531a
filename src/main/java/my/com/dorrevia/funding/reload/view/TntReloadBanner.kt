/*
 * A banner view that pads itself on creation and, when set up, shows itself and builds its
 * content: a rounded background, an inflated child layout and translated bottom text with tappable
 * links. Later setup calls only make it visible again.
 */
package my.com.dorrevia.funding.reload.view

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.DefaultMultiLangListener
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.databinding.FundTntReloadFloatBannerBinding

@ExcludeFromGeneratedJacocoReport
class TntReloadBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        // Sets 8dp of padding on the left and right and 12dp on the top and bottom, converted to
        // pixels once.
        setPadding(
            TngDensityUtil.dp2px(8),
            TngDensityUtil.dp2px(12),
            TngDensityUtil.dp2px(8),
            TngDensityUtil.dp2px(12)
        )
    }

    fun setup() {
        visibility = VISIBLE

        // Inflation attaches its children to this layout, so having any child means setup already
        // ran; returning here stops a second inflation.
        if (childCount != 0) return

        setBackgroundResource(R.drawable.common_shape_fff8e5_r8)
        val binding = FundTntReloadFloatBannerBinding.inflate(LayoutInflater.from(context), this)
        val txtBt = translate("reload.banner.bottom", my.com.dorrevia.funding.R.string.fund_reload_banner_bottom)
        // The second span entry gets a DefaultMultiLangListener and the first gets none; the
        // context is passed as an Activity only when it is one, otherwise as null.
        val spannableString: SpannableString = TNGLanguageStoreManager.setMultipleLanguageSpanString(context,txtBt,arrayOf<SpanStringUtils.Listener?>(null, DefaultMultiLangListener(context as? Activity, false)))
        binding.fundTxtBanner.text = spannableString
        // Without LinkMovementMethod, clickable spans in this text would not react to taps.
        binding.fundTxtBanner.movementMethod = LinkMovementMethod.getInstance()
    }
}
