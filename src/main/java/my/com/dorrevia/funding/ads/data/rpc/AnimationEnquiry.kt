/*
 * Holds one shared ads type constant, the transfer value.
 */
package my.com.dorrevia.funding.ads.data.rpc

const val ADS_TYPE_TRANSFER = "TRANSFER"
