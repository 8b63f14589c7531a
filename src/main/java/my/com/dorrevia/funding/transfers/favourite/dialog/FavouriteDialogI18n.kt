/*
 * Text lookups for the add-to-favourite and edit-nickname dialog: two titles, the nickname label,
 * the done button and three input error messages. Each function calls translate with its key and
 * string resource whenever it is invoked, so nothing is cached.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Favourite Dialog i18n
 */
class FavouriteDialogI18n {
    fun addToFavourite(): String = translate("tansfer.addfavourites.title", R.string.fund_tansfer_addfavourites_title)
    fun editNickNameTxt(): String = translate("transfer.favorite.popup.title", R.string.fund_transfer_favorite_popup_title)
    fun nickName(): String = translate("tansfer.addfavourites.nickname", R.string.fund_tansfer_addfavourites_nickname)
    fun doneButton(): String = translate("tansfer.addfavourites.done", R.string.fund_tansfer_addfavourites_done)
    /**
     * These three only return the error texts; no length or character check is made in this class.
     */
    fun minimumCharacters(): String = translate("tansfer.addfavourites.inputerror1", R.string.fund_tansfer_addfavourites_inputerror1)
    fun maximumCharacters(): String = translate("tansfer.addfavourites.inputerror2", R.string.fund_tansfer_addfavourites_inputerror2)
    fun alphanumericCharacters(): String = translate("tansfer.addfavourites.inputerror3", R.string.fund_tansfer_addfavourites_inputerror3)
}
