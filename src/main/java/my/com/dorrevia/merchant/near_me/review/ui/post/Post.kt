/*
 * Renders one review post in Compose: an optional author row, the review's media (a video player
 * or a photo pager), page dots, a like row, an optional shop header, then rating, comment and a
 * footer. ReviewPost owns the post's like state, seeded from the ReviewItem, and reports every
 * like change and navigation through sendEvent as UiEvent objects. Each like event carries a copy
 * of the item with the updated count and status. Media urls come from item.reviewContents, and the
 * non-empty ones set the pager's page count and feed PhotoContent and CarouselIndicator.
 * DoubleTapToLike wraps the photos and draws a Lottie heart whose animated scale also serves as
 * its alpha.
 */
package my.com.dorrevia.merchant.near_me.review.ui.post

import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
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
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.library_compose_ui.common.isReduceAnimationsEnabled
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage.Companion.isExplore
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage.Companion.isShops
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.merchant.api.near_me.data.ReviewType.Companion.isGoogleReview
import my.com.dorrevia.merchant.common.ui.ProfileAvatar
import my.com.dorrevia.merchant.common.ui.StarRating
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.discover.ui.component.CarouselCounter
import my.com.dorrevia.near_me.ui.review.data.fake.FakeNearMeReviewRemoteDataSource
import my.com.dorrevia.merchant.near_me.review.domain.ReviewEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.review.ui.IReviewI18n
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18nPreview
import my.com.dorrevia.merchant.near_me.review.ui.VideoPlayer
import my.com.dorrevia.merchant.near_me.review.ui.zoom.ZoomableImage
import my.com.dorrevia.merchant.near_me.review_detail.ui.component.Interaction
import my.com.dorrevia.merchant.near_me.review_detail.ui.component.PriceRangeSectionColumn
import my.com.dorrevia.merchant.near_me.review_detail.ui.component.ShopHeader
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateI18nPreview
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateUtil
import my.com.dorrevia.uikit_v2.carousel.ui.CCarousel
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Page dots under the media, shown only when there are at least two pages and the type is not
 * "video". A null type still shows dots, because null is not equal to "video". With one page, or
 * with video, nothing is drawn, not even the 12 dp spacer, so the surrounding layout must not rely
 * on that gap.
 */
@Composable
private fun CarouselIndicator(
    count: Int,
    type: String?,
    state: PagerState,
) {
    if (count > 1 && type != "video") {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            CCarousel.CPageIndicator(
                state = state,
                modifier = Modifier.wrapContentSize(),
                pageCount = count
            )
        }
        Spacer(
            modifier = Modifier.height(12.dp)
        )
    }
}

/**
 * Wraps content so a double tap plays a heart overlay and calls onDoubleTapLike, while a single
 * tap calls onTap. onDoubleTapLike runs on every double tap, including repeats while the heart is
 * already showing, so the callback must ignore likes it has already counted, as ReviewPost's
 * onLikeClick does.
 */
