/*
 * Supplies each text the location search screen shows: hint, empty and error states, section
 * titles, retry label and a failed location change toast.
 */
package my.com.dorrevia.near_me.ui.search_location

@Suppress("ktlint:standard:function-naming")
interface ILocationSearchI18n {
    fun searchBarHint(): String

    fun resultEmptyTitle(): String

    fun resultEmptyMessage(): String

    fun errorTitle(): String

    fun errorMessage(): String

    fun tryAgain(): String

    fun currentLocation(): String

    fun recentSearch(): String

    fun trendingTitle(): String

    /**
     * Takes the raw query so a translation can place it anywhere in its sentence.
     */
    fun resultFor(queryStr: String): String

    fun noResultFor(queryStr: String): String

    fun entryDefault(): String

    fun changeLocationErrorToast(): String
}
