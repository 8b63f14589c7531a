/*
 * Shows a full-screen dialog with the reload amount, admin fee and total taken from a
 * DisplayAdminFee event passed in its arguments. Labels come from SoftPinAdminFeeOldI18n, and the
 * breakdown view also gets the event's fee rate. Create it through newInstance, because
 * onViewCreated needs the fee argument under the same key and throws without it. Continue sends
 * the event's pin code to the ReloadPinViewModel, which is shared with the host activity, and logs
 * a tracker event. The back action only dismisses.
 */
package my.com.dorrevia.funding.reload.softpin.view

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import my.com.dorrevia.common.internal.fullScreenStatusBar
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.setSystemBarInsets
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentSoftpinAdminFeeOldBinding
import my.com.dorrevia.funding.reload.ReloadCleverTapTracker

/**
 * Full-screen dialog showing the SoftPin admin fee breakdown before the reload is submitted.
 */
class SoftPinAdminFeeOldFragment : BaseDialogFragment(R.layout.fund_fragment_softpin_admin_fee_old) {

    private val binding by viewBinding(FundFragmentSoftpinAdminFeeOldBinding::bind)
    private val activityViewModel by activityViewModels<ReloadPinViewModel>()
    private val i18n = SoftPinAdminFeeOldI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A DialogFragment style only applies if it is set before the dialog is built, so this
        // belongs in onCreate rather than onViewCreated.
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.common.R.style.Common_Dialog_FullScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSystemBarInsets()
        dialog.fullScreenStatusBar()

        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33, so older versions use the
        // untyped call and a safe cast. The !! throws if the argument is missing or has another
        // type.
        val fee = (if (isAtLeastTiramisu()) {
            bundle.getParcelable(EXTRA_FEE_DATA, ReloadPinViewModel.ReloadPinEvent.DisplayAdminFee::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(EXTRA_FEE_DATA) as? ReloadPinViewModel.ReloadPinEvent.DisplayAdminFee
        })!!
        val locale = requireContext()
        val currency = locale.getString(my.com.dorrevia.common.R.string.rm)

        // Admin fee shows N/A when there is no fee
        val reload = fee.reloadAmount
        // Only a fee for which isPositive is true is shown, prefixed with "-". Any other fee shows
        // the N/A label, while the total is still taken from the event as given.
        val feeText = if (fee.adminFee.isPositive()) {
            "-" + fee.adminFee.toString(currency)
        } else {
            i18n.NA
        }
        val totalText = fee.total.toString(currency)
        binding.clBreakdown.init(i18n, fee.feeRate)
        binding.clBreakdown.updateAmount(
            reload.toString(currency),
            feeText,
            totalText,
        )

        binding.titleView.setTitleVisible(i18n.title)
        binding.titleView.setOnLeftClick { dismiss() }
        binding.tvDesc.text = i18n.desc

        binding.btnContinue.text = i18n.`continue`
        // Continue does not dismiss the dialog, so whatever happens next depends on the view
        // model.
        binding.btnContinue.onThrottleClick {
            // The user has already seen the fee here, so the PIN is submitted as it stands.
            activityViewModel.reloadPinSubmit(fee.pinCode)
            ReloadCleverTapTracker.continueReloadPinAdminFeeBreakdown()
        }
    }

    companion object {
        private const val EXTRA_FEE_DATA = "fee_data"

        /**
         * This is the only place the fee argument is stored, under the key that onViewCreated
         * reads.
         */
        fun newInstance(data: ReloadPinViewModel.ReloadPinEvent.DisplayAdminFee): SoftPinAdminFeeOldFragment {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_FEE_DATA, data)
            return SoftPinAdminFeeOldFragment().apply { arguments = bundle }
        }
    }
}
