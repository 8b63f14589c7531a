/*
 * Supplies the add-failure dialog texts. Each getter calls translate with a remote key and a
 * bundled string resource on every read. There is no secondary button label here.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class AddFailedI18n() : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate("transfer.alert.addfail.title", R.string.fund_transfer_alert_addfail_title)
    override val content: String
        get() = translate("transfer.alert.addfail.content", R.string.fund_transfer_alert_addfail_content)
    override val primaryBtnText: String
        get() = translate("transfer.alert.addfail.ok", R.string.fund_transfer_alert_addfail_ok)
}
