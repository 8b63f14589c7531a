/*
 * Asks the user to confirm cancelling a money packet activity, on top of the shared image tips
 * dialog. The primary button only closes the dialog. The secondary button reads CancelDialogArgs
 * stored under KEY_CANCEL_DIALOG, asks the activity-scoped view model to cancel that activity id
 * and sets its isCancel flag, then closes the dialog.
 */
package my.com.dorrevia.funding.moneypacket.create.ui

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.create.data.args.CancelDialogArgs
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.CancelDialogI18n
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel

class CancelDialog : BaseImageTipsDialog() {
    private val activityViewModel: SendMoneyPacketDetailActivityViewModel by activityViewModels()

    override val imageRes = R.drawable.icon_reload_card_expired
    override val layoutMode: Int
        get() = 1
    override val tracker: AbsImageTipsDialogTracker? = null

    override val i18n: ICommonImageTipsDialogI18n = CancelDialogI18n()

    override fun updateSecondaryBtn() {

    }

    override fun onPrimaryBtnClick() {

        findNavController().navigateUp()
    }

    override fun onSecondaryBtnClick() {

        // If the arguments are missing or hold another type, nothing is cancelled, but the dialog
        // still closes.
        val args = arguments?.get(KEY_CANCEL_DIALOG) as? CancelDialogArgs
        args?.apply {
            activityViewModel.cancel(activityId)
            activityViewModel.isCancel = true
        }
        findNavController().navigateUp()
    }
}
