/*
 * A request extending NetworkRestRequest; query and type default to empty strings when not given.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class SearchAutoCompleteRequest(
    val query: String = "",
    val type: String = ""
): NetworkRestRequest()
