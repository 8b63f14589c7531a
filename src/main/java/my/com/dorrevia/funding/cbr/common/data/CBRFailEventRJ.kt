/*
 * Transfer failure event holding an error code and an optional message.
 */
package my.com.dorrevia.funding.cbr.common.data

internal class CBRFailEventRJ(val code: String, val msg: String?) : CBRTransferEvent {
}
