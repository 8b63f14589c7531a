/*
 * Renders one review as a clickable column with a header, an optional horizontal strip of media
 * thumbnails and a comment capped at two lines. ReviewContentSection chooses the header from the
 * page argument. A null or non-shops page gets the shop header and a rating-and-date row, and a
 * shops page gets ReviewUserInfoSection, which shows the reviewer's avatar and name above the same
 * rating-and-date row. Media passes from ReviewMediaContentSection, which decides whether to show
 * it, to ReviewMediaContentList and then to MediaContent for each entry. The test tag constants
 * mark each part so UI tests can find it.
 */
package my.com.dorrevia.near_me.ui.review.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import coil.compose.AsyncImage
import kotlin.math.roundToInt
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.data.Content
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage.Companion.isShops
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.review.data.fake.FakeNearMeReviewRemoteDataSource
import my.com.dorrevia.near_me.ui.review.ui.component.ReviewItemShopHeader
import my.com.dorrevia.near_me.ui.review.util.PostDateI18nPreview
import my.com.dorrevia.near_me.ui.review.util.PostDateUtil
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * These tags are applied with testTag to the section, the user info row, the media list, the
 * comment box and the video play icon.
 */
const val REVIEW_ITEM_SECTION_TEST_TAG = "ReviewItem_Section_test"

const val REVIEW_ITEM_USER_INFO_TEST_TAG = "ReviewItem_UserInfo_test"

const val REVIEW_ITEM_MEDIA_LIST_TEST_TAG = "ReviewItem_MediaList_test"

const val REVIEW_ITEM_COMMENT_TEST_TAG = "ReviewItem_Comment_test"

const val REVIEW_ITEM_VIDEO_PLAY_ICON_TEST_TAG = "ReviewItem_VideoPlayIcon_test"

/**
 * Draws one 120dp square thumbnail with 8dp rounded corners, cropping the image to fill it; the
 * same fallback grid drawable is the placeholder while loading and the image on error.
 */
@Composable
private fun MediaContent(url: String, type: String) {
    Box(
        modifier = Modifier
            .size(120.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            error = painterResource(id = R.drawable.near_me_visual_media_load_fallback_grid),
            placeholder = painterResource(id = R.drawable.near_me_visual_media_load_fallback_grid),
            modifier = Modifier.fillMaxSize(),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            model = url,
        )
        // Only the exact string "video" adds a 16dp play icon centred over the thumbnail; any
        // other type, including "Video", shows the image alone.
        if (type == "video") {
            Image(
                modifier = Modifier
                    .testTag(REVIEW_ITEM_VIDEO_PLAY_ICON_TEST_TAG)
                    .size(16.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.near_me_merchant_icon_play_grid),
                contentDescription = ""
            )
        }
    }
}

/**
 * Shows the comment in at most two lines and adds a "Read more" label when it overflows; the label
 * has no click handler of its own, so a tap on it reaches the enclosing section's click.
 */
@Composable
private fun ReviewComment(item: ReviewItem) {
    // Starts false and is set from the text layout result, so the first frame has no label and
    // "Read more" appears on the recomposition after layout reports overflow; remember keeps the
    // flag across recompositions.
    var isEllipsized by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .testTag(REVIEW_ITEM_COMMENT_TEST_TAG)
            .fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A blank or whitespace-only comment emits nothing, not even the 12dp spacer, so the
            // comment box takes no height.
            if (item.reviewComment.isNotBlank()) {
                Spacer(Modifier.height(12.dp))

                Text(
                    text = item.reviewComment,
                    color = cColor().tngdTextSemiStrong,
                    style = cTextStyle().small,
                    maxLines = 2, overflow = TextOverflow.Ellipsis,
                    onTextLayout = { isEllipsized = it.hasVisualOverflow }
                )

                // hasVisualOverflow is true when the text does not fit in two lines; for example,
                // a five-line comment is cut with an ellipsis and the label is added below it.
                if (isEllipsized) {
                    Spacer(Modifier.height(8.dp))

                    Text(
                        text = "Read more",
                        color = cColor().tngdTextActive,
                        style = cTextStyle().textLink.copy(
                            fontWeight = FontWeight(weight = 600)
                        ),
                    )
                }
            }
        }
    }
}

/**
 * The whole column is clickable without a ripple and calls onItemClick; page defaults to
 * SHOP_REVIEW and selects which header variant is drawn.
 */
