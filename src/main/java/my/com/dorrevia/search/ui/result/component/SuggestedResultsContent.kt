/*
 * Renders the suggested-results block of a search result page. It shows a header row with a title
 * and, when the data allows, a "view all" link that logs a tracker event and navigates to the full
 * suggested list for the same keyword. Below the header is one clickable entry per suggested item.
 * Each entry logs a view event when it enters composition, and on click logs its 1-based position
 * before passing its link to the caller's onDeeplink.
 */
package my.com.dorrevia.search.ui.result.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import my.com.dorrevia.search.UniversalSearchPageTracker
import my.com.dorrevia.search.common.multilingual.ISearchI18n
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.ui.home.SearchNavigationRoute
import my.com.dorrevia.search.ui.result.Divider
import my.com.dorrevia.search.ui.result.domain.SuggestedResultData
import my.com.dorrevia.search.ui.result.domain.SuggestedResultItemData
import my.com.dorrevia.search.ui.viewall.ViewAllType
import my.com.dorrevia.search.ui.widget.result.SuggestedResultItemLayout
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * navController is used only by the view-all link, and onDeeplink only by item clicks. With an
 * empty items list, only the header row is drawn.
 */
@Composable
internal fun SuggestedResultsContent(
    navController: NavHostController,
    keyword: String,
    suggestedResultData: SuggestedResultData,
    onDeeplink: (SearchLink) -> Unit,
    i18n: ISearchI18n = SearchI18n
) {
    // There is no bottom padding, so the block ends right at the last item's layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = i18n.resultPageTitleSuggested(),
                color = cColor().tngdTextStrong,
                style = cTextStyle().smallTitle
            )
            // The link depends only on the showViewAll flag, not on how many items are shown here.
            if (suggestedResultData.showViewAll) {
                Row(
                    modifier = Modifier.clickableWithoutRipple(
                        onClick = {
                            UniversalSearchPageTracker.onSuggestedResultsViewAllClick(keyword)
                            navController.navigate(
                                SearchNavigationRoute.ViewAllResults(
                                    keyword = keyword,
                                    viewAllType = ViewAllType.SUGGESTED,
                                )
                            )
                        }
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The count is capped for display: a totalCount of 120 reads "(99+)", while 99
                    // still reads "(99)", because only values above 99 switch to the cap.
                    Text(
                        text = "${i18n.resultPageButtonViewAll()} (${if (suggestedResultData.totalCount > 99) "99+" else suggestedResultData.totalCount})",
                        style = cTextStyle().textLink.copy(color = cColor().tngdTextActive)
                    )
                    // The chevron is decorative; a null description leaves the adjacent text as
                    // the spoken label.
                    Icon(
                        painter = painterResource(R.drawable.tngd_outlined_chevron_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(14.dp),
                        tint = cColor().tngdIconActive
                    )
                }
            }
        }
        // Keyed on Unit, each view event fires once when an entry's slot first enters composition
        // and not on later recompositions. A different item landing at the same index would not
        // fire it again.
        suggestedResultData.items.forEachIndexed { index, item ->
            LaunchedEffect(Unit) {
                UniversalSearchPageTracker.onSuggestedResultItemView(
                    keyword,
                    false,
                    item.moduleId
                )
            }
            // The whole column is the tap target, including its leading spacer and trailing
            // divider.
            Column(modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutRipple(
                    onClick = {
                        UniversalSearchPageTracker.onSuggestedResultItemClick(
                            keyword,
                            false,
                            item.moduleId,
                            index + 1
                        )
                        onDeeplink(item.link)
                    }
                )
            ) {
                // The spacer goes above every item except the first, so the header's bottom
                // padding alone separates it from the first entry.
                if (index > 0) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                SuggestedResultItemLayout(item)
                // The divider goes only between items. For three items, dividers follow indices 0
                // and 1, and none follows the last.
                if (index < suggestedResultData.items.lastIndex) {
                    Divider()
                }
            }
        }
    }
}
