/*
 * Shows a full-screen dialog that breaks down a PIN reload's admin fee and lets the user pick one
 * of two options before continuing. The fee data arrives as a parcelable argument set by
 * newInstance and is read back in onViewCreated. The selectNt flag is the only mutable choice: the
 * two container clicks flip it, and updateSelect redraws the fee, rate label, total, radio buttons
 * and borders from it. Continue passes the PIN code and the matching fund type to the
 * activity-scoped view model, so the host activity receives the submission.
 */
package my.com.dorrevia.funding.reload.softpin.view

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.fullScreenStatusBar
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.setSystemBarInsets
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentSoftpinAdminFeeBinding
import my.com.dorrevia.funding.reload.ReloadCleverTapTracker

class SoftPinAdminFeeFragment : BaseDialogFragment(R.layout.fund_fragment_softpin_admin_fee) {

    private val binding by viewBinding(FundFragmentSoftpinAdminFeeBinding::bind)

    private val activityViewModel by activityViewModels<ReloadPinViewModel>()

    private val i18n = SoftPinAdminFeeI18n()

    /**
     * Resolved once when the fragment is constructed, from the client context rather than the
     * fragment's own context, and passed to every amount's toString.
     */
    val currency: String =
        ClientHelper.client.context.getString(my.com.dorrevia.common.R.string.rm)

    /**
     * Assigned in onViewCreated before updateSelect or any click handler can run; reading it
     * earlier throws.
     */
    private lateinit var data: ReloadPinViewModel.ReloadPinEvent.DisplayAdminFee

    /**
     * Starts false, so the fee-charging "T" option is preselected; only the two container clicks
     * change it.
     */
    private var selectNt = false

    private val fundType: String
        get() = if (selectNt) "NT" else "T"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the frameless full-screen style to
        // apply.
        setStyle(
            STYLE_NO_FRAME,
            my.com.dorrevia.common.R.style.Common_Dialog_FullScreen
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSystemBarInsets()
        dialog.fullScreenStatusBar()
        // API 33 and later use the typed getParcelable and older versions cast the untyped result;
        // either way !! throws if the argument is missing or of another type, so the fragment must
        // be created through newInstance.
        data = requireArguments().let {
            if (isAtLeastTiramisu()) {
                it.getParcelable(
                    EXTRA_FEE_DATA,
                    ReloadPinViewModel.ReloadPinEvent.DisplayAdminFee::class.java
                )!!
            } else {
                (it.getParcelable<Parcelable>(EXTRA_FEE_DATA) as? ReloadPinViewModel.ReloadPinEvent.DisplayAdminFee)!!
            }
        }
        with(binding) {
            titleView.setTitleVisible(i18n.title)
            titleView.setOnLeftClick {
                dismiss()
            }
            tvRecommended.text = i18n.recommended
            tvTransferTitle.text = i18n.transferTitle
            tvTransferSubtitle.text = i18n.transferSubtitle
            tvDesc.text = i18n.desc
            tvAmountLabel.text = i18n.reloadAmountLabel
            tvNtTitle.text = i18n.ntTitle
            tvNtSubtitle.text = i18n.ntSubtitle
            tvAmount.text = data.reloadAmount.toString(currency)
            // Overwritten by updateSelect below, which picks the rate according to the selection.
            tvAdminFeeLabel.text = i18n.getAdminFeeLabel(data.feeRate)
            btnContinue.text = i18n.`continue`
            tvTotalLabel.text = i18n.totalChargesLabel
            // Runs after data is assigned so the first render matches the default "T" selection.
            updateSelect()
            transferContainer.setOnClickListener {
                // The guard makes tapping an option that is already selected a no-op.
                if (selectNt) {
                    selectNt = false
                    updateSelect()
                }
            }
            ntContainer.setOnClickListener {
                if (!selectNt) {
                    selectNt = true
                    updateSelect()
                }
            }
            // Submits the PIN with the fund type current at tap time, then records the tracking
            // event.
            btnContinue.onThrottleClick {
                activityViewModel.reloadPinSubmit(data.pinCode, fundType)
                ReloadCleverTapTracker.continueReloadPinAdminFeeBreakdown()
            }
        }
    }

    /**
     * Redraws every selection-dependent view. For example, with a positive adminFee and feeRate
     * "1.5", "T" shows the fee with a leading minus, "(1.5%)" and data.total, while "NT" shows a
     * zero fee, "(0%)" and reloadAmount.
     */
    private fun updateSelect() {
        val fee = if (data.adminFee.isPositive() && !selectNt)
            "-${
                data.adminFee.toString(
                    currency
                )
            }"
        else
            TngAmount.ZERO.toString(
                currency
            )
        // The "0" string goes through getAdminFeeLabel and yields "(0%)".
        val feeRate = if (selectNt) "0" else data.feeRate
        binding.tvFeeValue.text = fee
        binding.tvTotal.text = (
            if (selectNt)
                data.reloadAmount
            else
                data.total
            ).toString(currency)
        binding.tvAdminFeeLabel.text = i18n.getAdminFeeLabel(feeRate)
        binding.radioButtonT.isChecked = !selectNt
        binding.radioButtonNt.isChecked = selectNt
        // The selected container gets the 0064ff stroke and the other the e4e7ea stroke; the two
        // calls use opposite conditions so exactly one is highlighted.
        binding.transferContainer.setBackgroundResource(
            if (selectNt)
                R.drawable.fund_shape_stroke_e4e7ea_corner8
            else
                R.drawable.fund_shape_stroke_0064ff_corner8
        )
        binding.ntContainer.setBackgroundResource(
            if (!selectNt)
                R.drawable.fund_shape_stroke_e4e7ea_corner8
            else
                R.drawable.fund_shape_stroke_0064ff_corner8
        )
    }

    companion object {
        private const val EXTRA_FEE_DATA = "fee_data"

        /**
         * The only way to supply the DisplayAdminFee that onViewCreated requires.
         */
        fun newInstance(
            data: ReloadPinViewModel.ReloadPinEvent.DisplayAdminFee,
        ): SoftPinAdminFeeFragment {
            val args = Bundle()
            args.putParcelable(EXTRA_FEE_DATA, data)
            val fragment = SoftPinAdminFeeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
