/*
 * Shows a full-screen gallery of highlight photos in groups of three, under a title bar with a
 * back button. AllHighlightPhotoScreen walks the outer list and hands each group to one of two
 * layouts, chosen by index parity, so the big image alternates between the top and the bottom of
 * each group. Both image composables size themselves from the screen width, allowing for the 16dp
 * side padding set on the outer column. Each image passes the tapped BrandImage back through
 * imageClick. The list ends with a closing caption.
 */
package my.com.dorrevia.near_me.ui.brand_profile.previewimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.brand_profile.BrandImage
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.PreviewBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.components.TopBarItem
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
private fun LazyItemScope.AllHighlightSpacer() = Spacer(modifier = Modifier.height(16.dp))

/**
 * Each inner list of branchList must hold at least three images, because both layouts read indexes
 * 0 to 2; extra images are not shown, and a shorter list throws when indexed. backClick is wired
 * only to the title bar icon.
 */
@Composable
fun AllHighlightPhotoScreen(branchList: List<List<BrandImage>>, i18n: IBrandProfileI18n, imageClick: (image: BrandImage) -> Unit, backClick: () -> Unit) {
    // Keeps the scroll position across recompositions.
    val state = rememberLazyListState()
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        TitleBar(backClick, i18n)
        LazyColumn(
            modifier = Modifier
                .background(cColor().tngdBackgroundDefault),
            state = state
        ) {
            item {
                Spacer(modifier = Modifier.height(12.dp))
            }
            // All groups are emitted inside this one item, so the list composes and measures them
            // together rather than one group at a time. Indexes 0, 2, 4… use the big-first layout
            // and 1, 3, 5… use the big-last one.
            item {
                // Rows alternate between big-image-first and big-image-last layouts
                branchList.forEachIndexed { index, list ->
                    if (index % 2 == 0) {
                        Branch1Style(list, imageClick)
                    } else {
                        Branch2Style(list, imageClick)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
            item {
                Spacer(modifier = Modifier.height(20.dp))
                // Caption shown after the last group, centred across the full width.
                Text(
                    text = i18n.highLightAllPhotoEnd(),
                    modifier = Modifier.fillMaxWidth(),
                    color = cColor().tngdTextMedium,
                    textAlign = TextAlign.Center,
                    style = cTextStyle().xxSmall,
                )
                Spacer(modifier = Modifier.height(50.dp))
            }
        }
    }
}

/**
 * The back icon sits at the top-start of a 44dp bar, while the title is aligned to the centre of
 * the whole bar, so the icon does not push the title off centre.
 */
@Composable
private fun TitleBar(backClick: () -> Unit, i18n: IBrandProfileI18n) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        contentAlignment = Alignment.TopStart) {
        TopBarItem(
            icon = R.drawable.near_me_location_search_search_bar_back,
            modifier = Modifier
                .size(24.dp)
                .clickableWithoutRipple(onClick = backClick)
        )
        Text(
            text = i18n.highLightAllPhotoTitle(),
            modifier = Modifier.align(Alignment.Center),
            style = cTextStyle().subTitle
        )
    }
}

/**
 * Layout for even-indexed groups: list[0] full width on top, then list[1] and list[2] side by side
 * with an 8dp gap.
 */
@Composable
private fun Branch1Style(list: List<BrandImage>, imageClick: (image: BrandImage) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BrandBigAsyncImage(list[0], imageClick)
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // Equal weights split the row evenly between the two small images, leaving the 8dp
            // spacer between them.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                SmallAsyncImage(list[1], imageClick)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                SmallAsyncImage(list[2], imageClick)
            }
        }
    }
}

/**
 * Layout for odd-indexed groups, mirroring Branch1Style: list[0] and list[1] side by side on top,
 * and list[2] full width underneath.
 */
@Composable
private fun Branch2Style(list: List<BrandImage>, imageClick: (image: BrandImage) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                SmallAsyncImage(list[0], imageClick)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                SmallAsyncImage(list[1], imageClick)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        BrandBigAsyncImage(list[2], imageClick)
    }
}

/**
 * Full-width image whose height is 52.4% of the content width; tapping it reports this image
 * through imageClick.
 */
@Composable
private fun BrandBigAsyncImage(image: BrandImage, imageClick: (image: BrandImage) -> Unit) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The content width is the screen width minus 16dp of padding on each side, and remember
    // recomputes it only when the width changes. For a 360dp screen: (360 − 32) × 0.524 ≈ 171.9dp.
    val imageHeight = remember(screenWidth) {
        val fullWidth = screenWidth - 32.dp
        fullWidth * 0.524f
    }
    // Both painters load the same drawable, so loading and failure show the same fallback image.
    val errorPainter = painterResource(id = R.drawable.nearme_highlight_image_default_place_1)
    val placeHolderPainter = painterResource(id = R.drawable.nearme_highlight_image_default_place_1)

    // Crop fills the fixed-size box and cuts off whatever does not fit its aspect ratio.
    AsyncImage(
        model = image.imageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(imageHeight)
            .clip(RoundedCornerShape(8.dp))
            .clickableWithoutRipple {
                imageClick(image)
            }
        ,
        placeholder = errorPainter,
        error = placeHolderPainter,
        contentScale = ContentScale.Crop
    )
}

/**
 * Preview of three identical groups, which shows both the even and the odd layouts; the click
 * callbacks do nothing.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@ExcludeFromGeneratedJacocoReport
private fun BrandSmallAsyncImagePreview() {
    val branchList = listOf(
        listOf(
            BrandImage("url1", 0, "Image 1"),
            BrandImage("url2", 0, "Image 2"),
            BrandImage("url3", 0, "Image 3")
        ),
        listOf(
            BrandImage("url1", 0, "Image 1"),
            BrandImage("url2", 0, "Image 2"),
            BrandImage("url3", 0, "Image 3")
        ),
        listOf(
            BrandImage("url1", 0, "Image 1"),
            BrandImage("url2", 0, "Image 2"),
            BrandImage("url3", 0, "Image 3")
        ))
    val i18n = PreviewBrandProfileI18n()
    AllHighlightPhotoScreen(branchList, i18n, {}, {})
}

/**
 * Half-width image used in pairs; its height is its column width scaled by 1.075.
 */
@Composable
private fun SmallAsyncImage(image: BrandImage, imageClick: (image: BrandImage) -> Unit) {
    // Calculate the height of the image
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Subtracts the 32dp of side padding and the 8dp gap, then halves the rest for one column. For
    // a 360dp screen: (360 − 40) / 2 × 1.075 = 172dp.
    val imageHeight = remember(screenWidth) {
        val fullWidth = screenWidth - 40.dp
        (fullWidth / 2) * 1.075f
    }
    // Placeholder and error use the same drawable, which is a different one from the big image's.
    val placeHolderPainter = painterResource(id = R.drawable.nearme_highlight_image_default_place_2)
    val errorPainter = painterResource(id = R.drawable.nearme_highlight_image_default_place_2)

    AsyncImage(
        model = image.imageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(imageHeight)
            .clip(RoundedCornerShape(8.dp))
            .clickableWithoutRipple {
                imageClick(image)
            }
        ,
        placeholder = placeHolderPainter,
        error = errorPainter,
        contentScale = ContentScale.Crop
    )
}
