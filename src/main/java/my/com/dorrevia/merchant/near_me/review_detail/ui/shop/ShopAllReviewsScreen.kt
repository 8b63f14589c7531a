/*
 * Shows every review of a shop as a paged, pull-to-refresh list, topped by a rating summary card
 * and a sticky row of filter chips with an animated scroll hint. ShopAllReviewsScreen sends
 * InitAllReviews and GetIsShowScrollPrompt when it enters composition, then hands reviewState to
 * CRefreshLayout, whose header, refresh and load-more callbacks come from
 * initPagingLazyColumnEventAction and become ShopProfileReviewEvent calls. Picking a different
 * filter first scrolls the review list to the top and only then sends OnFilterSelected. The scroll
 * hint is dismissed and saved as hidden once the filter row scrolls, or after eight seconds if the
 * row is not scrolling at that moment. Back press and the top bar both leave through closePage,
 * which sends ClosePage, a RefreshProfileReview flag chosen from the selected filter, and then
 * navigates up.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopRatingBreakdown
import my.com.dorrevia.merchant.common.ui.TopNaviBar
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.review.data.fake.FakeNearMeReviewRemoteDataSource
import my.com.dorrevia.merchant.near_me.review.domain.ShopProfileReview
import my.com.dorrevia.merchant.near_me.review.ui.IReviewI18n
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18nPreview
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup
import my.com.dorrevia.merchant.near_me.review_detail.domain.ReviewDetailPageState
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateI18nPreview
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateUtil
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopProfileReviewEvent
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopProfileReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopProfileReviewState
import my.com.dorrevia.merchant.near_me.shop_details.ui.i18n.IShopReviewFilterI18n
import my.com.dorrevia.merchant.near_me.shop_details.ui.i18n.ShopReviewFilterI18nPreview
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.divider.model.CDivider
import my.com.dorrevia.uikit_v2.divider.model.CDividerState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.RefreshActionType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout
import my.com.dorrevia.merchant.R
import my.com.dorrevia.uikit_v2.R as UikitR

/**
 * Draws a right arrow at the right end of a gradient strip that fades from nearly transparent to
 * the background color. The arrow slides back and forth without stopping, which hints that the
 * filter row can be scrolled.
 */
