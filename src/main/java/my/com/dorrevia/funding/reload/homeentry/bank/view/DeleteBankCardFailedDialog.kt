package my.com.dorrevia.funding.reload.homeentry.bank.view

import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.paymentorder.i18n.ALERT_CARD_REMOVED_FAIL

/**
 * Shown by BoundCardListFragment when A+ could not delete the saved card
 * (ReloadBoundCardFragmentViewModel.DeleteCardEvent.DeleteFailedDialog); its one button closes it.
 * In the form of the transfers' DeleteFailedDialog.
 */
internal class DeleteBankCardFailedDialog : BaseImageTipsDialog() {
    override val tracker: Nothing? = null
    override val imageRes: Int = R.drawable.card_failed
    override val i18n: ICommonImageTipsDialogI18n = object : ICommonImageTipsDialogI18n {
        override val title: String
            get() = translate(ALERT_CARD_REMOVED_FAIL, R.string.paymentorder_deletecardunsuccessful)
        override val content: String
            get() = getString(R.string.reload_delete_card_failed)
        override val primaryBtnText: String
            get() = getString(my.com.dorrevia.common.R.string.common_btn_ok)
    }

    override val layoutMode: Int
        get() = LAYOUT_MODE_DIALOG

    override fun onPrimaryBtnClick() {
        dismissAllowingStateLoss()
    }
}
