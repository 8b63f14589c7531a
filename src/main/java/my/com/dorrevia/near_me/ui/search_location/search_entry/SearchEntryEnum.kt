/*
 * Load status of the search entry, starting as LOADING in SearchEntryState.
 */
package my.com.dorrevia.near_me.ui.search_location.search_entry

enum class SearchEntryEnum {
    LOADING,
    LOADED
}
