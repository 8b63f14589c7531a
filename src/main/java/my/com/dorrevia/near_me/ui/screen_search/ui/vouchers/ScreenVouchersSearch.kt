/*
 * Shows the voucher search landing screen, with a search header above a voucher result list. Two
 * remembered tracking identifiers start with the voucher-page values. The empty-list content swaps
 * them for the no-vouchers values, and the header's location and back handlers read them only when
 * clicked, so they report whichever pair is current.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.vouchers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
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
import my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultLayout
import my.com.dorrevia.near_me.ui.widge.AbnormalLayoutInContainer

@Composable
@ExcludeFromGeneratedJacocoReport
internal fun ScreenVouchersSearch(
    navController: NavHostController,
    locationInfo: LocationInfo?,
    landingPageConfigList: List<LandingPageState>,
    prefillKeyword: String? = null,
    screenSearchI18n: ScreenSearchI18n = ScreenSearchI18n(),
) {
    // Scope tied to this composition, so tracking launched from click handlers is cancelled when
    // the screen leaves composition.
    val scope: CoroutineScope = rememberCoroutineScope()

    // Held in remembered state rather than as constants so the empty-list effect can replace it
    // and later click handlers see the new value.
    val pageView = remember { mutableStateOf("nearMeVoucherPage") }
    val spmPage = remember { mutableStateOf("TNGAPP.MERCHANTNEARME.VIEW.NEARME--VOUCHERPAGE") }

    // Takes the first SearchBarState in the config list; when none exists this is null, and the
    // header receives a null state.
    val searchBarState = landingPageConfigList.firstOrNull { it is SearchBarState } as? SearchBarState

    // Use the prefill keyword as the search bar hint when present,
    // otherwise fall back to the default voucher hint.
    val prefillHint = prefillKeyword?.takeIf { it.isNotEmpty() }
    // Replaces all placeholders with one entry. For example, prefillKeyword "" fails takeIf and
    // gives null, so the default voucher hint is used; a null config stays null.
    val effectiveSearchBarState =
        searchBarState?.copy(placeholderList = listOf(prefillHint ?: screenSearchI18n.hintVoucherDefault()))

    Column( modifier = Modifier.padding(top = 60.dp)) {
        // The search click ignores its argument and opens the Search route for vouchers with the
        // same hint text shown as the placeholder.
        SearchHeaderLayout(
            info = locationInfo,
            onEntryClick = {
                scope.launch { ExploreScreenTracker.onLocationTabClick(spmPage.value + "-LOCATIONTAB", pageView.value) }
            },
            onSearchClick = { _ ->
                navController.navigate(ScreenNavigationRoute.Search(SearchType.VOUCHER, prefillHint ?: screenSearchI18n.hintVoucherDefault()))
            },
            onBack = {
                scope.launch { ExploreScreenTracker.onBackClick(spmPage.value + "-BACK", pageView.value) }
                navController.safePopBackStack()
            },
            navController = navController,
            state = effectiveSearchBarState
        )

        // The keyword is always empty here, so this list is not driven by typed text.
        VoucherSearchResultLayout(
            navController = navController,
            keyword = "",
            0L,
            locationInfo = locationInfo,
            modifier = Modifier.padding(top = 16.dp),
            i18n = screenSearchI18n,
            listEmptyContent = {
                LaunchedEffect(Unit) {
                    // Runs once each time the empty content enters composition, and sets both
                    // identifiers before the exposure event so that event and later header clicks
                    // use the no-vouchers values.
                    pageView.value = "noVouchersPage"
                    spmPage.value = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-NOVOUCHERS"
                    SearchPageTracker.onViewExpose(pageView.value, spmPage.value)
                }
                AbnormalLayoutInContainer(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    image = R.drawable.icon_empty_list_with_no_keyword,
                    title = screenSearchI18n.voucherResultEmptyTitle(),
                    message = screenSearchI18n.voucherResultEmptyMessage(),
                )
            }
        )
    }
}
