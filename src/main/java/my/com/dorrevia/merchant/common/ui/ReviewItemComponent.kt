/*
 * Draws one review card in Jetpack Compose, with ReviewContentSection as the entry point and the
 * other composables as its private parts. The card is a clickable white column. Its header depends
 * on the page: shop pages show the reviewer's avatar, name, stars and date, and any other or null
 * page shows the shop header with stars and date. The media strip comes next, then the comment.
 * Media loads through the caller's Coil ImageLoader, and the comment reports its own overflow to
 * decide whether a "read more" label appears.
 */
package my.com.dorrevia.merchant.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlin.math.roundToInt
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.api.near_me.data.Content
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage.Companion.isShops
import my.com.dorrevia.merchant.near_me.discover.ui.component.MediumDefaultAvatar
import my.com.dorrevia.near_me.ui.review.data.fake.FakeNearMeReviewRemoteDataSource
import my.com.dorrevia.merchant.near_me.review.ui.IReviewI18n
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18nPreview
import my.com.dorrevia.merchant.near_me.review_detail.ui.component.ReviewItemShopHeader
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateI18nPreview
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateUtil
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * These tags go on the card, user info row, media list, comment box and video play icon through
 * Modifier.testTag, so UI tests can find each part by string.
 */
const val REVIEW_ITEM_SECTION_TEST_TAG = "ReviewItem_Section_test"
const val REVIEW_ITEM_USER_INFO_TEST_TAG = "ReviewItem_UserInfo_test"
const val REVIEW_ITEM_MEDIA_LIST_TEST_TAG = "ReviewItem_MediaList_test"
const val REVIEW_ITEM_COMMENT_TEST_TAG = "ReviewItem_Comment_test"
const val REVIEW_ITEM_VIDEO_PLAY_ICON_TEST_TAG = "ReviewItem_VideoPlayIcon_test"

/**
 * Draws one 120dp tile with 8dp rounded corners and the picture cropped to fill it, adding a
 * centred 16dp play icon on top for video entries.
 */
@Composable
internal fun MediaContent(painter: Painter, type: String) {
    Box(
        modifier = Modifier
            .size(120.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            modifier = Modifier,
            painter = painter,
            contentDescription = "",
            contentScale = ContentScale.Crop,
        )
        // The match is exact and case-sensitive, so only the type "video" gets the icon, and a
        // value such as "Video" or "mp4" shows the bare image.
        if (type == "video") {
            Image(
                modifier = Modifier
                    .testTag(REVIEW_ITEM_VIDEO_PLAY_ICON_TEST_TAG)
                    .size(16.dp)
                    .align(Alignment.Center),
                painter = painterResource(R.drawable.merchant_icon_play_grid),
                contentDescription = "",
            )
        }
    }
}

/**
 * Shows the review text cut to two lines, followed by a "read more" label when the text did not
 * fit.
 */
@Composable
private fun ReviewComment(i18n: IReviewI18n, item: ReviewItem) {
    // The state is written from onTextLayout after the text is measured, and that write causes a
    // recomposition, so the label shows up one layout pass after the text is found to be cut.
    var hasOverflow = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .testTag(REVIEW_ITEM_COMMENT_TEST_TAG)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A comment that is empty or only whitespace draws nothing at all here, not even the
            // top spacer.
            if (item.reviewComment.isNotBlank()) {
                Spacer(modifier = Modifier.height(12.dp))
                // hasVisualOverflow is true when the text needs more than two lines, for example a
                // five-line comment shown as two lines ending in an ellipsis.
                Text(
                    text = item.reviewComment,
                    color = cColor().tngdTextSemiStrong,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    onTextLayout = { result ->
                        hasOverflow.value = result.hasVisualOverflow
                    },
                    style = cTextStyle().small,
                )
                // Offer "read more" only when the comment got cut off
                if (hasOverflow.value) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // The label has no click handler of its own, so a tap on it goes to the card's
                    // clickable and fires onItemClick.
                    Text(
                        text = i18n.readMore,
                        color = cColor().tngdTextActive,
                        style = cTextStyle().textLink.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
            }
        }
    }
}

/**
 * Public entry for a review card. page defaults to SHOP_REVIEW, and a null page takes the
 * shop-header branch because the check needs page to be non-null and to satisfy isShops().
 */
