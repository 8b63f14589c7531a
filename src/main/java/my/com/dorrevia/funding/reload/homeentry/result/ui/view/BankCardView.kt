/*
 * Shows the bank card added during the reload. setUp fills the logo, card number, quick payment
 * badge and a translated card-added label from a BankCardModel, then makes the view visible.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundLayoutReloadResultBankCardViewBinding
import my.com.dorrevia.funding.reload.homeentry.result.model.BankCardModel

class BankCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FundLayoutReloadResultBankCardViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    fun setUp(model: BankCardModel) {
        // With a null icon, the logo view keeps whatever image it already had.
        model.icon?.let { binding.ivLogo.setImageResource(it) }
        binding.tvCardNo.text = model.cardNo
        // GONE rather than INVISIBLE, so the badge takes no space when quick payment is off.
        binding.ivQuickPayment.visibility = if (model.showQuickPayment) View.VISIBLE else View.GONE
        binding.tvCardAdded.text = translate("cardlink.label.card_added", R.string.fund_reload_result_card_added)
        visibility = View.VISIBLE
    }
}
