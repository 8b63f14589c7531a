/*
 * Draws a horizontally paged carousel of yellow banner cards, each with an icon, title, body text,
 * an enable button and a close icon, all taken from a list of item models. The carousel gives each
 * card callbacks bound to that item's type, so the caller learns which banner was shown, enabled
 * or closed. When there are two or more items, a page indicator appears and the pager moves on to
 * the next page every five seconds, wrapping to the start. Preview functions build two sample
 * items from the preview localization objects.
 */
package my.com.dorrevia.funding.visa.dashboard.compose

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.visa.dashboard.i18n.OverseaSpendingBannerI18nPreview
import my.com.dorrevia.funding.visa.dashboard.i18n.RecurringPaymentBannerI18nPreview
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel
import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.carousel.ui.CCarousel
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Enable Setting Banner容器
 */
@Composable
fun VisaCardEnableSettingBannerCarousel(
    contentList: List<VisaCardEnableSettingBannerItemModel>,
    onEnableClick: (type: VisaDashboardBannerTrackingConfig) -> Unit,
    onCloseClick: (type: VisaDashboardBannerTrackingConfig) -> Unit,
    onViewExposed: (type: VisaDashboardBannerTrackingConfig) -> Unit
) {
    // An empty list returns before any state is remembered, so nothing is drawn and no auto-scroll
    // timer starts.
    if (contentList.isEmpty()) return

    // The page count is a lambda over contentList.size, so the pager follows the size of the list
    // passed in on the latest composition.
    val pagerState = rememberPagerState(pageCount = { contentList.size })
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // 1. 使用 Pager 展示 Banner
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .animateContentSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            pageSpacing = 16.dp
        ) { page ->
            val contentModel = contentList[page]

            // 2. 渲染具体的内容卡片
            VisaCardEnableSettingBannerItem(
                model = contentModel,
                onEnableClick = {
                    onEnableClick(contentModel.type)
                },
                onCloseClick = {
                    onCloseClick(contentModel.type)
                },
                onViewExposed = {
                    onViewExposed(contentModel.type)
                },
            )
        }
        // A single banner gets neither the indicator nor the 8dp spacer above it, so the card sits
        // flush with what follows.
        if (contentList.size > 1) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CCarousel.CPageIndicator(state = pagerState, pageCount = contentList.size)
            }
        }

        // This flag exists only to be flipped, because a new value as the key of the
        // LaunchedEffect below cancels it and starts it again, which repeats the timer.
        var key by remember {
            mutableStateOf(false)
        }
        // Each run waits 5000 ms, scrolls one page, then flips key, which restarts this effect, so
        // the carousel advances every five seconds plus the animation time.
        LaunchedEffect(key) {
            coroutineScope.launch {
                delay(5000)
                // With fewer than two pages this returns before key is flipped, so the effect is
                // not restarted and auto-scrolling stops.
                if (pagerState.pageCount < 2) return@launch
                // The modulo wraps the last page back to the first: with 3 pages and currentPage
                // 2, (2 + 1) % 3 gives 0.
                val nextIndex = (pagerState.currentPage + 1) % (pagerState.pageCount)
                // Any exception from the scroll animation is caught, so the key flip below still
                // runs and the cycle carries on.
                try {
                    pagerState.animateScrollToPage(nextIndex)
                } catch (_: Exception) {
                }
                key = key.not()
            }
        }
    }

}

/**
 * Draws one banner card and reports through its three callbacks, and the carousel binds these to
 * the item's type.
 */
@Composable
fun VisaCardEnableSettingBannerItem(
    model: VisaCardEnableSettingBannerItemModel,
    modifier: Modifier = Modifier,
    onEnableClick: () -> Unit,
    onCloseClick: () -> Unit,
    onViewExposed: () -> Unit,
) {
    // Keyed on Unit, this runs once each time the card enters composition and not on later
    // recompositions, so exposure is reported per entry.
    LaunchedEffect(Unit) { onViewExposed() }
    // The background is drawn before the padding, so the 14dp inset is inside the rounded yellow
    // area, and the card is at least 135dp tall.
    Column(
        modifier = modifier
        .fillMaxWidth()
        .heightIn(min = 135.dp)
        .background(cColor().tngdBackgroundLightYellow, RoundedCornerShape(8.dp))
        .padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // The icon comes from the model's drawable resource and has no content description, so
            // accessibility services skip it.
            Image(
                painter = painterResource(model.bannerBigIcon),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize().align(Alignment.CenterVertically),
                contentScale = ContentScale.FillHeight
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Weight 1f gives the text column all the width left between the icon with its spacer
            // and the close icon.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(modifier = Modifier,
                    text = model.i18n.bannerTitle,
                    style = cTextStyle().smallTitle
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(modifier = Modifier,
                    text = model.i18n.bannerContent,
                    style = cTextStyle().xSmall
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The button label comes from the model's localized strings, and tapping it calls
                // onEnableClick.
                CButton.Primary.Small(
                    text = model.i18n.bannerButton, onClick = onEnableClick)
            }
            Spacer(modifier = Modifier.width(4.dp))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close icon is 24dp and calls onCloseClick on tap with no ripple, and it has
                // the content description "Close".
                Image(
                    painter = painterResource(my.com.dorrevia.common.R.drawable.common_black_close),     // close icon
                    contentDescription = "Close",
                    modifier = Modifier.size(24.dp).clickableWithoutRipple(
                        onClick = onCloseClick
                    )
                )
            }

        }
    }
}

/**
 * Shows the carousel with both sample items and no-op callbacks, so the indicator and auto-scroll
 * appear.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun VisaCardSettingBannerCarouselPreview() {
    VisaCardEnableSettingBannerCarousel(
        contentList = getPreviewDefaultBannerItemList(LocalContext.current),
        onEnableClick = {

        },
        onCloseClick = {

        },
        onViewExposed = {

        }
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun VisaCardSettingBannerItemPreview() {
    // Shows only the first sample item, the recurring payments banner.
    val context = LocalContext.current
    val bannerModelList = getPreviewDefaultBannerItemList(context)
    VisaCardEnableSettingBannerItem(
        model = bannerModelList[0],
        onEnableClick = {

        },
        onCloseClick = {

        },
        onViewExposed = {

        }
    )
}

/**
 * Builds the two sample banners with their types, icons and preview strings built from the given
 * context.
 */
private fun getPreviewDefaultBannerItemList(context: Context): List<VisaCardEnableSettingBannerItemModel> {
    return listOf(
        VisaCardEnableSettingBannerItemModel(
            type = VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS,
            bannerBigIcon = R.drawable.fund_ic_recurring_payments_icon,
            i18n = RecurringPaymentBannerI18nPreview(context)
        ),
        VisaCardEnableSettingBannerItemModel(
            type = VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING,
            bannerBigIcon = R.drawable.fund_ic_oversea_spending_icon,
            i18n = OverseaSpendingBannerI18nPreview(context)
        )
    )
}
