/*
 * Renders the empty state for a search with no results: an illustration, a localized message built
 * from the trimmed keyword and the current location's display address, and, when there are any, a
 * list of popular searches. An exposure event is logged when the layout enters composition.
 * Tapping a popular search logs a click event and passes that item's value back through
 * onSearchWithKeyword to run a new search.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.dto.transShowAddress
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearchI18n
import my.com.dorrevia.near_me.ui.screen_search.SearchPageTracker
import my.com.dorrevia.near_me.ui.screen_search.data.dto.PopularSearchInfo
import my.com.dorrevia.near_me.ui.screen_search.ui.init.component.PopularSearchesView
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * 空数据页面
 *
 * @param keyword 搜索关键字
 * @param info 当前位置信息
 * @param popularSearchData 热门搜索数据
 * @param onSearchWithKeyword 使用关键字搜索
 */
@Composable
@ExcludeFromGeneratedJacocoReport
fun ListEmptyLayout(
    keyword: String,
    info: LocationInfo?,
    popularSearchData: List<PopularSearchInfo>,
    modifier: Modifier = Modifier,
    onSearchWithKeyword: (String) -> Unit,
    i18n: ScreenSearchI18n = ScreenSearchI18n()
) {
    // This scope lives as long as the composable, so click tracking launched from it is cancelled
    // once the layout leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The constant key means the exposure is logged once per entry into composition, not on every
    // recomposition; leaving and re-entering logs it again.
    LaunchedEffect(Unit) {
        SearchPageTracker.onViewExpose(
            pageView = "noSearchResult",
            spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-NOSEARCHRESULT"
        )
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 空提示
            Image(
                painter = painterResource(R.drawable.icon_list_empty),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )
            // The address is empty when info is null or transShowAddress returns null; the keyword
            // is trimmed, so "  cafe " becomes "cafe". The message is capped at two lines with an
            // ellipsis.
            Text(
                text = i18n.searchResultEmptyText(
                    keyword.toString().trim(),
                    if (info == null) "" else transShowAddress(info) ?: ""
                ),
                modifier = Modifier.padding(top = 12.dp),
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = cTextStyle().subTitle
            )
        }
        // With an empty list the whole popular section is left out, including its top spacing.
        if (popularSearchData.isNotEmpty()) {
            PopularSearchesView(
                list = popularSearchData, modifier = Modifier.padding(top = 24.dp)
            ) {
                // launch returns at once, so the search below starts without waiting for the
                // tracking call.
                coroutineScope.launch {
                    SearchPageTracker.onViewClick(
                        clickName = "popularSearch",
                        spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-NOSEARCHRESULT-POPULARSEARCHES",
                        pageView = "noSearchResult"
                    )
                }
                // An item with a null value triggers a search with an empty string.
                onSearchWithKeyword(it.value ?: "")
            }
        }
    }
}
