/*
 * Text provider for UnableSavedDialog: the title, content and primary button label are each read
 * through translate with a transfer save-failure key and a matching string resource.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class SavedFailedI18n : ICommonImageTipsDialogI18n {
    /**
     * Computed in the getter on each access rather than stored once.
     */
    override val title: String get() {
        return translate("transfer.alert.savefail.title", R.string.fund_transfer_alert_savefail_title)
    }

    override val content: String get() {
        return translate("transfer.alert.savefail.content", R.string.fund_transfer_alert_savefail_content)
    }

    override val primaryBtnText: String get() {
        return translate("transfer.alert.savefail.ok", R.string.fund_transfer_alert_savefail_ok)
    }

}
