/*
 * The top-level landing page config: a version string and its ordered list of sections.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep

@Keep
data class LandingPageConfig(
    val version: String,
    val data: List<LandingPageState>
)
