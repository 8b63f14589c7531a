/*
 * Texts for the delete-failure dialog. Title, body and primary button label are each looked up
 * through translate with a remote key and a string resource every time they are read.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class DeleteFailedI18n() : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate("transfer.alert.deletefail.title", R.string.fund_transfer_alert_deletefail_title)
    override val content: String
        get() = translate("transfer.alert.deletefail.content", R.string.fund_transfer_alert_deletefail_content)
    override val primaryBtnText: String
        get() = translate("transfer.alert.deletefail.ok", R.string.fund_transfer_alert_deletefail_ok)
}
