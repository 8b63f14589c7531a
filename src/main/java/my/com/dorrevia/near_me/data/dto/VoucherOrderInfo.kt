/*
 * Holds a voucher order's id, creation time and status, each defaulting to an empty string.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoucherOrderInfo(
    val voucherOrderId: String? = "",
    val createdTime : String? = "",
    val status: String = ""
) : Serializable