@Composable
private fun PromptToScrollAnimation(modifier: Modifier = Modifier) {
    // The transition runs only while this composable is in composition, so the enclosing
    // AnimatedVisibility stops it when it removes the hint.
    val infiniteTransition = rememberInfiniteTransition()

    // Moves between 16 and 8 and back every 500 ms. The value is applied as a negative x offset,
    // so the arrow sits 8 to 16 dp left of its laid-out spot and never runs past the strip's right
    // edge.
    val offsetX by infiniteTransition.animateFloat(
        initialValue = 16f, // dp
        targetValue = 8f, // dp
        animationSpec =
            infiniteRepeatable(
                animation = tween(500, easing = FastOutSlowInEasing), // 500ms
                repeatMode = RepeatMode.Reverse, // Moves back and forth
            ),
    )

    // The gradient ends are given in pixels, not dp. At density 3, the 126 dp strip is 378 px
    // wide, so the last 128 px are plain background because a linear gradient clamps to its last
    // color.
    val gradient =
        Brush.linearGradient(
            colors =
                listOf(
                    cColor()
                        .tngdBackgroundDefault
                        .copy(alpha = 0.1f),
                    cColor().tngdBackgroundDefault,
                ),
            start = Offset(0f, 0f),
            end = Offset(250f, 0f),
        )

    Row(
        modifier =
            modifier
                .widthIn(max = 126.dp)
                .background(gradient),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The weighted spacer takes up all the width the arrow does not use, so the arrow stays at
        // the right end of the strip.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = UikitR.drawable.tngd_outlined_arrow_rightline),
            contentDescription = "right arrow",
            modifier =
                Modifier
                    .size(24.dp)
                    .offset(x = -offsetX.dp, y = 0.dp),
            tint = cColor().tngdIconActive,
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun PromptToScrollAnimationPreview() {
    PromptToScrollAnimation()
}

/**
 * Draws one horizontal bar per RatingData, with the rating number after it. Each bar is a grey
 * pill track with a yellow pill on top whose width is reviewCount / maxCount of the track. For
 * example, 60 reviews with maxCount 100 fill 60% of the track.
 */
@Composable
fun RatingBarChart(
    ratings: List<RatingData>,
    maxCount: Int,
    modifier: Modifier = Modifier,
) {
    val barHeight = 4.dp
    val barColor = cColor().tngdBackgroundStrongYellow
    val backgroundColor = cColor().tngdBackgroundDisabled

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows are sorted highest rating first, so the order of the input list does not matter.
        ratings.sortedByDescending { it.rating }.forEach { data ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Bar Chart
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(barHeight),
                ) {
                    // Background Bar
                    Canvas(modifier = Modifier.fillMaxSize()) {
                        // A corner radius of half the bar height gives both ends of the 4 dp track
                        // a round, pill shape.
                        drawRoundRect(
                            color = backgroundColor,
                            size = Size(size.width, size.height),
                            cornerRadius = CornerRadius(size.height / 2),
                        )
                    }
                    // A maxCount of zero or less gives 0 instead of dividing by zero, so every bar
                    // is drawn empty.
                    val calculateProgress = if (maxCount > 0) data.reviewCount.toFloat() / maxCount else 0f
                    // Foreground Progress Bar
                    Canvas(modifier = Modifier.fillMaxSize()) {
                        // The fill is clamped to the 0..1 range, so a count larger than maxCount
                        // (120 of 100, say) fills the whole track and no more. A negative count
                        // draws nothing.
                        drawRoundRect(
                            color = barColor,
                            size = size.copy(width = size.width * calculateProgress.coerceIn(0f, 1f)),
                            cornerRadius = CornerRadius(size.height / 2),
                        )
                    }
                }

                Spacer(modifier = Modifier.width(8.dp)) // Space between bar and text
                // Rating Text
                Text(
                    text = data.rating.toString(),
                    modifier =
                        Modifier
                            .widthIn(min = 6.dp)
                            .heightIn(min = 16.dp)
                            .align(Alignment.CenterVertically),
                    color = cColor().tngdTextLight,
                    style = cTextStyle().xxSmall,
                )
            }
        }
    }
}

/**
 * Summary card with the average rating, a star and the review total on the left, a vertical
 * divider, and the per-star bar chart on the right. reviewCount serves both as the shown total and
 * as the chart's maxCount, so each bar shows that star level's share of all reviews, not its size
 * next to the largest level.
 */
