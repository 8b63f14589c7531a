/*
 * Immutable cashier request values; only topUpScene may be null, and equality compares all six.
 */
package my.com.dorrevia.transportation.common.data.model

data class OrderReviewCashierMain(
        val bizNo: String,
        val merchantId: String,
        val topUpScene: String?,
        val sign: String,
        val timestamp: String,
        val drabelioParams: DrabelioParams
)
