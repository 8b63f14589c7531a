/*
 * Request naming the voucher and code to redeem, plus coordinates, sent as a network REST request.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@Keep
data class VoucherRedeemRequestDTO(
    val voucherId: String,
    val voucherCodeId : String,
    val coordinates : Coordinates
) : NetworkRestRequest()
