/*
 * Supplies the P2P favourites and recent-list texts through TitleI18n. It matches DuitNowI18n
 * except for the translation keys and resources of the two list titles. Those two are translated
 * again on every read. The remaining texts come from TransferFavouriteTitles, called with this
 * instance.
 */
package my.com.dorrevia.funding.transfers.favourite.i18n

import transfer.favourites.i18n.TransferFavouriteTitles
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class P2pI18n : TitleI18n {
    override val favouriteTitle: String
        get() = translate("p2p.favourites.list.title", R.string.fund_p2p_favourites_list_title)

    override val recentTitle: String
        get() = translate("p2p.recent.list.title", R.string.fund_p2p_recent_list_title)

    override fun favouriteTitle() = TransferFavouriteTitles.favouriteTitle(this)

    override fun recentTitle() = TransferFavouriteTitles.recentTitle(this)

    override fun addFavouriteTxt(): String = TransferFavouriteTitles.addFavouritesTitle(this)

    /**
     * Calls the same edit-page helper that DuitNowI18n uses, so both types get their edit title
     * from one function.
     */
    override val favouriteEditTitle: String
        get() = TransferFavouriteTitles.duitnowEditPageTitle(this)

    override fun shareReceiptTitle(): String = TransferFavouriteTitles.shareReceiptTitle(this)

    override fun emptyTitle(): String = TransferFavouriteTitles.favouritesNoDataTitle(this)

    override fun emptyDescribe(): String = TransferFavouriteTitles.favouritesNoDataSubtitle(this)

    override fun emptyOkBtn(): String = TransferFavouriteTitles.favouritesNoDataOkLabel(this)

    override fun ctaTitle(): String = TransferFavouriteTitles.viewAllTitle(this)
}
