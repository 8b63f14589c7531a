/*
 * Renders the reviews block of a shop profile screen in Jetpack Compose: a rating title, then a
 * loading skeleton, an error with a retry link, an empty state with a rate prompt, or up to three
 * reviews under filter chips with a "see all" link. ReviewsSection picks the branch from the
 * loading flag, the error flag and the review list, and delegates to the smaller composables
 * below. User actions leave through two callbacks: events carries profile-level one-time events
 * such as GoToDetail, UpdateFilters and OpenReviewSheet, while reviewEvents carries filter changes
 * and retries. The review prompt appears only for an item with a non-empty token, and doReview
 * fills that item with the shop's name and photo before the sheet is requested. AutoScaledText
 * draws one line on a canvas and shrinks its font until the line fits.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil.ImageLoader
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.merchant.MerchantReviewType
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.library_compose_ui.ui.RatingBarComponent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileOneTimeEvent
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileTracker
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.PreviewBrandProfileI18n
import my.com.dorrevia.near_me.ui.review.all_review.ReviewFilter
import my.com.dorrevia.near_me.ui.review.all_review.getChipsColors
import my.com.dorrevia.near_me.ui.review.extra.ShopReviewFilterI18n
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewEvent
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup
import my.com.dorrevia.near_me.ui.review.data.fake.FakeNearMeReviewRemoteDataSource
import my.com.dorrevia.near_me.ui.review.ui.ProfileAvatar
import my.com.dorrevia.near_me.ui.review.ui.ReviewContentSection
import my.com.dorrevia.near_me.ui.review.ui.ShopDetailRating
import my.com.dorrevia.near_me.ui.review.ui.ShopReviewRating
import my.com.dorrevia.near_me.ui.review.util.PostDateUtil
import my.com.dorrevia.near_me.ui.widge.CircleSkeleton
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import kotlin.math.roundToInt

/**
 * Test tags that SectionError sets on its outer column and its alert icon, so UI tests can locate
 * the error state.
 */
const val SECTION_ERROR_TEST_TAG = "SectionError_test"
const val SECTION_ERROR_ICON_TEST_TAG = "SectionError_Icon_test"

/**
 * The body is chosen in priority order: loading, then error, then an empty or non-empty review
 * list. For example, isReviewReqLoading=true together with isReviewError=true shows the skeleton,
 * not the error. The title row appears only when reviews exist or an error is set, because the
 * empty state draws its own title. With loading on and an empty list, only the skeleton shows.
 * i18h is the translation source for every text in the section.
 */
