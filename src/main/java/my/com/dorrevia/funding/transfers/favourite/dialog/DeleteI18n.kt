/*
 * Texts for DeleteConfirmationDialog: a title, a body, a delete label for the primary button and a
 * cancel label for the secondary one. Each is resolved through translate with a remote key and a
 * string resource on every access.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class DeleteI18n() : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate("transfer.alert.delete.title", R.string.fund_transfer_alert_delete_title)
    override val content: String
        get() = translate("transfer.alert.delete.content", R.string.fund_transfer_alert_delete_content)
    override val primaryBtnText: String
        get() = translate("transfer.alert.delete.delete", R.string.fund_transfer_alert_delete_delete)
    /**
     * Supplying a secondary label gives the dialog's dismiss-only second button its text.
     */
    override val secondaryBtnText: String
        get() = translate("transfer.alert.delete.cancel", R.string.fund_transfer_alert_delete_cancel)
}
