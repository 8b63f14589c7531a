/*
 * Holds the save amount text and optional USP tags, which default to null when omitted.
 */
package my.com.dorrevia.funding.balance.model

data class BalanceSaveUIModel(
    val saveAmount: String,
    val saveUspTagList: List<String>? = null
)
