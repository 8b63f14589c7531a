/*
 * Renders one search result row of a lazy list from the item's index. It looks up the Location in
 * items, builds a remembered click callback that reports the location as a SEARCH_RESULT through
 * the events, and draws it with LocationItem and the result icon. It then adds a 1 dp full-width
 * border-coloured line between two 8 dp spacers.
 */
package my.com.dorrevia.near_me.ui.search_location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Single search result row.
 * Renders a [LocationItem] for the result at the given index, followed by a divider.
 */
class LocationResultsItemContent(
    private val items: List<Location>,
    private val i18n: ILocationSearchI18n,
    private val events: LocationSearchEvents,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the index is outside items, so the lazy list must pass indices from this same
        // list.
        val item = items[index]

        // Keyed on events and item, so the same callback is kept across recompositions and rebuilt
        // only when either changes.
        val onItemClick = remember(events, item) {
            { events.sendUiEvent(LocationSearchUiEvent.OnLocationItemClick(item, LocationItemType.SEARCH_RESULT)) }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LocationItem(
                item,
                i18n,
                R.drawable.near_me_location_search_location_item_icon,
                onItemClick = onItemClick
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The divider needs fillMaxWidth to span the row, because a Spacer has no width of its
        // own.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .background(cColor().tngdBorderLight)
                .fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
