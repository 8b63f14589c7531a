/*
 * Renders the recent-searches panel as a lazy list with a header row (a title and a clear-all
 * link) followed by the given strings laid out as wrapping tags. Tapping a tag sends its string to
 * onItemClick, and tapping clear-all calls onClearAllClick. A nested-scroll hook on the list
 * clears focus whenever it scrolls vertically.
 */
package my.com.dorrevia.search.ui.initial.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import my.com.dorrevia.search.common.multilingual.ISearchI18n
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun RecentSearchesLayout(
    list: List<String>,
    onItemClick: (String) -> Unit,
    onClearAllClick: () -> Unit,
    modifier: Modifier = Modifier,
    i18n: ISearchI18n = SearchI18n
) {
    val focusManager = LocalFocusManager.current
    // fillMaxSize is chained after the caller's modifier, so the list always asks for all the
    // space it is given, whatever the caller passes.
    LazyColumn(modifier = modifier
        .fillMaxSize()
        .nestedScroll(object : NestedScrollConnection {
            // This runs before the list consumes the scroll, and returning Offset.Zero claims none
            // of it, so scrolling works as usual and clearing focus is only a side effect.
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Drop focus (and the keyboard) as soon as the list scrolls vertically
                if (available.y != 0f) {
                    focusManager.clearFocus()
                }
                return Offset.Zero
            }
        })

    ) {
        // The header row and its spacer share one lazy item, so they scroll together as one unit.
        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = i18n.homepageRecentSearchesTitle(),
                    style = cTextStyle().subTitle.copy(color = cColor().tngdTextStrong)
                )

                Text(
                    text = i18n.homepageButtonClearAll(),
                    modifier = Modifier.clickableWithoutRipple { onClearAllClick() },
                    style = cTextStyle().textLink.copy(color = cColor().tngdTextActive)
                )

            }
            Spacer(Modifier.height(16.dp))
        }
        item {
            // Each string becomes a TagItem with no icon. The click callback gets an index and
            // reads it back from list, so tag order must match list order: a tap on the third tag
            // gives index 2 and passes list[2].
            AutoWrapTags(list.map { TagItem(it) }){
                onItemClick(list[it])
            }
        }
    }
}
