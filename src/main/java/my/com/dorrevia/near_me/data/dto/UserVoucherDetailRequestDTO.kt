/*
 * Request holding a voucher id, voucher code id and coordinates, sent through the network SDK as a
 * REST request.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@Keep
@StabilityInferred(parameters = 0)
data class UserVoucherDetailRequestDTO(
    val voucherId: String,
    val voucherCodeId: String,
    val coordinates: Coordinates,
) : NetworkRestRequest()
