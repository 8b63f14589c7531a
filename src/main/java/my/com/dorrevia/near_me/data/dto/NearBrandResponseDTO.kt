/*
 * Holds a BrandInfoRes list, a searchAfter string and a total; isFinalPage is nullable and
 * defaults to true.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
data class NearBrandResponseDTO(
    val brandProfiles: List<BrandInfoRes> = emptyList(),
    val searchAfter: String,
    val total: Int = 0,
    val isFinalPage: Boolean? = true
) : NetworkRestResponse()
