/*
 * Renders the post-payment loyalty enrollment banner. It inflates its layout and hands the button,
 * the message view and a text source to BaseLoyaltyEnrollBannerView through overridden members.
 * setup() runs the base setup first, then shrinks the button text when the label is long.
 */
package my.com.dorrevia.promo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonPaymentSuccessLoyaltyEnrollBannerBinding
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton

class PaymentSuccessLoyaltyEnrollBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLoyaltyEnrollBannerView(context, attrs, defStyleAttr) {
    private val binding: CommonPaymentSuccessLoyaltyEnrollBannerBinding

    override val btnJoinNow: CommentBottomButton
        get() = binding.btnJoinNow

    override val tvBannerMsg: TextView
        get() = binding.tvContent

    init {
        binding = CommonPaymentSuccessLoyaltyEnrollBannerBinding.inflate(LayoutInflater.from(context), this)
    }

    override val i18n: I18n = I18n()

    override fun setup() {
        super.setup()

        // This check runs after super.setup(), so it measures whatever label the button holds at
        // that point. The cutoff is inclusive: a 10-character label drops to size 12, while a
        // 9-character label keeps its size.
        if (binding.btnJoinNow.text.length >= 10) {
            binding.btnJoinNow.setTextSize(12f)
        }
    }

    @VisibleForTesting
    class I18n : BaseLoyaltyEnrollBannerView.I18n {
        override fun bannerMsg(): String = translate("loyalty.promo.banner.msg", R.string.promo_loyalty_enroll_banner_text)

        override fun joinNow(): String = translate("loyalty.promo.banner.cta", R.string.promo_loyalty_enroll_banner_cta)
    }
}
