/*
 * Renders one review post as a Compose card: an optional reviewer header, the review's video or
 * photos, a page indicator, an optional shop header, and then the rating, comment and footer.
 * ReviewPost is the entry point. It takes the media type from the first content entry and filters
 * out empty URLs, then passes both to MediaContentSection, which chooses between the video player
 * and the photo pager. One PagerState is created in ReviewPost and shared by the pager, the
 * counter and CarouselIndicator, so all three show the same page. User actions leave the card only
 * as ReviewOneTimeEvent values sent to uiEventHook, and the previews at the end run fake items
 * through ReviewPost.
 */
package my.com.dorrevia.near_me.ui.review.ui.post

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest

import kotlinx.coroutines.Dispatchers

import kotlin.math.roundToInt

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.review.data.fake.FakeNearMeReviewRemoteDataSource
import my.com.dorrevia.near_me.ui.review.domain.ReviewOneTimeEvent
import my.com.dorrevia.near_me.ui.review.extra.CarouselCounter
import my.com.dorrevia.near_me.ui.review.ui.IReviewI18n
import my.com.dorrevia.near_me.ui.review.ui.ProfileAvatar
import my.com.dorrevia.near_me.ui.review.ui.ReviewI18nPreview
import my.com.dorrevia.near_me.ui.review.ui.StarRating
import my.com.dorrevia.near_me.ui.review.ui.VideoPlayer
import my.com.dorrevia.near_me.ui.review.ui.component.PriceRangeSectionColumn
import my.com.dorrevia.near_me.ui.review.ui.component.ShopHeader
import my.com.dorrevia.near_me.ui.review.ui.zoom.ZoomableImage
import my.com.dorrevia.near_me.ui.review.util.PostDateI18nPreview
import my.com.dorrevia.near_me.ui.review.util.PostDateUtil
import my.com.dorrevia.uikit_v2.R as UikitR
import my.com.dorrevia.uikit_v2.carousel.ui.CCarousel
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Page indicator shown below a photo carousel with more than one image
 */
@ExcludeFromGeneratedJacocoReport
@Composable
private fun CarouselIndicator(
    size: Int,
    type: String?,
    pagerState: PagerState
) {
    // Returns before drawing anything, including the trailing spacer, when there are zero or one
    // images or the type is exactly "video". A null or any other type string with two or more
    // images shows the dots.
    if (size <= 1 || type == "video") return

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Reads the same pagerState that drives the HorizontalPager in PhotoContent, so the dots
        // follow swipes without extra state.
        CCarousel.CPageIndicator(
            state = pagerState,
            modifier = Modifier.wrapContentSize(),
            size = size
        )
    }
    // The gap is drawn only together with the indicator, so a hidden indicator leaves no empty
    // space.
    Spacer(Modifier.height(12.dp))
}

