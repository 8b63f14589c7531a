/*
 * REST request naming a user and a shop by merchant, outlet and partner ids; sub-merchant and
 * terminal ids default to empty strings.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class ShopDetailsRequestDTO(
    val userId: String,
    val merchantId: String,
    val outletId: String,
    val partnerMerchantId: String,
    val partnerOutletId: String,
    val subMerchantId: String = "",
    val terminalId: String = ""
) : NetworkRestRequest()
