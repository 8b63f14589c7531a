/*
 * Request body for voucher detail, sent with coordinates; Gson writes brandId under the key
 * brandProfileId and the other fields under their own names.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@StabilityInferred(parameters = 0)
data class VoucherDetailRequestDTO(
  val voucherId: String,
  @SerializedName("brandProfileId")
  val brandId: String,
  val coordinates: Coordinates,
) : NetworkRestRequest()
