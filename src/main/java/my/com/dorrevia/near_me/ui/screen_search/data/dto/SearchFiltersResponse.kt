/*
 * Carries filter groups as raw JSON text, which toFilterItemInfoList parses.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class SearchFiltersResponse(
    val filterGroupsJson: String? = null,
) : NetworkRestResponse()
