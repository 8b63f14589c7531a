package my.com.dorrevia.near_me.ui.review.ui

import androidx.compose.runtime.Composable
import coil.ImageLoader
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.near_me.ui.review.util.PostDateUtil

/**
 * One review in the shop's all-reviews list: the review's header, rating, comment and media as
 * [ReviewContentSection] draws them for [destination]. The card itself has no tap action; [i18n]
 * and [sendEvent] are the list's, handed to every card.
 */
@Composable
fun ReviewItemCard(
    item: ReviewItem,
    i18n: IReviewI18n,
    sendEvent: (UiEvent) -> Unit,
    imageLoader: ImageLoader,
    destination: ReviewPage,
    postDateUtil: PostDateUtil,
) {
    ReviewContentSection(
        postDateUtil = postDateUtil,
        review = item,
        imageLoader = imageLoader,
        page = destination,
        onItemClick = {},
    )
}