/**
 * Full-size tap area around [content]; single taps are passed to [onSingleTap]
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun DoubleTapToLike(
    content: @Composable () -> Unit,
    onDoubleTapLike: () -> Unit,
    onSingleTap: () -> Unit = {},
) {
    // pointerInput is keyed on Unit, so the detector installed on first composition is not
    // restarted on recomposition and keeps the callbacks it captured then.
    Box(modifier = Modifier
        .fillMaxSize()
        .pointerInput(Unit) {
            // Because onDoubleTap is supplied, Compose waits out the double-tap timeout before
            // calling onTap, so single taps arrive slightly delayed.
            detectTapGestures(
                onDoubleTap = { },
                onTap = { onSingleTap.invoke() }
            )
        },
        contentAlignment = Alignment.TopStart) {
        content()
    }
}

/**
 * Chooses what to show by the type string. mediaUrls is the unfiltered list here, so a list
 * holding only empty strings still takes the non-empty branch: the video player receives "" and
 * PhotoContent returns without drawing.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
private fun MediaContentSection(
    type: String,
    mediaUrls: List<String>,
    videoPlayer: @Composable (String) -> Unit,
    photoContent: @Composable () -> Unit,
    emptyView: @Composable () -> Unit = {}
) {
    if (mediaUrls.isNotEmpty()) {
        Box(
            modifier = Modifier.clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the exact string "video" goes to the player; any other value, including "",
            // goes to photoContent.
            if (type == "video") {
                // Keyed on mediaUrls, so a new list picks its own first non-empty URL; with none,
                // the URL is empty.
                val videoUrl = remember(mediaUrls) { mediaUrls.firstOrNull { it.isNotEmpty() } ?: "" }
                videoPlayer(videoUrl)
            } else {
                photoContent()
            }
        }
    } else {
        emptyView()
    }
}

/**
 * Shows the non-empty URLs in a box with a 3:4 width-to-height ratio. Two or more URLs become a
 * swipeable pager with a position counter; a single URL becomes a plain image. In both cases the
 * content is wrapped in DoubleTapToLike.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
private fun PhotoContent(
    pagerState: PagerState,
    size: Int,
    mediasNonBlank: List<String>,
    loader: ImageLoader,
    isFeed: Boolean,
    onDoubleTapLike: () -> Unit,
) {
    // currentPage is zero-based, so the counter label is one higher; on the second page of three
    // it reads 2 of 3.
    val position = pagerState.currentPage + 1

    // With no usable URLs nothing is drawn, not even the 3:4 box.
    if (mediasNonBlank.isEmpty()) return

    // A local composable function, so it can read LocalContext and call remember from whichever
    // page or image calls it.
    @Composable
    fun imageRequest(data: String): ImageRequest {
        val context = LocalContext.current
        // Keyed on data, so a new value at the same call site builds a new request. Pager pages get
        // their own slots, so each page keeps its own request.
        return remember(data) {
            // Each request loads on the IO dispatcher with both the disk cache and the memory
            // cache enabled.
            ImageRequest.Builder(context)
                .data(data)
                .dispatcher(Dispatchers.IO)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .build()
        }
    }

    // zIndex 1f makes this box draw above its siblings in the parent Box that MediaContentSection
    // creates.
    Box(
        modifier = Modifier
            .aspectRatio(0.75f)
            .zIndex(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // ReviewPost passes size as mediasNonBlank.size, so from that caller the check at the
        // counter is always true inside this branch.
        if (mediasNonBlank.size > 1) {
            DoubleTapToLike(
                {
                    // The page count comes from the pageCount lambda given to rememberPagerState
                    // in ReviewPost, which returns mediasNonBlank.size, so page indexes stay
                    // within this list.
                    HorizontalPager(state = pagerState) { page ->
                        Single(
                            isFeed,
                            loader,
                            { imageRequest(it) },
                            mediasNonBlank[page],
                        )
                    }
                },
                onDoubleTapLike,
            )
            if (size > 1)
                // Drawn after the pager inside the same Box, so the counter sits on top of the
                // images at the top-end corner.
                CarouselCounter(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(12.dp),
                    position,
                    size,
                )
        } else {
            // A single image gets no pager and no counter.
            DoubleTapToLike(
                {
                    Single(
                        isFeed,
                        loader,
                        { imageRequest(it) },
                        mediasNonBlank.first(),
                    )
                },
                onDoubleTapLike,
            )
        }
    }
}

/**
 * Builds the whole card for one ReviewItem. destination decides whether the user header and shop
 * header appear and whether visibility events are recorded.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun ReviewPost(
    i18n: IReviewI18n,
    uiEventHook: ((UiEvent) -> Unit) = {},
    innerPadding: Int,
    item: ReviewItem,
    imageLoader: ImageLoader,
    destination: ReviewPage,
    lazyListState: LazyListState,
    postDateUtil: PostDateUtil,
    isFeed: Boolean,
) {
    // visible and hasSound survive configuration changes and feed the VideoPlayer's autoplay and
    // mute inputs. The player reports changes back through onPlayChange and onMuteChange, so this
    // state is owned here.
    val visible = rememberSaveable { mutableStateOf(false) }
    val hasSound = rememberSaveable { mutableStateOf(true) }
    // Only the first content entry sets the type, so a mixed list follows its first entry. Empty
    // reviewContents gives "".
    val contentType = item.reviewContents.map { it.type }.firstOrNull() ?: ""
    // This list keeps empty strings; it drives the emptiness check in MediaContentSection and the
    // spacer below, while mediasNonBlank drives paging and the counter.
    val mediaUrl = item.reviewContents.map { it.url }
    // remove empty string in the case of api return empty data
    val mediasNonBlank = mediaUrl.filter { it.isNotEmpty() }
    val pagerState = rememberPagerState(pageCount = { mediasNonBlank.size })

    val isShopReview = ReviewPage.isShops(destination)
    val size = mediasNonBlank.size
    // On explore pages only, RecordVisibleItem is sent when the post enters composition and
    // RecordRecycledItem when it leaves, for example when it scrolls out of a lazy list. The Unit
    // keys fire each event once per stay in composition, not again when item changes.
    if (ReviewPage.isExplore(destination)) {
        LaunchedEffect(Unit) { uiEventHook(ReviewOneTimeEvent.RecordVisibleItem(item)) }
        DisposableEffect(Unit) { onDispose { uiEventHook(ReviewOneTimeEvent.RecordRecycledItem(item)) } }
    }
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Profile pages skip the user header and leave only a 4dp gap.
            if (destination == ReviewPage.PROFILE_REVIEW) {
                Spacer(Modifier.height(4.dp))
            } else {
                UserInfoSection(
                    postDateUtil,
                    item,
                    imageLoader,
                    destination,
                    item.userPhoto to item.userName,
                ) {
                    // When reviewerId is empty, the user name is sent in its place; for example an
                    // empty id with the name "Ana" sends "Ana".
                    val reviewerId = item.reviewerId.takeIf { it.isNotEmpty() } ?: item.userName
                    uiEventHook(ReviewOneTimeEvent.ClickMore(item.reviewId, reviewerId))
                }
                Spacer(Modifier.height(12.dp))
            }
            MediaContentSection(type = contentType,
                mediaUrl,
                { video ->
                    if (video.isNotEmpty()) {
                        VideoPlayer(
                            innerPadding = innerPadding,
                            imageLoader,
                            videoUrl = video,
                            isAutoMute = hasSound.value,
                            isAutoPlay = visible.value,
                            onMuteChange = { hasSound.value = it },
                            onPlayChange = { visible.value = it },
                            onDuration = { ms ->
                                uiEventHook(ReviewOneTimeEvent.RecordVideoDuration(item, ms))
                            },
                            onEnterFullscreen = {},
                            lazyListState
                        )
                    }
                },
                {
                    // isFeed is passed down to Single, where it picks a plain cropped image or a
                    // zoomable image.
                    PhotoContent(
                        pagerState, size, mediasNonBlank, imageLoader,
                        isFeed = isFeed,
                    ) {}
                })
            // Checks the raw list, so a review whose contents all have empty URLs still gets this
            // 12dp gap.
            if (mediaUrl.isNotEmpty()) {
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Unlike contentType this may be null; CarouselIndicator treats null as not "video".
            val type = item.reviewContents.map { it.type }.firstOrNull()
            CarouselIndicator(size, type, pagerState)

            // Outside shop pages the card adds a shop header and a divider.
            if (!isShopReview) {
                // A click sends the promo deeplink when extendInfo exists and its deeplink is not
                // blank. Otherwise it sends a ClickMerchant event with the merchant and outlet
                // identifiers.
                ShopHeader(Modifier.padding(bottom = 12.dp), item, destination, true, onClick = {
                    val promo = item.extendInfo
                    if (promo != null && promo.deeplink.isNotBlank()) {
                        uiEventHook(ReviewOneTimeEvent.ClickPromoHeader(promo.deeplink))
                    } else uiEventHook(
                        ReviewOneTimeEvent.ClickMerchant(
                            item.merchantName,
                            item.merchantId,
                            item.partnerMerchantId,
                            item.outletId,
                            item.partnerOutletId,
                            item.tpa,
                        )
                    )
                })

                HorizontalDivider(
                    thickness = 1.dp, color = cColor().tngdBorderLight
                )
                Spacer(Modifier.height(12.dp))
            }

            // Rating, comment and footer always appear, whatever the destination.
            UserReviewSection(i18n, item)

            Spacer(Modifier.height(4.dp))
        }
    }
}

/**
 * Draws one image from mediaUrl. In the feed this is a cropped AsyncImage; elsewhere it is a
 * ZoomableImage. Both use the same fallback drawable for loading and for errors.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
private fun Single(
    isFeed: Boolean,
    loader: ImageLoader,
    imageRequest: @Composable (data: String) -> ImageRequest,
    mediaUrl: String,
) {
    val request = imageRequest(mediaUrl)
    // The painter is used only to watch the load state that chooses the ZoomableImage input below.
    val painter = rememberAsyncImagePainter(request)
    val requestUrl = imageRequest(mediaUrl)

    // True only once the painter has loaded successfully; while loading, on error or when empty it
    // is false.
    val isPainterLoaded = painter.state is AsyncImagePainter.State.Success

    if (isFeed) {
        // Crops to a 3:4 frame with 8dp rounded corners, using the passed loader rather than a
        // default one.
        AsyncImage(
            model = request,
            contentDescription = "review photo",
            imageLoader = loader,
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(0.75f)
                .clip(RoundedCornerShape(8.dp)),
            placeholder = painterResource(id = R.drawable.merchant_visual_media_load_fallback),
            error = painterResource(id = R.drawable.merchant_visual_media_load_fallback),
            contentScale = ContentScale.Crop,
        )
    } else {
        ZoomableImage(
            modifier = Modifier.fillMaxSize(),
            imgUrl = if (isPainterLoaded) request else requestUrl,
            imageLoader = loader,
            defaultImage = painterResource(R.drawable.merchant_visual_media_load_fallback),
            errorImage = painterResource(R.drawable.merchant_visual_media_load_fallback),
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
private fun UserInfoSection(
    postDateUtil: PostDateUtil,
    item: ReviewItem,
    loader: ImageLoader,
    page: ReviewPage,
    user: Pair<String, String>,
    onClick: () -> Unit,
) {
    // The formatted date string; an empty result hides the second text line below.
    val when_ = postDateUtil.getPostDate(item.reviewDatetime)
    val (avatar, name) = user
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is passed only when StringUtils.isUrl accepts it; any other value becomes "".
        ProfileAvatar(
            modifier = Modifier
                .clip(CircleShape)
                .size(32.dp),
            loader = loader,
            profileUrl = if (StringUtils.isUrl(avatar)) avatar else "",
        ) {}
        Spacer(modifier = Modifier.width(8.dp))
        // weight 1f takes the remaining row width, keeping the more button at the end while the
        // name and date shrink to one line with an ellipsis.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val ellipsis = TextOverflow.Ellipsis
            Text(
                text = name,
                color = cColor().tngdTextStrong,
                style = cTextStyle().smallTitle.copy(lineHeight = 22.sp),
                overflow = ellipsis,
                maxLines = 1
            )
            if (when_.isNotEmpty()) Text(
                text = when_,
                color = cColor().tngdTextLight,
                style = cTextStyle().xSmall.copy(lineHeight = 18.sp),
                overflow = ellipsis,
                maxLines = 1
            )
        }
        // A 24dp tap target with no ripple that calls the onClick supplied by ReviewPost.
        Box(
            Modifier
                .size(24.dp)
                .requiredWidth(24.dp)
                .clickableWithoutRipple { onClick() },
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = UikitR.drawable.tngd_outlined_more_vertical),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
private fun UserReviewComment(comment: String) {
    // An empty comment adds neither the spacer nor the text.
    if (comment.isNotEmpty()) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = comment,
            color = cColor().tngdTextSemiStrong,
            style = cTextStyle().small,
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
private fun UserReviewFooter(item: ReviewItem, i18n: IReviewI18n) {
    // Google reviews show the attribution text instead of the price range.
    if (ReviewType.isGoogleReview(item.reviewTag)) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = i18n.poweredByGoogle,
            color = cColor().tngdTextLight,
            style = cTextStyle().small,
        )
    } else {
        PriceRangeSectionColumn(i18n, item.priceRangeStr)
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
private fun UserReviewSection(
    i18n: IReviewI18n,
    item: ReviewItem,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // roundToInt rounds halves up, so 3.5 becomes 4 and 4.49 becomes 4; a NaN rating throws
        // IllegalArgumentException.
        val rating = item.reviewRating.roundToInt()
        StarRating(rating)
        UserReviewComment(item.reviewComment)
        UserReviewFooter(item, i18n)
    }
}

/**
 * Preview of a multi-photo, non-video item on the explore page with isFeed false, so the pager
 * shows zoomable images and the visibility events go to a no-op hook.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewPostPreview() {
    val i18n = ReviewI18nPreview()
    // first throws NoSuchElementException if the fake source has no matching item.
    val item = FakeNearMeReviewRemoteDataSource().items.first { it.reviewContents.size > 1 && it.reviewContents.first().type != "video" }
    val loader = ImageLoader(LocalContext.current)
    val lazyListState = rememberLazyListState()
    val page = ReviewPage.EXPLORE_REVIEW
    val dateUtil = PostDateUtil(PostDateI18nPreview())
    ReviewPost(
        i18n = i18n,
        uiEventHook = {},
        item = item,
        imageLoader = loader,
        lazyListState = lazyListState,
        destination = page,
        postDateUtil = dateUtil,
        isFeed = false,
        innerPadding = 0
    )
}

/**
 * Preview of a text-only, non-Google review on the profile page: no user header, no media, and a
 * price range footer.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewPostTextPreview() {
    val i18n = ReviewI18nPreview()
    val item = FakeNearMeReviewRemoteDataSource().items.first {
        it.reviewContents.isEmpty() && !it.isGoogleReview()
    }
    val loader = ImageLoader(LocalContext.current)
    val lazyListState = rememberLazyListState()
    val page = ReviewPage.PROFILE_REVIEW
    val dateUtil = PostDateUtil(PostDateI18nPreview())
    ReviewPost(
        i18n = i18n,
        uiEventHook = {},
        item = item,
        imageLoader = loader,
        lazyListState = lazyListState,
        destination = page,
        postDateUtil = dateUtil,
        isFeed = false,
        innerPadding = 0
    )
}

/**
 * Same multi-photo item as the first preview but on the profile page, so the user header is
 * replaced by the 4dp gap and no visibility events are sent.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewPostUserPreview() {
    val i18n = ReviewI18nPreview()
    val item = FakeNearMeReviewRemoteDataSource().items.first { it.reviewContents.size > 1 && it.reviewContents.first().type != "video" }
    val loader = ImageLoader(LocalContext.current)
    val lazyListState = rememberLazyListState()
    val page = ReviewPage.PROFILE_REVIEW
    val dateUtil = PostDateUtil(PostDateI18nPreview())
    ReviewPost(
        i18n = i18n,
        uiEventHook = {},
        item = item,
        imageLoader = loader,
        lazyListState = lazyListState,
        destination = page,
        postDateUtil = dateUtil,
        isFeed = false,
        innerPadding = 0
    )
}
