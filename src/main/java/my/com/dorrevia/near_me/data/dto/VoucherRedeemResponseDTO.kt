/*
 * Wraps the redemption detail that the redeem call returns as a network REST response.
 */
package my.com.dorrevia.near_me.data.dto

import com.google.errorprone.annotations.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
data class VoucherRedeemResponseDTO(
    val voucherRedeemDetail: VoucherRedeemDetail
) : NetworkRestResponse()
