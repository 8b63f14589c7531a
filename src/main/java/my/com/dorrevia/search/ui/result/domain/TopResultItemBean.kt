/*
 * Holds the top result's display text, image and module ID; only the link may stay null.
 */
package my.com.dorrevia.search.ui.result.domain

import my.com.dorrevia.search.data.searchresult.model.SearchLink

data class TopResultItemBean(
    val imageUrl: String,
    val title: String,
    val subTitle: String,
    val link: SearchLink? = null,
    val moduleId: String
)
