package my.com.dorrevia.near_me.ui.brand_profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import coil.ImageLoader
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.near_me.ui.brand_profile.components.BrandProfileTopBar
import my.com.dorrevia.near_me.ui.brand_profile.components.BrandTopHeaderSection
import my.com.dorrevia.near_me.ui.brand_profile.components.ReviewsSection
import my.com.dorrevia.near_me.ui.brand_profile.components.VoucherSection
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewState

/** Index of each section in the list below, for the route's scrollTo. */
private const val VOUCHER_ITEM_INDEX = 1
private const val REVIEW_ITEM_INDEX = 2

/**
 * The brand profile: top bar, then the header, voucher and review sections in one list. Brand
 * events go to [events], review list events to [reviewEvents].
 */
@Composable
fun BrandProfileScreen(
    state: BrandProfileScreenState,
    reviewState: ShopProfileReviewState,
    events: (UiEvent) -> Unit,
    reviewEvents: (UiEvent) -> Unit,
    imageLoader: ImageLoader,
    i18n: IBrandProfileI18n,
) {
    val listState = rememberLazyListState()
    val shopDetail = state.headerInfo.shopDetail

    // Opens at the section the route named, once the header has loaded and the list has its items.
    LaunchedEffect(state.scrollTo, state.headerInfo.loadStatus) {
        if (state.headerInfo.loadStatus != BrandProfileState.LOADED) return@LaunchedEffect
        when (state.scrollTo) {
            BrandProfileSection.VOUCHER -> listState.animateScrollToItem(VOUCHER_ITEM_INDEX)
            BrandProfileSection.REVIEW -> listState.animateScrollToItem(REVIEW_ITEM_INDEX)
            BrandProfileSection.NONE -> {}
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        BrandProfileTopBar(state, events)
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            item {
                BrandTopHeaderSection(
                    state.headerInfo.loadStatus,
                    state.headerInfo.highlightImages,
                    shopDetail,
                    events,
                    i18n,
                )
            }
            item {
                VoucherSection(state.voucherInfo, shopDetail.brandProfileId, events, i18n)
            }
            item {
                ReviewsSection(
                    rating = shopDetail.averageRatings,
                    reviewCount = shopDetail.totalReviews,
                    imageLoader = imageLoader,
                    reviewFilters = reviewState.sanitizedReviewFilterOptions,
                    currentSelectedFilter = reviewState.selectedFilter,
                    reviews = reviewState.reviewItems,
                    // Reviews written from the brand profile are unpaid (see handleOpenReviewSheetEvent).
                    isFinish = false,
                    isReviewReqLoading = reviewState.isReviewLoading,
                    isReviewError = reviewState.isReviewError,
                    item = state.reviewInfo.valleRiaItem,
                    merchantDetail = shopDetail,
                    events = events,
                    reviewEvents = reviewEvents,
                    i18h = i18n,
                )
            }
        }
    }
}
