/*
 * Renders one cell of the discover staggered grid and handles clicks on it. The grid calls the
 * instance with an index. It then takes that review, builds a cached image request for the
 * review's first content URL, and shows DiscoverGridItem. A click is first reported to the tracker
 * and then sent as a one-time navigation event through sendEvent.
 */
package my.com.dorrevia.merchant.near_me.discover.ui

import android.content.Context

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember

import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.videoFrameMillis

import kotlinx.coroutines.Dispatchers

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewCategory
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent

class ListingItemContent(
    private val items: List<ReviewItem>,
    private val imageLoader: ImageLoader,
    private val tracker: NearMeExploreTracker,
    private val sendEvent: (UiEvent) -> Unit,
    private val allItems: List<ReviewItem>,
    private val context: Context,
) {

    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val item = items[index]
        // This is null when the review has no contents, and the request is then built with null
        // data.
        val url = item.reviewContents.firstOrNull()?.url
        // Because remember has no keys, the request is built on the first composition and reused
        // on recompositions. The disk cache is keyed by URL and the memory cache by reviewId, and
        // videoFrameMillis(0L) makes a video URL show its first frame.
        val request = remember {
            val cachePolicy = CachePolicy.ENABLED
            ImageRequest.Builder(context)
                .data(url)
                .videoFrameMillis(0L)
                .dispatcher(Dispatchers.IO)
                .diskCacheKey(url)
                .diskCachePolicy(cachePolicy)
                .memoryCachePolicy(cachePolicy)
                .memoryCacheKey(item.reviewId)
                .build()
        }
        // Combining reviewId with index gives the cell a new identity when either value changes,
        // so state remembered inside it is not carried over.
        key(item.reviewId + index) {
            DiscoverGridItem(item, imageLoader, request) { category: ReviewCategory ->
                tracker.onExploreGridClickReview(category)
                val extendInfo = item.extendInfo
                // A promo deeplink takes precedence over opening the review detail
                if (extendInfo != null && !extendInfo.deeplink.isBlank()) {
                    sendEvent(NearMeOneTimeEvent.OpenPromoDeeplink(extendInfo.deeplink))
                } else {
                    // The detail event receives this index together with allItems rather than
                    // items.
                    sendEvent(NearMeOneTimeEvent.OpenReviewDetail(index, allItems, ReviewPage.EXPLORE_REVIEW))
                }
            }
        }
    }
}
