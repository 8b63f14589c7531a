/*
 * Renders one review post of a lazy list by index, placed above an optional section divider in a
 * top-start column. Each call passes the shared i18n, event sink, image loader, list state and
 * date helper straight through to ReviewPost, with the destination first run through
 * getPageDestination.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import coil.ImageLoader
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.near_me.ui.review.all_review.domain.ReviewDetailPageState
import my.com.dorrevia.near_me.ui.review.ui.IReviewI18n
import my.com.dorrevia.near_me.ui.review.ui.post.ReviewPost
import my.com.dorrevia.near_me.ui.review.util.PostDateUtil
import my.com.dorrevia.uikit_v2.divider.model.CDivider

class ReviewListItem(
    private val items: List<ReviewItem>,
    private val reviewI18n: IReviewI18n,
    private val sendEvent: (UiEvent) -> Unit,
    private val imageLoader: ImageLoader,
    private val destination: ReviewDetailPageState?,
    private val listState: LazyListState,
    private val postDateUtil: PostDateUtil,
    private val isZoomImageDisabled: Boolean,
    private val reviews: List<ReviewItem>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Reading items by index fails for an index past its end, so the lazy list's item count
        // must not exceed items.
        val item = items[index]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ReviewPost(
                i18n = reviewI18n,
                sendEvent = sendEvent,
                index = index,
                item = item,
                imageLoader = imageLoader,
                destination = getPageDestination(destination),
                listState = listState,
                postDateUtil = postDateUtil,
                isZoomImageDisabled = isZoomImageDisabled,
            )
            // The last-row check uses the size of reviews, not items. With three reviews, indexes
            // 0 and 1 draw a divider and index 2 does not, so posts are separated without a
            // trailing line.
            if (index != reviews.size - 1) {
                CDivider.Horizontal.Section()
            }
        }
    }
}
