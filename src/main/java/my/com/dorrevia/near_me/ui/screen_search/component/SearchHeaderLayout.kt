/*
 * Builds the search screen header: a location entry row, then a row with a back arrow and a
 * rotating hint search bar. A null SearchBarState is swapped for a default with no icon, no hints
 * and a fixed deeplink. Tapping the bar first launches a tracking call and then passes
 * onSearchClick a deeplink carrying the tapped hint as "hintString". onHintBarClick becomes the
 * bar's text-change callback, and onEntryClick goes to the location entry.
 */
package my.com.dorrevia.near_me.ui.screen_search.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import my.com.dorrevia.deeplink.URIDispatcherUtils
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.repository.pageconfig.SearchBarState
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.screen_explore.ExploreScreenTracker
import my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryWrapper
import my.com.dorrevia.near_me.ui.widge.searchbar.HintBarComponent
import my.com.dorrevia.near_me.ui.widge.searchbar.rememberSearchBarState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Search场景的Header布局
 */
@Composable
fun SearchHeaderLayout(
    info: LocationInfo?,
    state: SearchBarState?,
    modifier: Modifier = Modifier,
    navController: NavHostController,
    onHintBarClick: (String) -> Unit = {},
    onEntryClick: () -> Unit = {},
    onSearchClick:(String) -> Unit,
    onBack: () -> Unit
) {
    // This scope is tied to the composable, so tracking coroutines launched from it are cancelled
    // when the header leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Shadows the nullable parameter so the code below reads a non-null state. Its iconUrl,
    // placeholderList and deeplink are still null-checked one by one.
    val state =
        state ?: SearchBarState("", emptyList(), "tngdnm://dl/searchMetaData")
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 位置组件
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selected location may be null here, and onEntryClick is handed over as
                // avoidCallback.
                SearchEntryWrapper(navController = navController, currentSelectLocation = info, avoidCallback = onEntryClick)
            }
            // Puts a 16dp gap between the location row and the search row.
            Spacer(Modifier.height(16.dp))
        }

        // 搜索栏组件
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 返回按钮
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_left_arrow),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(24.dp)
                        .clickableWithoutRipple {
                            // The back action fires only on a tap of the 24dp arrow icon, with no
                            // ripple feedback.
                            onBack()
                        },
                    tint = cColor().tngdIconDark
                )
                Spacer(Modifier.width(4.dp))
            }
            // A null icon URL is passed to the bar as an empty string.
            val imageUrl = state.iconUrl ?: ""
            // A null placeholder list becomes an empty hint list, so the bar still gets a list.
            val searchBarState = rememberSearchBarState(hintList = state.placeholderList?: emptyList())
            HintBarComponent(
                iconUrl = imageUrl,
                state = searchBarState,
                onTextChange = onHintBarClick
            ) { s ->
                coroutineScope.launch {
                    // Tracking is launched without waiting, so onSearchClick below runs right away
                    // and does not depend on it finishing.
                    ExploreScreenTracker.onSearchBarClick()
                }
                // For a tapped hint "coffee", the deeplink from state, or the fixed fallback when
                // it is null, is given the param hintString=coffee.
                onSearchClick(
                    URIDispatcherUtils.addParamsToUri(
                        originalUri = state.deeplink ?: "tngdnm://dl/searchMetaData",
                        params = mapOf("hintString" to s)
                    )
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
