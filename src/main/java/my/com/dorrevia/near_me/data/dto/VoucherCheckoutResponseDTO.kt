/*
 * Wraps the voucher checkout payload as a network SDK response; @Keep stops code shrinking from
 * removing it.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
@StabilityInferred(parameters = 0)
data class VoucherCheckoutResponseDTO(
  val voucherCheckout: VoucherCheckoutRes
) : NetworkRestResponse()
