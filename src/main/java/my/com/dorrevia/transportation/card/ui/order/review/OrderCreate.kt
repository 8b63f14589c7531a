/*
 * Holds four nullable strings, compared and copied field by field as a data class.
 */
package my.com.dorrevia.transportation.card.ui.order.review

data class OrderCreate(
    val acquirementId: String?,
    val merchantId: String?,
    val sign: String?,
    val timestamp: String?
)
