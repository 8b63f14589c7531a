/*
 * Keep-annotated holder for a bottom-logo flag, default false, and URL.
 */
package my.com.dorrevia.common.aliservice.amcs

import androidx.annotation.Keep

@Keep
class CbhBottomLogoConfig {
    var enable: Boolean = false
    var logoUrl: String? = null
}
