package my.com.dorrevia.initialization.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import my.com.dorrevia.near_me.data.dto.Coordinates

/** Body of /nm/v1/location/resolve: the GPS coordinates to resolve. */
@Keep
data class LocationResolveRequest(
    val coordinates: Coordinates,
) : NetworkRestRequest()