@Composable
fun ReviewsSection(
    rating: Float,
    reviewCount: Int,
    imageLoader: ImageLoader,
    reviewFilters: List<ShopReviewFilterGroup>,
    currentSelectedFilter: ReviewFilterTag,
    reviews: List<ReviewItem>,
    isFinish: Boolean,
    isReviewReqLoading: Boolean,
    isReviewError: Boolean,
    item: ValleRiaItem?,
    merchantDetail: ShopDetail? = null,
    events: (event: UiEvent) -> Unit,
    reviewEvents: (UiEvent) -> Unit,
    i18h: IBrandProfileI18n,
) {
    // These remember calls are keyed on the parameters, so later values of currentSelectedFilter
    // or reviewFilters reach selectedFilter and filterOptions here. The UI below reads the
    // parameters directly.
    val selectedFilter = remember(currentSelectedFilter) { currentSelectedFilter }
    val filterOptions = remember(reviewFilters) { reviewFilters }
    // Scroll state of the filter chip row is remembered here, so the chip position survives
    // recomposition while the section stays on screen.
    val lazyState = androidx.compose.foundation.lazy.rememberLazyListState()
    // Falls back to ALL when the selected filter is not among the available options
    val sanitizedSelectedFilter = remember(filterOptions, selectedFilter) {
        // Example: options [ALL, WITH_MEDIA] with LATEST selected yields ALL, while WITH_MEDIA
        // selected stays WITH_MEDIA. An empty option list also yields ALL.
        derivedStateOf {
            if (filterOptions.any { it.option == selectedFilter }) {
                selectedFilter
            } else {
                ReviewFilterTag.ALL
            }
        }
    }.value
    // When the selected filter has dropped out of the options, this asks the review side to switch
    // to ALL, so the filter state falls back to a tag that exists. It reruns only when
    // selectedFilter or filterOptions change. While isReviewError is set, no reset is sent, and
    // the retry link keeps resending the unchanged currentSelectedFilter.
    LaunchedEffect(selectedFilter, filterOptions) {
        if (sanitizedSelectedFilter == ReviewFilterTag.ALL &&
            selectedFilter != ReviewFilterTag.ALL &&
            !isReviewError
        ) {
            reviewEvents(ShopProfileReviewEvent.UpdateFilter(ReviewFilterTag.ALL))
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (reviews.isNotEmpty() || isReviewError) {
            // During loading and error, the title has no chevron and its click does nothing. Only
            // the loaded state makes the title navigate to the review detail.
            if (isReviewReqLoading) {
                ReviewRatingTitle(
                    i18n = i18h,
                    rating = rating,
                    showArrow = false,
                    onClick = {},
                )
            } else if (isReviewError) {
                ReviewRatingTitle(
                    i18n = i18h,
                    rating = rating,
                    showArrow = false,
                    onClick = {},
                )
            } else {
                ReviewRatingTitle(
                    i18n = i18h,
                    rating = rating,
                    onClick = {
                        events(BrandProfileOneTimeEvent.GoToDetail)
                    },
                )
            }
        }
        when {
            // The skeleton sits in its own full-width column with a 16dp top gap, below the title
            // shown above it.
            isReviewReqLoading -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(cColor().tngdBackgroundLight),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.height(16.dp))
                    ShopDetailsReviewsSkeleton()
                }
            }

            // Retry is sent as an UpdateFilter that carries the filter already in use, not ALL.
            isReviewError -> {
                ReviewErrorSection(
                    i18h, rating, reviewCount,
                ) { reviewEvents(ShopProfileReviewEvent.UpdateFilter(currentSelectedFilter)) }
            }

            else -> {
                if (reviews.isEmpty()) {
                    // isFinish is passed on as isPaidReview. The empty state draws its own title
                    // and rating summary, so the title row above is skipped in this case.
                    EmptyReviewSection(
                        i18n = i18h,
                        rating = rating,
                        reviewCount = reviewCount,
                        isPaidReview = isFinish,
                        imageLoader = imageLoader,
                        item = item,
                        merchantDetail = merchantDetail,
                        sendUiEvent = events,
                    )
                } else {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // reviews.isEmpty() is false on this branch, so SubmitReviewSection shows
                        // the compact "write a review" prompt instead of the inline rating bar.
                        SubmitReviewSection(
                            reviews.isEmpty(),
                            isFinish,
                            i18h,
                            item,
                            imageLoader,
                            merchantDetail,
                            events
                        )
                    }
                    // Chips are drawn only when filter groups were supplied. With no groups, the
                    // reviews follow the submit prompt directly.
                    if (reviewFilters.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // The chip row highlights currentSelectedFilter as passed in, not the
                        // fallback value computed above.
                        ReviewFilter(
                            modifier = Modifier.background(color = cColor().tngdBackgroundLight),
                            state = lazyState,
                            i18n = ShopReviewFilterI18n(),
                            chipsColors = { state -> getChipsColors(state) },
                            filterOptions = reviewFilters,
                            tag = currentSelectedFilter,
                            onTagSelected = { filter ->
                                if (filter != currentSelectedFilter) {
                                    BrandProfileTracker.onClickSummaryFilter()
                                    events(BrandProfileOneTimeEvent.UpdateFilters(selectedFilter = filter))
                                    reviewEvents(ShopProfileReviewEvent.UpdateFilter(filter))
                                }
                            }
                        )
                    }
                    if (reviews.isNotEmpty()) {
                        Column(
                            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            ReviewHistoryContent(
                                reviewList = reviews,
                                imageLoader = imageLoader,
                                reviewCount = reviewCount,
                                i18n = i18h,
                                events
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the rating, the reviews title and an optional chevron. The whole padded row is the click
 * target, and it has no ripple. The title takes the leftover width through weight(1f), which
 * pushes the chevron to the right edge.
 */
@Composable
fun ReviewRatingTitle(
    i18n: IBrandProfileI18n,
    rating: Float,
    showArrow: Boolean = true,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutRipple {
                onClick()
            }
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShopReviewRating(rating)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = i18n.reviewsTitle(),
            modifier = Modifier.weight(1f),
            color = cColor().tngdTextStrong,
            style = cTextStyle().subTitle
        )
        Spacer(modifier = Modifier.width(8.dp))
        if (showArrow) {
            Icon(
                painter = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_chevron_right),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = cColor().tngdIconActive
            )
        }
    }
}

/**
 * Shown when loading has finished with no reviews and no error. It draws a title, the rating
 * summary row, and then SubmitReviewSection with emptyReviewList=true. That section shows the
 * inline rating bar only if the item carries a token.
 */
@Composable
fun EmptyReviewSection(
    i18n: IBrandProfileI18n,
    rating: Float,
    reviewCount: Int,
    isPaidReview: Boolean,
    imageLoader: ImageLoader,
    item: ValleRiaItem? = null,
    merchantDetail: ShopDetail? = null,
    sendUiEvent: (UiEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundLight)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        androidx.compose.material.Text(
            text = i18n.reviewsTitle(),
            color = cColor().tngdTextStrong,
            style = cTextStyle().subTitle
        )

        Spacer(modifier = Modifier.height(8.dp))

        TotalOverallReviewsRow(
            i18n, reviewCount, rating
        )

        SubmitReviewSection(
            emptyReviewList = true,
            isPaidOrder = isPaidReview,
            i18n,
            item,
            imageLoader,
            merchantDetail,
            sendUiEvent
        )

    }
}

@Composable
private fun ReviewErrorSection(
    i18n: IBrandProfileI18n,
    rating: Float,
    reviewCount: Int, onTryAgain: () -> Unit
) {
    // A full-size column with a centered inner column that holds the error message and the "try
    // again" link. Only the link text is clickable, and it calls onTryAgain.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(
                modifier = Modifier.height(
                    24.dp
                )
            )
            ShopDetailsReviewErrorComponent(
                title = i18n.reviewErrorTipsTitle(),
                message = i18n.reviewErrorTipsDesc()
            )
            Spacer(modifier = Modifier.height(21.dp))
            androidx.compose.material.Text(
                i18n.tryAgain(),
                modifier = Modifier.clickableWithoutRipple { onTryAgain() },
                color = Color(0xFF335AB9),
                style = cTextStyle().caption
            )
        }
    }
}

