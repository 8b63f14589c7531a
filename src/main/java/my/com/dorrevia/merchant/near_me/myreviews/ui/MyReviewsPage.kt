package my.com.dorrevia.merchant.near_me.myreviews.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingListType
import my.com.dorrevia.library_compose_ui.ui.loading.ui.SmartRefreshLazyColumn
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvent
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvents
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsState
import my.com.dorrevia.merchant.near_me.myreviews.tracker.NearMeMyReviewsTracker
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Argument keys; the mix of snake_case and camelCase must match the keys readers use exactly.
 */
internal const val ACQUIREMENT_ID = "acquirement_id"

internal const val MERCHANT_ID = "merchant_id"

internal const val MERCHANT_NAME = "merchant_name"

internal const val MERCHANT_PHOTO = "merchantPhoto"

internal const val PAYMENT_AMOUNT = "paymentAmount"

internal const val PAYMENT_OUTLET = "outlet"

internal const val PAYMENT_TIME = "paymentTime"

internal const val PENDING_REVIEW_ID = "pendingReviewId"

internal const val REVIEW_START = "review_start"

internal const val REVIEW_TOKEN = "review_token"

internal const val REVIEW_TYPE = "review_type"

internal const val SUB_MERCHANT_ID = "subMerchantId"

internal const val TERMINAL_ID = "terminal_id"

@Composable
internal fun AutoScaledText(text: String) {
    // Fixed 18dp height with 4dp bottom padding leaves 14dp for drawn text, whatever its length.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(18.dp)
                .padding(bottom = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Text is drawn on a Canvas so drawTextWithScaling can fit it to the measured width
        // instead of wrapping or clipping it.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawTextWithScaling(text, size.width)
        }
    }
}

@Composable
private fun MyReviewsPage(
    i18ns: MyReviewsI18ns,
    isStartInit: Boolean,
    state: MyReviewsState,
    events: MyReviewsEvents,
    navigator: IMerchantNavigator,
    loader: ImageLoader,
    onNavigateToHome: (ReviewDetail) -> Unit,
    tracker: NearMeMyReviewsTracker,
) {
    // Keyed on isStartInit, so the first-load refresh is sent only when the flag is true, and sent
    // again only if the flag changes to true later; recomposition alone does not resend it.
    LaunchedEffect(isStartInit) {
        if (isStartInit) {
            events.sendUiEvents(MyReviewsEvent.FirstInitRefresh)
        }
    }
    // Keyed on Unit, so the page-show event fires once each time this page enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        events.myReviewsTracker.onMyReviewsPageShow()
    }

    // The whole state is passed as data and handed back as myReviewState, so each item reads the
    // latest state from the column.
    SmartRefreshLazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .background(cColor().tngdBackgroundDefaultLight),
        args = pagingLazyColumnArgs(),
        showDebugTag = true,
        data = state,
        paginationActionEvent = pagingActionEvent(events),
        pagingState = state.screenState.paginationState,
        pagingListType =
            PagingListType.LazyColumnType(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ),
    ) { myReviewState ->
        item {
            // Profile, pending reviews and the review list are separate items, spaced 24dp apart
            // inside 16dp padding.
            Profile(i18ns.pageI18n, myReviewState.screenState.profileStats, loader)
        }
        item {
            PendingReviewSection(i18ns, myReviewState, events, loader, navigator)
        }
        item {
            reviewList(i18ns, myReviewState, loader, onNavigateToHome, tracker)
        }
    }
}
