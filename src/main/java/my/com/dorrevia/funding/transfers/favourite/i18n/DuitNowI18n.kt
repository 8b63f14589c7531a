/*
 * Supplies the DuitNow favourites and recent-list texts through TitleI18n. The two list-title
 * properties come straight from translate, using a key and a string resource. Every other text is
 * delegated to TransferFavouriteTitles, which receives this instance. Nothing is cached, so each
 * read or call builds its string anew.
 */
package my.com.dorrevia.funding.transfers.favourite.i18n

import transfer.favourites.i18n.TransferFavouriteTitles
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class DuitNowI18n : TitleI18n {

    /**
     * A custom getter with no backing field, so translate runs again on every read.
     */
    override val favouriteTitle: String
        get() = translate(
            "duitnow.favourites.list.title",
            R.string.fund_duitnow_favourites_list_title
        )

    override val recentTitle: String
        get() = translate("duitnow.recent.list.title", R.string.fund_duitnow_recent_list_title)

    /**
     * Has the same name as the property above but is a function, which Kotlin keeps separate; it
     * hands this whole instance to the shared helper.
     */
    override fun favouriteTitle() = TransferFavouriteTitles.favouriteTitle(this)

    override fun recentTitle() = TransferFavouriteTitles.recentTitle(this)

    override fun addFavouriteTxt(): String = TransferFavouriteTitles.addFavouritesTitle(this)

    override val favouriteEditTitle: String
        get() = TransferFavouriteTitles.duitnowEditPageTitle(this)

    override fun shareReceiptTitle(): String = TransferFavouriteTitles.shareReceiptTitle(this)

    override fun emptyTitle(): String = TransferFavouriteTitles.favouritesNoDataTitle(this)

    override fun emptyDescribe(): String = TransferFavouriteTitles.favouritesNoDataSubtitle(this)

    override fun emptyOkBtn(): String = TransferFavouriteTitles.favouritesNoDataOkLabel(this)

    override fun ctaTitle(): String = TransferFavouriteTitles.viewAllTitle(this)
}
