package my.com.dorrevia.merchant.near_me.myreviews.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.ImageLoaders
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.navigation.MerchantNavigator
import my.com.dorrevia.merchant.near_me.myreviews.data.model.ProfileStatistics
import my.com.dorrevia.merchant.near_me.myreviews.data.model.Statistics
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvents
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsGetReviewState
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsScreenState
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsState
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsValleRiaState
import my.com.dorrevia.merchant.near_me.myreviews.tracker.NearMeMyReviewsTracker
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18nPreview

// Content of the review history list item.
@Composable
private fun LazyItemScope.reviewHistoryItem(
    i18ns: MyReviewsI18ns,
    state: MyReviewsState,
    loader: ImageLoader,
    function: (ReviewDetail) -> Unit,
    tracker: NearMeMyReviewsTracker
) {
    // Thin wrapper so list items call ReviewHistorySection with the item scope as receiver; all
    // five arguments pass through unchanged.
    ReviewHistorySection(i18ns, state, loader, function, tracker)
}

/**
 * Preview-only code, so it is kept out of the generated coverage report.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(heightDp = 800, widthDp = 1080)
private fun MyReviewsPagePreview() {
    // One tracker instance is shared by all three previews below.
    val tracker = NearMeMyReviewsTracker()

    // Three variants sit side by side in one 1080dp-wide preview so they can be compared at a
    // glance.
    Row(Modifier, Arrangement.Start, Alignment.Top) {
        // Width is capped at 375dp so each variant renders at phone width instead of stretching
        // across the preview.
        Box(
            modifier = Modifier.widthIn(max = 375.dp), contentAlignment = Alignment.TopStart
        ) {
            // Variant with statistics present and an empty to-be-reviewed list, showing the
            // populated header with no pending items.
            MyReviewsPage(
                i18ns = MyReviewsI18ns(MyReviewsPageI18nPreview(), ToBeReviewedI18nPreview(), ReviewI18nPreview()),
                isStaging = true,
                state = MyReviewsState(
                    screenState = MyReviewsScreenState(
                        profileStatistics = ProfileStatistics("John Doe", "", Statistics(23, 555, 55))
                    ),
                    valleRiaState = MyReviewsValleRiaState(valleRiaList = emptyList())
                ),
                events = MyReviewsEvents(),
                merchantNavigator = MerchantNavigator(),
                imageLoader = ImageLoaders.create(LocalContext.current),
                onReviewItemClicked = { },
                tracker
            )
        }
        // The 20dp spacer separates adjacent variants; three 375dp boxes plus two gaps make
        // 1165dp, so the last one is clipped by the 1080dp preview width.
        Spacer(Modifier.width(20.dp))
        Box(
            modifier = Modifier.widthIn(max = 375.dp), contentAlignment = Alignment.TopStart
        ) {
            // Variant with null statistics and default to-be-reviewed state, showing the header
            // when no figures are available.
            MyReviewsPage(
                i18ns = MyReviewsI18ns(MyReviewsPageI18nPreview(), ToBeReviewedI18nPreview(), ReviewI18nPreview()),
                isStaging = true,
                state = MyReviewsState(
                    screenState = MyReviewsScreenState(
                        profileStatistics = ProfileStatistics("John Doe", "", null)
                    )
                ),
                events = MyReviewsEvents(),
                merchantNavigator = MerchantNavigator(),
                imageLoader = ImageLoaders.create(LocalContext.current),
                onReviewItemClicked = { },
                tracker
            )
        }
        Spacer(Modifier.width(20.dp))
        Box(
            modifier = Modifier.widthIn(max = 375.dp), contentAlignment = Alignment.TopStart
        ) {
            // Variant with statistics present but isReviewsError set, showing how the review list
            // renders a load failure.
            MyReviewsPage(
                i18ns = MyReviewsI18ns(MyReviewsPageI18nPreview(), ToBeReviewedI18nPreview(), ReviewI18nPreview()),
                isStaging = true,
                state = MyReviewsState(
                    screenState = MyReviewsScreenState(
                        profileStatistics = ProfileStatistics("John Doe", "", Statistics(23, 555, 55))
                    ),
                    getReviewState = MyReviewsGetReviewState(isReviewsError = true)
                ),
                events = MyReviewsEvents(),
                merchantNavigator = MerchantNavigator(),
                imageLoader = ImageLoaders.create(LocalContext.current),
                onReviewItemClicked = { },
                tracker
            )
        }
    }
}
