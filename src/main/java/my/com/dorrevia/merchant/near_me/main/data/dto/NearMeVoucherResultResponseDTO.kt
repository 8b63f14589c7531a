/*
 * Wraps the voucher query response: Gson maps the JSON key queryResult onto result, which is null
 * when that key is missing.
 */
package my.com.dorrevia.merchant.near_me.main.data.dto

import com.google.gson.annotations.SerializedName
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class NearMeVoucherResultResponseDTO(
    @SerializedName("queryResult")
    val result: NearMeProductResponseDTO? = null
) : NetworkRestResponse()
