/*
 * Builds the header of the brand profile screen in Jetpack Compose: an auto-rotating hero image
 * carousel, a shop info block (logo, name, rating, distance, price, business hours, tags) and a
 * horizontally scrolling grid of brand photos. BrandTopHeaderSection picks between a loading
 * skeleton and the loaded screen from the BrandProfileState, and the loaded screen combines
 * ShopDetailInfo with BrandImageSection. Taps are not handled here; they are sent upward as
 * UiEvent values through the events callback (image clicks, "view more", show-more dialog). The
 * status text comes from two plain helpers: getOpenStatus gives the colored status label and
 * getNextOpenInfo gives the next open or close text, and ShopDetailInfo joins them with a dot only
 * when both are non-blank.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.annotation.VisibleForTesting
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.scwang.smart.refresh.layout.util.SmartUtil
import kotlinx.coroutines.delay
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.ifNullOrBlank
import my.com.dorrevia.common.utils.formatCount
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusType
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.brand_profile.BrandImage
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileState
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileUiEvent
import my.com.dorrevia.near_me.ui.brand_profile.HeaderSectionOneTimeEvent
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.PreviewBrandProfileI18n
import my.com.dorrevia.near_me.ui.review.ui.ShopListingRating
import my.com.dorrevia.near_me.ui.review.ui.component.MiddleGraySmallCircle
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Tag set on the rating count text in ShopRatingCountComponent so UI tests can find that node.
 */
@VisibleForTesting
const val SHOP_RATING_COUNT_TEST_TAG = "shopRatingCount_test"

/**
 * Draws a 208x110 dp photo tile that sends OnBrandImageItemClick with its image when tapped. When
 * showMore is true, a dark translucent overlay with the localized "view more" text is drawn over
 * the same area and sends OnShowMoreBrandImages instead. The overlay is the later child of the
 * Box, so it sits on top and receives the tap.
 */
@Composable
fun BrandBigAsyncImage(
    image: BrandImage,
    i18h: IBrandProfileI18n,
    events: (UiEvent) -> Unit,
    showMore: Boolean = false,
) {
    Box(contentAlignment = Alignment.TopStart) {
        AsyncImage(
            model = image.imageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .width(208.dp)
                    .height(110.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickableWithoutRipple {
                        events.invoke(HeaderSectionOneTimeEvent.OnBrandImageItemClick(image))
                    },
            placeholder = painterResource(id = R.drawable.nearme_highlight_image_default_place_1),
            error = painterResource(id = R.drawable.nearme_highlight_image_default_place_1),
            contentScale = ContentScale.Crop,
        )
        // The overlay repeats the image's exact size and corner radius so that it covers the tile
        // completely.
        if (showMore) {
            Box(
                modifier =
                    Modifier
                        .width(208.dp)
                        .height(110.dp)
                        .background(Color(0xB2000000), RoundedCornerShape(8.dp))
                        .clickableWithoutRipple {
                            events.invoke(HeaderSectionOneTimeEvent.OnShowMoreBrandImages)
                        },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = i18h.highLightPhotoViewMore(),
                    color = Color.White,
                    style = cTextStyle().textLink,
                )
            }
        }
    }
}

/**
 * Has no root layout of its own, so its Columns and Spacers are emitted straight into the caller's
 * scrolling Row as siblings. Groups 0 and 1 must each hold at least three images, and group 2,
 * when present, must hold at least one. Any image past index 2 in a group is never shown.
 */
