/*
 * Bottom sheet that shows the money packet refund information. It inflates fund_dialog_detail and,
 * once the view exists, fills textContent with the translated refund text.
 */
package my.com.dorrevia.funding.moneypacket.create.ui

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogDetailBinding

@StabilityInferred(parameters = 0)
class DetailBottomSheetDialog :
    BaseBottomSheetDialogFragment(R.layout.fund_dialog_detail) {

    private val binding: FundDialogDetailBinding by FragmentViewBinding(FundDialogDetailBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text comes from translate, called with the multilingual key and
        // fund_money_packet_refund_tip. It is set after super.onViewCreated so the base class
        // setup runs first.
        binding.textContent.setText(
            translate(
                "money_packet.create.details.drawer.refund_info",
                R.string.fund_money_packet_refund_tip
            )
        )
    }
}
