/*
 * Data-free singleton event asking the UI to show the loading indicator.
 */
package my.com.dorrevia.funding.cbr.common.data

object ShowLodingEvent : CBRTransferEvent
