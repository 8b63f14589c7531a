/*
 * Overrides only the two button labels of the invalid DuitNow texts; each getter calls translate
 * with a key and a string resource on every read.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class InvalidFavouritei18n : InvalidDuitNow18n() {

    override val primaryBtnText: String
        get() = translate("duitnow.invalid_id.popup.manage", R.string.fund_duitnow_invalid_id_popup_manage)

    override val secondaryBtnText: String
        get() = translate("duitnow.invalid_id.popup.later", R.string.fund_duitnow_invalid_id_popup_later)

}
