/*
 * Separates paid, paid-pending and unpaid merchant reviews.
 */
package my.com.dorrevia.common.merchant

enum class MerchantReviewType {
    PAID_REVIEW, PAID_PENDING_REVIEW, UN_PAID_REVIEW
}