@Composable
fun DoubleTapToLike(
    content: @Composable () -> Unit,
    onDoubleTapLike: () -> Unit,
    onTap: (() -> Unit)? = {}
) {
    // isLiked and isVisible are both set by a double tap and both cleared by the timer below; the
    // heart's target scale is 1 only while both are true.
    val isLiked = remember { mutableStateOf(false) }
    val isVisible = remember { mutableStateOf(false) }
    val springSpec = remember {
        SpringSpec<Float>(
            dampingRatio = 0.5f,
            stiffness = 200f,
        )
    }
    // Picked again on every recomposition: a spring (damping 0.5, so it overshoots past 1 before
    // settling) while growing, the 300 ms tween while shrinking, and a snap when reduced
    // animations are on. For example, a double tap springs 0 to 1, and one second later the tween
    // eases back to 0.
    var animationSpec: AnimationSpec<Float> = springSpec
    val tweenSpec = remember {
        tween<Float>(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        )
    }
    val targetScale = if (!isLiked.value || !isVisible.value) 0f else 1f
    if (isReduceAnimationsEnabled()) {
        animationSpec = SnapSpec(delay = 0)
    } else if (!isLiked.value) {
        animationSpec = tweenSpec
    }
    // The same value drives scaleX, scaleY and alpha, so the heart fades as it shrinks.
    val scale by animateFloatAsState(
        targetValue = targetScale,
        animationSpec = animationSpec,
        label = "scale animation"
    )

    val view = LocalView.current
    // Read before the effects below change the flag, so onDispose can put back the view's own
    // setting.
    val defaultHapticFeedbackEnabled = view.isHapticFeedbackEnabled
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("near_me_heart_animation.json")
    )


    // Keyed on isLiked, so it restarts on each change, and the earlier run is cancelled if the key
    // changes mid-delay. A second double tap inside the one-second window sets isLiked to true
    // again, which is not a change, so the timer is not extended.
    LaunchedEffect(isLiked.value) {
        view.isHapticFeedbackEnabled = true
        if (isLiked.value) {
            delay(1000L)
            isVisible.value = false
            isLiked.value = false
        }
    }
    // When this leaves composition or the view changes, the view's haptic flag is restored to the
    // value captured above.
    DisposableEffect(view) {
        onDispose {
            view.isHapticFeedbackEnabled = defaultHapticFeedbackEnabled
        }
    }

    // Because pointerInput is keyed on Unit, the gesture block is not restarted on recomposition;
    // the onDoubleTapLike and onTap it calls are the ones captured when the block first started.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A double tap shows the heart animation and reports the like
                detectTapGestures(
                    onDoubleTap = {
                        view.performHapticFeedback(
                            HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                        isVisible.value = true
                        isLiked.value = true
                        onDoubleTapLike()
                    },
                    onTap = {
                        onTap?.invoke()
                    }
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        content()
        // Stays composed while the heart is requested or while scale has not yet shrunk to 0, so
        // the shrink animation plays to the end before the overlay is removed.
        if (isVisible.value || scale > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // With reduced animations, the Lottie is pinned to its first frame (progress 0)
                // and the snapped scale simply shows or hides it. Otherwise it loops for as long
                // as the overlay is composed.
                if (isReduceAnimationsEnabled()) {
                    LottieAnimation(
                        composition = composition.value,
                        progress = {
                            0f
                        },
                        modifier = Modifier
                            .graphicsLayer {
                                scaleX = scale
                                scaleY = scale
                                alpha = scale
                            }
                            .align(Alignment.Center)
                    )
                } else {
                    LottieAnimation(
                        composition = composition.value,
                        modifier = Modifier
                            .graphicsLayer {
                                scaleX = scale
                                scaleY = scale
                                alpha = scale
                            }
                            .align(Alignment.Center),
                        iterations = LottieConstants.IterateForever
                    )
                }
            }
        }
    }
}

/**
 * Like counter row. It turns haptic feedback on for the view when it enters composition. The buzz
 * plays only when going from unliked to liked, but onLike is always called, so the caller decides
 * whether a tap toggles or only likes. When showLike is false, nothing is drawn.
 */
@Composable
private fun LikeShareSection(
    showLike: Boolean,
    liked: Boolean,
    likeCount: Long,
    onLike: () -> Unit,
    ) {
    val view = LocalView.current
    DisposableEffect(view) {
        view.isHapticFeedbackEnabled = true
        onDispose {
        }
    }
    if (showLike){
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Interaction(
                liked = liked,
                count = likeCount
            ) {
                if (!liked) {
                    view.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                }
                onLike()
            }
        }
    }
}

/**
 * Chooses the media body by type. Any non-empty url list gets a box with 8 dp rounded corners, and
 * an empty list gets emptyContent, which by default draws nothing.
 */
@Composable
private fun MediaContentSection(
    type: String,
    urls: List<String>,
    videoContent: @Composable (url: String) -> Unit,
    imageContent: @Composable () -> Unit,
    emptyContent: @Composable () -> Unit = {},
) {
    if (urls.isNotEmpty()) {
        Box(
            modifier = Modifier.clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // An exact match on "video"; any other type, including the empty string ReviewPost
            // passes when there is no content, takes the image branch.
            if (type == "video") {
                // Keyed on the urls, so a new list picks its own first non-empty url; with none,
                // the url is empty.
                val url = remember(urls) {
                    urls.firstOrNull { url -> url.isNotEmpty() } ?: ""
                }
                videoContent(url)
            } else {
                imageContent()
            }
        }
    } else {
        emptyContent()
    }
}

