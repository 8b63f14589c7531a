/*
 * One LandingPageState variant that lists bottom navigation entries.
 */
package my.com.dorrevia.initialization.data.repository.pageconfig

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Each JSON element of items is parsed into a NavigationBottomItemState using its property names
 * as keys.
 */
@Keep
@StabilityInferred(parameters = 0)
data class NavigationBottomState(
    val items: List<NavigationBottomItemState>
) : LandingPageState()
