/*
 * Renders a vertical column of feature sections from a list of landing-page entries, in list order
 * and with 16dp gaps between sections. Each Big4FeatureState entry becomes a grid of at most four
 * items, and each CampaignFeatureState entry becomes a campaign layout of at most eight. Entries
 * of any other type, and entries whose items are null, draw nothing. Every item maps to a
 * FeatureItem whose click launches a tracking call on a shared coroutine scope and then passes the
 * item's deeplink to the matching callback. Missing image URLs, titles and deeplinks become empty
 * strings.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import my.com.dorrevia.initialization.data.repository.pageconfig.Big4FeatureState
import my.com.dorrevia.initialization.data.repository.pageconfig.CampaignFeatureState
import my.com.dorrevia.initialization.data.repository.pageconfig.LandingPageState
import my.com.dorrevia.near_me.ui.screen_explore.ExploreScreenTracker

@Composable
fun FixedLayout(
    landingPageConfigList: List<LandingPageState>,
    onBig4FeatureItemClick: (String) -> Unit,
    onCampaignFeatureItemClick: (String) -> Unit
) {
    // One scope, remembered across recompositions, serves every item's click, so launched tracking
    // calls end when this composable leaves the composition.
    val scope = rememberCoroutineScope()
    
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        landingPageConfigList.forEach {
            if (it is Big4FeatureState) {
                val items = it.items
                if (items != null) {
                    // With 6 items, take(4) keeps indices 0 to 3; with 2 items, both are shown,
                    // since take does not fail on shorter lists.
                    DynamicGridComponent(
                        items = items.take(4).map { item -> // Only display the first 4 items
                            FeatureItem(
                                iconUrl = item.imageUrl ?: "",
                                text = item.title ?: "",
                                badge = item.cornermark,
                                onClick = {
                                    scope.launch {
                                    // launch returns at once, so the deeplink callback below runs
                                    // without waiting for this tracking call to finish.
                                    ExploreScreenTracker.onBig4Click(item.title ?: "")
                                }
                                    onBig4FeatureItemClick(item.deeplink ?: "")
                                }
                            )
                        },
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            } else if (it is CampaignFeatureState) {
                val items = it.items
                if (items != null) {
                    CampaignFeatureLayout(
                        items = items.take(8).map { item -> // Only display the first 8 items
                            FeatureItem(
                                iconUrl = item.imageUrl ?: "",
                                text = item.title ?: "",
                                badge = item.cornermark,
                                onClick = {
                                    scope.launch {
                                    // Campaign clicks are reported through onSmall4Click rather
                                    // than the Big4 path, passing the title or an empty string.
                                    ExploreScreenTracker.onSmall4Click(item.title ?: "")
                                }
                                    onCampaignFeatureItemClick(item.deeplink ?: "")
                                }
                            )
                        },
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }
        }
    }
}
