/*
 * Texts for the invalid DuitNow ID dialog. The class is open, so a subclass can override them.
 * Title and body use invalid_id keys.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

open class InvalidDuitNow18n() : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate("duitnow.invalid_id.popup.title", R.string.fund_duitnow_invalid_id_popup_title)
    override val content: String
        get() = translate("duitnow.invalid_id.popup.body", R.string.fund_duitnow_invalid_id_popup_body)

    /**
     * Reuses the duitnow.nodata popup key and resource for the OK label.
     */
    override val primaryBtnText: String
        get() = translate("duitnow.nodata.popup.ok", R.string.fund_duitnow_nodata_popup_ok)

}
