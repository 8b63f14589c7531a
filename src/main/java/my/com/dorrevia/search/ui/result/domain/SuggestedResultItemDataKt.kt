/*
 * Converts a RelatedResults into a SuggestedResultItemData, replacing each missing field with an
 * empty string or a default SearchLink so that every field is non-null.
 */
@file:JvmName("SuggestedResultItemDataKt")

package my.com.dorrevia.search.ui.result.domain

import my.com.dorrevia.search.data.searchresult.model.RelatedResults
import my.com.dorrevia.search.data.searchresult.model.SearchLink

fun RelatedResults.toSuggestedResultItemData(): SuggestedResultItemData =
    SuggestedResultItemData(
        // an empty highlighted name falls back to the plain display name
        title = highlightDisplayName?.takeIf { it.isNotEmpty() } ?: displayName ?: "",
        subTitle = description ?: "",
        imageUrl = logo ?: "",
        link = link ?: SearchLink(),
        moduleId = moduleId ?: "",
    )