/**
 * Photo area with a 3:4 aspect ratio (width 0.75 of height). Two or more urls become a swipeable
 * pager with a page counter, and one url becomes a single image. Both are wrapped in
 * DoubleTapToLike so a double tap reports a like.
 */
@Composable
private fun PhotoContent(
    pagerState: PagerState,
    count: Int,
    urls: List<String>,
    loader: ImageLoader,
    inFeed: Boolean,
    onDoubleTapLike: () -> Unit,
) {
    // The pager counts from 0 and the counter from 1; on the third page, currentPage is 2 and the
    // counter shows 3.
    val currentPage = pagerState.currentPage + 1
    // An empty list draws nothing, not even the aspect-ratio box.
    if (urls.isEmpty()) {
        return
    }
    Box(
        modifier = Modifier
            .aspectRatio(0.75f)
            .zIndex(1f),
        contentAlignment = Alignment.TopStart
    ) {
        if (urls.size > 1) {
            DoubleTapToLike(
                content = {
                    HorizontalPager(
                        state = pagerState
                    ) { page ->
                        Single(inFeed, loader, @Composable { s ->
                            photoImageRequest(s = s)
                        }, url = urls[page]
                        )
                    }
                },
                onDoubleTapLike = onDoubleTapLike
            )
            // The counter sits in the top-end corner over the pager. count is the same photo count
            // ReviewPost used for the pager.
            if (count > 1) {
                CarouselCounter(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(12.dp),
                    current = currentPage,
                    total = count
                )
            }
        } else {
            DoubleTapToLike(
                content = {
                    Single(inFeed, loader, @Composable { s ->
                        photoImageRequest(s = s)
                    }, url = urls.first())
                },
                onDoubleTapLike = onDoubleTapLike
            )
        }
    }
}

/**
 * Builds a Coil request for one url on the IO dispatcher with disk and memory caching on. It is
 * remembered per url, so a recomposition with the same url reuses the request and a new url builds
 * a new one. It must be called from composition because it reads LocalContext.
 */
@Composable
private fun photoImageRequest(
    s: String,
): ImageRequest {
    return run {
        val context = LocalContext.current
        remember(s) {
            ImageRequest.Builder(context)
                .data(s)
                .dispatcher(Dispatchers.IO)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .build()
        }
    }
}

/**
 * Entry point for one post in a list. index identifies the post in ClickLike events, and
 * destination decides which sections show and which events are tracked. inFeed picks a plain
 * cropped image or a zoomable one. Like state lives here and is pushed out through sendEvent
 * rather than read back from item.
 */
