/*
 * Lists two guide pages, ZOOM and DOUBLE_TAP_LIKE, in declared order.
 */
package my.com.dorrevia.merchant.near_me.review.ui.guide

enum class GuidePage {
    ZOOM,
    DOUBLE_TAP_LIKE
}
