/*
 * Tags which list a location entry came from; NONE marks an untagged entry.
 */
package my.com.dorrevia.near_me.ui.search_location

enum class LocationItemType {
    CURRENT, RECENT,TRENDING, SEARCH_RESULT, NONE
}
