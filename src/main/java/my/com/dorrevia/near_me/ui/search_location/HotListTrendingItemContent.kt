/*
 * Draws one trending entry of a lazy list: the Location at the given index goes to
 * HotLocationItem, and a click sends OnLocationItemClick typed TRENDING through
 * events.sendUiEvent.
 */
package my.com.dorrevia.near_me.ui.search_location

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class HotListTrendingItemContent(
    private val items: List<Location>,
    private val events: LocationSearchEvents
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = scope.run {
        items.get(index = index).let { location: Location ->
            HotLocationItem(
                location = location,
                onItemClick = {
                    events.sendUiEvent.invoke(
                        LocationSearchUiEvent.OnLocationItemClick(
                            location = location,
                            type = LocationItemType.TRENDING
                        )
                    )
                }
            )
        }
    }
}
