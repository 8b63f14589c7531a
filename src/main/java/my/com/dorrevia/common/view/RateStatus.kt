/*
 * Rating levels from EMPTY through AWFUL to GREAT, in declaration order.
 */
package my.com.dorrevia.common.view

enum class RateStatus {
    EMPTY,
    AWFUL,
    BAD,
    OKAY,
    GOOD,
    GREAT,
}
