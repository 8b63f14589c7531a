/*
 * Data-free singleton event asking the UI to hide the loading indicator.
 */
package my.com.dorrevia.funding.cbr.common.data

object HideLodingEvent : CBRTransferEvent
