/*
 * Draws one entry of a lazy collapsible list from a header/body pair in items. All entries share
 * expandedIndex, so clicking an entry toggles it open or closed and passes the new index to
 * expandClick.
 */
package my.com.dorrevia.user.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of one collapsible list entry: the item itself, followed by a divider
 * for every entry except the last one.
 */

class CollapsibleListItemContent(private val items: List<Pair<(@Composable() (Boolean) -> Unit), @Composable() () -> Unit>>, private val expandClick: (Int) -> Unit, private val itemsInlined: List<*>, private val expandedIndex: MutableIntState) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index].second
        val isExpanded = expandedIndex.value == index
        // Keyed on index and expandClick, so recomposition reuses the same click lambda.
        val onClick = remember(index, expandClick) {
            {
                // Clicking the open entry stores -1, which collapses every entry, so at most one
                // entry is ever open; with 2 open, clicking 2 gives -1.
                expandedIndex.value = if (expandedIndex.value == index) -1 else index
                expandClick(expandedIndex.value)
            }
        }

        CollapsibleListItem(
            headerContent = items[index].first,
            bodyContent = item,
            expanded = isExpanded,
            onClick = onClick,
        )

        // With three items, dividers follow entries 0 and 1 only.
        if (index < itemsInlined.size - 1) {
            Divider(
                modifier = Modifier.padding(
                    vertical = 1.dp,
                )
            )
        }
    }
}