@Composable
fun ReviewPost(
    i18n: IReviewI18n,
    sendEvent: (UiEvent) -> Unit = {},
    index: Int,
    item: ReviewItem,
    imageLoader: ImageLoader,
    destination: ReviewPage,
    lazyListState: LazyListState,
    tracker: NearMeExploreTracker,
    postDateUtil: PostDateUtil,
    inFeed: Boolean,
    ) {
    // Seeded from item only on first composition and kept across configuration changes; a later
    // item with a different likeStatus or likeCount does not reset these values.
    val isLiked = rememberSaveable { mutableStateOf(item.likeStatus) }
    val likeCount = rememberSaveable { mutableLongStateOf(item.likeCount) }
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    val isMuted = rememberSaveable { mutableStateOf(true) }
    val reviewContents = item.reviewContents
    // urls keeps every entry, including empty ones, and drives whether the media box appears.
    // photos keeps only non-empty urls and drives the pager, counter and dots. For example, ["",
    // "a"] shows the media box, but PhotoContent gets ["a"] and draws a single image.
    val urls = remember(reviewContents) { reviewContents.map { it.url } }
    val photos = remember(urls) { urls.filter { it.isNotEmpty() } }
    val pagerState = rememberPagerState(pageCount = { photos.size })
    val shops = destination.isShops()
    val isExplore = destination.isExplore()
    // Only the first content's type counts, and the result is null when there is no content.
    val type = reviewContents.map { it.type }.firstOrNull()
    // On the profile page, likes also require an approved review. Everywhere else, only Google
    // reviews hide the like row.
    val showLike = if (destination == ReviewPage.PROFILE_REVIEW) {
        item.isApprovedReview() && !item.reviewTag.isGoogleReview()
    } else {
        !item.reviewTag.isGoogleReview()
    }
    // On explore, this records the item as visible when it enters the composition and as gone
    // when it leaves.
    if (isExplore){
        LaunchedEffect(Unit) {
            sendEvent(ReviewOneTimeEvent.RecordVisibleItem(item))
        }
        DisposableEffect(Unit) {
            onDispose {
                sendEvent(ReviewOneTimeEvent.RecordDisappearItem(item))
            }
        }
    }
    // Like-only handler used by the photo double tap and the video player. When the post is
    // already liked, it does nothing. Otherwise it tracks the like on the explore page, raises the
    // count, marks the post liked, and sends ClickLike. For example, count 5 and unliked sends
    // count 6 and liked true.
    val onLikeClick = {
        if (isLiked.value) {
        } else {
            if (destination == ReviewPage.EXPLORE_REVIEW){
                tracker.onExploreListClickLike()
            }
            if (!isLiked.value){
                likeCount.value += 1
            }
            isLiked.value = !isLiked.value
            sendEvent(
                ReviewEvent.ClickLike(
                    index,
                    reviewItem = item.copy(
                        likeCount = likeCount.value,
                        likeStatus = isLiked.value
                    )
                )
            )
        }
        Unit
    }
    // Toggle handler for the like row. Liked goes to unliked with count minus 1, and unliked goes
    // to liked with count plus 1. For example, liked at 6 sends 5 and false. The count and flag
    // are updated before sendEvent so the event carries the new values, and the explore tracker is
    // called in both directions.
    val onLikeShare = {
        if (destination == ReviewPage.EXPLORE_REVIEW){
            tracker.onExploreListClickLike()
        }
        if (isLiked.value){
            likeCount.value += -1
        } else {
            likeCount.value += 1
        }
        isLiked.value = !isLiked.value
        sendEvent(
            ReviewEvent.ClickLike(
                index,
                reviewItem = item.copy(
                    likeCount = likeCount.value,
                    likeStatus = isLiked.value
                )
            )
        )
        Unit
    }

    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            // The profile page drops the author row and keeps only a 4 dp gap.
            if (destination == ReviewPage.PROFILE_REVIEW) {
                Spacer(
                    modifier = Modifier.height(4.dp)
                )
            } else {
                // The more button reports this review's id with the reviewer id, or with the user
                // name when reviewerId is empty.
                UserInfoSection(
                    postDateUtil = postDateUtil,
                    item = item,
                    loader = imageLoader,
                    page = destination,
                    userInfo = Pair(
                        item.userPhoto,
                        item.userName
                    ),
                    onClick = {
                        val userId = if (item.reviewerId.isNotEmpty()) {
                            item.reviewerId
                        } else {
                            item.userName
                        }
                        sendEvent(ReviewOneTimeEvent.ClickMore(item.reviewId, userId))
                    }
                )
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
            }
            // With no content, type is null and becomes "", but urls is also empty, so
            // MediaContentSection draws nothing.
            MediaContentSection(
                type = type ?: "",
                urls = urls,
                videoContent = { url ->
                    if (url.isNotEmpty()) {
                        VideoPlayer(
                            index = index,
                            loader = imageLoader,
                            url = url,
                            isMuted = isMuted.value,
                            isExpanded = isExpanded.value,
                            onMuted = { isMuted.value = it },
                            onExpanded = { isExpanded.value = it },
                            onLongPlay = { duration -> sendEvent(ReviewOneTimeEvent.RecordVideoDuration(item, duration)) },
                            onLikeClick = onLikeClick,
                            lazyListState = lazyListState
                        )
                    }
                },
                imageContent = {
                    PhotoContent(pagerState, photos.size, photos, imageLoader, inFeed, onLikeClick)
                }
            )
            // The like row goes right under the media when the post has content. For text-only
            // posts, it goes after the review text instead, so each post shows it once.
            if (reviewContents.isNotEmpty()) {
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
            }
            CarouselIndicator(photos.size, type, pagerState)
            if (reviewContents.isNotEmpty()) {
                LikeShareSection(
                    showLike = showLike,
                    liked = isLiked.value,
                    likeCount = likeCount.value,
                    onLike = onLikeShare,
                )
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
            }
            // Shop pages hide the shop header, since the post is already shown in that shop's
            // context.
            if (!shops) {
                ShopHeader(
                    modifier = Modifier.padding(
                        bottom = 12.dp,
                    ),
                    item = item,
                    destination = destination,
                    onClick = {
                        val extendInfo = item.extendInfo
                        if (extendInfo != null && extendInfo.deeplink.isNotBlank()){
                            sendEvent(
                                ReviewOneTimeEvent.ClickPromoHeader(extendInfo.deeplink)
                            )
                        } else {
                            sendEvent(
                                ReviewOneTimeEvent.ClickMerchant(
                                    item.merchantName,
                                    item.merchantId,
                                    item.partnerMerchantId,
                                    item.outletId,
                                    item.partnerOutletId,
                                    item.tpa
                                )
                            )
                        }
                    }
                )
                HorizontalDivider(
                    thickness = 1.dp,
                    color = cColor().tngdBorderLight
                )
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
            }
            UserReviewSection(i18n, item)
            if (reviewContents.isEmpty()) {
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
                LikeShareSection(
                    showLike = showLike,
                    liked = isLiked.value,
                    likeCount = likeCount.value,
                    onLike = onLikeShare,
                )
            } else {
                Spacer(
                    modifier = Modifier.height(4.dp)
                )
            }
        }
    }
}

