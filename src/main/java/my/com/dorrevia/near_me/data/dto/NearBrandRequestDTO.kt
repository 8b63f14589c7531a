/*
 * Request body whose Gson keys match the property names: a brand profile id, Coordinates, a
 * limitOne flag, a searchAfter string, and user and voucher ids, all non-null.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@Keep
data class NearBrandRequestDTO(
    @SerializedName("brandProfileId")
    val brandProfileId: String,
    @SerializedName("coordinates")
    val coordinates: Coordinates,
    @SerializedName("limitOne")
    val limitOne: Boolean,

    @SerializedName("searchAfter")
    val searchAfter: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("voucherId")
    val voucherId: String
) : NetworkRestRequest()
