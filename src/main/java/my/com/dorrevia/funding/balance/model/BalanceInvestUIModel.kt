/*
 * Holds the invest amount text and optional USP tags. It is not a data class, so two instances are
 * equal only when they are the same object.
 */
package my.com.dorrevia.funding.balance.model

class BalanceInvestUIModel(
    val investAmount: String,
    val investUspTagList: List<String>? = null
)