@Composable
private fun BrandImageSection(
    list: List<List<BrandImage>>,
    i18n: IBrandProfileI18n,
    function: (UiEvent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The first group is laid out big-over-two-small, and the second group is mirrored as
        // two-small-over-big, so the strip alternates its layout.
        BrandBigAsyncImage(list[0][0], i18n, function)
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            BrandSmallAsyncImage(list[0][1], function)
            Spacer(modifier = Modifier.width(8.dp))
            BrandSmallAsyncImage(list[0][2], function)
        }
    }
    // These horizontal spacers end up as gaps between the columns of the caller's Row, because
    // this composable emits no container of its own.
    Spacer(modifier = Modifier.width(8.dp))
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            BrandSmallAsyncImage(list[1][0], function)
            Spacer(modifier = Modifier.width(8.dp))
            BrandSmallAsyncImage(list[1][1], function)
        }
        Spacer(modifier = Modifier.height(8.dp))
        BrandBigAsyncImage(list[1][2], i18n, function)
    }
    Spacer(modifier = Modifier.width(8.dp))
    // The optional third group puts the "view more" overlay on whichever of its images comes last.
    // Size 1 puts it on the big image, size 2 on the first small one, and size 3 on the second
    // small one.
    if (list.size > 2) {
        val list1 = list[2]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The height spacer below still runs when the group has only one image, so an 8 dp gap
            // is left under the lone big tile.
            BrandBigAsyncImage(list1[0], i18n, function, list1.size == 1)
            Spacer(modifier = Modifier.height(8.dp))
            if (list1.size > 1) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    BrandSmallAsyncImage(list1[1], function, list1.size == 2)
                    Spacer(modifier = Modifier.width(8.dp))
                    if (list1.size > 2) {
                        BrandSmallAsyncImage(list1[2], function, true)
                    }
                }
            }
        }
    }
}

/**
 * Rotates through images every 3 seconds with a 400 ms crossfade, at a height of 0.59 × screen
 * width. For example, a 360 dp wide screen gives images about 212.4 dp tall. With no images, it
 * shows a fixed-height grey block while loading, and otherwise a plain background sized from the
 * status bar inset.
 */
