package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.widge.banner.LinearPager
import my.com.dorrevia.near_me.ui.widge.banner.rememberPagerSwipeState
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

// Shows the voucher images in a pager, or a default image when there are none.
@Composable
fun PagerView(
    list: List<String>,
) {
    // Screen width in pixels, passed to LinearPager, which takes the page width in pixels rather
    // than dp.
    val widthPixel = LocalContext.current.resources.displayMetrics.widthPixels
    val state = rememberPagerSwipeState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // TopStart stacks the indicator over the pager; the indicator overrides this with its own
        // BottomEnd alignment.
        Box(Modifier, contentAlignment = Alignment.TopStart) {
            // An empty list shows a square, cropped default image with only the bottom corners
            // rounded, so the pager and its indicator are never composed with no pages.
            if (list.isEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.nm_voucher_default_image),
                    contentDescription = "Default voucher image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp)),
                    contentScale = ContentScale.Crop,
                )

            } else {
                // Looping and autoplay are off, so the 5000ms interval has no effect unless
                // autoPlay is turned on.
                LinearPager(
                    Modifier
                        .wrapContentSize(),
                    isLoop = false,
                    autoPlay = false,
                    interval = 5000L,
                    state = state,
                    widthPixel = widthPixel,
                    list = list
                ) { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop
                    )
                }
                // page indicator, e.g. "1/3"
                if (state.total > 1) {
                    // The outer vertical padding of 44dp lifts the indicator off the bottom edge,
                    // while the inner padding sits inside the translucent background and sizes the
                    // pill around the text.
                    Text(
                        text = "${state.current + 1}/${state.total}",
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 44.dp)
                            .align(Alignment.BottomEnd)
                            .background(
                                color = cColor().tngdTextStrong.copy(alpha = 0.7f),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                        style = cTextStyle().textLink.copy(color = cColor().tngdTextVeryLight),
                        fontSize = 18.sp
                    )
                }

            }
        }
    }
}

@Composable
fun PurchaseMsgInfo(i18n: VoucherDetailI18n) {

    // Keyed on Unit, so the max-purchase view is tracked once per entry of this composable into
    // the composition, not on every recomposition.
    LaunchedEffect(Unit) {
        VoucherDetailTracker.onVoucherDetailMaxPurchaseView()
    }
    // max purchase msg
    ItemWithIconLeft(
        icon = R.drawable.nm_info_msg,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(
                cColor().tngdBackgroundLightAlert,
                RoundedCornerShape(8.dp)
            ),
    ) {
        // The text is the purchase-limit message from i18n and is shown whatever its content,
        // including an empty string.
        Text(
            text = i18n.purchaseLimitDesc,
            modifier = Modifier
                .padding(vertical = 1.dp),
            style = cTextStyle().xSmall.copy(
                color = cColor().tngdTextSemiStrong,
            )
        )
    }

}
