/*
 * Shows the admin fee breakdown for a completed reload. setup fills two labels from
 * ReloadSuccessI18n and two amounts from the BreakdownModel, both formatted with the given
 * currency.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.funding.databinding.FundViewReloadAdminFeeBreakdownMyBinding
import my.com.dorrevia.funding.reload.homeentry.result.model.BreakdownModel
import my.com.dorrevia.funding.reload.homeentry.result.ui.i18n.ReloadSuccessI18n

class AdminFeeResultBreakdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = FundViewReloadAdminFeeBreakdownMyBinding.inflate(LayoutInflater.from(context), this)

    @SuppressLint("SetTextI18n")
    fun setup(breakdownModel: BreakdownModel,
        i18n: ReloadSuccessI18n,
        currency: String) {
        binding.run {
            // The label gets a rate suffix only when adminFeeRate parses to a number above zero.
            tvAdminFeeLabel.text = i18n.getAdminFeeLabel(breakdownModel.adminFeeRate)
            tvTotalPaidLabel.text = i18n.getTotalPaidLabel()
            tvAdminFee.text = breakdownModel.adminFeeAmount.toString(currency)
            // The total is derived here rather than read from the model: a top-up of 100.00 plus a
            // fee of 1.50 shows 101.50.
            tvTotalPaid.text = (breakdownModel.topUpAmount + breakdownModel.adminFeeAmount).toString(currency)
        }
    }
}
