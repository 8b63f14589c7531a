/*
 * Carries one suggested item's display text, image URL, link and module ID, all non-null.
 */
package my.com.dorrevia.search.ui.result.domain

import my.com.dorrevia.search.data.searchresult.model.SearchLink

data class SuggestedResultItemData(
    val title: String,
    val subTitle: String,
    val imageUrl: String,
    val link: SearchLink,
    val moduleId: String
)
