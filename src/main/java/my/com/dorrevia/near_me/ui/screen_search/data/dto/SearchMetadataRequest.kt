/*
 * Asks for search screen metadata of one type near given coordinates, which default to "0.0","0.0"
 * as strings.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import my.com.dorrevia.near_me.data.dto.Coordinates

@Keep
data class SearchMetadataRequest(
    val coordinates: Coordinates = Coordinates("0.0", "0.0"),
    val type: String = ""
) : NetworkRestRequest()
