package my.com.dorrevia.funding.model

import java.io.Serializable

/**
 * TransferableAmount
 */
data class TransferableAmount(
    val amount: Int,
    val cent: Int,
    val centFactor: Int,
    val currency: String,
    val currencyCode: String,
    val currencyValue: String
): Serializable
