/*
 * Shows a CVV tip whose hint and button labels come from translate keys paired with string
 * resources, set once the view exists; tapping the button closes the dialog.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogCvvTipBinding

@StabilityInferred(parameters = 0)
class CvvTipDialog : BaseDialogFragment(R.layout.fund_dialog_cvv_tip) {
    /**
     * Only read inside onViewCreated, after the fund_dialog_cvv_tip layout given to the
     * constructor has been inflated.
     */
    val binding: FundDialogCvvTipBinding by viewBinding(FundDialogCvvTipBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            tvDialogHint.text = translate("reload.bind.tip.cvv", R.string.fund_cvv_dialog_msg)
            tvCvvGotit.text = translate("reload.bind.tip.got_it", R.string.fund_got_it)
            binding.tvCvvGotit.setOnClickListener { dismiss() }
        }
    }
}
