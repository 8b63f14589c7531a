/*
 * Renders a scrollable list of suggestion rows and reports the tapped row's content string through
 * onItemClick. Each row draws its highlightContent above a 1dp divider, and the highlight flag
 * picks which text composable draws it. The focus manager is read once during composition and
 * shared by the tap detector and the nested-scroll hook, so a focused field loses focus when the
 * user touches or drags the list.
 */
package my.com.dorrevia.search.ui.suggested.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import my.com.dorrevia.search.ui.widget.HighlightText
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun SuggestedListLayout(
    highlight: Boolean,
    list: List<SuggestedItemData>,
    onItemClick: (String) -> Unit
) {

    val focusManager = LocalFocusManager.current
    // Tapping the list or scrolling it vertically drops the current focus
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .pointerInput(Unit) {
            // Keyed on Unit, this detector is not restarted on recomposition, so it keeps the
            // focusManager captured when it first ran.
            detectTapGestures {
                focusManager.clearFocus()
            }
        }
        .nestedScroll(object : NestedScrollConnection {
            // onPreScroll sees each delta before the list uses it. Returning Offset.Zero consumes
            // nothing, so scrolling is unchanged. Only a delta with a vertical part clears focus,
            // so a purely horizontal drag (y == 0) leaves it.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (available.y != 0f) {
                    focusManager.clearFocus()
                }
                return Offset.Zero
            }
        })) {
        // Rows are addressed by position with no stable keys, so any per-row state follows the
        // index when the list changes.
        this.items(list.size) {
            val data = list[it]
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutRipple {
                        // The caller receives content, not the displayed highlightContent.
                        onItemClick(data.content)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (highlight) {
                    Text(
                        text = data.highlightContent,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                        color = cColor().tngdTextStrong,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cTextStyle().small
                    )
                } else {
                    HighlightText(
                        text = data.highlightContent,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                        style = cTextStyle().small,
                        color = cColor().tngdTextStrong
                    )
                }

                // The divider follows every row, including the last one.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(cColor().tngdBorderMedium)
                )
            }
        }
    }
}