@Composable
fun BrandProfileImageHeader(
    loadStatus: BrandProfileState,
    images: List<BrandImage> = emptyList(),
) {
    // Remembered without a key, so the index survives recomposition and changes to the images
    // list. The wrap in the Crossfade lookup covers the case where it is now out of range.
    var currentIndex by remember { mutableStateOf(0) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val imageHeight = remember(screenWidth) { screenWidth * 0.59f }

    // Keyed on the list size only. A new list with the same size keeps the running loop and the
    // current index, while a size change cancels the loop and starts a fresh 3-second wait.
    LaunchedEffect(images.size) {
        if (images.isEmpty()) return@LaunchedEffect
        // The first wait keeps image 0 on screen for a full interval before the first change. With
        // 3 images, the index goes 0 → 1 → 2 → 0 every 3 s.
        delay(3000)
        while (true) {
            // The modulo keeps the index in range while the list keeps its size; if the list
            // shrinks, currentIndex can be out of range for a frame before the effect restarts, so
            // the image lookup below wraps it too.
            currentIndex = (currentIndex + 1) % images.size
            delay(3000)
        }
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (images.isEmpty()) {
            // Only LOADING gets the 222 dp grey placeholder. Every other state with no images
            // falls to the inset-sized background below.
            if (loadStatus == BrandProfileState.LOADING) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(222.dp)
                            .background(Color(0xFFE0E0E0)),
                )
            } else {
                // The inset comes in pixels. It is converted to dp and then a fixed 92 dp is
                // added. For example, a 24 dp status bar gives a 116 dp tall block.
                val statusBarInsetsHeight = getStatusBarInsetsHeight()
                val floatValue = remember(statusBarInsetsHeight) { SmartUtil.px2dp(statusBarInsetsHeight) + 60f + 32f }
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(floatValue.dp)
                            .background(cColor().tngdBackgroundLight),
                )
            }
        } else {
            // Crossfade keeps the outgoing index composed while it fades out. That is why each
            // slot looks its image up by its own index argument instead of by currentIndex.
            Crossfade(
                targetState = currentIndex,
                animationSpec = tween(durationMillis = 400),
            ) { index ->
                val imageUrl = images[index % images.size].imageUrl
                val description = images[index % images.size].description
                AsyncImage(
                    model = imageUrl,
                    contentDescription = description,
                    modifier = Modifier.fillMaxWidth().height(imageHeight),
                    placeholder = painterResource(id = R.drawable.nearme_highlight_image_default_place_1),
                    error = painterResource(id = R.drawable.nearme_highlight_image_default_place_1),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun BrandProfileImageHeaderPreview() {
    BrandProfileImageHeader(
        loadStatus = BrandProfileState.LOADING,
        images =
            listOf(
                BrandImage("https://picsum.photos/200/300", 0, "Image 1"),
                BrandImage("https://picsum.photos/200/301", 0, "Image 2"),
                BrandImage("https://picsum.photos/200/302", 0, "Image 3"),
                BrandImage("https://picsum.photos/200/303", 0, "Image 4"),
                BrandImage("https://picsum.photos/200/304", 0, "Image 5"),
            ),
    )
}

/**
 * A 100x110 dp tile that behaves the same way as BrandBigAsyncImage: a tap sends
 * OnBrandImageItemClick, or, when showMore is set, a tap on the overlay sends
 * OnShowMoreBrandImages. Unlike the big tile, its overlay label is a literal string and does not
 * come from IBrandProfileI18n.
 */
@Composable
private fun BrandSmallAsyncImage(
    image: BrandImage,
    function: (UiEvent) -> Unit,
    showMore: Boolean = false,
) {
    Box(contentAlignment = Alignment.TopStart) {
        AsyncImage(
            model = image.imageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .width(100.dp)
                    .height(110.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickableWithoutRipple {
                        function.invoke(HeaderSectionOneTimeEvent.OnBrandImageItemClick(image))
                    },
            placeholder = painterResource(id = R.drawable.nearme_highlight_image_default_place_2),
            error = painterResource(id = R.drawable.nearme_highlight_image_default_place_2),
            contentScale = ContentScale.Crop,
        )
        if (showMore) {
            Box(
                modifier =
                    Modifier
                        .width(100.dp)
                        .height(110.dp)
                        .background(Color(0xB2000000), RoundedCornerShape(8.dp))
                        .clickableWithoutRipple {
                            function.invoke(HeaderSectionOneTimeEvent.OnShowMoreBrandImages)
                        },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "View more",
                    color = Color.White,
                    style = cTextStyle().textLink,
                )
            }
        }
    }
}

/**
 * Renders only for LOADING (skeleton) and LOADED (full header). Every other BrandProfileState
 * renders nothing at all, so the header takes no space in those states.
 */
@Composable
fun BrandTopHeaderSection(
    loadStatus: BrandProfileState,
    branchs: List<List<BrandImage>>,
    shopInfoModel: ShopDetail,
    events: (UiEvent) -> Unit,
    i18h: IBrandProfileI18n,
) {
    when (loadStatus) {
        BrandProfileState.LOADING -> {
            HeaderComponentLoadingSkeleton()
        }

        BrandProfileState.LOADED -> {
            BrandTopHeaderSectionScreen(
                branchs,
                shopInfoModel,
                events,
                i18h,
            )
        }

        else -> {}
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true, widthDp = 360, backgroundColor = 0xFFFFFFFF)
@Composable
private fun BrandTopHeaderSectionPreview() {
    BrandTopHeaderSection(
        loadStatus = BrandProfileState.LOADED,
        branchs =
            listOf(
                listOf(
                    BrandImage("url1", 0, "Image 1"),
                    BrandImage("url2", 0, "Image 2"),
                    BrandImage("url3", 0, "Image 3"),
                ),
                listOf(
                    BrandImage("url1", 0, "Image 1"),
                    BrandImage("url2", 0, "Image 2"),
                    BrandImage("url3", 0, "Image 3"),
                ),
                listOf(
                    BrandImage("url1", 0, "Image 1"),
                    BrandImage("url2", 0, "Image 2"),
                    BrandImage("url3", 0, "Image 3"),
                ),
            ),
        shopInfoModel =
            ShopDetail(
                merchantName = "Merchant NameMerchant NameMerchant NameMerchant NameMerchant NameMerchant NameMerchant Name",
                merchantProfileImageUrl = "",
                averageRatings = 4.5f,
                priceRange = "RM10-20",
                distance = ShopDistance("6.3", "km"),
                businessHourStatusDisplay =
                    ShopBusinessHourStatusDisplay(
                        ShopBusinessHourStatusType.OPEN,
                        DayOfWeek.MONDAY,
                        "10:00AM",
                        DayOfWeek.TUESDAY,
                    ),
                businessTags = listOf("Tag 1Tag 1Tag 1Tag 1", "Tag 2", "Tag 3", "Tag 1", "Tag 2", "Tag 3"),
                showTpaProfileInfo = true,
                showTpaOutletInfo = true,
                totalReviews = 1,
                priceRangeMode = "3",
            ),
        events = { },
        i18h = PreviewBrandProfileI18n(),
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun BrandTopHeaderSectionPreview_Loading() {
    BrandTopHeaderSection(
        loadStatus = BrandProfileState.LOADING,
        branchs =
            listOf(
                listOf(
                    BrandImage("url1", 0, "Image 1"),
                    BrandImage("url2", 0, "Image 2"),
                    BrandImage("url3", 0, "Image 3"),
                ),
                listOf(
                    BrandImage("url1", 0, "Image 1"),
                    BrandImage("url2", 0, "Image 2"),
                    BrandImage("url3", 0, "Image 3"),
                ),
                listOf(
                    BrandImage("url1", 0, "Image 1"),
                    BrandImage("url2", 0, "Image 2"),
                    BrandImage("url3", 0, "Image 3"),
                ),
            ),
        shopInfoModel =
            ShopDetail(
                merchantName = "Merchant Name",
                merchantProfileImageUrl = "",
                averageRatings = 4.5f,
                priceRange = "RM10-20",
                distance = ShopDistance(formattedValue = "300m"),
                businessHourStatusDisplay =
                    ShopBusinessHourStatusDisplay(
                        ShopBusinessHourStatusType.OPEN,
                        DayOfWeek.MONDAY,
                        "10:00AM",
                        DayOfWeek.TUESDAY,
                    ),
                showTpaProfileInfo = true,
                showTpaOutletInfo = true,
                totalReviews = 100,
            ),
        events = { },
        i18h = PreviewBrandProfileI18n(),
    )
}

/**
 * Stacks the shop info block above the photo strip. The strip is only added when there are at
 * least two image groups, which meets BrandImageSection's need for groups 0 and 1. With fewer
 * groups, the trailing 16 dp spacer is skipped too.
 */
@Composable
private fun BrandTopHeaderSectionScreen(
    list: List<List<BrandImage>>,
    detail: ShopDetail,
    function: (UiEvent) -> Unit,
    i18n: IBrandProfileI18n,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The click is on the whole padded Box and not on the MoreVert icon. A tap anywhere on the
        // logo, name or rating rows sends ShowMoreDialog(true).
        Box(
            modifier =
                Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .clickableWithoutRipple {
                        function.invoke(BrandProfileUiEvent.ShowMoreDialog(true))
                    },
            contentAlignment = Alignment.TopStart,
        ) {
            // The MoreVert icon is passed as the trailing slot. ShopDetailInfo places it to the
            // right of the merchant name.
            ShopDetailInfo(
                model = detail,
                i18n = i18n,
                function = {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = null,
                    )
                },
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The Row scrolls horizontally, and its padding is applied after horizontalScroll, so the
        // 16 dp insets scroll with the content instead of staying fixed at the edges.
        if (list.size >= 2) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                BrandImageSection(list, i18n, function)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Placeholder that follows the shape of the loaded header: an 80 dp logo square beside three bars,
 * then a strip of one 158 dp tile and three 74 dp tiles, each with 8 dp in front of it.
 */
@Composable
fun HeaderComponentLoadingSkeleton() {
    Column(
        modifier =
            Modifier
                .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 第一行：Logo + 商家名称 + 评分数据
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            RectangleSkeleton(
                width = 80.dp,
                height = 80.dp,
                radius = 8.dp,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) lets the name bar's fillMaxWidth take only the room left after the logo
            // and spacer.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 商家名
                RectangleSkeleton(
                    modifier = Modifier.fillMaxWidth(),
                    width = 80.dp,
                    height = 24.dp,
                    radius = 8.dp,
                )
                Spacer(modifier = Modifier.height(8.dp))

                RectangleSkeleton(
                    width = 122.dp,
                    height = 18.dp,
                    radius = 8.dp,
                )
                Spacer(modifier = Modifier.height(8.dp))

                RectangleSkeleton(
                    width = 122.dp,
                    height = 18.dp,
                    radius = 8.dp,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        LazyRow {
            item {
                RectangleSkeleton(
                    width = 158.dp,
                    height = 110.dp,
                    radius = 8.dp,
                )
            }
            // The spacer is inside each item, so every narrow tile gets its own 8 dp gap before
            // it, including the first one after the wide tile.
            items(3) {
                Spacer(modifier = Modifier.width(8.dp))
                RectangleSkeleton(
                    width = 74.dp,
                    height = 110.dp,
                    radius = 8.dp,
                )
            }
        }
    }
}

/**
 * Orange tag chip, 20 dp tall. The trailing 8 dp spacer is part of every item, so the LazyRow gets
 * gaps between chips and also one after the last chip.
 */
@Composable
fun LabelItem(tag: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier =
                Modifier
                    .background(Color(0xFFEF5D03), RoundedCornerShape(4.dp))
                    .height(20.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 4.dp),
                text = tag,
                color = Color.White,
                style = cTextStyle().xxSmall,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
    }
}

/**
 * Shows logo, name with an optional trailing slot, a rating row, a business-hours row and up to
 * five tags. Each piece after the rating adds its own leading dot and skips itself when its text
 * is blank, so the row never shows a stray separator.
 */
@Composable
fun ShopDetailInfo(
    model: ShopDetail,
    i18n: IBrandProfileI18n = BrandProfileI18n(),
    modifier: Modifier = Modifier,
    function: @Composable () -> Unit = {},
) {
    // 显示商家名称
    val subMerchantName = model.tpa?.subMerchantName.takeIf { it?.isNotEmpty() == true } ?: model.merchantName
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // 商家logo
        AsyncImage(
            model = model.merchantProfileImageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(16.dp)),
            placeholder = painterResource(id = R.drawable.near_me_brand_profile_brand_default_icon),
            error = painterResource(id = R.drawable.near_me_brand_profile_brand_default_icon),
            contentScale = ContentScale.Crop,
        )
        // 商家信息
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 商家名称与三点
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // 商家名称
                Text(
                    modifier = Modifier.weight(1f),
                    text = subMerchantName,
                    color = cColor().tngdTextStrong,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = cTextStyle().subTitle,
                )
                // The name carries weight(1f), so it takes the remaining width and wraps or
                // ellipsizes at two lines, while the slot keeps its own size at the right edge.
                function()
            }
            Spacer(modifier = Modifier.height(8.dp))

            // 评分与距离等标签View
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The rating count is always shown and falls back to "(0)". Distance and the two
                // price parts only appear when their strings are not blank.
                ShopListingRating(model.averageRatings)
                ShopListingRatingCountComponent(
                    count = model.totalReviews.formatCount(false),
                )
                ShopListingDistanceComponent(
                    distance = model.distance.formattedDistance,
                )
                // Two separate price values are shown. priceRangeMode gets an "RM" prefix and
                // priceRange is shown as it is. With the preview data, "3" becomes "RM3" next to
                // "RM10-20".
                ShopListingPriceRangeComponent(
                    priceRangeMode = model.priceRangeMode,
                )
                ShopInfoPriceRangeComponent(
                    priceRange = model.priceRange,
                )
            }
            Spacer(modifier = Modifier.size(4.dp))
            // 营业状态
            val status = model.businessHourStatusDisplay
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val nextOpenInfo =
                    getNextOpenInfo(
                        status = status.status,
                        i18h = i18n,
                        currentDay = status.currentDay,
                        nextOpenDay = status.day,
                        time = status.time,
                    )

                // The status label is hidden only for CLOSED with a blank time. In that case
                // getNextOpenInfo gives the "next hours not available" text when there is also no
                // day, so only that text shows, without a dot.
                val (openStatus, openStatusColor) =
                    getOpenStatus(
                        status = status.status,
                        i18h = i18n,
                        hideStatus = status.status == ShopBusinessHourStatusType.CLOSED && status.time.isBlank(),
                    )
                // 营业状态
                if (openStatus.isNotBlank()) {
                    Text(
                        text = openStatus,
                        color = openStatusColor,
                        style = cTextStyle().xSmall,
                    )
                }
                // 中间的小圆点, 当下一个开业时间也存在时展示
                if (openStatus.isNotBlank() && nextOpenInfo.isNotBlank()) {
                    Spacer(modifier = Modifier.width(4.dp))
                    MiddleGraySmallCircle()
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // 下一个开业时间
                if (nextOpenInfo.isNotBlank()) {
                    // For OPEN_ALL_DAY the status label is blank, so this text is the only status
                    // shown, and it takes the status color instead of the neutral gray.
                    androidx.compose.material3.Text(
                        text = nextOpenInfo,
                        color = if (status.status == ShopBusinessHourStatusType.OPEN_ALL_DAY) openStatusColor else cColor().tngdTextSemiStrong,
                        style = cTextStyle().xSmall,
                    )
                }
            }

            if (model.businessTags.isNotEmpty()) {
                Spacer(modifier = Modifier.size(8.dp))
                // 只显示businessTags最多五个
                LazyRow {
                    // take(5) also works on shorter lists, so one or two tags are shown as they
                    // are.
                    items(model.businessTags.take(5)) { tag ->
                        LabelItem(tag)
                    }
                }
            }
        }
    }
}

/**
 * Draws a dot separator and the distance text, or nothing when distance is blank, so callers can
 * pass a blank string to drop the whole segment.
 */
@VisibleForTesting
@Composable
fun ShopDistanceComponent(
    distance: String,
    textStyle: TextStyle,
) {
    if (distance.isNotBlank()) {
        Spacer(modifier = Modifier.width(4.dp))
        MiddleGraySmallCircle()
        Spacer(modifier = Modifier.width(4.dp))
        androidx.compose.material3.Text(
            text = distance,
            color = cColor().tngdTextSemiStrong,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
    }
}

/**
 * Shows priceRange exactly as given, with no currency prefix, which is the difference from
 * ShopPriceRangeComponent.
 */
@Composable
private fun ShopInfoPriceRangeComponent(priceRange: String) {
    if (priceRange.isNotBlank()) {
        Spacer(modifier = Modifier.width(4.dp))
        MiddleGraySmallCircle()
        Spacer(modifier = Modifier.width(4.dp))
        androidx.compose.material3.Text(
            text = priceRange,
            color = cColor().tngdTextSemiStrong,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cTextStyle().xSmall,
        )
    }
}

/**
 * Fixes the listing text size to xSmall, so the shared distance component can be reused with other
 * styles.
 */
@Composable
private fun ShopListingDistanceComponent(distance: String) {
    ShopDistanceComponent(
        distance = distance,
        textStyle = cTextStyle().xSmall,
    )
}

/**
 * Passes priceRangeMode through ShopPriceRangeComponent, so it is shown with an "RM" prefix.
 */
@Composable
private fun ShopListingPriceRangeComponent(priceRangeMode: String) {
    ShopPriceRangeComponent(
        priceRange = priceRangeMode,
        textStyle = cTextStyle().xSmall,
    )
}

@Composable
fun ShopListingRatingCountComponent(count: String?) {
    ShopRatingCountComponent(
        count = count,
        textStyle = cTextStyle().xSmall,
    )
}

/**
 * Blank input renders nothing. Any other input gets "RM" put directly in front, with no space, so
 * "10-20" is shown as "RM10-20".
 */
@VisibleForTesting
@Composable
fun ShopPriceRangeComponent(
    priceRange: String,
    textStyle: TextStyle,
) {
    if (priceRange.isNotBlank()) {
        Spacer(modifier = Modifier.width(4.dp))
        MiddleGraySmallCircle()
        Spacer(modifier = Modifier.width(4.dp))
        androidx.compose.material3.Text(
            text = "RM$priceRange",
            color = cColor().tngdTextSemiStrong,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
    }
}

/**
 * Unlike the other segments, this one has no dot and always renders. Null or blank input gives
 * "(0)", and "12" gives "(12)".
 */
@VisibleForTesting
@Composable
fun ShopRatingCountComponent(
    count: String?,
    textStyle: TextStyle,
) {
    Spacer(Modifier.width(4.dp))
    val ratingCount = "(".plus(count.ifNullOrBlank { "0" }).plus(")")
    androidx.compose.material3.Text(
        modifier = Modifier.testTag(SHOP_RATING_COUNT_TEST_TAG),
        text = ratingCount,
        color = cColor().tngdTextSemiStrong,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle,
    )
}

/**
 * A plain function, not composable, so it can be called and tested outside composition. It maps
 * the hours status to the second status text. OPEN and CLOSING_SOON give the closing time, CLOSED
 * gives the next opening time and day, and OPEN_ALL_DAY and NONE give fixed texts.
 */
fun getNextOpenInfo(
    status: ShopBusinessHourStatusType,
    i18h: IBrandProfileI18n,
    currentDay: DayOfWeek,
    nextOpenDay: DayOfWeek,
    time: String,
): String {
    val nextOpenDayStr =
        when (nextOpenDay) {
            DayOfWeek.NONE -> ""
            DayOfWeek.MONDAY -> i18h.monday()
            DayOfWeek.TUESDAY -> i18h.tuesday()
            DayOfWeek.WEDNESDAY -> i18h.wednesday()
            DayOfWeek.THURSDAY -> i18h.thursday()
            DayOfWeek.FRIDAY -> i18h.friday()
            DayOfWeek.SATURDAY -> i18h.saturday()
            DayOfWeek.SUNDAY -> i18h.sunday()
        }
    // The day name is dropped when it is blank or when both days have the same day value, so a
    // shop that reopens later today shows only the time. The spaces around the name separate it
    // from the time that comes before it.
    val str = if (nextOpenDayStr.isBlank() || nextOpenDay.day == currentDay.day) "" else " $nextOpenDayStr "
    val timeStr = if (time.isBlank()) "" else time
    return when (status) {
        // For these states the next-open day is ignored, and a blank time gives an empty string,
        // so ShopDetailInfo shows no second text and no dot.
        ShopBusinessHourStatusType.OPEN, ShopBusinessHourStatusType.CLOSING_SOON ->
            if (time.isBlank()) "" else i18h.statusNextCloseXXX(time)

        // For CLOSED, time "10:00AM" with next day TUESDAY and current day MONDAY passes "10:00AM
        // Tuesday " to statusNextOpenXXX. With the same day it passes just "10:00AM". With neither
        // a time nor a day, it falls back to the "not available" text.
        ShopBusinessHourStatusType.CLOSED ->
            if (timeStr.isBlank() && str.isBlank()) {
                i18h.nextHoursNotAvailable()
            } else {
                i18h.statusNextOpenXXX(
                    "$timeStr$str",
                )
            }

        ShopBusinessHourStatusType.OPEN_ALL_DAY -> i18h.statusOpen24Hours()
        ShopBusinessHourStatusType.NONE -> i18h.nextHoursNotAvailable()
    }
}

/**
 * Returns the status label and its color. A blank label tells ShopDetailInfo to skip the label and
 * the dot. The color is still used by the caller for the OPEN_ALL_DAY next-info text.
 */
@Composable
fun getOpenStatus(
    status: ShopBusinessHourStatusType,
    i18h: IBrandProfileI18n,
    hideStatus: Boolean,
): Pair<String, Color> =
    when (status) {
        ShopBusinessHourStatusType.OPEN ->
            Pair(i18h.statusOpen(), cColor().tngdSuccessStrong)

        ShopBusinessHourStatusType.CLOSED ->
            if (hideStatus) {
                Pair("", cColor().tngdTextSemiStrong)
            } else {
                Pair(i18h.statusClosed(), cColor().tngdTextAlertDark)
            }

        ShopBusinessHourStatusType.CLOSING_SOON ->
            Pair(i18h.statusClosingSoon(), cColor().tngdPendingStrong)

        ShopBusinessHourStatusType.OPEN_ALL_DAY -> Pair("", cColor().tngdSuccessStrong)
        ShopBusinessHourStatusType.NONE -> Pair("", cColor().tngdTextSemiStrong)
    }

/**
 * Returns a height in pixels, not dp. It uses the status bar inset reported for the window, and
 * falls back to TngDensityUtil's value when the reported top is zero or negative.
 */
@Composable
fun getStatusBarInsetsHeight(): Int {
    val density = LocalDensity.current
    val statusBarsHeight = WindowInsets.statusBars.getTop(density)
    val resultHeight = if (statusBarsHeight <= 0) TngDensityUtil.getStatusBarHeight() else statusBarsHeight
    return resultHeight
}
