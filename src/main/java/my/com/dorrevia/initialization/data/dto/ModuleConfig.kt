/*
 * Groups the module list, a default location, and minimum OS and module version strings.
 */
package my.com.dorrevia.initialization.data.dto

import androidx.annotation.Keep

@Keep
data class ModuleConfig(
    val modules: List<Config>,
    val defaultLocation: LocationInfo,
    val minIOSOSVersion: String,
    val minAndroidOSVersion: String,
    val minModuleVersionCode: String
)
