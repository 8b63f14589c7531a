/*
 * Wraps a voucher list with string-keyed cursor and finalPage maps, all defaulting to null.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep

@Keep
data class VoucherListData(
    val vouchers: List<Vouchers>? = null,
    val cursor: Map<String, String>? = null,
    val finalPage: Map<String, Boolean>? = null
)
