/*
 * Provides the scan-payment variant of the loyalty enrollment banner. It wires its own layout's
 * button and message view into BaseLoyaltyEnrollBannerView and takes its texts from
 * PrePaymentLoyaltyEnrollBannerI18n.
 */
package my.com.dorrevia.promo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import my.com.dorrevia.common.databinding.CommonScanPaymentLoyaltyEnrollBannerBinding
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.promo.ui.i18n.PrePaymentLoyaltyEnrollBannerI18n

class ScanPaymentLoyaltyEnrollBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLoyaltyEnrollBannerView(context, attrs, defStyleAttr) {
    private val binding: CommonScanPaymentLoyaltyEnrollBannerBinding

    override val btnJoinNow: CommentBottomButton
        get() = binding.btnJoinNow

    override val tvBannerMsg: TextView
        get() = binding.tvContent

    init {
        binding = CommonScanPaymentLoyaltyEnrollBannerBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * This is the same text source that TpaPaymentLoyaltyEnrollBanner uses.
     */
    override val i18n: BaseLoyaltyEnrollBannerView.I18n = PrePaymentLoyaltyEnrollBannerI18n()

    override fun setup() {
        super.setup()

        // This check is strict and runs after super.setup(). A 10-character label keeps its size
        // here, while an 11-character label drops to 12.
        if (btnJoinNow.text.length > 10) {
            btnJoinNow.setTextSize(12f)
        }
    }
}
