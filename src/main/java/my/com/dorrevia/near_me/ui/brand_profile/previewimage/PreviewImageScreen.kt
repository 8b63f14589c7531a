/*
 * Shows brand images full screen, one per swipe page. Each page draws the image with
 * ScaleImageView over a dark translucent backdrop, with a back button at the top left and a
 * "current/total" counter at the top centre. PreviewImageScreen passes its list, starting index
 * and back callback to PreviewImageContent. The preview composable passes three sample images and
 * starts at page 0. One remembered pager state drives both the pager and the counter, so the
 * counter follows each swipe.
 */
package my.com.dorrevia.near_me.ui.brand_profile.previewimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.merchant.ScaleImageView
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.brand_profile.BrandImage
import my.com.dorrevia.near_me.ui.brand_profile.components.TopBarItem
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun ImageViewPage(url:String) {
    ScaleImageView(url)
}

//预览图
@Composable
fun PreviewImageContent(
    imageList: List<BrandImage>,
    i: Int,
    onNavigateBack: () -> Unit,
    onPageChanged: (Int)-> Unit
) {

    // The pager opens on index i, so i = 2 with three images shows the third one first. pageCount
    // is a lambda, so the page count is read from imageList.size when it is needed.
    val state =
        rememberPagerState(initialPage = i, pageCount = { imageList.size })
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        HorizontalPager(
            state = state, modifier = Modifier
                .fillMaxSize(),
        ) {
            Box(
                contentAlignment = Alignment.TopStart, modifier = Modifier
            ) {
                // The backdrop is the first child of this Box, so it is drawn first and the image
                // in ImageViewPage paints over it.
                Box(modifier = Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0xB2282828))
                    )
                }
                // getOrNull returns null for an index with no image, and the page then gets an
                // empty URL instead of throwing.
                val url = imageList.getOrNull(it)?.imageUrl ?: ""
                ImageViewPage(url)
            }
        }

        // This Row comes after the pager inside the outer Box, so it is drawn on top of the
        // images. statusBarsPadding keeps it below the system status bar.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .statusBarsPadding(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TopBarItem(
                R.drawable.near_me_location_search_search_bar_back,
                modifier = Modifier
                    .size(20.dp)
                    .clickableWithoutRipple {
                        onNavigateBack.invoke()
                    },
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(22.dp)
                .background(
                    color = Color.Black.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // currentPage counts from zero, so the second of three images reads "2/3".
            Text(
                text = "${state.currentPage + 1}/${imageList.size}",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White,
                style = cTextStyle().textLink
            )
        }



    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
fun PreviewImageScreen(
    imageList: List<BrandImage>,
    i: Int,
    onNavigateBack: () -> Unit,
) {
    // Only the list, starting index and back action are taken from the caller.
    PreviewImageContent(
        imageList, i, onNavigateBack = onNavigateBack,
        onPageChanged = { })
}


@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
fun PreviewImageScreenPreview() {
    // Three images make the pager and the counter show more than one page in the preview.
    val imageList = listOf(
        BrandImage("https://picsum.photos/300/300"),
        BrandImage("https://picsum.photos/400/400"),
        BrandImage("https://picsum.photos/500/500"),
    )

    PreviewImageContent(
        imageList = imageList,
        i = 0,
        onNavigateBack = { },
        onPageChanged = {  }
    )
}
