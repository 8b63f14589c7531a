/*
 * Checkout request body carrying the voucher id, num, price, amount and currency, each as a
 * string.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@Keep
class VoucherCheckoutRequestDTO(
    val voucherId: String,
    val num: String,
    val price: String,
    val amount: String,
    val currency: String
): NetworkRestRequest()