/**
 * Draws one photo. In the feed, it is a cropped AsyncImage with the fallback drawable as
 * placeholder and error image. Outside the feed, it is a ZoomableImage fed either the loaded
 * request or fallbackRequest, which is built from the same url.
 */
@Composable
private fun Single(
    inFeed: Boolean,
    loader: ImageLoader,
    imageRequest: @Composable (s: String) -> ImageRequest,
    url: String,
) {
    val request = imageRequest(url)
    val painter = rememberAsyncImagePainter(
        model = request,
    )
    val fallbackRequest = imageRequest(url)
    // Read from a painter built on the same request; it only decides which of the two requests
    // goes to ZoomableImage.
    val isSuccess = painter.state is AsyncImagePainter.State.Success
    if (inFeed){
        AsyncImage(
            model = request,
            contentDescription = "review photo",
            imageLoader = loader,
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(0.75f)
                .clip(RoundedCornerShape(8.dp)),
            placeholder = painterResource(my.com.dorrevia.merchant.R.drawable.merchant_visual_media_load_fallback),
            error = painterResource(my.com.dorrevia.merchant.R.drawable.merchant_visual_media_load_fallback),
            contentScale = ContentScale.Crop,
        )
    } else {
        ZoomableImage(
            modifier = Modifier.fillMaxSize(),
            request = if (isSuccess) request else fallbackRequest,
            imageLoader = loader,
            placeholder = painterResource(my.com.dorrevia.merchant.R.drawable.merchant_visual_media_load_fallback),
            error = painterResource(my.com.dorrevia.merchant.R.drawable.merchant_visual_media_load_fallback),
        )
    }
}

/**
 * Author row with avatar, name and post date, plus a more button. The date text comes from
 * postDateUtil, and an empty result hides the date line. The name is cut to one line with an
 * ellipsis.
 */
