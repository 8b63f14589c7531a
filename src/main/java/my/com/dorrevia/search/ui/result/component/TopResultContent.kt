/*
 * Renders the top-result block of a search result page in Jetpack Compose: a primary result row,
 * up to two sub-service tiles and an optional recommended voucher card. TopResultContent takes a
 * TopResultBean and hands each part to TopResultItemLayout, SubServiceItemLayout and
 * RecommendedLayout, passing the same keyword and onDeeplink callback down to each of them. Each
 * of those three parts sends a view event to UniversalSearchPageTracker once, when it enters
 * composition. On a click it sends a click event and then, when there is a link to follow,
 * navigates through the caller's onDeeplink. VoucherSubTitleLayout picks one of three voucher
 * captions from the redeem and expiry flags, and the preview functions build sample beans with
 * SearchPreviewI18n.
 */
package my.com.dorrevia.search.ui.result.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import my.com.dorrevia.search.R
import my.com.dorrevia.search.UniversalSearchPageTracker
import my.com.dorrevia.search.common.multilingual.ISearchI18n
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.common.multilingual.SearchPreviewI18n
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.ui.result.domain.RecommendedItemBean
import my.com.dorrevia.search.ui.result.domain.SubModel
import my.com.dorrevia.search.ui.result.domain.TopResultBean
import my.com.dorrevia.search.ui.result.domain.TopResultItemBean
import my.com.dorrevia.search.ui.widget.HighlightText
import my.com.dorrevia.uikit_v2.R as UiKitR
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Voucher card: a caption line, then a 54dp row with the voucher text on the left, a 12dp divider
 * image and a throttled action button on the right; the row carries a shadow so the panels read as
 * one card.
 */
@Composable
fun RecommendedLayout(
    itemBean: RecommendedItemBean,
    keyword: String,
    onDeeplink: (SearchLink) -> Unit,
    modifier: Modifier = Modifier,
    i18n: ISearchI18n = SearchI18n
) {
    // The key is Unit, so the view event fires once per entry into composition and not on
    // recomposition; a new itemBean arriving at the same position does not fire it again.
    LaunchedEffect(Unit) {
        // The first tracker argument is the negation of redeemFlag, and the click event at the
        // button passes it the same way, so keep the two calls in step.
        UniversalSearchPageTracker.onTopResultVoucherView(!itemBean.redeemFlag, keyword, itemBean.voucherId, itemBean.parentEntityID)
    }
    Column(
        modifier = modifier
            .background(cColor().tngdBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = itemBean.title,
            color = cColor().tngdTextMedium,
            style = cTextStyle().xxSmall
        )
        Spacer(modifier = Modifier.height(6.dp))
        // main voucher
        Row(
            modifier = Modifier
                .shadow(
                    elevation = 6.dp,
                    shape = RoundedCornerShape(8.dp),
                    ambientColor = Color(0x80000000),
                    spotColor = Color(0x80000000)
                )
                .fillMaxWidth()
                .height(54.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the start corners are rounded here, and bgScope below rounds only the end
            // corners, so the left panel, divider and button box together form one rounded card.
            val shape1 = RoundedCornerShape(
                topStart = 6.dp,
                bottomStart = 6.dp
            )
            // weight(1f) gives this panel all the width left after the divider (12dp) and the
            // button box (120dp plus 4dp and 8dp padding, so 132dp). SpaceBetween inside 54dp
            // minus 20dp of vertical padding, which leaves 34dp, pins the title to the top and the
            // caption to the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(cColor().tngdBackgroundDefault, shape1)
                    .padding(
                        start = 8.dp,
                        end = 4.dp,
                        top = 10.dp,
                        bottom = 10.dp
                    ),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Single line with ellipsis, so a long voucher title cannot push the caption out
                // of the fixed-height panel; the explicit fontSize and lineHeight take precedence
                // over the values in smallTitle.
                Text(
                    text = itemBean.subTitle,
                    color = cColor().tngdTextStrong,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = cTextStyle().smallTitle
                )
                // The arguments are positional and must follow the parameter order redeemFlag,
                // time, expiring, expireTime, points.
                VoucherSubTitleLayout(
                    itemBean.redeemFlag,
                    itemBean.timeScope,
                    itemBean.isExpiring,
                    itemBean.expiredTime,
                    itemBean.points,
                    i18n
                )
            }
            Image(
                painter = painterResource(id = R.drawable.img_top_result_divider),
                contentDescription = "divider",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .width(12.dp)
                    .fillMaxHeight()
            )
            // button
            val bgScope = RoundedCornerShape(
                topEnd = 6.dp,
                bottomEnd = 6.dp
            )
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(cColor().tngdBackgroundDefault, bgScope),
                contentAlignment = Alignment.TopStart
            ) {
                // Held with remember in this Box, so the value survives recomposition but resets
                // to 0 when the card leaves composition. Starting from 0 means the first click
                // always passes the check, because the current epoch millis are far above 1000.
                val lastClickTime = remember { mutableStateOf(0L) }
                // Anchored to the top-end corner at 9dp high; only the height is fixed, so the
                // width follows the drawable's aspect ratio.
                Image(
                    painter = painterResource(id = itemBean.bgResId),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier
                        .height(9.dp)
                        .align(Alignment.TopEnd)
                )
                // Worked example of the throttle: a click at t=5000 passes (5000 − 0 > 1000) and
                // stores 5000; a click at 5800 is dropped (800); one at 6001 passes. Exactly
                // 1000ms apart is also dropped, because the check is strict. A dropped click sends
                // no tracking event and does no navigation.
                Button(
                    onClick = {
                        // ignore repeated clicks within one second
                        val clickTime = System.currentTimeMillis()
                        if (clickTime - lastClickTime.value > 1000) {
                            UniversalSearchPageTracker.onTopResultVoucherClick(
                                !itemBean.redeemFlag,
                                keyword,
                                itemBean.voucherId,
                                itemBean.parentEntityID
                            )
                            // The voucher link is wrapped in a SearchLink with "internal" as its
                            // first argument, whereas the sub-service tile passes a ready-made
                            // SearchLink.
                            onDeeplink.invoke(SearchLink("internal", itemBean.link))
                            // The time is stored only after onDeeplink returns, so if navigation
                            // throws, the next click is not throttled.
                            lastClickTime.value = clickTime
                        }
                    },
                    modifier = Modifier
                        .padding(start = 4.dp, end = 8.dp)
                        .width(120.dp)
                        .height(30.dp)
                        .align(Alignment.Center),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = cColor().tngdBackgroundDefault,
                        disabledContainerColor = cColor().tngdBackgroundDefault
                    ),
                    border = BorderStroke(1.dp, cColor().tngdActionPrimaryDefault),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                ) {
                    Text(
                        text = itemBean.btnText,
                        style = cTextStyle().textLink.copy(color = cColor().tngdTextActive),
                        modifier = Modifier.wrapContentWidth()
                    )
                }
            }
        }

    }
}

