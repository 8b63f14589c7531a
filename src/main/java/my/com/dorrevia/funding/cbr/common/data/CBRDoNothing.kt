/*
 * Transfer event meaning nothing to do; a singleton carrying no data.
 */
package my.com.dorrevia.funding.cbr.common.data

internal object CBRDoNothing : CBRTransferEvent {
}
