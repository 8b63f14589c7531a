/*
 * Paged request for a merchant outlet's reviews, keyed by user, merchant, outlet and partner IDs;
 * sub-merchant, terminal and filter fields default to empty strings.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class NearMeMerchantReviewRequestDTO(
    val userId: String,
    val merchantId: String,
    val outletId: String,
    val pageNumber: Int,
    val pageSize: Int,
    val partnerMerchantId: String,
    val partnerOutletId: String,
    val subMerchantId: String = "",
    val terminalId: String = "",
    val filterType: String = ""
): NetworkRestRequest()
