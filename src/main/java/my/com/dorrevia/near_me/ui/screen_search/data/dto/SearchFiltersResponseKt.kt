/*
 * Turns a filters response's JSON text into filter items; null, empty or unparseable text gives an
 * empty list.
 */
@file:JvmName("SearchFiltersResponseKt")

package my.com.dorrevia.near_me.ui.screen_search.data.dto

import kotlinx.serialization.json.Json

fun SearchFiltersResponse.toFilterItemInfoList(): List<FilterItemInfo> {
    return filterGroupsJson?.takeIf { it.isNotEmpty() }?.let {
        try {
            // Unknown JSON keys are ignored rather than failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            json.decodeFromString<List<FilterItemInfo>>(it)
        } catch (e: Exception) {
            // Unparseable filter JSON yields no filters
            emptyList()
        }
    } ?: emptyList()
}
