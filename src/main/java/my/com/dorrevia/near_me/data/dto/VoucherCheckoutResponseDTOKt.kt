/*
 * Internal error-code strings for stock shortages and for exceeding the per-user purchase limit.
 */
package my.com.dorrevia.near_me.data.dto

internal const val INSUFFICIENT_STOCK = "TE511051201"

internal const val OUT_OF_STOCK = "TE511051203"

internal const val USER_PURCHASE_EXCEEDS_LIMIT = "TE511051209"
