/*
 * Order detail payload read by Gson, with payment and voucher parts taken from the renamed JSON
 * keys; any part may be null.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OrderQueryRes(
    val voucherOrderInfo: VoucherOrderInfo? = null,
    @SerializedName("voucherOrderPaymentInfo")
    val paymentInfo: PaymentInfo? = null,
    @SerializedName("voucherOrderVoucherInfo")
    val voucherInfo: List<OrderVoucherInfo>? = emptyList()
)
