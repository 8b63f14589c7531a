/*
 * A landing page section that holds a nullable list of feature items.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep

@Keep
data class Big4FeatureState(
    val items: List<FeatureItemState>?
) : LandingPageState()