/**
 * Shows at most the first three reviews, each between 16dp spacers. A divider follows each review
 * except the last one shown, which is followed by the "see all" link. For example, five reviews
 * show indexes 0 to 2, with dividers after 0 and 1 and the link after 2. Two reviews put the link
 * after index 1.
 */
@Composable
private fun ReviewHistoryContent(
    reviewList: List<ReviewItem>,
    imageLoader: ImageLoader,
    reviewCount: Int,
    i18n: IBrandProfileI18n,
    sendUIEvent: (UiEvent) -> Unit,
) {
    reviewList.take(reviewList.size.coerceAtMost(3)).forEachIndexed { index, reviewItem ->
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // A new PostDateUtil is created for each review. A tap anywhere on the review sends
        // GoToDetail, the same event as the "see all" link.
        ReviewContentSection(
            PostDateUtil(),
            Modifier.background(cColor().tngdBackgroundLight),
            reviewItem,
            imageLoader = imageLoader,
        ) {
            sendUIEvent(BrandProfileOneTimeEvent.GoToDetail)
        }
        Spacer(modifier = Modifier.height(16.dp))
        // This uses the same bound as take(), so the index of the last rendered review is size-1
        // when there are fewer than three reviews, and 2 otherwise.
        if (index == reviewList.size.coerceAtMost(3) - 1) {
            SeeAllReviewText(
                i18n,
                sendUIEvent
            )
        } else {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = cColor().tngdBorderMedium,
            )
        }
    }
}

/**
 * Design-time preview of the empty state with 10000 reviews and a rating of 0.
 */
@ExcludeFromGeneratedJacocoReport
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun ReviewsEmptySectionPreview() {
    val i18n = PreviewBrandProfileI18n()
    val imageLoader = ImageLoader(context = LocalContext.current)
    EmptyReviewSection(
        i18n,
        rating = 0f,
        reviewCount = 10000,
        isPaidReview = false,
        imageLoader = imageLoader,
        item = null,
        merchantDetail = ShopDetail(),
    ) {}
}

/**
 * Design-time preview of the loaded state with fake reviews. The ALL and WITH_MEDIA chip counts
 * come from the fake list and its media-bearing subset, and the sort chips carry no count.
 */
