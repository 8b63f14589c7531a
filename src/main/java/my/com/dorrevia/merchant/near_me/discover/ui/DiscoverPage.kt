/*
 * Renders the Discover tab as a two-column staggered grid of review cards with pull-to-refresh and
 * paging, optionally headed by a full-width thematic banner. DiscoverPage reads review state from
 * ReviewViewModel and builds one dispatcher that routes each UiEvent by type to the host callback,
 * DiscoverViewModel or ReviewViewModel. ListingContent uses that dispatcher for the first load,
 * refresh, load-more and banner taps, and feeds the review list and pagination state into
 * CRefreshLayout. DiscoverGridItem lays out a single card from header, media, comment and footer
 * pieces, and a card tap reports a category taken from the review's first content entry.
 */
package my.com.dorrevia.merchant.near_me.discover.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.merchant.api.near_me.data.Content
import my.com.dorrevia.merchant.api.near_me.data.ReviewCategory
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.merchant.api.near_me.data.ReviewType.Companion.isGoogleReview
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.common.ui.ProfileAvatar
import my.com.dorrevia.merchant.common.ui.DefaultImage
import my.com.dorrevia.merchant.common.ui.TabErrorExecutor
import my.com.dorrevia.merchant.common.ui.i18n.IOutOfRangeI18n
import my.com.dorrevia.merchant.common.ui.i18n.OutOfRangeI18n
import my.com.dorrevia.merchant.common.util.formatCount
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.discover.data.model.DiscoverEvent
import my.com.dorrevia.merchant.near_me.discover.ui.component.CarouselCounterGrid
import my.com.dorrevia.merchant.near_me.discover.ui.component.ReviewOutOfRangeErrorContent
import my.com.dorrevia.merchant.near_me.discover.ui.component.SmallDefaultAvatar
import my.com.dorrevia.merchant.near_me.discover.ui.component.ThematicSpace
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.main.ui.skeleton.GridSkeleton
import my.com.dorrevia.merchant.near_me.review.domain.ReviewEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewState
import my.com.dorrevia.merchant.near_me.review.ui.ReviewViewModel
import my.com.dorrevia.merchant.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout

@Composable
fun DiscoverPage(
    tracker: NearMeExploreTracker,
    isStartInit: Boolean = false,
    imageLoader: ImageLoader,
    reviewViewModel: ReviewViewModel = hiltViewModel(),
    discoverViewModel: DiscoverViewModel = hiltViewModel(),
    i18n: IOutOfRangeI18n = OutOfRangeI18n(),
    sendMerchantNearMeEvent: (NearMeOneTimeEvent) -> Unit,
) {
    // Review state is collected with lifecycle awareness, so this page recomposes whenever
    // ReviewViewModel publishes a new ReviewState.
    val reviewState = reviewViewModel.getReviewState().collectAsStateWithLifecycle().value
    // Keyed on the callback and both view models, so the dispatcher is rebuilt only when one of
    // them changes. The branches are checked in order: NearMeOneTimeEvent goes to the host,
    // DiscoverEvent goes to DiscoverViewModel, and every other event, ReviewEvent included, falls
    // through to ReviewViewModel.
    val setEvents = remember(sendMerchantNearMeEvent, discoverViewModel, reviewViewModel) {
        {
                event: UiEvent ->
            when (event) {
                is NearMeOneTimeEvent -> sendMerchantNearMeEvent(event)
                is DiscoverEvent -> discoverViewModel.sendEvent(event)
                else -> reviewViewModel.sendEvent(event)
            }
        }
    }
    ListingContent(tracker, isStartInit, imageLoader, reviewState, discoverViewModel, i18n, setEvents)
}

/**
 * Wraps the tab error content in a single-item LazyColumn that fills the page on the default
 * background. It is used as the refresh layout's error content.
 */
@Composable
internal fun EmbeddedErrorScreenHandler(state: PaginationNetworkResultErrorState) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefault),
    ) {
        item { state.TabErrorExecutor() }
    }
}

/**
 * Builds the paged grid. It takes items and pagination from ReviewState and banner data from
 * DiscoverViewModel, and sends all of its requests back through setEvents.
 */
