/*
 * Serializable checkout result with the signature, order, merchant and acquirement ids, and a
 * timestamp, all strings.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class VoucherCheckoutRes(
    val checkoutSign: String,
    val voucherOrderId: String,
    val merchantId: String,
    val acquirementId: String,
    val checkoutTimeStamp: String
): Serializable
