/*
 * Renders a titled group of popular searches as tags, each with a star icon. The entries are
 * mapped in order to TagItem values. A remembered callback turns the index of a tapped tag back
 * into the PopularSearchInfo at the same position before calling onItemClick.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearchI18n
import my.com.dorrevia.near_me.ui.screen_search.data.dto.PopularSearchInfo
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun PopularSearchesView(
    list: List<PopularSearchInfo>,
    modifier: Modifier = Modifier,
    i18n: ScreenSearchI18n = ScreenSearchI18n(),
    onItemClick: (PopularSearchInfo) -> Unit
) {

    // Every popular search tag shows the same leading icon
    val icon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Star, contentDescription = null)
    }
    // A null value becomes an empty-text tag rather than being dropped, so tagList keeps exactly
    // one entry per list item and the tag indices stay aligned with list.
    val tagList: List<TagItem> = list.map { TagItem(it.value ?: "", icon = icon) }

    // Keyed on both list and onItemClick, so a new list or callback rebuilds the lambda; otherwise
    // list[index] would read from a stale list.
    val listItemClick = remember(list, onItemClick) {
        itemClick@{ index: Int ->
            onItemClick(list[index])
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(i18n.metaDataPopularSearchTitle(), style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong))
        Spacer(modifier = Modifier.height(16.dp))
        AutoWrapTags(tags = tagList, onTagClick = listItemClick)
    }
}