@Composable
private fun ListingContent(tracker: NearMeExploreTracker, isStartInit: Boolean, loader: ImageLoader, reviewState: ReviewState, discoverViewModel: DiscoverViewModel = hiltViewModel(), i18n: IOutOfRangeI18n, setEvents: (UiEvent) -> Unit) {
    val context = LocalContext.current
    val reviewItems = reviewState.reviewItems
    val isShowEmbeddedErrorContent = reviewState.isShowEmbeddedErrorContent
    val paginationState = reviewState.paginationState
    val thematicSpaceData = discoverViewModel.thematicSpaceData.collectAsStateWithLifecycle()
    // The banner needs both the feature flag and at least one content entry. With the flag on but
    // empty contents, no banner is drawn and the grid keeps full 8dp padding.
    val showSpace = discoverViewModel.isThematicSpaceEnabled() && thematicSpaceData.value.contents.isNotEmpty()

    // The Unit key runs this once each time the page enters composition. It logs the grid
    // impression and requests banner data.
    LaunchedEffect(Unit) {
        tracker.onExploreGridShow()
        setEvents(DiscoverEvent.GetThematicSpaceData)
    }

    // Keyed on isStartInit, so it reruns only when the flag changes. Only a change to true sends
    // FirstInitRefresh, and a change to false does nothing.
    LaunchedEffect(isStartInit) {
        if (isStartInit) {
            setEvents(ReviewEvent.FirstInitRefresh())
        }
    }

    val modifier = Modifier
        .fillMaxSize()
        .background(cColor().tngdBackgroundLight)
    val backgroundColor = cColor().tngdBackgroundLight

    // The showSpace lambda handed to the paging actions captures this composition's value. The
    // skeleton therefore reflects banner visibility as of the latest recomposition.
    CRefreshLayout.Grid.LightRefreshLazyColumn(
        modifier = modifier,
        config = generatePagingConfig(),
        paginationState = paginationState,
        items = reviewItems,
        pagingActionEvent = initPagingEventAction(setEvents, loader, { setEvents(DiscoverEvent.GetThematicSpaceData) }, { showSpace }),
        backgroundColor = backgroundColor,
        gridType = PagingListType.LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            contentPadding = if (showSpace) PaddingValues(start = 8.dp, end = 8.dp, bottom = 8.dp) else PaddingValues(8.dp),
            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ),
    ) { reviewListState ->
        val staggeredListScope = this
        // The banner is added first, as a full-line item, so it spans both columns above the
        // reviews.
        if (showSpace) {
            staggeredListScope.item(span = StaggeredGridItemSpan.FullLine) {
                Box(
                    modifier = Modifier
                        // Widen the constraints so the banner can extend past the grid padding
                        .layout { measurable, constraints ->
                            val totalMargin = 16.dp.roundToPx()
                            // offset adds 16dp to the incoming width bounds, 8dp for each side of
                            // grid padding. For example, a 344dp-wide grid lets the banner measure
                            // at up to 360dp. The height bounds are loosened by the same amount.
                            val newConstraints = constraints.offset(horizontal = totalMargin, vertical = totalMargin)
                            val placeable = measurable.measure(newConstraints)
                            // Reporting the oversized width means Compose clamps this node to the
                            // incoming constraints and centres the content. The banner then spills
                            // 8dp past each edge of the padded grid.
                            layout(placeable.width, placeable.height) {
                                placeable.placeRelative(0, 0)
                            }
                        }
                        .fillMaxWidth(),
                ) {
                    ThematicSpace(
                        thematicSpaceData = thematicSpaceData.value,
                        onItemClick = { position, thematicSpace ->
                            tracker.onThematicBannerClick(position)
                            thematicSpace?.let { setEvents.invoke(NearMeOneTimeEvent.OpenPromoDeeplink(it)) }
                        },
                    )
                }
            }
        }
        // An empty review list shows the out-of-range content as one full-width item instead of
        // cards.
        if (reviewListState.isEmpty()) {
            staggeredListScope.item(span = StaggeredGridItemSpan.FullLine) {
                ReviewOutOfRangeErrorContent(i18n)
            }
        } else {
            // Keys join reviewId and index, so a review repeated across pages still gets a unique
            // key. For example, "42" at positions 3 and 17 gives "42_3" and "42_17".
            staggeredListScope.itemsIndexed(
                items = reviewListState,
                key = { id, item ->
                    "${item.reviewId}_$id"
                },
            ) { index, _ ->
                ListingItemContent(reviewListState, loader, tracker, setEvents, reviewItems, context)(this, index)
            }
        }
    }
}

