/*
 * Renders a thematic promotion block: a tappable header banner loaded from a remote image, with
 * promo cards below it in pages of up to three. ThematicSpace draws nothing when the content list
 * is empty. Otherwise it overlays a loading skeleton or a bundled fallback on the header image,
 * then passes the contents to ThematicPromoPage. That function chunks the list and shows a
 * horizontal pager with a page indicator when there is more than one chunk, or a single row
 * otherwise. Each row pads short chunks with empty slots, and each card reports its priority and
 * deeplink when tapped.
 */
package my.com.dorrevia.merchant.near_me.discover.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.common.ui.DefaultImage
import my.com.dorrevia.merchant.near_me.main.ui.skeleton.GridThematicHeaderSkeleton
import my.com.dorrevia.merchant.near_me.main.ui.skeleton.VoucherGridThematicHeaderSkeleton
import my.com.dorrevia.merchant.near_me.main.ui.thematic.ThematicData
import my.com.dorrevia.merchant.near_me.main.ui.thematic.ThematicSpaceData
import my.com.dorrevia.uikit_v2.carousel.ui.CCarousel
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * thematic promotion span
 */
private const val THEMATIC_SPACE_MAX_PAGE_SIZE = 3
/**
 * Threshold for paging: the pager and indicator appear only when the chunk count is greater than
 * this value.
 */
private const val THEMATIC_SPACE_MIN_PAGE_SIZE = 1

/**
 * Thematic activity area
 */
@Composable
fun ThematicSpace(
    modifier: Modifier = Modifier,
    thematicSpaceData: ThematicSpaceData,
    onHeaderClick: (String) -> Unit = {},
    onItemClick: (Int, String) -> Unit,
    lightBackground: Boolean = false
) {
    // Returning early here is what allows ThematicPromoPage to call first() on the chunked list,
    // which would throw on an empty list.
    if (thematicSpaceData.contents.isEmpty()) {
        return
    }
    // Only the bottom corners are rounded, so the header meets the top edge squarely.
    Column(
        modifier = modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 8.dp,
                    bottomEnd = 8.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header keeps a 5.51:1 width-to-height ratio, so a 360dp width gives a height of
        // about 65dp. The 1.015 scale enlarges what is drawn slightly past the box without
        // changing its layout size.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = 5.51f)
                .scale(1.015f)
        ) {
            // Holds the latest painter state reported by onState. It is remembered across
            // recompositions and starts as null, so no overlay shows until the first report
            // arrives.
            val state = remember { mutableStateOf<AsyncImagePainter.State?>(null) }
            // The whole header object is the image model, while a tap forwards only its deeplink
            // to onHeaderClick.
            AsyncImage(
                model = thematicSpaceData.header,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clickableWithoutRipple { onHeaderClick.invoke(thematicSpaceData.header.deeplink) },
                onState = { state.value = it }
            )
            // Overlays are declared after AsyncImage inside the Box, so they draw on top of it. A
            // null state and every state other than Loading and Error add nothing.
            when (state.value) {
                is AsyncImagePainter.State.Loading -> {
                    // lightBackground picks the skeleton variant that matches the background
                    // colour used below.
                    if (lightBackground) {
                        VoucherGridThematicHeaderSkeleton(modifier = Modifier.fillMaxSize())
                    } else {
                        GridThematicHeaderSkeleton(modifier = Modifier.fillMaxSize())
                    }
                }

                is AsyncImagePainter.State.Error -> {
                    // On a load error, the bundled header drawable is stretched to fill the whole
                    // header area.
                    Image(
                        painter = painterResource(id = R.drawable.merchant_visual_thematic_space_header),
                        contentDescription = "header",
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                else -> {

                }
            }
        }
        // Uses the same lightBackground colour switch as ThematicPromoPage, so the area behind the
        // pulled-up page matches it.
        Column(
            modifier = Modifier
                .background(
                    color = if (lightBackground) cColor().tngdBackgroundLight else cColor().tngdBackgroundDefault
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ThematicPromoPage(thematicSpaceData.contents, onItemClick, lightBackground)
        }
    }
}

/**
 * thematic promo page
 */
@Composable
private fun ThematicPromoPage(
    list: List<ThematicData>,
    onItemClick: (Int, String) -> Unit,
    lightBackground: Boolean
) {
    // Groups items into pages of at most three; for example, 7 items become chunks of 3, 3 and 1.
    val chunkList = list.chunked(THEMATIC_SPACE_MAX_PAGE_SIZE)
    // The -12dp offset moves the rounded page up over the bottom of the header without changing
    // its layout size. The 12dp top padding keeps the cards clear of that rounded edge.
    Column(
        modifier = Modifier
            .offset(y = (-12).dp)
            .fillMaxWidth()
            .background(
                color = if (lightBackground) cColor().tngdBackgroundLight else cColor().tngdBackgroundDefault,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // With 3 items there is one chunk, so the single-row branch runs. With 4 items there are
        // two chunks, so the pager is used.
        if (chunkList.count() > THEMATIC_SPACE_MIN_PAGE_SIZE) {
            // The page count is read from chunkList, and the pager always starts on the first page
            // with no offset.
            val pagerState = rememberPagerState(
                pageCount = { chunkList.size },
                initialPage = 0,
                initialPageOffsetFraction = 0F
            )
            // Each pager page renders one chunk as a row of cards.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
            ) { i ->
                ThematicPromoList(chunkList[i], onItemClick)
            }
            // Centres the indicator, which shares pagerState with the pager so the highlighted dot
            // follows swipes.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CCarousel.CPageIndicator(
                    state = pagerState,
                    modifier = Modifier.wrapContentSize(),
                    pageCount = chunkList.size
                )
            }
        } else {
            // chunkList has exactly one element here, because the empty case was already rejected
            // in ThematicSpace.
            ThematicPromoList(chunkList.first(), onItemClick)
        }
    }
}

