/*
 * Names the limit type that selects the per-transaction transfer limit.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.data

const val TRANSFER_PER_LIMIT_TYPE = "TRANSFER_PER_TXN"
