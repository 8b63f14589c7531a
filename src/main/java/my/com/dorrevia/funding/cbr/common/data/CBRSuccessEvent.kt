/*
 * Transfer success event carrying the resulting CbrConfrimBean as its data.
 */
package my.com.dorrevia.funding.cbr.common.data

internal class CBRSuccessEvent(val data: CbrConfrimBean) : CBRTransferEvent {
}
