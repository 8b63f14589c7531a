/*
 * Texts for FavouriteFullDialog: title, body, a manage label on the primary button and a cancel
 * label on the secondary one. Each is resolved through translate from a remote key and a string
 * resource on every read.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class FullI18n() : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate("transfer.alert.full.title", R.string.fund_transfer_alert_full_title)
    override val content: String
        get() = translate("transfer.alert.full.content", R.string.fund_transfer_alert_full_content)
    override val primaryBtnText: String
        get() = translate("transfer.alert.full.manage", R.string.fund_transfer_alert_full_manage)
    override val secondaryBtnText: String
        get() = translate("transfer.alert.full.cancel", R.string.fund_transfer_alert_full_cancel)
}
