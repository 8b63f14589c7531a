/*
 * Carries a user id as a REST request for the network layer.
 */
package my.com.dorrevia.initialization.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@Keep
data class ModuleVersionRequest(
    val userId: String
) : NetworkRestRequest()
