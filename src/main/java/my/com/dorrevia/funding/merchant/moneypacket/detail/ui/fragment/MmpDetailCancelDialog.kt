/*
 * A confirmation dialog for cancelling. The primary button is tracked as "no" and only dismisses.
 * The secondary button is tracked as "yes", posts a positive fragment result to the parent
 * fragment manager and then dismisses. Merchant and user type reach the dialog through newInstance
 * arguments. onViewCreated reads them to build the lateinit customTracker, so both button handlers
 * rely on onViewCreated having run first.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailCancelDialogI18n
import my.com.dorrevia.funding.merchant.moneypacket.detail.tracker.MmpDetailCancelDialogTracker

class MmpDetailCancelDialog : BaseImageTipsDialog() {
    override val imageRes: Int = R.drawable.fund_bankcard_visual
    override val i18n: ICommonImageTipsDialogI18n = MmpDetailCancelDialogI18n()
    /**
     * The base tracker stays null; all analytics go through customTracker instead.
     */
    override var tracker: AbsImageTipsDialogTracker? = null
    private lateinit var customTracker: MmpDetailCancelDialogTracker

    /**
     * These empty defaults are replaced in onViewCreated from the arguments.
     */
    private var userType: String = ""
    private var merchantType: String = ""




    override val layoutMode: Int = 1


    override fun onPrimaryBtnClick() {
        customTracker.trackCancelDialogNoButton()
        dismissAllowingStateLoss()
    }

    override fun onSecondaryBtnClick() {
        // The host only learns of a confirmation through this result. It must listen on the parent
        // fragment manager under REQUEST_CANCEL_DIALOG_CTA, and it reads
        // POSITIVE_CANCEL_DIALOG_CTA as true.
        parentFragmentManager.setFragmentResult(
            REQUEST_CANCEL_DIALOG_CTA,
            bundleOf(POSITIVE_CANCEL_DIALOG_CTA to true)
        )
        dismissAllowingStateLoss()
        customTracker.trackCancelDialogYesButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restyles the secondary button with a 1-width border, a blue text colour, a height of 44
        // dp and a width of 0.
        with(binding.btnSecondary) {
            setBorderWidth(1)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(), my.com.dorrevia.common.R.color.tngd_0064FF
                )
            )
            layoutParams = layoutParams.apply {
                height = TngDensityUtil.dp2px(44)
                width = TngDensityUtil.dp2px(0)
                if (this is ViewGroup.MarginLayoutParams) {
                    // Inside apply, setPadding and paddingTop resolve to the button, not to the
                    // layout params. The MarginLayoutParams check only decides whether the side
                    // and bottom padding are zeroed, and the top padding is kept.
                    setPadding(
                        TngDensityUtil.dp2px(0),
                        paddingTop,
                        TngDensityUtil.dp2px(0),
                        TngDensityUtil.dp2px(0)
                    )
                }
            }
        }

        // requireArguments throws if the dialog was created without arguments, which makes
        // newInstance the expected way to build it.
        requireArguments().let {
            merchantType = it.getString(MMP_DETAIL_CANCEL_DIALOG_MERCHANT_TYPE).toValidString()
            userType = it.getString(MMP_DETAIL_CANCEL_DIALOG_USER_TYPE).toValidString()
        }
        customTracker = MmpDetailCancelDialogTracker(this, merchantType, userType)
        customTracker.onPageExpose()
    }

    companion object {

        fun newInstance(
            merchantType: String,
            userType: String
        ): MmpDetailCancelDialog {
            val args = Bundle()
            args.putString(MMP_DETAIL_CANCEL_DIALOG_MERCHANT_TYPE, merchantType)
            args.putString(MMP_DETAIL_CANCEL_DIALOG_USER_TYPE, userType)
            val dialog = MmpDetailCancelDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
