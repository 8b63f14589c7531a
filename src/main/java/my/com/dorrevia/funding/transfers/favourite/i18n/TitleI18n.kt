/*
 * Defines the texts a favourites and recent-list screen reads: two list-title properties, an edit
 * title, and functions for headings, empty state and actions.
 */
package my.com.dorrevia.funding.transfers.favourite.i18n

interface TitleI18n {

    /**
     * recent list title
     */
    val recentTitle: String

    /**
     * favourite list title
     */
    val favouriteTitle: String

    val favouriteEditTitle: String

    fun favouriteTitle(): String

    fun recentTitle(): String

    fun addFavouriteTxt(): String

    fun shareReceiptTitle(): String

    fun emptyTitle(): String

    fun emptyDescribe(): String

    fun emptyOkBtn(): String

    fun ctaTitle(): String
}
