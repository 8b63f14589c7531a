/*
 * The campaign section of a landing page, which holds a nullable list of feature items.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep

@Keep
data class CampaignFeatureState(
    val items: List<FeatureItemState>?
) : LandingPageState()
