/*
 * Describes a sub-entry: title, tracking title, description, link and parent module id.
 */
package my.com.dorrevia.search.ui.result.domain

import my.com.dorrevia.search.data.searchresult.model.SearchLink

data class SubModel(
    val title: String,
    val trackTitle: String,
    val desc: String,
    val link: SearchLink,
    val parentModuleId: String
)
