/*
 * One voucher in an order, with prices and times held as strings; it converts itself to the
 * voucher state shown on the order detail screen.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import my.com.dorrevia.common.utils.formatTimestamp
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState
import java.io.Serializable

@Keep
data class OrderVoucherInfo (
    val voucherId: String = "",
    val voucherCodeId: String = "",
    val voucherName: String = "",
    val redemptionStartTime: String = "",
    val redemptionEndTime: String = "",
    val standSalePrice: String = "",
    val promoSalePrice: String = "",
    val currency: String = "",
    val discount: String = "",
    val imageUrl: String = "",
) : Serializable {
    fun toOrderDetailVoucherInfoState(): OrderDetailVoucherInfoState {
        // A parseable promo price is the shown price, falling back to the standard price, then
        // 0.0; the original price is set only for a non-blank promo, e.g. promo "8", standard "10"
        // gives 8.0 and 10.0, while promo "" gives 10.0 and 0.0.
        return OrderDetailVoucherInfoState(
            voucherTitle = voucherName,
            voucherPrice = promoSalePrice.toDoubleOrNull() ?: standSalePrice.toDoubleOrNull() ?: 0.0,
            voucherOriginalPrice = if (promoSalePrice.isNotBlank()) { standSalePrice.toDoubleOrNull() ?: 0.0 } else { 0.0 },
            currency = currency,
            voucherDiscount = discount,
            voucherImg = imageUrl,
            validTime = formatTimestamp(redemptionStartTime.toLongOrNull(), "d MMM yyyy") + " - " + formatTimestamp(redemptionEndTime.toLongOrNull(), "d MMM yyyy"),
            voucherCodeId = voucherCodeId,
            voucherId = voucherId,
        )
    }
}
