/*
 * Provides the short texts for adding, saving an edit to and deleting a favourite, each resolved
 * by translate from a key and a string resource at call time.
 */
package my.com.dorrevia.funding.transfers.favourite.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class FavouriteToastI18n {

    fun addedTxt(): String {
        return translate("transfer.favourites.added", R.string.fund_transfer_favourites_added)

    }

    fun savedModifyText(): String {
        return translate("transfer.favorite.edit.saved", R.string.fund_transfer_favorite_edit_saved)
    }

    fun deletedTxt(): String {
        return translate(
            "transfer.favorite.edit.deleted",
            R.string.fund_transfer_favorite_edit_deleted
        )
    }

}
