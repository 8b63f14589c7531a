/*
 * Converts the order detail response into screen state; any missing part falls back to an empty
 * string, 0.0 or an empty list.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.utils.formatTimestamp
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailState
import my.com.dorrevia.near_me.domain.order_detail.OrderStatus

@Keep
data class OrderQueryResponseDTO(
    val voucherOrderDetail : OrderQueryRes
) : NetworkRestResponse() {
    fun toOrderDetailState(): OrderDetailState {
        // Only "SUCCESS" and "INIT" are recognised; a null status, as when order info is missing,
        // or any other value becomes FAILED.
        val status = when (voucherOrderDetail.voucherOrderInfo?.status) {
            "SUCCESS" -> OrderStatus.SUCCESS
            "INIT" -> OrderStatus.PROCESSING
            else -> OrderStatus.FAILED
        }

        // Timestamps come as numeric strings; a missing or non-numeric one becomes null before
        // formatTimestamp sees it.
        val amount = voucherOrderDetail.voucherOrderInfo?.createdTime?.toLongOrNull()
        // The validity date uses only the first voucher's redemption end time.
        val amount2 = voucherOrderDetail.voucherInfo?.firstOrNull()?.redemptionEndTime?.toLongOrNull()

        // excludeVoucherIds lists each voucher id once, e.g. A, A, B gives A, B.
        return OrderDetailState(
            orderStatus = status,
            validateTime = formatTimestamp(amount2, "d MMM yyyy"),
            orderId = voucherOrderDetail.voucherOrderInfo?.voucherOrderId ?: "",
            createdTime = formatTimestamp(amount),
            paymentMethod = voucherOrderDetail.paymentInfo?.paymentMethod ?: "",
            currency = voucherOrderDetail.paymentInfo?.currency?: "",
            totalPayment = voucherOrderDetail.paymentInfo?.amount?.toDoubleOrNull() ?: 0.0,
            voucherId = voucherOrderDetail.voucherInfo?.firstOrNull()?.voucherId ?: "",
            voucherList = voucherOrderDetail.voucherInfo?.map { it.toOrderDetailVoucherInfoState() }
                ?: emptyList(),
            excludeVoucherIds = voucherOrderDetail.voucherInfo?.map { it.voucherId }?.distinct()
                ?: emptyList()
        )
    }
}