@Composable
fun ReviewContentSection(
    postDateUtil: PostDateUtil,
    modifier: Modifier = Modifier,
    review: ReviewItem, imageLoader: ImageLoader, page: ReviewPage? = ReviewPage.SHOP_REVIEW,
    onItemClick: () -> Unit
) {
    Column(
        modifier = modifier
            .testTag(REVIEW_ITEM_SECTION_TEST_TAG)
            .fillMaxWidth()
            .clickableWithoutRipple {
                onItemClick()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // A null page is treated like a non-shops page, so the else branch runs only when page is
        // non-null and isShops() is true, which lets it pass page on as a non-null ReviewPage.
        if (page == null || !page.isShops()) {
            /*1. Shop header*/
            ReviewItemShopHeader(item = review)
            Spacer(Modifier.height(12.dp))
            /*2.Star+Date*/
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The rating is rounded to whole stars, with halves going up: 3.5 becomes 4 and
                // 3.4 becomes 3; roundToInt throws on NaN.
                StarRating(review.reviewRating.roundToInt())
                // The weighted spacer takes the free width, so the date sits at the right end of
                // the row.
                Spacer(Modifier.weight(1f))
                // getPostDate formats the raw reviewDatetime string, and the result is kept to one
                // line with an ellipsis.
                Text(
                    text = postDateUtil.getPostDate(review.reviewDatetime),
                    style = cTextStyle()
                        .small
                        .copy(fontSize = 14.sp),
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                    color = cColor().tngdTextLight
                )
            }
        } else {
            /*1. UserInfo*/
            ReviewUserInfoSection(
                page,
                imageLoader,
                review.userPhoto,
                review.userName,
                review.reviewRating,
                review.reviewDatetime,
                postDateUtil
            )
        }

        /*3. media content display*/
        ReviewMediaContentSection(review.reviewContents, imageLoader)


        /*4.comment*/
        ReviewComment(review)
    }
}

/**
 * Shows two sections built from random fake items, so each preview render may show different
 * reviews; the second passes PROFILE_REVIEW to exercise the page argument.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewItemPreview() {
    val reviewList = FakeNearMeReviewRemoteDataSource().items
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ReviewContentSection(
            postDateUtil = PostDateUtil(PostDateI18nPreview()),
            review = reviewList.random(),
            imageLoader = ImageLoader(LocalContext.current),
            onItemClick = { }
        )
        ReviewContentSection(
            postDateUtil = PostDateUtil(PostDateI18nPreview()),
            review = reviewList.random(),
            page = ReviewPage.PROFILE_REVIEW,
            imageLoader = ImageLoader(LocalContext.current),
            onItemClick = { }
        )
    }
}

@Composable
private fun ReviewMediaContentList(list: List<Content>) {
    // The list is remembered keyed on itself, so a recomposition with a different list shows the
    // new media.
    val items = remember(list) { list }
    // With an empty list nothing is emitted, not even an empty row.
    if (items.isNotEmpty())
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(REVIEW_ITEM_MEDIA_LIST_TEST_TAG),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each entry becomes one MediaContent, with 8dp between thumbnails; no key is given,
            // so items are identified by position.
            items(items) { item ->
                MediaContent(item.url, item.type)
            }
        }
}

@Composable
private fun ReviewMediaContentSection(list: List<Content>, loader: ImageLoader) {
    // The spacer and the strip appear only when at least one entry has a non-empty URL, so an
    // empty list or a list whose URLs are all empty adds nothing.
    if (list.any { it.url.isNotEmpty() }) {
        Spacer(Modifier.height(12.dp))
        // The full list is passed on, so entries with an empty URL still get a thumbnail slot
        // whenever another entry has a URL.
        ReviewMediaContentList(list)
    }
}

/**
 * Draws an avatar and name row above a rating-and-date row for shops pages and emits nothing when
 * isShops() is false; ReviewContentSection calls it only when isShops() is true.
 */
@Composable
private fun ReviewUserInfoSection(
    page: ReviewPage,
    loader: ImageLoader,
    userPhoto: String,
    userName: String,
    rating: Float,
    reviewDatetime: String,
    util: PostDateUtil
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
                // The default avatar shows while the photo is missing, loading or failed.
                ProfileAvatar(
                    Modifier
                        .clip(CircleShape)
                        .size(28.dp),
                    imageLoader = loader,
                    image = userPhoto
                ) { MediumDefaultAvatar(modifier = Modifier) }
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the name the rest of the row's width, so a long name is cut
                // with an ellipsis on one line instead of overflowing the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = userName,
                    style = cTextStyle().smallTitle,
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                    color = cColor().tngdTextStrong
                )
            }
            Spacer(Modifier.height(12.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the same rounding, spacer and date style as the rating row in
                // ReviewContentSection, so both header variants show the rating the same way.
                StarRating(rating.roundToInt())
                Spacer(Modifier.weight(1f))
                Text(
                    text = util.getPostDate(reviewDatetime),
                    style = cTextStyle()
                        .small
                        .copy(fontSize = 14.sp),
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                    color = cColor().tngdTextLight
                )
            }
        }
    }
}
