/*
 * Lays out the review feed: a scaffold whose title bar depends on the page destination, a
 * refreshable lazy column whose rows come from ReviewItemContent, and the gesture guide drawn over
 * both. getPageDestination turns the page state into a ReviewPage, which drives the title and the
 * ClosePage sent on back. The first scroll position and the guide's visibility are worked out
 * once, when this content enters the composition. That is why the activity re-keys it when the
 * list goes from empty to filled. Paging, refresh and back actions all leave through onEvent.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import coil.ImageLoader
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.common.ui.TopNaviBar
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.review.domain.ReviewEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.review.ui.guide.GuidePager
import my.com.dorrevia.merchant.near_me.review_detail.domain.ReviewDetailPageState
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout

/**
 * The full-screen review feed: one review post per row, opened at [selectedReviewIndex]. Back (the
 * bar's arrow or the system back) sends ClosePage for the page the feed was opened from; pulling
 * down refreshes and reaching the end loads more through [onEvent]. The gesture guide is shown
 * once over a media review the feed opens at.
 */
@Composable
fun ReviewsVerticalContent(
    i18n: IReviewI18n,
    onEvent: (UiEvent) -> Unit,
    imageLoader: ImageLoader,
    selectedReviewIndex: Int,
    uiState: List<ReviewItem>,
    paginationState: PaginationState,
    viewModelState: ReviewDetailPageState,
    reviewViewModel: ReviewViewModel,
    reviewerTracker: NearMeExploreTracker,
) {
    // Shared with every row through ReviewItemContent, so rows can see which item is first
    // visible; VideoPlayer, for example, plays only when its index is first.
    val listState = rememberLazyListState()
    val destination = getPageDestination(viewModelState)
    // remember has no keys, so this is computed only from the first list and index seen; later
    // changes to the reviews do not re-run isNeedShowGuide.
    val isGuideVisible = remember {
        mutableStateOf(reviewViewModel.isNeedShowGuide(uiState, selectedReviewIndex))
    }

    // Keyed on Unit, so it runs once per entry into the composition. The range check skips an
    // empty list or a stale index; for example, index 5 with 3 reviews does not scroll.
    LaunchedEffect(Unit) {
        if (selectedReviewIndex in uiState.indices) {
            scrollListToItem(listState, selectedReviewIndex)
        }
    }

    // Catches the system back so that it goes through onEvent like the bar's arrow, rather than
    // finishing the activity without a result.
    BackHandler {
        onEvent(ReviewOneTimeEvent.ClosePage(destination))
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopNaviBar(
                title = when (destination) {
                    // Any other destination, explore included, uses the explore title.
                    ReviewPage.SHOP_REVIEW -> i18n.shopsPageTitle
                    ReviewPage.PROFILE_REVIEW -> i18n.myReviewsPageTitle
                    else -> i18n.explorePageTitle
                },
                onBackClick = { onEvent(ReviewOneTimeEvent.ClosePage(destination)) },
                backgroundColor = cColor().tngdBackgroundDefault,
                titleColor = cColor().tngdTextStrong,
                navIcon = backArrowIcon,
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // Pull-down and reaching the end are passed to the view model as events;
            // paginationState decides which of these the layout allows.
            CRefreshLayout.Vertical.LightRefreshLazyColumn(
                modifier = Modifier.fillMaxSize(),
                enabled = true,
                state = listState,
                items = uiState,
                pagingActionEvent = PagingActionEvent(
                    onRefreshBlock = { onEvent(ReviewEvent.OnPullDownRefresh()) },
                    onLoadingMoreBlock = { onEvent(ReviewEvent.OnLoadMore()) },
                ),
                paginationState = paginationState,
            ) { reviews ->
                val itemContent = ReviewItemContent(
                    reviews,
                    i18n,
                    { event -> onEvent(event as UiEvent) },
                    imageLoader,
                    viewModelState,
                    listState,
                    reviewerTracker,
                    reviewViewModel,
                )
                // The index is added to the key so that a review id that appears twice does not
                // clash; for example, id r1 at rows 0 and 4 gives keys r1_0 and r1_4.
                items(
                    count = reviews.size,
                    key = { index -> reviews[index].reviewId + "_" + index },
                    contentType = ItemsIndexedNullLambda(reviews),
                ) { index ->
                    itemContent(this, index)
                }
            }
        }
    }

    // Dismissing hides the guide here and records the dismissal in the view model.
    GuidePager(i18n = i18n, isVisible = isGuideVisible.value) {
        isGuideVisible.value = false
        reviewViewModel.dismissGuide()
    }
}

/**
 * Explore, then shop, then profile: the first flag set wins, and with none set the feed counts as
 * the explore feed.
 */
internal fun getPageDestination(entry: ReviewDetailPageState): ReviewPage {
    if (entry.isExploreReview) return ReviewPage.EXPLORE_REVIEW
    if (entry.isShopReview) return ReviewPage.SHOP_REVIEW
    if (entry.isProfileReview) return ReviewPage.PROFILE_REVIEW
    return ReviewPage.EXPLORE_REVIEW
}
