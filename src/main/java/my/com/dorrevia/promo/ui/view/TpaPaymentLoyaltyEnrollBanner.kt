/*
 * Builds the Tpa variant of the loyalty enrollment banner. It reuses the payment-success layout
 * binding but takes its texts from PrePaymentLoyaltyEnrollBannerI18n, as
 * ScanPaymentLoyaltyEnrollBanner does.
 */
package my.com.dorrevia.promo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import my.com.dorrevia.common.databinding.CommonPaymentSuccessLoyaltyEnrollBannerBinding
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.promo.ui.i18n.PrePaymentLoyaltyEnrollBannerI18n

class TpaPaymentLoyaltyEnrollBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLoyaltyEnrollBannerView(context, attrs, defStyleAttr) {
    private val binding: CommonPaymentSuccessLoyaltyEnrollBannerBinding

    override val btnJoinNow: CommentBottomButton
        get() = binding.btnJoinNow

    override val tvBannerMsg: TextView
        get() = binding.tvContent

    init {
        binding = CommonPaymentSuccessLoyaltyEnrollBannerBinding.inflate(LayoutInflater.from(context), this)
    }

    override val i18n: BaseLoyaltyEnrollBannerView.I18n = PrePaymentLoyaltyEnrollBannerI18n()

    /**
     * This only delegates to the base setup, so unlike the other two subclasses it applies no
     * label-length shrink to the button.
     */
    override fun setup() {
        super.setup()
    }
}
