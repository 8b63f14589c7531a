/*
 * Wraps the Location list built from autocomplete predictions; empty by default.
 */
package my.com.dorrevia.near_me.ui.search_location.data

import java.io.Serializable

import my.com.dorrevia.near_me.ui.search_location.Location

data class LocationSearchResultDTO(
    val locations: List<Location> = emptyList()
) : Serializable
