package my.com.dorrevia.initialization.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

/** Answer of /nm/v1/location/resolve. */
@Keep
data class LocationResolveResponse(
    val locationResult: LocationResult,
) : NetworkRestResponse()
