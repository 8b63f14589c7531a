/*
 * Holds the product code that MmpClaimRequest uses by default.
 */
package my.com.dorrevia.payment.mmp.claim.data.rpc

const val MERCHANT_MONEY_PACKET_PRODUCT_CODE = "51052001000000000004"
