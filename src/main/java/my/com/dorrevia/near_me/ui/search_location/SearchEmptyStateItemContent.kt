/*
 * Renders one trending location of a lazy list: the Location at the given index is shown by
 * HotLocationItem with a click callback that reports it as TRENDING.
 */
package my.com.dorrevia.near_me.ui.search_location

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Renders a single trending location item.
 * Acts as a lambda: LazyItemScope.(Int) -> Unit
 */
class SearchEmptyStateItemContent(
    private val items: List<Location>,
    private val events: LocationSearchEvents,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keyed on events and item, so the callback is rebuilt only when either changes.
        val onItemClick = remember(events, item) {
            { events.sendUiEvent(LocationSearchUiEvent.OnLocationItemClick(item, LocationItemType.TRENDING)) }
        }
        HotLocationItem(
            item,
            onItemClick
        )
    }
}