/**
 * The lazy list gets the same full-size light background as the refresh layout.
 */
@Composable
private fun generatePagingConfig(): PagingConfig = PagingConfig(
    lazyListModifier = Modifier
        .fillMaxSize()
        .background(cColor().tngdBackgroundLight),
)

/**
 * Only the first content entry decides the category. For example, [image, video] gives PHOTO,
 * [video] gives VIDEO, and an empty list or any other type string gives TEXT.
 */
private fun getReviewCategory(item: ReviewItem): ReviewCategory {
    val contentList = item.reviewContents
    val firstItem = contentList.firstOrNull()
    return when {
        contentList.isEmpty() -> ReviewCategory.TEXT
        firstItem == null -> ReviewCategory.TEXT
        firstItem.type == "video" -> ReviewCategory.VIDEO
        firstItem.type == "image" -> ReviewCategory.PHOTO
        else -> ReviewCategory.TEXT
    }
}

/**
 * Maps the refresh layout's callbacks onto events. A refresh reloads both the reviews and the
 * banner data, and a load-more requests the next review page. Once a refresh completes, the image
 * loader's memory cache is cleared, and nothing is cleared when the loader has no memory cache.
 */
@Composable
private fun initPagingEventAction(setEvents: (UiEvent) -> Unit, loader: ImageLoader, onLoadThematicSpace: () -> Unit, isThematicSpaceShown: () -> Boolean) = PagingActionEvent(
    refreshPlaceholderContent = { GridSkeleton(isThematicSpaceShown()) },
    refreshErrorContent = { errorState -> EmbeddedErrorScreenHandler(errorState) },
    onRefreshBlock = {
        setEvents.invoke(ReviewEvent.RefreshList())
        onLoadThematicSpace()
    },
    onLoadingMoreBlock = {
        setEvents.invoke(ReviewEvent.OnLoadMore())
    },
    onRefreshedBlock = {
        loader.memoryCache?.clear()
    },
)

/**
 * A card is capped at 175dp wide, with 10dp rounded corners on white. A tap anywhere reports the
 * category from getReviewCategory with no ripple. The caller's ImageRequest drives the media
 * image, not the content URLs.
 */
@Composable
internal fun DiscoverGridItem(item: ReviewItem, loader: ImageLoader, request: ImageRequest, onCategoryClick: (ReviewCategory) -> Unit) {
    val modifier = Modifier
        .widthIn(max = 175.dp)
        .clip(RoundedCornerShape(10.dp))
        .background(Color.White)
        .clickableWithoutRipple { onCategoryClick(getReviewCategory(item)) }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            MerchantHeader(item.merchantName, item.tpa)
            MediaContent(request, loader, item.reviewContents)
            ReviewComment(item.reviewComment, item.reviewContents.isNotEmpty())
            ReviewItemFooter(loader, item.userName, item.userPhoto, item.likeStatus, item.likeCount, item.reviewTag.isGoogleReview())
        }
    }
}