@Composable
fun ReviewContentSection(
    postDateUtil: PostDateUtil,
    i18n: IReviewI18n,
    review: ReviewItem,
    imageLoader: ImageLoader,
    page: ReviewPage? = ReviewPage.SHOP_REVIEW,
    onItemClick: () -> Unit,
) {
    // The whole column is one tap target without a ripple, and every tap on the card, header,
    // media or comment calls onItemClick.
    Column(
            modifier = Modifier
                .testTag(REVIEW_ITEM_SECTION_TEST_TAG)
                .fillMaxWidth()
                .background(Color.White)
                .clickableWithoutRipple {
                    onItemClick()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Shop pages show who wrote the review, other pages show which shop it is about
            if (page != null && page.isShops()) {
                // ReviewUserInfoSection runs the isShops() check again itself, so it would draw
                // nothing if it were given a non-shop page.
                ReviewUserInfoSection(
                    page = page,
                    loader = imageLoader,
                    userPhoto = review.userPhoto,
                    userName = review.userName,
                    rating = review.reviewRating,
                    reviewDatetime = review.reviewDatetime,
                    util = postDateUtil,
                )
            } else {
                ReviewItemShopHeader(
                    item = review,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // roundToInt rounds halves upward, so a rating of 3.5 shows 4 stars and 2.49
                    // shows 2.
                    StarRating(review.reviewRating.roundToInt())
                    // The weighted spacer takes up all the free width, which pushes the date to
                    // the right edge of the row.
                    Spacer(modifier = Modifier.weight(1.0f))
                    Text(
                        text = postDateUtil.getPostDate(review.reviewDatetime),
                        color = cColor().tngdTextLight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cTextStyle().small.copy(fontSize = 14.sp),
                    )
                }
            }
            // Media and comment come after either header branch, so the order is header, then
            // media, then comment.
            ReviewMediaContentSection(review.reviewContents, imageLoader)
            ReviewComment(i18n, review)
        }
}

/**
 * Preview only. Each render shows a random fake review twice: once with the default shop page and
 * once with PROFILE_REVIEW, so both header branches can be seen. The empty trailing lambda is
 * onItemClick.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewItemPreview() {
    val items = FakeNearMeReviewRemoteDataSource().items
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ReviewContentSection(
            postDateUtil = PostDateUtil(PostDateI18nPreview()),
            i18n = ReviewI18nPreview(),
            review = items.random(),
            imageLoader = ImageLoader(LocalContext.current),
        ) {}
        ReviewContentSection(
            postDateUtil = PostDateUtil(PostDateI18nPreview()),
            i18n = ReviewI18nPreview(),
            review = items.random(),
            imageLoader = ImageLoader(LocalContext.current),
            page = ReviewPage.PROFILE_REVIEW,
        ) {}
    }
}

/**
 * Lays out the media entries as a horizontal LazyRow of tiles spaced 8dp apart.
 */
@Composable
private fun ReviewMediaContentList(list: List<Content>, loader: ImageLoader) {
    val context = LocalContext.current
    val items = remember(list) { list }
    // An empty list draws no row.
    if (items.isEmpty().not()) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(REVIEW_ITEM_MEDIA_LIST_TEST_TAG),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each Content entry becomes one MediaContent tile, and its type is passed through so
            // video entries get the play icon.
            items(items) { item ->
                val request = remember(item.url) {
                    ImageRequest.Builder(context)
                        .data(item.url)
                        .dispatcher(Dispatchers.IO)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .build()
                }
                // The placeholder and the error painter use the same fallback drawable, so a tile
                // that is still loading looks the same as one that failed.
                MediaContent(
                    painter = rememberAsyncImagePainter(
                        model = request,
                        imageLoader = loader,
                        placeholder = painterResource(R.drawable.merchant_visual_media_load_fallback_grid),
                        error = painterResource(R.drawable.merchant_visual_media_load_fallback_grid),
                        contentScale = ContentScale.Crop,
                    ),
                    type = item.type,
                )
            }
        }
    }
}

/**
 * Adds a 12dp gap above the media row, but only when there is something to load.
 */
@Composable
private fun ReviewMediaContentSection(
    list: List<Content>,
    loader: ImageLoader,
) {
    // The whole list is passed on once any entry has a URL. With two entries, one with an empty
    // URL and one with a URL, the spacer and both tiles are drawn. When every URL is empty,
    // nothing is drawn, not even the spacer.
    if (list.any { it.url.isNotEmpty() }) {
        Spacer(modifier = Modifier.height(12.dp))
        ReviewMediaContentList(
            list = list,
            loader = loader,
        )
    }
}

/**
 * Reviewer header for shop pages: an avatar and name row, then stars and the post date. It draws
 * nothing when page is not a shop page.
 */
@Composable
private fun ReviewUserInfoSection(
    page: ReviewPage,
    loader: ImageLoader,
    userPhoto: String,
    userName: String,
    rating: Float,
    reviewDatetime: String,
    util: PostDateUtil,
) {
    if (page.isShops()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(REVIEW_ITEM_USER_INFO_TEST_TAG),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The avatar is clipped to a 28dp circle. The default avatar shows while the
                // photo is missing, loading or failed.
                ProfileAvatar(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(28.dp),
                    imageLoader = loader,
                    image = userPhoto,
                    default = { MediumDefaultAvatar(modifier = Modifier) },
                )
                // This fixed 8dp gap separates the 28dp avatar from the name.
                Spacer(modifier = Modifier.width(8.dp))
                // The weight gives the name all the remaining width, and a long name is cut to one
                // line with an ellipsis.
                Text(
                    modifier = Modifier.weight(1.0f),
                    text = userName,
                    color = cColor().tngdTextStrong,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cTextStyle().smallTitle,
                )
            }
            // This 12dp gap matches the spacing in the shop-header branch of ReviewContentSection,
            // so both headers line up alike.
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the same rounding as the other branch, so a rating of 4.5 shows 5 stars in
                // both headers.
                StarRating(rating.roundToInt())
                Spacer(modifier = Modifier.weight(1.0f))
                Text(
                    text = util.getPostDate(reviewDatetime),
                    color = cColor().tngdTextLight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cTextStyle().small.copy(fontSize = 14.sp),
                )
            }
        }
    }
}
