/*
 * Renders one row of a lazy review list as a ReviewPost. The item at the given index is cast to
 * ReviewItem and passed on with the shared i18n, event sink, image loader, list state and tracker.
 * The destination first goes through getPageDestination. The date utility and the in-feed flag are
 * fetched from the view model on every composition, so changes there show up on the next
 * recomposition.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import coil.ImageLoader
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.review.ui.post.ReviewPost
import my.com.dorrevia.merchant.near_me.review_detail.domain.ReviewDetailPageState

class ReviewItemContent(
    private val items: List<Any>,
    private val i18n: IReviewI18n,
    private val sendEvent: (Any) -> Unit,
    private val imageLoader: ImageLoader,
    private val destination: ReviewDetailPageState,
    private val listState: LazyListState,
    private val tracker: NearMeExploreTracker,
    private val reviewVm: ReviewViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // If the entry at this index is not a ReviewItem, this throws ClassCastException, so every
        // index this is invoked with must point at a ReviewItem.
        val post = items[index] as ReviewItem
        ReviewPost(
            i18n = i18n,
            sendEvent = sendEvent,
            index = index,
            item = post,
            imageLoader = imageLoader,
            destination = getPageDestination(destination),
            lazyListState = listState,
            tracker = tracker,
            postDateUtil = reviewVm.getPostDateUtil(),
            inFeed = reviewVm.isZoomImageDisabled()
        )
    }
}
