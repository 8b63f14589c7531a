/*
 * Shows a bottom sheet with FAQ and terms text entries, labelled from MmpHuntI18n, whose taps pass
 * the host activity and a fixed web address to
 * WebViewMicroApp.splicingContainerTitleColorParameters. The base class inflates the layout,
 * onCreate applies the bottom-sheet theme, and onViewCreated wires the entries and expands the
 * sheet when shown.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentMmpHuntFaqTncBinding
import my.com.dorrevia.funding.merchant.moneypacket.hunt.MmpHuntI18n

class MmpHuntFaqTncDialog :
    BaseBottomSheetDialogFragment(R.layout.fund_fragment_mmp_hunt_faq_tnc) {

    /**
     * Bound from the fragment's root view, so it is only usable once onViewCreated has run.
     */
    private val binding: FundFragmentMmpHuntFaqTncBinding by viewBinding { FundFragmentMmpHuntFaqTncBinding.bind(it) }

    private fun initView() {
        binding.apply {
            ftvMmpHuntFaq.text = MmpHuntI18n.mmpFaq
            ftvMmpHuntTnc.text = MmpHuntI18n.mmpTnc
            // FAQ uses the shared MMP_FAQ_URL constant, while the terms address below is inline.
            ViewUtils.onThrottleClick(ftvMmpHuntFaq) {
                WebViewMicroApp.splicingContainerTitleColorParameters(activity, MMP_FAQ_URL)
            }
            ViewUtils.onThrottleClick(ftvMmpHuntTnc) {
                WebViewMicroApp.splicingContainerTitleColorParameters(
                    activity,
                    "https://www.ewallet.example/terms-conditions/terms-and-conditions-redeem-cashback-packet/"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment styles must be set before the dialog is created, which is why this sits
        // in onCreate.
        setStyle(
            STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Open the bottom sheet fully expanded once it is shown
        dialog?.setOnShowListener {
            // The dialog is read again inside the listener and the handler exits if it is null.
            val bottomSheetDialog = dialog ?: return@setOnShowListener
            // The sheet container id comes from another module's R class.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.alibaba.pelnevan.map.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
