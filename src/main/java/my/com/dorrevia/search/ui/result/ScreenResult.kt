/*
 * Shows search results for a keyword and search type, driven by the state that ResultViewModel
 * exposes. When the screen enters composition, and again whenever the timestamp, keyword or type
 * changes, it sends an init event to the view model. It then renders from the collected state: a
 * skeleton while loading, a no-result layout when all four result groups are empty, and otherwise
 * a lazy list of up to four sections above a filler box. Everything sits inside
 * ErrorStateContainer, which receives the view model as holder, a retry callback that sends a
 * refresh event, and a back callback that pops the navigation stack.
 */
package my.com.dorrevia.search.ui.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.common.error.ErrorStateContainer
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.common.utils.safePopBackStack
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.ui.result.component.MyRewardsContent
import my.com.dorrevia.search.ui.result.component.NoResultFoundLayout
import my.com.dorrevia.search.ui.result.component.SuggestedResultsContent
import my.com.dorrevia.search.ui.result.component.TopResultContent
import my.com.dorrevia.search.ui.result.component.VoucherListContent
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
fun ScreenResult(
    navController: NavHostController,
    keyword: String,
    searchType: SearchType,
    timestamp: Long,
    onDeeplink: (link: SearchLink) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ResultViewModel = hiltViewModel(),
    i18n: SearchI18n = SearchI18n,
) {
    // Each emission of the view model's state triggers recomposition; the blocks below read
    // state.value, so they always render the latest snapshot.
    val state = viewModel.state.collectAsState()

    // The timestamp is a key so that repeating the same search still starts a new load. For
    // example, searching "coffee" twice with the same type but a different timestamp cancels this
    // effect, restarts it and sends a fresh OnInit.
    LaunchedEffect(timestamp, keyword, searchType) {
        viewModel.sendEvent(
            ResultUiEvent.OnInit(
                keyword,
                searchType,
                timestamp
            )
        )
    }

    // Remembered so ErrorStateContainer gets the same lambda across recompositions. It is rebuilt
    // when searchType changes so a retry refreshes the current type. The refresh event carries
    // only the type, not the keyword.
    val onRefresh = remember(viewModel, searchType) {
        {
            viewModel.sendEvent(
                ResultUiEvent.RefreshData(
                    searchType
                )
            )
        }
    }

    // Remembered per controller so the back callback keeps one identity between recompositions.
    val onBack = remember(navController) { { navController.safePopBackStack() } }

    ErrorStateContainer(
        holder = viewModel,
        i18n = i18n,
        onRetry = onRefresh,
        onBack = onBack
    ) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Loading is checked before any data, so the skeleton replaces the results even if
            // earlier results are still in state.
            if (state.value.isLoading) {

                ScreenResultSkeleton(type = searchType)

            } else {

                // Falls back to the empty layout only when every group is empty. A single
                // non-empty group, such as one voucher, is enough to show the list instead.
                if (state.value.topResult == null && state.value.suggestedResultData.items.isEmpty() &&
                    state.value.myRewardsResultData.items.isEmpty() && state.value.vouchersResultData.items.isEmpty()
                ) {

                    NoResultFoundLayout(
                        searchType, keyword, Modifier
                            .fillMaxSize()
                            .background(
                                color = cColor().tngdBackgroundDefault
                            )
                            .padding(16.dp, 24.dp, 16.dp, 0.dp),
                        i18n = i18n
                    )

                } else {

                    // This column's border-colour background shows through the 8dp gaps between
                    // list items, which makes them look like separators.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = cColor().tngdBorderLight
                            ),
                        horizontalAlignment = Alignment.Start
                    ) {

                        LazyColumn(
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {

                            // Top result block
                            val topResult = state.value.topResult
                            // Each section is added as one list item only when it has data, so the
                            // order is always top result, suggested, rewards, then vouchers, with
                            // absent sections skipped.
                            if (topResult != null) {
                                item {
                                    TopResultContent(
                                        topResult,
                                        keyword,
                                        onDeeplink,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(
                                                color = cColor().tngdBackgroundDefault
                                            )
                                            .padding(16.dp)
                                    )
                                }
                            }

                            // Suggested result block.
                            if (!state.value.suggestedResultData.items.isEmpty()) {
                                item {

                                    SuggestedResultsContent(
                                        navController,
                                        keyword,
                                        state.value.suggestedResultData,
                                        onDeeplink
                                    )
                                }
                            }

                            // My rewards result block.
                            if (!state.value.myRewardsResultData.items.isEmpty()) {
                                item {
                                    MyRewardsContent(
                                        state.value.myRewardsResultData,
                                        keyword,
                                        onDeeplink
                                    )
                                }
                            }

                            // vouchers result block.
                            if (!state.value.vouchersResultData.items.isEmpty()) {
                                item {
                                    // Vouchers also receive the view model's cacheRequestId, which
                                    // is read at composition time and not taken from the state
                                    // snapshot.
                                    VoucherListContent(
                                        navController, keyword, searchType,
                                        viewModel.cacheRequestId,
                                        state.value.vouchersResultData,
                                        onDeeplink
                                    )
                                }
                            }

                        }

                        // Takes whatever height the list leaves below its last section and paints
                        // it in the default background, so the border colour does not fill the
                        // rest of the screen.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .background(
                                    color = cColor().tngdBackgroundDefault
                                )
                        )
                    }
                }
            }
        }
    }
}
