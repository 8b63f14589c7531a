/*
 * Renders a titled group of recent searches as plain text tags and passes AutoWrapTags a limit of
 * two lines. Tag indices match list positions, and a remembered callback turns a tapped index back
 * into its RecentSearchInfo for onItemClick.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearchI18n
import my.com.dorrevia.near_me.ui.screen_search.data.dto.RecentSearchInfo
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun RecentSearchesView(
    list: List<RecentSearchInfo>,
    modifier: Modifier = Modifier,
    i18n: ScreenSearchI18n = ScreenSearchI18n(),
    onItemClick: (RecentSearchInfo) -> Unit
) {

    // Rebuilt when list or onItemClick changes, which keeps list[index] in step with the tags
    // built from the same list below.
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

        Text(i18n.metaDataRecentSearchTitle(), style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong))
        Spacer(modifier = Modifier.height(16.dp))

        // Null keywords map to empty text instead of being removed, so each tag index still
        // matches its list index; no icon is given.
        val tagsList: List<TagItem> = list.map { TagItem(it.keyword ?: "") }
        AutoWrapTags(tagsList, maxLines = 2, onTagClick = listItemClick)
    }
}
