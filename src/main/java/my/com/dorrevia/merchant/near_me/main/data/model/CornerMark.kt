/*
 * Groups three string fields, space code, text and content id, each defaulting to an empty string.
 */
package my.com.dorrevia.merchant.near_me.main.data.model

data class CornerMark (
    val spaceCode: String = "",
    val text: String = "",
    val contentId: String = ""
)
