/*
 * Shows a punch-hole coach mark over the first of targetViews, fills its title and message from
 * ConsolidatePayI18n and closes when "got it" is tapped. Closing by any route runs onDismiss, so
 * the page that showed the dialog hears back through the fragment result API. It must listen on
 * the parent fragment manager under the same tag it passed when showing the dialog.
 */
package my.com.dorrevia.payment.consolidated

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import my.com.dorrevia.common.coachmark.BasePunchHoleDialog
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.databinding.DialogTpaPaymentAutoApplyVoucherBinding

/**
 * Coach mark over the pay page's auto-apply voucher toggle (the page gives the target views). On
 * dismiss it reports DISMISS_EVENT to the page under the tag it was shown with.
 */
class AutoApplyVoucherCoachMarkDialog :
    BasePunchHoleDialog(R.layout.dialog_tpa_payment_auto_apply_voucher) {

    private val binding by FragmentViewBinding(DialogTpaPaymentAutoApplyVoucherBinding::class.java, this)

    /**
     * Only the first target view is cut out of the overlay, and any other views in targetViews are
     * ignored here.
     */
    override fun initFirstTarget() {
        binding.root.setPunchTarget(
            PunchHoleLayout.Target(view = targetViews.first()),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val i18n = ConsolidatePayI18n()
        binding.txtGuideTitle.text = i18n.autoApplyVoucherTitle()
        binding.txtGuideMessage.text = i18n.autoApplyVoucherDescription()
        binding.btnGotIt.onThrottleClick {
            // dismiss() goes through onDismiss below, so the button also posts the result.
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the dialog was shown without a tag, no result is posted and the page is never told.
        tag?.let { parentFragmentManager.setFragmentResult(it, bundleOf(DISMISS_EVENT to true)) }
    }

    companion object {
        /**
         * This is the bundle key, not the request key, because the request key is the dialog's
         * tag.
         */
        const val DISMISS_EVENT = "AutoApplyVoucherCoachMarkDialog.DismissEvent"
    }
}
