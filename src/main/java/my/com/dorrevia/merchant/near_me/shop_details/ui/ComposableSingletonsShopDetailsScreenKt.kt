/*
 * Holds fixed composable lambdas for the shop details screen: a reward banner, a campaign banner
 * image, two empty slots, two 8 dp dividers for lazy lists and a full-page loading skeleton. Each
 * is an internal val of one object, so callers reuse the same lambda instance. Only the reward
 * banner holds state, a flag set from a callback of an inflated Android view.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui

import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import my.com.dorrevia.common.aliservice.cdp.CdpAnnouncement
import my.com.dorrevia.merchant.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Suppress("TestFunctionName")
object ComposableSingletonsShopDetailsScreenKt {
    // Reward banner from CDP; the local image is shown until the CDP banner reports it is visible
    internal val rewardBanner: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            // Starts false, so the local image covers the banner until the callback reports true;
            // remember keeps the flag across recompositions of this Box.
            val bannerImageCDPShow = remember { mutableStateOf(false) }
            // The factory inflates the layout once; update then finds the banner view by id and
            // asks it to show the given key.
            AndroidView(
                factory = {
                    LayoutInflater.from(it)
                        .inflate(R.layout.merchant_layout_reward_banner_cdp, null, false)
                },
                modifier = Modifier.fillMaxSize(),
                update = { view ->
                    val cdpAnnouncement: CdpAnnouncement = view.findViewById(R.id.cdp_banner_mmp)
                    cdpAnnouncement.show("NEAR_ME_MMP_BANNER") {
                        // Whatever boolean the banner reports becomes the flag: true hides the
                        // fallback image below, and false shows it again.
                        bannerImageCDPShow.value = it
                    }
                }
            )
            // Drawn after the AndroidView in the same Box, so when shown the image lies on top of
            // it, both filling the size.
            if (!bannerImageCDPShow.value) {
                Image(
                    painter = painterResource(R.drawable.merchant_visual_near_me_mmp_banner),
                    contentDescription = "cashback packet reward banner",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }

    internal val campaignBanner: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.merchant_visual_near_me_tpa_banner),
            contentDescription = "Campaign Banner",
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * Composes nothing, so any slot given this lambda stays empty.
     */
    internal val firstEmptySlot: @Composable () -> Unit = {
    }

    internal val secondEmptySlot: @Composable () -> Unit = {
    }

    internal val firstSectionDividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 8.dp, color = cColor().tngdBorderLight)
    }

    // Loading state of the whole page
    internal val loadingSkeleton: @Composable () -> Unit = {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Called on the lazy list scope, so its placeholder items get the 8 dp gaps set above.
            fullPageSkeleton()
        }
    }

    internal val secondSectionDividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 8.dp, color = cColor().tngdBorderLight)
    }
}
