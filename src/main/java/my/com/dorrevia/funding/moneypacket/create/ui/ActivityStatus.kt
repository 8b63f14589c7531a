/*
 * Enumerates the six states an activity can be in, in declared order.
 */
package my.com.dorrevia.funding.moneypacket.create.ui

enum class ActivityStatus {
    INIT,
    ACTIVE,
    ENDED,
    FINISHED,
    CANCELLED,
    CLOSED
}