/**
 * The bean is built positionally, so the argument order must match the RecommendedItemBean
 * constructor.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
fun RecommendedLayoutPreview() {
    val bean = RecommendedItemBean(
        false,
        "Recommended",
        "RM10 off",
        "1,000",
        "Guna sekarang",
        R.drawable.img_cashback,
        "6 Apr - 28 May 2025",
        "Expires in 1d 20hrs 11mins",
        true,
        "",
        "123",
        "123"
    )
    RecommendedLayout(bean, "bus", {}, i18n = SearchPreviewI18n)
}

/**
 * Sub-service tile: a title, an optional description and a chevron on a light rounded background.
 * The whole tile is clickable, and its height comes from the caller through fillMaxHeight.
 */
@Composable
fun SubServiceItemLayout(
    subModel: SubModel,
    keyword: String,
    onDeeplink: (SearchLink) -> Unit,
    modifier: Modifier = Modifier
) {
    // The tracking id joins parentModuleId and trackTitle with an underscore (for example "m1" and
    // "bus" give "m1_bus"). The click handler below builds the same string, so change both
    // together.
    LaunchedEffect(Unit) {
        UniversalSearchPageTracker.onTopResultSubServiceView(
            keyword,
            subModel.parentModuleId + "_" + subModel.trackTitle,
            subModel.parentModuleId
        )
    }
    // The background is applied before the padding, so the 8dp padding sits inside the light
    // rounded area.
    Row(
        modifier = modifier
            .fillMaxHeight()
            .background(
                color = cColor().tngdBackgroundLight, shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp)
            .clickableWithoutRipple {
                UniversalSearchPageTracker.onTopResultSubServiceClick(
                    keyword,
                    subModel.parentModuleId + "_" + subModel.trackTitle,
                    subModel.parentModuleId
                )
                onDeeplink.invoke(subModel.link)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When there is a description, the title box and the description box each get weight 1f
        // and split the height. Inside a 52dp tile with 8dp padding on each side that leaves 36dp,
        // so each box is 18dp. With no description, the title box takes the full 36dp and is
        // centred vertically.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = subModel.title,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().textLink,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // An empty description adds no box at all, so the single title is centred in the tile
            // rather than sitting at the top.
            if (subModel.desc.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = subModel.desc,
                        color = cColor().tngdTextMedium,
                        style = cTextStyle().xSmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // The text column has weight 1f, so it takes whatever width the 18dp chevron and its 4dp
        // padding leave, and the title ellipsises before reaching the icon.
        Icon(
            painter = painterResource(UiKitR.drawable.tngd_outlined_chevron_right),
            contentDescription = "arrow",
            tint = cColor().tngdIconActive,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(18.dp)
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
fun SubServiceItemLayoutPreview() {
    val model = SubModel("Bus tickets", "Bus tickets", "Book a ticket", SearchLink(), "123")
    // The fixed 52dp height matches the row height TopResultContent gives its tiles; the tile only
    // fills height and has none of its own.
    SubServiceItemLayout(model, "bus", {}, Modifier.height(52.dp))
}

/**
 * Stacks the primary result, the sub-service row and the recommended card with 16dp gaps, always
 * in that order; the last two are skipped when they have no data.
 */
@Composable
fun TopResultContent(
    topResultBean: TopResultBean,
    keyword: String,
    onDeeplink: (SearchLink) -> Unit,
    modifier: Modifier = Modifier,
    i18n: ISearchI18n = SearchI18n
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Top result
        TopResultItemLayout(topResultBean.topResultItemBean, keyword, onDeeplink, i18n = i18n)
        // Sub service list
        if (!topResultBean.subServiceList.isNullOrEmpty()) {
            // The row is fixed at 52dp, and each tile fills that height through fillMaxHeight.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Only the first two sub-services are drawn; any further entries are ignored. Each
                // tile gets weight 1f.
                topResultBean.subServiceList.take(2).forEach { model ->
                    SubServiceItemLayout(model, keyword, onDeeplink, Modifier.weight(1f))
                }
                // Reached only with exactly one item, since the list is non-empty here. The
                // weighted Spacer keeps that tile at half width: in a 328dp row with an 8dp gap,
                // the tile and the spacer get 160dp each.
                if (topResultBean.subServiceList.size < 2) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
        // Recommended
        topResultBean.recommendedItemBean?.let { item ->
            RecommendedLayout(item, keyword, onDeeplink, i18n = i18n)
        }
    }
}

/**
 * Primary result row: a 42dp image, a highlighted single-line title, a top-result badge and an
 * optional subtitle of up to two lines. The whole row is clickable.
 */
@Composable
fun TopResultItemLayout(
    bean: TopResultItemBean,
    keyword: String,
    onDeeplink: (SearchLink) -> Unit,
    modifier: Modifier = Modifier,
    i18n: ISearchI18n = SearchI18n
) {
    // The key is Unit, so the view event fires once per entry into composition; a bean with a
    // different moduleId at the same position does not fire it again.
    LaunchedEffect(Unit) {
        UniversalSearchPageTracker.onTopResultView(keyword, bean.moduleId)
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithoutRipple {
                // The click is tracked even when bean.link is null; only the navigation is skipped
                // in that case.
                UniversalSearchPageTracker.onTopResultClick(
                    keyword,
                    bean.moduleId
                )
                bean.link?.let { onDeeplink.invoke(it) }
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.Top,
    ) {
        // Coil loads imageUrl asynchronously and shows the same placeholder drawable while loading
        // and on error.
        AsyncImage(
            model = bean.imageUrl,
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(4.dp)),
            placeholder = painterResource(R.drawable.image_placeholder),
            contentDescription = bean.title,
            error = painterResource(R.drawable.image_placeholder),
            contentScale = ContentScale.Fit
        )
        // fillMaxSize here takes the width left after the 42dp image and the 8dp spacing.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                // The weighted title box takes the remaining width, so the badge keeps its size
                // and the title ellipsises first. The row aligns its children to the bottom, so
                // this 22dp box sits 4dp below the top of the 26dp badge box.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(22.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    HighlightText(
                        bean.title,
                        style = cTextStyle().smallTitle,
                        color = cColor().tngdTextStrong,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Box(
                    modifier = Modifier
                        .height(26.dp)
                        .padding(start = 8.dp),
                    contentAlignment = Alignment.BottomStart
                ) {
                    // Only the end corners are rounded. The pill's background starts 10dp into the
                    // box, while the 22dp-wide icon drawn after it covers 0–22dp, so the square
                    // start of the pill lies under the icon.
                    val bgScope = RoundedCornerShape(
                        topEnd = 4.dp,
                        bottomEnd = 4.dp
                    )
                    // The pill is 20dp high and aligned BottomStart in the 26dp box, so it spans
                    // 6–26dp while the icon spans the full 0–26dp. The 12dp inner start padding
                    // moves the label past the 12dp of pill hidden under the icon.
                    Row(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .height(20.dp)
                            .background(cColor().tngdBackgroundLightAlert, bgScope)
                            .padding(
                                start = 12.dp,
                                end = 6.dp
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = i18n.resultPageTitleTopResult(),
                            color = cColor().tngdPendingStrong,
                            style = cTextStyle().xxSmall,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Drawn after the pill, so it sits on top of the pill's overlapping start.
                    Image(
                        painter = painterResource(id = R.drawable.universal_search_top_icon),
                        contentDescription = "Top Result",
                        modifier = Modifier
                            .size(22.dp, 26.dp)
                    )
                }
            }
            // An empty subtitle adds no text at all, so the title stands alone beside the image.
            if (bean.subTitle.isNotEmpty()) {
                Text(
                    text = bean.subTitle,
                    color = cColor().tngdTextMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 1.dp),
                    style = cTextStyle().xSmall
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
fun TopResultItemLayoutPreview() {
    val bean = TopResultItemBean("", "Redbus", "Online bus ticket booking", moduleId = "123")
    // The first three arguments are positional; the preview passes an empty imageUrl and a named
    // moduleId.
    TopResultItemLayout(bean, "bus", {}, i18n = SearchPreviewI18n)
}

/**
 * Caption line for the voucher card, chosen in priority order. When redeemFlag is false, the
 * points caption is shown whatever the expiry state. Otherwise, when the voucher is expiring,
 * expireTime appears in alert colours with a pending icon. Otherwise the validity period appears
 * beside a calendar icon.
 */
@Composable
fun VoucherSubTitleLayout(
    redeemFlag: Boolean,
    time: String,
    expiring: Boolean,
    expireTime: String,
    points: String,
    i18n: ISearchI18n = SearchI18n
) {
    if (!redeemFlag) {
        // Redeem with xxx points
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The explicit 9sp size and weight take precedence over the matching values in
            // xxxSmall; the points text below uses weight 700 against 400 here.
            Text(
                text = i18n.resultTopResultButtonRedeemWith(),
                color = cColor().tngdTextMedium,
                fontSize = 9.sp,
                maxLines = 1,
                fontWeight = FontWeight(400),
                overflow = TextOverflow.Ellipsis,
                style = cTextStyle().xxxSmall
            )
            Spacer(modifier = Modifier.width(2.dp))
            // Points and suffix are joined with no separator, so any space must come from the
            // suffix string itself; for example "1,000" plus the suffix.
            Text(
                text = points + i18n.resultVoucherSuffixPoints(),
                color = cColor().tngdTextMedium,
                overflow = TextOverflow.Ellipsis,
                fontSize = 9.sp,
                fontWeight = FontWeight(700),
                style = cTextStyle().xxxSmall,
                maxLines = 1
            )
        }
    } else if (expiring) {
        // Reached only when redeemFlag is true, so an expiring voucher that has not been redeemed
        // still shows the points caption.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_voucher_pending),
                contentDescription = "pending",
                tint = cColor().tngdIconAlert,
                modifier = Modifier.size(10.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = expireTime,
                color = cColor().tngdTextAlert,
                fontSize = 9.sp,
                fontWeight = FontWeight(400),
                overflow = TextOverflow.Ellipsis,
                style = cTextStyle().xxxSmall,
                maxLines = 1
            )
        }
    } else {
        // Fallback for a redeemed voucher that is not expiring: it shows the time scope passed in
        // as time.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = UiKitR.drawable.tngd_outlined_calendar),
                contentDescription = "calendar",
                modifier = Modifier.size(10.dp),
                tint = cColor().tngdIconMedium,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = time,
                color = cColor().tngdTextMedium,
                fontSize = 9.sp,
                fontWeight = FontWeight(400),
                style = cTextStyle().xxxSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
