/*
 * Holds the recent and trending location lists that the metadata lookup returns together, both
 * empty by default.
 */
package my.com.dorrevia.near_me.ui.search_location.data

import java.io.Serializable

import my.com.dorrevia.near_me.ui.search_location.Location

class LocationSearchMetaDataDTO(
    val recentList: List<Location> = emptyList(),
    val trendList: List<Location> = emptyList()
) : Serializable
