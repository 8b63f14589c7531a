/*
 * Describes one bottom navigation entry: an id, a label, and title colours and image URLs for both
 * the normal and the selected look.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * It does not extend LandingPageState. It serves as the element type of
 * NavigationBottomState.items.
 */
@Keep
@StabilityInferred(parameters = 1)
data class NavigationBottomItemState(
    val itemId: String?,
    val label: String?,
    val titleColor: String?,
    val selectedTitleColor: String?,
    val defaultImageUrl: String?,
    val selectedImageUrl: String?,
)