// Shows the sub-merchant name when present, otherwise the merchant name
@Composable
private fun MerchantHeader(merchantName: String, acquisition: ThirdPartyAcquisition?) {
    val subMerchant = acquisition?.subMerchantName?.takeIf { it.isNotEmpty() } ?: merchantName
    Row(
        modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = subMerchant,
            color = cColor().tngdTextStrong,
            style = cTextStyle().textLink,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun ReviewComment(comment: String, hasMedia: Boolean) {
    // Review Text
    if (comment.isNotEmpty()) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            text = comment,
            style = cTextStyle().xSmall,
            color = cColor().tngdTextSemiStrong,
            maxLines = if (hasMedia) 2 else 6,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun ReviewItemFooter(loader: ImageLoader, userName: String, userPhoto: String, likeStatus: Boolean, likeCount: Long, isGoogleReview: Boolean = false) {
    Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.TopStart) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // The weight makes the name row take whatever width the like counter leaves, so a long
            // name ellipsizes instead of pushing the counter off the card.
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Any userPhoto that StringUtils does not accept as a URL is passed to
                // ProfileAvatar as an empty string, and SmallDefaultAvatar is supplied as the
                // fallback.
                ProfileAvatar(modifier = Modifier
                    .clip(CircleShape)
                    .size(16.dp), imageLoader = loader, image = if (StringUtils.isUrl(userPhoto)) userPhoto else "", default = { SmallDefaultAvatar(Modifier) })
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = userName,
                    style = cTextStyle().xxSmall.copy(fontWeight = FontWeight.W400),
                    color = cColor().tngdTextMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // For Google reviews the heart and count are left out entirely, including their
            // leading spacer.
            if (!isGoogleReview) {
                Spacer(modifier = Modifier.width(4.dp))
                Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    val image = R.drawable.merchant_icon_heart_outlined
                    val liked = R.drawable.merchant_icon_heart_filled
                    // A filled heart marks a review the user has liked, and an outlined heart
                    // marks one they have not.
                    Image(painter = painterResource(if (likeStatus) liked else image), contentDescription = "", modifier = Modifier.size(12.dp))
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = likeCount.formatCount(),
                        style = cTextStyle().xxSmall.copy(fontWeight = FontWeight.W400),
                        color = cColor().tngdTextMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

@Composable
private fun MediaContent(request: ImageRequest, loader: ImageLoader, content: List<Content>) {
    if (content.isNotEmpty() && content.all { it.url.isNotEmpty() }) {
        val first = content.firstOrNull()
        val showVideo = first?.type == "video"
        val showCarousel = first?.type == "image"
        // The media area has a fixed 2:3 width-to-height ratio, so cards with media share the same
        // image proportions whatever the source size.
        Box(modifier = Modifier.aspectRatio(2f / 3f), contentAlignment = Alignment.TopStart) {
            val painter = rememberAsyncImagePainter(model = request, imageLoader = loader)
            val painterState = painter.state
            Image(painter = painter, contentDescription = "review photo", contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            // The placeholder covers the image whenever the painter is in any state other than
            // Success, such as loading or error.
            if (painterState !is AsyncImagePainter.State.Success) {
                DefaultImage(modifier = Modifier.fillMaxSize(), width = 24, height = 24)
            }
            // The play icon appears only when the first entry is a video, whatever the later
            // entries are.
            if (showVideo) Image(painter = painterResource(R.drawable.merchant_icon_play_grid), contentDescription = null, modifier = Modifier
                .align(Alignment.Center)
                .size(24.dp))
            val size = content.size
            // The counter needs an image as the first entry and more than one entry. It always
            // shows position 1 of the total, so [image, image, image] passes current 1 and total
            // 3.
            if (size > 1 && showCarousel) {
                CarouselCounterGrid(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp),
                    current = 1,
                    total = size,
                )
            }
        }
    } else {
        HorizontalDivider(
            thickness = 1.dp,
            color = cColor().tngdBorderLight,
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun DiscoverGridItemPreview() {
    val context = LocalContext.current
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            val contents = listOf(Content("content", "video"))
            DiscoverGridItem(
                item = ReviewItem(
                    reviewId = "1",
                    merchantName = "Stall 168",
                    reviewRating = 4.0f,
                    reviewComment = "some review content",
                    userPhoto = "content",
                    userName = "John Doe",
                    reviewContents = contents,
                    likeCount = 0L,
                ),
                loader = ImageLoader(context),
                request = ImageRequest.Builder(context).build(),
                onCategoryClick = {},
            )
        }
        item {
            DiscoverGridItem(
                item = ReviewItem(
                    reviewId = "1",
                    merchantName = "Stall 168",
                    reviewRating = 4.0f,
                    reviewComment = "some review content",
                    userName = "John Doe",
                    reviewContents = emptyList(),
                    likeCount = 20L,
                ),
                loader = ImageLoader(context),
                request = ImageRequest.Builder(context).build(),
                onCategoryClick = {},
            )
        }
        item {
            val contents = listOf(Content("content", "image"), Content("content", "image"))
            DiscoverGridItem(
                item = ReviewItem(
                    reviewId = "1",
                    merchantName = "Stall 168",
                    reviewRating = 4.0f,
                    reviewComment = "some review content",
                    userPhoto = "content",
                    userName = "John Doe",
                    reviewContents = contents,
                    likeCount = 20L,
                ),
                loader = ImageLoader(context),
                request = ImageRequest.Builder(context).build(),
                onCategoryClick = {},
            )
        }
    }
}
