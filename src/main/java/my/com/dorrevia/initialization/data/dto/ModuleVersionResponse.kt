/*
 * REST response with the same fields as ModuleConfig: modules, default location, and minimum OS
 * and module version strings.
 */
package my.com.dorrevia.initialization.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@Keep
data class ModuleVersionResponse(
    val modules: List<Config>,
    val defaultLocation: LocationInfo,
    val minIOSOSVersion: String,
    val minAndroidOSVersion: String,
    val minModuleVersionCode: String
) : NetworkRestResponse()
