/*
 * Shows a blocked-bank tips dialog whose title names a bank passed in through the fragment
 * arguments, and reports the user's choice to the parent fragment manager as a fragment result.
 * newInstance stores the bank name under "data", and the lazy i18n reads it back and hands it to
 * DuitNowOffUsBlockBankI18n. Cancel, back and the secondary button all post CLOSE_POPUP, and the
 * primary button posts RETRY.
 */
package my.com.dorrevia.payment.scan.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.payment.R

class DuitNowBlockBankDialog : BaseImageTipsDialog() {

    companion object {

        fun newInstance(bankName: String) = DuitNowBlockBankDialog().apply {
            arguments = Bundle().apply {
                putString("data", bankName)
            }
        }

    }


    override val tracker: AbsImageTipsDialogTracker? = null

    override val layoutMode: Int
        get() = 1

    override val imageRes: Int
        get() = R.drawable.ic_invalid_qr

    override val i18n: ICommonImageTipsDialogI18n by lazy {
        // Being lazy, this reads the arguments once, on first access, after newInstance has
        // attached them.
        val name = arguments?.getString("data").toValidString()

        DuitNowOffUsBlockBankI18n(name)
    }

    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        // Listeners registered on the parent fragment manager under "REQUEST_KEY" find the event
        // under the "EVENT" key.
        parentFragmentManager.setFragmentResult("REQUEST_KEY", bundleOf("EVENT" to event))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
    }

    override fun onDialogFragmentBackPressed(): Boolean {
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
        dismiss()
        return true
    }

    override fun onPrimaryBtnClick() {
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
        dismiss()
    }

    override fun onSecondaryBtnClick() {
        // Reuses the back path, so this button also reports CLOSE_POPUP and dismisses.
        onDialogFragmentBackPressed()
    }

}