@Composable
private fun RatingScale(
    rating: Float,
    reviewCount: Int,
    breakdown: ShopRatingBreakdown,
) {
    // Turns the five breakdown counts into one RatingData each for ratings 5 down to 1;
    // RatingBarChart sorts them again anyway.
    fun ShopRatingBreakdown.toRatingDataList() =
        listOf(
            RatingData(5, numOfRating5),
            RatingData(4, numOfRating4),
            RatingData(3, numOfRating3),
            RatingData(2, numOfRating2),
            RatingData(1, numOfRating1),
        )

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(cColor().tngdBackgroundDefault)
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // IntrinsicSize.Min fixes the row's height to its children's minimum intrinsic height, so
        // a child that fills the height (such as the divider) gets a bounded size instead of
        // stretching.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .height(IntrinsicSize.Min)
                    .background(
                        color = cColor().tngdBackgroundLight,
                        shape = RoundedCornerShape(8.dp),
                    ).padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Prints the Float as it stands, so 4.5f shows as "4.5" and 4f shows as "4.0".
                    Text(
                        text = rating.toString(),
                        style = cTextStyle().subHeader,
                    )
                    Image(
                        painter = painterResource(R.drawable.merchant_icon_star_24),
                        contentDescription = null,
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "$reviewCount reviews",
                    color = cColor().tngdTextLight,
                    style = cTextStyle().xxSmall,
                )
            }

            CDivider.Vertical.Line(
                color = CDividerState.Color.Medium,
            )

            // Passing the overall total as maxCount gives each bar's fraction as count /
            // reviewCount; a zero total draws every bar empty.
            RatingBarChart(
                ratings = breakdown.toRatingDataList(),
                maxCount = reviewCount,
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun RatingScalePreview() {
    RatingScale(
        rating = 4.5f,
        reviewCount = 28,
        breakdown = ShopRatingBreakdown(),
    )
}

/**
 * Horizontal, scrollable row of filter chips. The highlighted chip is kept in local state; a tap
 * updates that state first and then calls onSelect. tag only seeds the state on first composition,
 * because the remember has no key, so later changes to tag do not move the highlight unless this
 * composable is recreated.
 */
@Composable
fun ReviewFilter(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    i18n: IShopReviewFilterI18n,
    filterOptions: List<ShopReviewFilterGroup>,
    tag: ReviewFilterTag? = ReviewFilterTag.ALL,
    onSelect: (ReviewFilterTag) -> Unit = {},
) {
    // Selected State
    val selected = remember { mutableStateOf(tag) }

    LazyRow(
        modifier =
            modifier
                .fillMaxWidth()
                .background(cColor().tngdBackgroundDefault),
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Chips are keyed by filter.option.filterType. A lazy list requires unique keys, so two
        // groups with the same filter type would break the row.
        itemsIndexed(
            items = filterOptions,
            key = { _, filter -> filter.option.filterType },
        ) { _, filter ->
            CReviewFilter(
                i18n = i18n,
                filter = filter,
                isSelected = selected.value == filter.option,
                onClick = {
                    selected.value = filter.option
                    onSelect(filter.option)
                },
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewFilterPreview() {
    ReviewFilter(
        i18n = ShopReviewFilterI18nPreview(),
        filterOptions =
            listOf(
                ShopReviewFilterGroup(ReviewFilterTag.ALL),
                ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA),
                ShopReviewFilterGroup(ReviewFilterTag.LATEST),
                ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING),
                ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING),
            ),
    )
}

/**
 * Builds a full screen from the fake review data source, with filter counts taken from the fake
 * items.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ShopAllReviewScreenPreview() {
    val items = FakeNearMeReviewRemoteDataSource().items
    // The number of fake reviews that have media, used as both numOfMediaReview and the WITH_MEDIA
    // filter count.
    val mediaReviewsSize = items.count { it.hasMediaContent() }

    ShopAllReviewsScreen(
        reviewI18n = ReviewI18nPreview(),
        filterI18n = ShopReviewFilterI18nPreview(),
        sendEvent = { },
        imageLoader = ImageLoader(LocalContext.current),
        reviewState =
            ShopProfileReviewState(
                reviewItems = FakeNearMeReviewRemoteDataSource().items,
                shopExtraInfo = ShopExtraInfo(),
                shopProfileReview =
                    ShopProfileReview(
                        numOfReview = items.size,
                        numOfMediaReview = mediaReviewsSize,
                        merchantId = "merchantId",
                        outletId = "outletId",
                        reviewFilters =
                            listOf(
                                ShopReviewFilterGroup(ReviewFilterTag.ALL, items.size),
                                ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA, mediaReviewsSize),
                                ShopReviewFilterGroup(ReviewFilterTag.LATEST),
                                ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING),
                                ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING),
                            ),
                    ),
                paginationState = PaginationState.Idle,
                isShowScrollPrompt = true,
                filterOptions =
                    listOf(
                        ShopReviewFilterGroup(ReviewFilterTag.ALL),
                        ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA),
                        ShopReviewFilterGroup(ReviewFilterTag.LATEST),
                        ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING),
                        ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING),
                    ),
                displayFilter =
                    listOf(
                        ShopReviewFilterGroup(ReviewFilterTag.ALL),
                        ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA),
                        ShopReviewFilterGroup(ReviewFilterTag.LATEST),
                    ),
            ),
        destination =
            ReviewDetailPageState(
                isShopReview = true,
            ),
        tracker = NearMeExploreTracker(),
        ratingScale =
            Pair(
                first = 100,
                second = 4.5f,
            ),
        selectedFilter = ReviewFilterTag.ALL,
        navController = rememberNavController(),
        ratingBreakdown = ShopRatingBreakdown(10, 15, 5, 10, 60),
        postDateUtil = PostDateUtil(PostDateI18nPreview()),
        isScrollingProfile = false,
    )
}

/**
 * Screen composable. It owns two list states, one for the reviews and one for the filter row, and
 * passes state changes and user actions to the caller only through sendEvent. selectedFilter is
 * what decides whether a tap starts a reload and which refresh flag closePage sends.
 */
@Composable
fun ShopAllReviewsScreen(
    reviewI18n: IReviewI18n,
    filterI18n: IShopReviewFilterI18n,
    sendEvent: (UiEvent) -> Unit,
    imageLoader: ImageLoader,
    reviewState: ShopProfileReviewState,
    destination: ReviewDetailPageState,
    tracker: NearMeExploreTracker,
    ratingScale: Pair<Int, Float>,
    selectedFilter: ReviewFilterTag,
    navController: NavController? = rememberNavController(),
    ratingBreakdown: ShopRatingBreakdown,
    postDateUtil: PostDateUtil,
    isScrollingProfile: Boolean,
) {
    // Lazy List State
    val shopProfileReviewLazyListState = rememberLazyListState()
    // Shared by the filter LazyRow and the effect below that watches whether that row is being
    // scrolled.
    val shopProfileFilterRowListState = rememberLazyListState()

    // Coroutine Scope
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // State
    val currentRatingScale by remember(ratingScale) { mutableStateOf(ratingScale) }
    var reviewItems by remember { mutableStateOf(reviewState.reviewItems) }
    // Mirrors whether the filter row is currently being scrolled; the scroll hint effects read it.
    val isScrolling = remember { mutableStateOf(false) }
    // Height of the filter row in px
    val isScrollShowCount = remember { mutableStateOf(0) }

    // Used to turn the filter row's pixel height back into dp for the hint overlay.
    val density = LocalDensity.current

    // snapshotFlow turns the row's isScrollInProgress into a flow, so every start and stop of a
    // drag or fling updates isScrolling. The effect restarts only if the list state object itself
    // changes.
    LaunchedEffect(shopProfileFilterRowListState) {
        snapshotFlow { shopProfileFilterRowListState.isScrollInProgress }
            .collectLatest {
                isScrolling.value = it
            }
    }

    // Lifecycle
    LaunchedEffect(Unit) {
        // These run once each time the screen enters composition, in this order: first load the
        // reviews, then ask whether the scroll hint should show.
        sendEvent(ShopProfileReviewEvent.InitAllReviews)
        sendEvent(ShopProfileReviewEvent.GetIsShowScrollPrompt)
    }

    // If the screen leaves composition before the 8000 ms delay ends, the coroutine is cancelled
    // and the hint setting is not saved.
    LaunchedEffect(Unit) {
        delay(8000)
        // The check looks only at the moment the delay ends. A scroll that already ended has been
        // handled by the effect below.
        if (!isScrolling.value) {
            sendEvent(ShopProfileReviewEvent.SaveIsShowScrollPrompt(false))
        }
    }

    // Restarts whenever isScrolling flips. Only a change to true saves the hint as hidden; a
    // change back to false does nothing.
    LaunchedEffect(isScrolling.value) {
        if (isScrolling.value) {
            sendEvent(ShopProfileReviewEvent.SaveIsShowScrollPrompt(false))
        }
    }

    // Back Handler
    BackHandler {
        // Uses the same exit path as the top bar back button, so the refresh flag is sent in both
        // cases.
        closePage(sendEvent, navController, selectedFilter)
    }

    // Scaffold
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopNaviBar(
                title = reviewI18n.shopsPageTitle,
                onBackClick = { closePage(sendEvent, navController, selectedFilter) },
                backgroundColor = cColor().tngdBackgroundDefault,
                titleColor = cColor().tngdTextStrong,
            )
        },
        content = { paddingValues ->
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                contentAlignment = Alignment.TopStart,
            ) {
                // Paging List
                CRefreshLayout.Vertical.LightRefreshLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    config = generatePagingConfig(),
                    state = shopProfileReviewLazyListState,
                    reviews = reviewState.reviewItems,
                    event =
                        initPagingLazyColumnEventAction(
                            ratingScale,
                            ratingBreakdown,
                            reviewState.shopExtraInfo,
                            onEvent = sendEvent,
                        ),
                    pagingListType =
                        PagingListType.LazyColumnType(
                            contentPadding = PaddingValues(0.dp),
                            verticalArrangement = Arrangement.spacedBy(0.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            hasStickyHeader = true,
                        ),
                    paginationState = reviewState.paginationState,
                ) { reviews ->
                    reviewItems = reviews

                    // The rating card is the first list item, so it scrolls away while the filter
                    // header below it stays pinned. currentRatingScale is remembered with
                    // ratingScale as its key, so it always equals the latest ratingScale that is
                    // not equal to the one before.
                    item {
                        RatingScale(
                            rating = currentRatingScale.second,
                            reviewCount = currentRatingScale.first,
                            breakdown = ratingBreakdown,
                        )
                    }

                    // Keeps the filters pinned at the top while reviews scroll. If the review has
                    // no filters, the header is still added but shows nothing.
                    stickyHeader {
                        if (reviewState.shopProfileReview.reviewFilters.isNotEmpty()) {
                            // An opaque background stops reviews from showing through the pinned
                            // header as they scroll under it.
                            Box(
                                modifier =
                                    Modifier
                                        .background(Color.White)
                                        .padding(bottom = 16.dp)
                                        .fillMaxWidth(),
                            ) {
                                // Stores the filter row's measured height in pixels. The hint uses
                                // it for its own height and stays hidden until it is non-zero.
                                ReviewFilter(
                                    modifier =
                                        Modifier.onGloballyPositioned { coordinates ->
                                            isScrollShowCount.value = coordinates.size.height
                                        },
                                    state = shopProfileFilterRowListState,
                                    i18n = filterI18n,
                                    filterOptions = reviewState.shopProfileReview.reviewFilters,
                                    tag = selectedFilter,
                                    onSelect = { filter ->
                                        if (filter != selectedFilter) {
                                            // Both steps run in one coroutine, so the list is
                                            // already at item 0 when OnFilterSelected is sent.
                                            // Tapping the filter that is already selected sends
                                            // nothing.
                                            coroutineScope.launch {
                                                shopProfileReviewLazyListState.scrollToItem(0)
                                                sendEvent(ShopProfileReviewEvent.OnFilterSelected(filter))
                                            }
                                        }
                                    },
                                )
                                // The hint shows only while the row is not being scrolled, the
                                // stored setting allows it, and the row height is known. It
                                // appears at once and fades out.
                                AnimatedVisibility(
                                    visible =
                                        !isScrolling.value &&
                                            reviewState.isShowScrollPrompt &&
                                            isScrollShowCount.value > 0,
                                    modifier = Modifier.align(Alignment.CenterEnd),
                                    enter = EnterTransition.None,
                                    exit = fadeOut(),
                                ) {
                                    // Converts the stored pixel height to dp, so the gradient
                                    // covers the full height of the filter row. For example, 120
                                    // px at density 3 gives 40 dp.
                                    PromptToScrollAnimation(
                                        Modifier
                                            .height(with(density) { isScrollShowCount.value.toDp() })
                                            .align(Alignment.CenterEnd),
                                    )
                                }
                            }
                        }
                    }

                    // The key joins reviewerId and index, so the same reviewer appearing twice
                    // still gives unique keys. Because the index is part of the key, item state
                    // follows the position in the list rather than the review itself.
                    itemsIndexed(
                        items = reviews,
                        key = { index, item -> "${item.reviewerId}#$index" },
                    ) { index, item ->
                        ShopReviewItem(
                            review = item,
                            i18n = reviewI18n,
                            sendEvent = sendEvent,
                            imageLoader = imageLoader,
                            page = getPageDestination(destination),
                            listState = shopProfileReviewLazyListState,
                            tracker = tracker,
                            postDateUtil = postDateUtil,
                            isScrollingProfile = isScrollingProfile,
                            isLastItem = index == reviews.lastIndex,
                        )
                    }
                }
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    )
}

/**
 * Sends the one-time ClosePage event, then RefreshProfileReview, then navigates up. A null
 * navController skips only the navigation; both events are still sent.
 */
private fun closePage(
    event: (UiEvent) -> Unit,
    navController: NavController?,
    tag: ReviewFilterTag,
) {
    event(ShopProfileReviewOneTimeEvent.ClosePage)
    // Sends RefreshProfileReview(true) only for the rating sort filters, and
    // RefreshProfileReview(false) for every other tag.
    when (tag.isNeedRefreshProfileReview()) {
        true -> {
            event(ShopProfileReviewEvent.RefreshProfileReview(true))
        }

        false -> {
            event(ShopProfileReviewEvent.RefreshProfileReview(false))
        }
    }
    navController?.navigateUp()
}

/**
 * True only for HIGHEST_RATING and LOWEST_RATING; ALL, WITH_MEDIA, LATEST and any other tag give
 * false.
 */
private fun ReviewFilterTag.isNeedRefreshProfileReview(): Boolean {
    val isNeedRefreshTagGroups =
        listOf(
            ReviewFilterTag.HIGHEST_RATING,
            ReviewFilterTag.LOWEST_RATING,
        )

    return isNeedRefreshTagGroups.contains(this)
}

/**
 * Composable because cColor() is read from the composition. Asks the refresh layout to show six
 * loading placeholders and enables its text header.
 */
@Composable
private fun generatePagingConfig(): PagingConfig =
    PagingConfig(
        backgroundModifier =
            Modifier
                .background(cColor().tngdBackgroundDefault),
        loadingItemCount = 6,
        enableTextHeader = true,
    )

/**
 * Checks the flags in this order: explore first, then shop, then profile. The first one set wins,
 * and when none is set the result falls back to EXPLORE_REVIEW. So a state with only isShopReview
 * set, as in the preview, gives SHOP_REVIEW.
 */
private fun getPageDestination(entry: ReviewDetailPageState): ReviewPage {
    if (entry.isExploreReview) return ReviewPage.EXPLORE_REVIEW
    if (entry.isShopReview) return ReviewPage.SHOP_REVIEW
    if (entry.isProfileReview) return ReviewPage.PROFILE_REVIEW
    return ReviewPage.EXPLORE_REVIEW
}

/**
 * Builds the callbacks the paged column uses. The header stacks the rating card above the review
 * skeleton. Both kinds of refresh send OnRefresh with the shop's extra info, and reaching the end
 * of the list sends OnLoadMore. The screen passes its UiEvent sender here, which fits this
 * narrower parameter type.
 */
@Composable
private fun initPagingLazyColumnEventAction(
    pair: Pair<Int, Float>,
    breakdown: ShopRatingBreakdown,
    extraInfo: ShopExtraInfo,
    onEvent: (ShopProfileReviewEvent) -> Unit,
) = PagingActionEvent(
    header = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RatingScale(
                rating = pair.second,
                reviewCount = pair.first,
                breakdown = breakdown,
            )
            ShopAllReviewsSkeleton()
        }
    },
    onRefresh = { refreshActionType ->
        when (refreshActionType) {
            // Pull-down refresh and programmatic refresh are handled the same way, with one
            // OnRefresh event.
            RefreshActionType.PULL_DOWN_REFRESH,
            RefreshActionType.REFRESH,
            -> {
                onEvent(ShopProfileReviewEvent.OnRefresh(extraInfo))
            }
        }
    },
    onLoadMore = {
        onEvent(ShopProfileReviewEvent.OnLoadMore)
    },
)
