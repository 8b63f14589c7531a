/*
 * Lists the three outcomes an order can have; OrderDetailState defaults to SUCCESS.
 */
package my.com.dorrevia.near_me.domain.order_detail

enum class OrderStatus {
    SUCCESS, PROCESSING, FAILED
}
