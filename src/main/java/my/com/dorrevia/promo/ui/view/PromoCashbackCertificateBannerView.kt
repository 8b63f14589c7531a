/*
 * Shows a cashback certificate banner made of an icon loaded from a URL and a text that may carry
 * links. binding is public, so callers can reach the inner views directly.
 */
package my.com.dorrevia.promo.ui.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.PromoCashbackCertificateBannerBinding
import my.com.dorrevia.common.internal.imageloader.ImageLoader

class PromoCashbackCertificateBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: PromoCashbackCertificateBannerBinding

    init {
        binding = PromoCashbackCertificateBannerBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setup(iconUrl: String, bannerText: CharSequence) {
        ImageLoader.load(context, iconUrl)
            .placeholder(R.drawable.common_ic_cashback_banner)
            .into(binding.ivIcon)
        // LinkMovementMethod makes clickable spans in bannerText respond to taps; plain text
        // displays unchanged.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.text = bannerText

        // The banner becomes visible only once setup has filled in both the icon and the text.
        visibility = VISIBLE
    }
}
