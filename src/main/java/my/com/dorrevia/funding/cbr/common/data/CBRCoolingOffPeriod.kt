/*
 * Transfer event for the cooling-off period; a singleton carrying no data.
 */
package my.com.dorrevia.funding.cbr.common.data

internal object CBRCoolingOffPeriod : CBRTransferEvent {
}