@Composable
private fun UserInfoSection(
    postDateUtil: PostDateUtil,
    item: ReviewItem,
    loader: ImageLoader,
    page: ReviewPage,
    userInfo: Pair<String, String>,
    onClick: () -> Unit,
) {
    val postDateTime = postDateUtil.getPostDate(item.reviewDatetime)
    val (userImageUrl, userName) = userInfo
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The avatar gets the url only when StringUtils.isUrl accepts it, otherwise ""; the
        // default slot draws nothing.
        ProfileAvatar(
            modifier = Modifier
                .clip(CircleShape)
                .size(32.dp),
            imageLoader = loader,
            image = if (StringUtils.isUrl(userImageUrl)) userImageUrl else "",
            default = {},
        )
        Spacer(
            modifier = Modifier.width(8.dp)
        )
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = userName,
                color = cColor().tngdTextStrong,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = cTextStyle().smallTitle.copy(lineHeight = 22.sp)
            )
            if (postDateTime.isNotEmpty()) {
                Text(
                    text = postDateTime,
                    color = cColor().tngdTextLight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cTextStyle().xSmall.copy(lineHeight = 18.sp)
                )
            }
        }
        // A 24 dp more icon that calls onClick without a ripple.
        Box(
            modifier = Modifier
                .size(24.dp)
                .requiredWidth(24.dp)
                .clickableWithoutRipple { onClick() },
            contentAlignment = Alignment.TopStart

        ) {
            Image(
                painter = painterResource(my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_more_vertical),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Review text. An empty comment draws nothing, including the 12 dp gap above it.
 */
@Composable
private fun UserReviewComment(comment: String) {
    if (comment.isNotEmpty()) {
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        Text(
            text = comment,
            color = cColor().tngdTextSemiStrong,
            style = cTextStyle().small
        )
    }
}

/**
 * Google reviews end with the powered-by-Google line, and all other reviews end with the
 * price-range section.
 */
@Composable
private fun UserReviewFooter(
    item: ReviewItem,
    i18n: IReviewI18n,
) {
    if (item.reviewTag.isGoogleReview()) {
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        Text(
            text = i18n.poweredByGoogle,
            color = cColor().tngdTextLight,
            style = cTextStyle().small
        )
    } else {
        PriceRangeSectionColumn(
            i18n = i18n,
            level = item.priceRangeStr
        )
    }
}

@Composable
private fun UserReviewSection(
    i18n: IReviewI18n,
    item: ReviewItem,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The rating is rounded to a whole star count; 3.5 becomes 4 and 4.4 becomes 4.
        StarRating(starList = item.reviewRating.roundToInt())
        UserReviewComment(item.reviewComment)
        UserReviewFooter(item, i18n)
    }
}

/**
 * Explore preview using the first fake item with two or more contents whose first is not a video.
 * first throws if the fake data has no such item.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewPostPreview() {
    ReviewPost(
        i18n = ReviewI18nPreview(),
        sendEvent = {},
        index = 0,
        item = FakeNearMeReviewRemoteDataSource().let { data ->
            data.items.first { item ->
                item.reviewContents.size > 1 && item.reviewContents.first().type != "video"
            }
        },
        imageLoader = ImageLoader(LocalContext.current),
        lazyListState = rememberLazyListState(),
        tracker = NearMeExploreTracker(),
        destination = ReviewPage.EXPLORE_REVIEW,
        postDateUtil = PostDateUtil(PostDateI18nPreview()),
        inFeed = false
    )
}

/**
 * Profile preview of a text-only, non-Google review, so the like row appears after the review
 * text.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewPostTextPreview() {
    ReviewPost(
        i18n = ReviewI18nPreview(),
        sendEvent = {},
        index = 0,
        item = FakeNearMeReviewRemoteDataSource().let { data ->
            data.items.first { item ->
                item.reviewContents.isEmpty() && item.isGoogleReview.not()
            }
        },
        imageLoader = ImageLoader(LocalContext.current),
        lazyListState = rememberLazyListState(),
        tracker = NearMeExploreTracker(),
        destination = ReviewPage.PROFILE_REVIEW,
        postDateUtil = PostDateUtil(PostDateI18nPreview()),
        inFeed = false
    )
}

/**
 * Same multi-photo item as the explore preview, but on the profile page, so the author row is
 * hidden and likes depend on approval.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewPostUserPreview() {
    ReviewPost(
        i18n = ReviewI18nPreview(),
        sendEvent = {},
        index = 0,
        item = FakeNearMeReviewRemoteDataSource().let { data ->
            data.items.first { item ->
                item.reviewContents.size > 1 && item.reviewContents.first().type != "video"
            }
        },
        imageLoader = ImageLoader(LocalContext.current),
        lazyListState = rememberLazyListState(),
        tracker = NearMeExploreTracker(),
        destination = ReviewPage.PROFILE_REVIEW,
        postDateUtil = PostDateUtil(PostDateI18nPreview()),
        inFeed = false
    )
}
