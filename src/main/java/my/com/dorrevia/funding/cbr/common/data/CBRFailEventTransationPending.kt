/*
 * Pending-transaction event holding an error code and an optional message.
 */
package my.com.dorrevia.funding.cbr.common.data

internal class CBRFailEventTransationPending(val code: String, val msg: String?) : CBRTransferEvent {
}
