/*
 * Returns one page of vouchers, the cursor for the next search, and a final-page flag kept as
 * text.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
data class SearchVoucherListResponse(val vouchers: List<VoucherInfo>? = null,val voucherSearchAfter: String? = null,val isFinalPage: String? = null): NetworkRestResponse()
