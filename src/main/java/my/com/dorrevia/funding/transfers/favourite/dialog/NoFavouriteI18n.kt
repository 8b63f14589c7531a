/*
 * Text provider for NoFavouriteDialog: the title, body and primary button label each come from
 * translate with a key and a string resource.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class NoFavouriteI18n : ICommonImageTipsDialogI18n {
    /**
     * These are getters rather than stored values, so the text is looked up again on each read.
     */
    override val title: String get() {
        return translate("duitnow.nodata.popup.title", R.string.fund_duitnow_nodata_popup_title)
    }

    override val content: String get() {
        return translate("duitnow.nodata.popup.body", R.string.fund_duitnow_nodata_popup_body)
    }

    override val primaryBtnText: String get() {
        return translate("duitnow.nodata.popup.ok", R.string.fund_duitnow_nodata_popup_ok)
    }
}
