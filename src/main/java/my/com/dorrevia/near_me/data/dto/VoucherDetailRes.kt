/*
 * Holds a voucher and its non-null brand info together as one Java Serializable value.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class VoucherDetailRes(
  val voucher: VoucherRes,
  val brandInfo: BrandInfoRes
) : Serializable
