/*
 * Renders the vouchers section of a search result page: a header row with the title and, when
 * allowed, a view-all link, followed by voucher cards laid out two per row. Tapping the link
 * records a tracking event and then navigates to the view-all route with the keyword, the VOUCHERS
 * type and the request id. Tapping a card records a click with the card's 1-based position in the
 * full list and then hands the card's link to the caller's onDeeplink callback. Each card also
 * reports a view event when it first enters composition.
 */
package my.com.dorrevia.search.ui.result.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.UniversalSearchPageTracker
import my.com.dorrevia.search.common.multilingual.ISearchI18n
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.ui.home.SearchNavigationRoute
import my.com.dorrevia.search.ui.result.domain.VoucherItemData
import my.com.dorrevia.search.ui.result.domain.VouchersResultData
import my.com.dorrevia.search.ui.viewall.ViewAllType
import my.com.dorrevia.search.ui.widget.result.VoucherItemLayout
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * searchType and keyword go into every tracking call. requestId is used only for the view-all
 * route. i18n defaults to SearchI18n and supplies the title and the link text.
 */
@Composable
fun VoucherListContent(
    navController: NavHostController,
    keyword: String,
    searchType: SearchType,
    requestId: String,
    vouchersResultData: VouchersResultData,
    onDeeplink: (link: SearchLink) -> Unit,
    modifier: Modifier = Modifier,
    i18n: ISearchI18n = SearchI18n
    ) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = i18n.resultPageTitleVouchers(),
                color = cColor().tngdTextStrong,
                style = cTextStyle().smallTitle,
            )
            // When showViewAll is false, the header holds only the title, and SpaceBetween leaves
            // the title at the start of the row.
            if (vouchersResultData.showViewAll) {
                Row(
                    modifier = Modifier.clickableWithoutRipple {
                        // The click is tracked before navigation starts, so the event is logged
                        // before this screen is left.
                        UniversalSearchPageTracker.onVouchersViewAllClick(
                            searchType, keyword,
                        )
                        navController.navigate(
                            SearchNavigationRoute.ViewAllResults(
                                keyword, ViewAllType.VOUCHERS, requestId,
                            ),
                        )
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = i18n.resultPageButtonViewAll(),
                        style = cTextStyle().textLink.copy(color = cColor().tngdTextActive),
                    )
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
        // Two vouchers per row; a lone voucher is padded with a spacer
        vouchersResultData.items.chunked(2).forEach {
            // With spacedBy(8.dp) and two weighted cells, each card gets half of the row width
            // minus the 8dp gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The LaunchedEffect below is keyed on Unit. Because of that, the view event fires
                // once when this card's slot enters composition, not on every recomposition. The
                // false argument is passed the same way as in the click event.
                it.forEach { item ->
                    LaunchedEffect(Unit) {
                        UniversalSearchPageTracker.onVoucherItemView(
                            searchType, keyword, false, item.prizeId,
                        )
                    }

                    // weight(1f) gives each card an equal share of the row, whatever its content
                    // size.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        VoucherItemLayout(
                            item, Modifier
                                .clickableWithoutRipple {
                                    UniversalSearchPageTracker.onVoucherItemClick(
                                        searchType,
                                        keyword,
                                        false,
                                        item.prizeId,
                                        vouchersResultData.items.indexOf(item) + 1,
                                    )
                                    // The deeplink is handed off only after the click event has
                                    // been recorded.
                                    onDeeplink(item.link)
                                }, i18n
                        )
                    }
                }
                if (it.size < 2) {
                    // The spacer takes the empty second weighted slot, so a lone last card stays
                    // at half width instead of stretching across the row.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
