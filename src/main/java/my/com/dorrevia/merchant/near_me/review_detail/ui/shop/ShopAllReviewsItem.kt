/*
 * Renders one entry of a lazy review list as a top-aligned column. The review at the given index
 * is drawn by ReviewPost, using the page destination from getPageDestination, and a section
 * divider separates it from the next entry. Every display and tracking dependency (i18n, image
 * loader, list state, tracker, date util, zoom flag) is passed straight through to ReviewPost.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import coil.ImageLoader

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.review.ui.IReviewI18n
import my.com.dorrevia.merchant.near_me.review.ui.post.ReviewPost
import my.com.dorrevia.merchant.near_me.review_detail.domain.ReviewDetailPageState
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateUtil
import my.com.dorrevia.uikit_v2.divider.model.CDivider

// Content of one row of the indexed review list: the review post, followed by a divider unless it is the last review.
@Composable
fun LazyItemScope.ShopAllReviewsItem(
    items: List<ReviewItem>,
    reviewI18n: IReviewI18n,
    sendEvent: (Any) -> Unit,
    imageLoader: ImageLoader,
    destination: ReviewDetailPageState,
    listState: LazyListState,
    tracker: NearMeExploreTracker,
    postDateUtil: PostDateUtil,
    isZoomImageDisabled:Boolean,
    reviews:List<ReviewItem>,
    index: Int
) {
    // Throws IndexOutOfBoundsException if index is outside items, so the caller must pass a valid
    // position.
    val item = items[index]
Column(
            modifier =
            Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
            
        ReviewPost(reviewI18n,
            sendEvent,
            index,
            item,
            imageLoader,
            getPageDestination(destination),
            listState,
            tracker,
            postDateUtil,isZoomImageDisabled
        )
        // This test uses the size of reviews, not items: with 3 reviews, indices 0 and 1 get a
        // divider and index 2 does not.
        if (index != reviews.size - 1) {
            CDivider.Horizontal.Section()
        }
    }
}
