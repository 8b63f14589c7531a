/*
 * Shows the view-all screen that matches viewAllType inside a box that fills the available space,
 * aligned top-start. Suggested results get the keyword, request id, last-updated value and
 * deeplink callback, and vouchers also get the search type.
 */
package my.com.dorrevia.search.ui.viewall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.ui.viewall.suggested.ScreenViewAllSuggested
import my.com.dorrevia.search.ui.viewall.voucher.ScreenViewAllVoucher

@Composable
internal fun ScreenViewAll(
    navController: NavHostController,
    keyword: String,
    searchType: SearchType,
    requestId: String,
    viewAllType: ViewAllType,
    lastUpdated: Long,
    onDeeplink: (SearchLink) -> Unit,
    modifier: Modifier = Modifier,
) {

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Arguments are passed by position, so their order must follow the called screen's
        // parameter list. If neither branch matches, the box stays empty.
        if (viewAllType == ViewAllType.SUGGESTED) {

            ScreenViewAllSuggested(
                navController, keyword, requestId, lastUpdated, onDeeplink
            )

        } else if (viewAllType == ViewAllType.VOUCHERS) {

            ScreenViewAllVoucher(
                navController,
                keyword,
                searchType,
                requestId,
                lastUpdated,
                onDeeplink
            )

        }


    }

}
