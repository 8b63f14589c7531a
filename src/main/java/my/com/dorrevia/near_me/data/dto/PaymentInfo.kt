/*
 * Holds a payment's method, amount and currency as nullable strings, each defaulting to empty.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PaymentInfo(
    val paymentMethod: String? = "",
    val amount: String? = "",
    val currency: String? = ""
): Serializable
