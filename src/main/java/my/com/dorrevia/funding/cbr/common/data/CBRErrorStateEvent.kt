/*
 * Transfer event that carries a single ErrorState to its observer.
 */
package my.com.dorrevia.funding.cbr.common.data

internal class CBRErrorStateEvent(val state: ErrorState) : CBRTransferEvent {
}
