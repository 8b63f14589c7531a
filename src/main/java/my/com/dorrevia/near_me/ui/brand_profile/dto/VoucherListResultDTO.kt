/*
 * Network response body whose voucher list stays null when it is not provided.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class VoucherListResultDTO(val vouchers: List<VoucherItemDTO>? = null) : NetworkRestResponse()
