/*
 * Lists the five states a location search can be in.
 */
package my.com.dorrevia.near_me.ui.search_location

enum class SearchState {
    INITIAL,
    SEARCHING,
    RESULTS,
    EMPTY,
    ERROR
}