/**
 * thematic promo list
 */
@Composable
private fun ThematicPromoList(list: List<ThematicData>, onItemClick: (Int, String) -> Unit) {
    // The row ratio of 2.671875 sets its height from its width, and each card inside keeps its own
    // 0.84375 ratio.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .aspectRatio(2.671875f),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        list.forEach {
            ThematicPromoCard(
                imgUrl = it.imgUrl,
                deeplink = it.deeplink,
                priority = it.priority,
                onItemClick = onItemClick
            )
        }

        // Fill the remaining slots so the cards keep the same width on every page
        if (list.size < THEMATIC_SPACE_MAX_PAGE_SIZE) {
            // Adds one empty, equally weighted box per missing card; for example, a chunk of 1
            // gets 2 filler boxes, so its card is as wide as cards on full pages.
            for (i in 0 until THEMATIC_SPACE_MAX_PAGE_SIZE - list.size) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(ratio = 0.84375f)
                )
            }
        }
    }
}

/**
 * thematic promo card
 */
@Composable
private fun RowScope.ThematicPromoCard(
    imgUrl: String,
    deeplink: String,
    priority: Int,
    onItemClick: (Int, String) -> Unit
) {

    // A weight of 1 splits the row width evenly among the three slots after the 8dp gaps. A tap
    // reports this card's priority and deeplink together.
    Box(
        modifier = Modifier
            .weight(1f)
            .aspectRatio(ratio = 0.84375f)
            .clip(RoundedCornerShape(size = 8.dp))
            .clickableWithoutRipple {
                onItemClick.invoke(priority, deeplink)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Follows the same state-tracking pattern as the header: the state starts null and is
        // updated from onState.
        val state = remember { mutableStateOf<AsyncImagePainter.State?>(null) }
        AsyncImage(
            model = imgUrl,
            contentDescription = "",
            onState = { state.value = it },
            modifier = Modifier.aspectRatio(ratio = 0.84375f)
        )
        when (state.value) {
            is AsyncImagePainter.State.Loading -> {
                // While loading, a 24 by 24 default placeholder is shown in the card's shape.
                DefaultImage(
                    modifier = Modifier.aspectRatio(ratio = 0.84375f),
                    width = 24,
                    height = 24
                )
            }

            is AsyncImagePainter.State.Error -> {
                // On error, the bundled content drawable replaces the remote image at the same
                // aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.merchant_visual_thematic_content_default),
                    contentDescription = "",
                    modifier = Modifier.aspectRatio(ratio = 0.84375f),
                )
            }

            else -> {

            }
        }
    }
}

/**
 * Preview only, excluded from coverage reports.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
@Suppress("UnusedPrivateMember")
private fun ThematicSpacePreview() {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(cColor().tngdBackgroundDefaultLight)
    ) {
        // Two items form one chunk, so the preview shows a single row with one filler slot and no
        // pager.
        val data = ThematicSpaceData(
            contents = listOf(
                ThematicData(
                    deeplink = ""
                ),
                ThematicData(
                    deeplink = ""
                )
            )
        )
        ThematicSpace(
            thematicSpaceData = data,
            onHeaderClick = { },
            onItemClick = { _, _ -> },
            lightBackground = false
        )
    }
}
