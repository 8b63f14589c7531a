/*
 * Shows every review for one shop. Review list state comes from a review view model, and the
 * rating breakdown comes from a brand profile view model. Both view models are scoped to the brand
 * profile back stack entry. Events from the screen are routed by type: shop review events go to
 * the review view model, and a "more" click opens a report bottom sheet through the activity's
 * fragment manager. All other events are dropped.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel
import my.com.dorrevia.near_me.ui.review.all_review.domain.ReviewDetailPageState
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewEvent
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewOneTimeEvent
import my.com.dorrevia.near_me.ui.review.domain.ReviewOneTimeEvent
import my.com.dorrevia.near_me.ui.review.report.component.ReportReviewBottomSheetDialog
import my.com.dorrevia.near_me.ui.review.util.PostDateUtil

@Composable
fun ShopAllReviewWrapper(
    navController: NavController,
    scrollPositionY: Float = 0f,
    brandId: String,
    scrollTo: String
) {
    // Both view models are shared with the brand profile back stack entry
    val entry = remember(navController) {
        // The route is rebuilt from brandId and scrollTo, so it must match an entry already on the
        // back stack or getBackStackEntry throws. Because remember is keyed only on navController,
        // a later change to brandId or scrollTo keeps the first entry.
        navController.getBackStackEntry("BrandProfile/$brandId/$scrollTo")
    }

    // Instances are looked up by these string keys in the shared entry's store, so any other
    // screen must use the same key to reach the same instance.
    val viewModel = hiltViewModel<ShopProfileReviewViewModel>(entry, "ShopProfileReviewViewModel")
    val brandProfileViewModel = hiltViewModel<BrandProfileViewModel>(entry, "BrandProfileViewModel")


    // Collection runs only while the lifecycle is at least STARTED.
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    val brandProfileState by brandProfileViewModel.state.collectAsStateWithLifecycle()
    val imageLoader = viewModel.imageLoader
    val shopProfileReviewI18n = viewModel.reviewI18n
    val shopReviewFilterI18n = viewModel.shopReviewFilterI18n
    val reviewState = viewState

    val detailPageState = ReviewDetailPageState(
        isShopReview = true
    )

    // Holds the total review count and the scroll offset, and is passed as ratingScale. For
    // example, 42 reviews at offset 120f gives Pair(42, 120f).
    val headInfoState = Pair(
        first = viewState.shopProfileReview.totalAvailableReview,
        second = scrollPositionY
    )

    val selectedFilter = viewState.selectedFilter

    // Neither this nor detailPageState is remembered, so both are rebuilt on every recomposition.
    val postDateUtil = PostDateUtil()

    val ratingBreakdown = brandProfileState.headerInfo.shopDetail.ratingBreakdown

    // Branches are checked in order, so an event matching ShopProfileReviewOneTimeEvent is ignored
    // before the ShopProfileReviewEvent branch is reached.
    val onEvent = { uiEvent: UiEvent ->
        when (uiEvent) {
            is ShopProfileReviewOneTimeEvent -> {
            }

            is ReviewOneTimeEvent.ClickMore -> {
                // If the context is not a FragmentActivity, the cast yields null and no dialog is
                // shown.
                val fragmentActivity = navController.context as? FragmentActivity
                val dialog = ReportReviewBottomSheetDialog().apply {
                    // The review id, reviewer id and source page travel as fragment arguments.
                    arguments = Bundle().apply {
                        putString("reportReviewIdKey", uiEvent.reviewId)
                        putString("reportReviewerIdKey", uiEvent.reviewerId)
                        putParcelable("reportFromKey", ReviewPage.SHOP_REVIEW)
                    }
                }
                val supportFragmentManager = fragmentActivity?.supportFragmentManager
                if (supportFragmentManager != null) {
                    dialog.show(
                        supportFragmentManager,
                        "reportReviewBottomSheetTag"
                    )
                }
            }

            is ShopProfileReviewEvent -> {
                viewModel.sendEvent(uiEvent)
            }

            else -> {
            }
        }

    }

    // isFirstLoad is always false for this screen.
    ShopAllReviewsScreen(
        reviewI18n = shopProfileReviewI18n,
        filterI18n = shopReviewFilterI18n,
        sendEvent = onEvent,
        imageLoader = imageLoader,
        reviewState = reviewState,
        destination = detailPageState,
        ratingScale = headInfoState,
        selectedFilter = selectedFilter,
        controller = navController,
        ratingBreakdown = ratingBreakdown,
        postDateUtil = postDateUtil,
        isFirstLoad = false
    )
}
