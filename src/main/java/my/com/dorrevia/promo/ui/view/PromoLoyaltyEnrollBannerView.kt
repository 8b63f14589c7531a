/*
 * Displays a loyalty enrollment banner whose message and call-to-action label are passed in as
 * plain strings. It has no translation source and does no text resizing.
 */
package my.com.dorrevia.promo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.common.databinding.PromoLoyaltyEnrollBannerBinding

class PromoLoyaltyEnrollBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: PromoLoyaltyEnrollBannerBinding

    init {
        binding = PromoLoyaltyEnrollBannerBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setup(bannerText: String, cta: String) {
        binding.tvContent.text = bannerText
        binding.btnJoinNow.text = cta

        // The banner is made visible only after both texts are set.
        visibility = VISIBLE
    }
}