@ExcludeFromGeneratedJacocoReport
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun ReviewsSectionPreview() {
    val allItems = FakeNearMeReviewRemoteDataSource().items
    val imageItems = allItems.filter { it.hasMediaContent() }
    val filters = listOf(
        ShopReviewFilterGroup(option = ReviewFilterTag.ALL, count = allItems.size),
        ShopReviewFilterGroup(option = ReviewFilterTag.WITH_MEDIA, count = imageItems.size),
        ShopReviewFilterGroup(ReviewFilterTag.LATEST),
        ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING),
        ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING)
    )
    val imageLoader = ImageLoader(context = LocalContext.current)
    val i18n = PreviewBrandProfileI18n()
    ReviewsSection(
        4.5f,
        10,
        imageLoader,
        filters,
        ReviewFilterTag.ALL,
        allItems,
        false,
        false,
        false,
        null,
        events = {},
        reviewEvents = {},
        i18h = i18n,
    )
}

/**
 * Centered alert icon, title and message in a full-width column. The title uses the subtitle style
 * and the message the small style, and both are center-aligned across the full width.
 */
@Composable
fun SectionError(
    title: String,
    message: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(SECTION_ERROR_TEST_TAG),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_alert_circle),
            contentDescription = "",
            modifier = Modifier
                .testTag(SECTION_ERROR_ICON_TEST_TAG)
                .size(32.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        androidx.compose.material.Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = cTextStyle().subTitle.copy(
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        androidx.compose.material.Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            style = cTextStyle().small.copy(
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Center
            ),
        )
    }
}

/**
 * Equal weighted spacers on both sides center the link text and arrow in the row. A tap logs the
 * see-all click through the tracker and then sends GoToDetail.
 */
@Composable
fun SeeAllReviewText(i18n: IBrandProfileI18n, sendUiEvent: (UiEvent) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutRipple {
                BrandProfileTracker.onClickSeeAllReviewButton()
                sendUiEvent.invoke(BrandProfileOneTimeEvent.GoToDetail)
            }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.weight(1f))
        Text(
            i18n.seeAllReviews(),
            color = Color(0xFF335AB9),
            style = cTextStyle().textLink
        )
        Spacer(Modifier.width(4.dp))
        Image(
            painterResource(my.com.dorrevia.near_me.R.drawable.near_me_review_see_all_botom_arrow),
            contentDescription = "",
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Wraps SectionError in a full-width box with 16dp padding, centering its content.
 */
@Composable
fun ShopDetailsReviewErrorComponent(
    title: String,
    message: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        SectionError(title, message)
    }

}

/**
 * Placeholder shapes laid out like the loaded state: three chip pills, an avatar circle beside a
 * name line, a 120dp media square, and a text line.
 */
@Composable
private fun ShopDetailsReviewsSkeleton() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // Three 136dp chip pills with 8dp gaps, after a 16dp leading spacer. On narrow screens
            // the row can run past the right edge.
            repeat(3) {
                RectangleSkeleton(
                    width = 136.dp,
                    height = 36.dp,
                    radius = 31.dp
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CircleSkeleton(size = 24.dp)
            Spacer(modifier = Modifier.width(8.dp))
            // A width of 0.dp combined with weight(1f) makes this bar take whatever width remains
            // after the avatar and spacer.
            RectangleSkeleton(
                modifier = Modifier.weight(1f),
                width = 0.dp,
                height = 22.dp,
                radius = 8.dp
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            RectangleSkeleton(width = 120.dp, height = 120.dp)
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            RectangleSkeleton(modifier = Modifier.weight(1f), width = 0.dp, height = 22.dp, radius = 8.dp)

        }
    }
}


/**
 * Bordered prompt pairing a question with a "write a review" link. FlowRow lets the link wrap to a
 * second line when both do not fit on one. Only the link text is clickable.
 */
