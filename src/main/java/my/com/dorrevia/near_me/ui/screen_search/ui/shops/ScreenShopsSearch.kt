/*
 * Builds a shops search screen from a search header above a brand profile result list. The
 * header's search bar state is copied from the first SearchBarState in the landing page config,
 * with its placeholder swapped for the keyword or a default hint. Header callbacks send tracking
 * events from a remembered coroutine scope, then navigate to the brand profile search route or pop
 * the back stack. Two remembered strings, pageView and spmPage, are shared between the header
 * callbacks and the empty-list content, and the empty-list content rewrites both.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.shops

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.repository.pageconfig.LandingPageState
import my.com.dorrevia.initialization.data.repository.pageconfig.SearchBarState
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.screen_explore.ExploreScreenTracker
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearchI18n
import my.com.dorrevia.near_me.ui.screen_search.SearchPageTracker
import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.component.SearchHeaderLayout
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultLayout
import my.com.dorrevia.near_me.ui.widge.AbnormalLayoutInContainer

/**
 * A null or empty keyword falls back to i18n.hintBrandProfileDefault(), both in the placeholder
 * and in the route opened by a search click.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun ScreenShopsSearch(
    navController: NavHostController,
    locationInfo: LocationInfo?,
    landingPageConfigList: List<LandingPageState>,
    keyword: String? = null,
    i18n: ScreenSearchI18n = ScreenSearchI18n()
) {

    val scope = rememberCoroutineScope()
    // Click handlers read this state when the click happens, not when the screen first composes.
    // Once the empty-list effect has run, later location and back events report the
    // no-brand-profile page name.
    val pageView = remember { mutableStateOf("nearMeShopPage") }
    val spmPage = remember { mutableStateOf("TNGAPP.MERCHANTNEARME.VIEW.NEARME--SHOPPAGE") }
    // Only the first SearchBarState is used; if the list has none, the header gets null.
    val searchBarState  = landingPageConfigList.firstOrNull { it is SearchBarState }
        .let {
            // The is check both drops null and smart-casts the value. With keyword "cafe" the
            // placeholder list becomes ["cafe"], and with "" it becomes the single default hint;
            // other fields are kept by copy.
            if (it is SearchBarState) {
                it.copy(placeholderList = listOf(keyword?.takeIf { it.isNotEmpty() } ?: i18n.hintBrandProfileDefault()))
            } else {
                null
            }
        }


    val paddingTopSearchView = 60.dp
    Column(
        modifier = Modifier.padding(top = paddingTopSearchView),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchHeaderLayout(
            info = locationInfo,
            state = searchBarState,
            navController = navController,
            //刷新位置
            onEntryClick = {
                scope.launch {
                    // The event id is spmPage plus "-LOCATIONTAB", so it follows whichever page id
                    // is current.
                    ExploreScreenTracker.onLocationTabClick(
                        "${spmPage.value}-LOCATIONTAB",
                        pageView.value
                    )
                }
            },
            onSearchClick = { _ ->
                navController.navigate(ScreenNavigationRoute.Search(SearchType.BRAND_PROFILE, keyword?.takeIf { it.isNotEmpty()} ?: i18n.hintBrandProfileDefault()))
            },
            onBack = {
                scope.launch {
                    // Tracking is only launched here, and navigation runs right after without
                    // waiting for it.
                    ExploreScreenTracker.onBackClick(
                        "${spmPage.value}-BACK",
                        pageView.value
                    )
                }
                navController.safePopBackStack()
            })

        // Passes an empty keyword and a zero timestamp, as the vouchers page does, so results come
        // only from what the layout derives itself, such as from locationInfo.
        BrandProfileSearchResultLayout(
            navController = navController,
            keyword = "",
            timestamp = 0L,
            locationInfo = locationInfo,
            modifier = Modifier.padding(top = 16.dp),
            i18n = i18n,
            listEmptyContent = {

                LaunchedEffect(Unit) {
                    // This runs each time the empty content enters composition, and sets both ids
                    // before reporting the exposure so the event carries the new ids. Nothing here
                    // sets them back if results appear later.
                    pageView.value = "noBrandProfilePage"
                    spmPage.value = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-NOBRANDPROFILE"
                    SearchPageTracker.onViewExpose(
                        pageView.value,
                        spmPage.value
                    )
                }

                AbnormalLayoutInContainer(
                    image = R.drawable.icon_empty_list_with_no_keyword,
                    title = i18n.shopsResultEmptyTitle(),
                    message = i18n.shopsResultEmptyMessage(),
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
                )
            })
    }
}
