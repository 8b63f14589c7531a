/*
 * Shows a banner card. It inflates its layout into itself and sets a minimum height and a
 * background. On setUp it fills the title, content and button texts from PpuBannerViewI18n and
 * then makes itself visible.
 */
package my.com.dorrevia.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonLayoutPpuBannerBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class PpuBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated views directly to the banner.
     */
    private val binding = CommonLayoutPpuBannerBinding.inflate(LayoutInflater.from(context), this)
    private val i18n = PpuBannerViewI18n()

    init {
        minHeight = TngDensityUtil.dp2px(132)
        setBackgroundResource(R.drawable.bg_ppu_banner)
    }

    fun setUp() = binding.run {
        tvTitle.text = i18n.title
        tvContent.text = i18n.content
        tvSetupNow.text = i18n.setup
        // The binding has no visibility member, so this sets the banner view's own visibility.
        visibility = View.VISIBLE
    }
}