@Composable
fun SubmitReviewComponent(i18n: IBrandProfileI18n, onClick: () -> Unit) {
    FlowRow(
        Modifier
            .fillMaxWidth()
            .border(1.dp, cColor().tngdBorderMedium, RoundedCornerShape(8.dp))
            .padding(16.dp, 14.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        androidx.compose.material.Text(
            i18n.howWasYourExperience(),
            modifier = Modifier.padding(vertical = 2.dp),
            color = Color.Black,
            style = cTextStyle().caption
        )
        Spacer(Modifier.width(8.dp))
        androidx.compose.material.Text(
            text = i18n.writeAReview(),
            modifier = Modifier
                .padding(vertical = 2.dp)
                .clickableWithoutRipple {
                    onClick.invoke()
                },
            color = cColor().tngdTextActive,
            style = cTextStyle().caption
        )
    }

}

@ExcludeFromGeneratedJacocoReport
@androidx.compose.ui.tooling.preview.Preview(showBackground = true, widthDp = 300)
@Composable
private fun SubmitReviewComponentPreview() {
    val i18n = PreviewBrandProfileI18n()
    SubmitReviewComponent(i18n) {}
}

/**
 * Shows nothing when item is null or its token is null or empty. With an empty review list, it
 * shows the inline rating bar, and the chosen rating is rounded to an Int before doReview. For
 * example, 3.6 becomes 4 and 2.5 becomes 3. With reviews present, the compact prompt opens the
 * sheet with a rating of 0.
 */
@Composable
fun SubmitReviewSection(
    emptyReviewList: Boolean,
    isPaidOrder: Boolean,
    i18n: IBrandProfileI18n,
    item: ValleRiaItem? = null,
    imageLoader: ImageLoader,
    merchantDetail: ShopDetail? = null,
    sendUiEvent: (UiEvent) -> Unit,
) {
    if (!item?.token.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(16.dp))
        // The token check above can pass only for a non-null item, so item!! below cannot fail on
        // this branch.
        if (emptyReviewList) {
            ValleRiaItemComponent(
                i18n = i18n, item = item!!,
                imageLoader = imageLoader,
                modifier = Modifier,
                style = MerchantReviewType.UN_PAID_REVIEW,
                onRatingChanged = {
                    doReview(item, merchantDetail, it.roundToInt(), sendUiEvent)
                }
            )
        } else {
            SubmitReviewComponent(i18n) { item?.let { doReview(it, merchantDetail, 0, sendUiEvent) } }
        }
    }


}

/**
 * The style decides the header. PAID_PENDING_REVIEW shows the merchant photo as a 48dp avatar, the
 * merchant name and a visited-on time. UN_PAID_REVIEW shows the experience question as the title.
 * Any other style shows the merchant name without the photo or the time. Every style ends with a
 * rating bar that passes the user's value to onRatingChanged.
 */
@Composable
fun ValleRiaItemComponent(
    i18n: IBrandProfileI18n,
    item: ValleRiaItem,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    style: MerchantReviewType,
    onRatingChanged: (Float) -> Unit,
) {
    Column(
        modifier = modifier
            .border(1.dp, cColor().tngdBorderMedium, RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundLight, shape = RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (style == MerchantReviewType.PAID_PENDING_REVIEW) {
                ProfileAvatar(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    imageLoader = imageLoader,
                    image = item.merchantPhoto.toValidString()
                ) {}
                Spacer(modifier = Modifier.width(16.dp))
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val titleStr =
                    if (style == MerchantReviewType.UN_PAID_REVIEW) i18n.howWasYourExperience() else item.merchantName
                // The title is limited to one line and ends with an ellipsis, so a long merchant
                // name cannot push the rating bar down.
                Text(
                    text = titleStr,
                    style = cTextStyle().caption,
                    lineHeight = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(Modifier.height(4.dp))
                if (style == MerchantReviewType.PAID_PENDING_REVIEW) {
                    // paymentTime is formatted with a day, short month, year and 12-hour time with
                    // an AM/PM marker. AutoScaledText then shrinks the font instead of wrapping
                    // when the translated sentence is too long.
                    AutoScaledText(text = i18n.visitedOn(TimeUtils.formTimeMils(item.paymentTime, "dd MMM yyyy, hh:mm a")))
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        RatingBarComponent(onRatingChanged = onRatingChanged)
    }
}

/**
 * IntrinsicSize.Max gives the row the height of its tallest child, so the fillMaxHeight divider
 * spans the full row. A reviewCount of 0 shows a two-line "be the first" prompt. Any other count
 * shows basedOnReview(reviewCount), including a negative count.
 */
@Composable
fun TotalOverallReviewsRow(i18n: IBrandProfileI18n, reviewCount: Int, rating: Float) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShopDetailRating(rating)
        Spacer(Modifier.width(10.dp))
        VerticalDivider(
            modifier = Modifier.fillMaxHeight(),
            thickness = 1.dp,
            color = cColor().tngdBorderMedium
        )
        Spacer(Modifier.width(10.dp))
        if (reviewCount == 0) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                androidx.compose.material.Text(
                    i18n.beTheFirstToRate(),
                    color = cColor().tngdTextMedium,
                    style = cTextStyle().smallTitle
                )
                Spacer(Modifier.height(4.dp))
                androidx.compose.material.Text(
                    i18n.emptyRating(),
                    color = cColor().tngdTextMedium,
                    style = cTextStyle().small
                )
            }
        } else {
            androidx.compose.material.Text(
                i18n.basedOnReview(reviewCount),
                modifier = Modifier.weight(1f),
                color = cColor().tngdTextMedium,
                style = cTextStyle().small,
            )
        }
    }
}

