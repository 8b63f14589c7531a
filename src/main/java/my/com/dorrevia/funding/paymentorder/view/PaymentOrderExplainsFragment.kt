/*
 * Shows a bottom-sheet dialog that explains payment orders. onCreateView inflates the binding and
 * fills the title, description and note through translate, passing each a key and a string
 * resource. onViewCreated then makes the sheet open fully when shown and lets a tap on the drag
 * background close it. The binding is assigned in onCreateView, so initView must run after it.
 */
package my.com.dorrevia.funding.paymentorder.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alibaba.griver.map.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment
import my.com.dorrevia.funding.databinding.FundPaymentOrderExplainsBinding

class PaymentOrderExplainsFragment : BaseMvpBottomSheetDialogFragment() {

    lateinit var binding: FundPaymentOrderExplainsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FundPaymentOrderExplainsBinding.inflate(inflater)

        binding.txtTitle.text = translate(
            "payment_order.info.title",
            my.com.dorrevia.funding.R.string.fund_payment_order_info_title
        )
        binding.txtDescription.text = translate(
            "payment_order.info.description",
            my.com.dorrevia.funding.R.string.fund_payment_order_info_description
        )
        binding.txtNote.text = translate(
            "payment_order.info.note",
            my.com.dorrevia.funding.R.string.fund_payment_order_info_note
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the fragment to be shown as a dialog, since dialog!! throws if no dialog exists
        // when the view is created.
        dialog!!.setOnShowListener {
            // The listener runs later than its registration, so the dialog is checked again before
            // use.
            if (dialog == null) {
                return@setOnShowListener
            }
            val dialog = dialog!!
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Opens the sheet at full height instead of the behavior's collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        initView()
    }

    fun initView() {
        binding.viewDragBg.setOnClickListener {
            // Allowing state loss lets the tap close the sheet even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
    }
}
