/*
 * Immutable payment request values holding a channelIndexes list plus a single channelIndex; no
 * property is nullable.
 */
package my.com.dorrevia.transportation.common.data.model

import java.util.ArrayList

data class OrderReviewCashierPay(
        val cashierOrderId: String,
        val channelIndexes: ArrayList<String>,
        val channelIndex: String,
        val drabelioParams: DrabelioParams
)