/**
 * Builds the item sent to the review sheet. The shop name prefers the TPA sub-merchant name when
 * it is non-empty, and falls back to the shop's merchantName. The photo comes from the shop's
 * profile image URL. Both values pass through toValidString, and the result is sent as
 * OpenReviewSheet together with the rating. Callers pass the rounded bar value, or 0 from the
 * compact prompt.
 */
private fun doReview(
    valleRiaItem: ValleRiaItem,
    shopDetail: ShopDetail? = null,
    rating: Int,
    sendUiEvent: (UiEvent) -> Unit
) {
    var merchantName: String? = null
    val tpa = shopDetail?.tpa
    // Example: a tpa with subMerchantName "" uses shopDetail.merchantName. A null shopDetail makes
    // tpa null, and merchantName becomes null before toValidString.
    merchantName = if (tpa != null && tpa.subMerchantName.length > 0) {
        tpa.subMerchantName
    } else {
        shopDetail?.merchantName
    }
    val item = valleRiaItem.copy(
        merchantName = merchantName.toValidString(),
        merchantPhoto = shopDetail?.merchantProfileImageUrl.toValidString()
    )
    sendUiEvent(BrandProfileOneTimeEvent.OpenReviewSheet(item, rating))
}

/**
 * The box is 18dp tall with 4dp bottom padding, which leaves the canvas 14dp high. The canvas
 * width becomes the width budget for the text.
 */
@Composable
fun AutoScaledText(text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(18.dp)
            .padding(bottom = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawTextWithScaling(text, size.width)
        }
    }
}

/**
 * Starts at 12sp converted to pixels and lowers the size one pixel at a time, measuring again
 * after each step. It stops when the text fits or when the size reaches the 1sp pixel floor, so
 * text that is still too long at the floor is drawn overflowing. The baseline sits at (height +
 * fontSize) / 2. For example, a 28px canvas with a 24px font puts the baseline at 26px, with x at
 * the left edge.
 */
fun DrawScope.drawTextWithScaling(
    text: String,
    availableWidth: Float
) {
    val defaultFontSize = TngDensityUtil.sp2px(12f) // Default font size, 12sp in pixels
    var fontSize = defaultFontSize
    var textWidth = measureTextWidth(text, fontSize)

    // Dynamically reduce font size until the text fits or reaches minimum size
    while (textWidth > availableWidth && fontSize > TngDensityUtil.sp2px(1f)) {
        // The step is one pixel, not one sp, so on dense screens the font shrinks in finer steps
        // than sp would give.
        fontSize -= 1
        textWidth = measureTextWidth(text, fontSize)
    }

    // Use native canvas to draw text
    drawIntoCanvas { canvas ->
        val nativeCanvas = canvas.nativeCanvas
        val xOffset = 0f
        val yOffset = (size.height + fontSize) / 2

        // A new Paint is built on every draw. Its color comes from a color resource resolved
        // through the client context, not from the Compose theme.
        val paint = Paint().apply {
            textSize = fontSize
            color = ContextCompat.getColor(
                ClientHelper.getClient().context,
                my.com.dorrevia.common.R.color.tngd_000000
            )
            isAntiAlias = true
        }

        nativeCanvas.drawText(text, xOffset, yOffset, paint)
    }
}

/**
 * Measures with a new Paint that has only textSize set. The drawing paint also changes only size,
 * color and anti-aliasing, so both use the same default typeface and the measured width matches
 * the drawn width.
 */
fun measureTextWidth(text: String, textSize: Float): Float {
    val paint = Paint().apply { this.textSize = textSize }
    return paint.measureText(text)
}


/**
 * Bordered card with 8dp spacing that thanks the user after a review. Its two texts are fixed
 * English strings and do not come from the i18n interface.
 */
@Composable
fun PendingReviewFinishedComponent(
) {
    Column(
        modifier = Modifier
            .border(width = 1.dp, color = cColor().tngdBorderMedium, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Thank you for your review!",
            style = cTextStyle().caption,
        )
        Text(
            text = "Check back after 24 hours to share another experience on this shop.",
            style = cTextStyle().small
        )
    }
}
