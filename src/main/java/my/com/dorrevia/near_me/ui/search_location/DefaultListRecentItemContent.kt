/*
 * Draws one recent entry of a lazy list: the Location at the given index goes to LocationItem with
 * i18h and the recent-item icon, and a click sends OnLocationItemClick typed RECENT through
 * events.sendUiEvent.
 */
package my.com.dorrevia.near_me.ui.search_location

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import my.com.dorrevia.near_me.R

private class DefaultListRecentItemContent(
    private val items: List<Location>,
    private val i18h: ILocationSearchI18n,
    private val events: LocationSearchEvents
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = scope.run {
        items.get(index = index).let { location: Location ->
            LocationItem(
                location = location,
                i18h = i18h,
                icon = R.drawable.near_me_location_search_recent_item_icon,
                onItemClick = {
                    events.sendUiEvent.invoke(
                        LocationSearchUiEvent.OnLocationItemClick(
                            location = location,
                            type = LocationItemType.RECENT
                        )
                    )
                }
            )
        }
    }
}
