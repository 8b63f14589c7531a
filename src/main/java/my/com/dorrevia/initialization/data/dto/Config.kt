/*
 * Module name, mutable version and config URL; @Keep preserves it under shrinking.
 */
package my.com.dorrevia.initialization.data.dto

import androidx.annotation.Keep

@Keep
data class Config(
    val moduleName: String,
    var version: String,
    var configUrl: String,
)
