/*
 * Shows the home cross-border banner. HomeConsolidatedCrossBoardBanner reads the current event
 * from a State and picks one of three banner layouts, or a blank 110dp gap when there is no
 * matching event. Every layout sits inside HomeConsolidatedEmptyBanner, which turns taps and
 * upward swipes into string actions. Any extra callbacks in a layout report through that same
 * action lambda, so the caller tells gestures apart only by the string passed.
 */
package my.com.dorrevia.payment.consolidated

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * consolidate banner, picking the layout that matches the current banner event
 */
@Composable
fun HomeConsolidatedCrossBoardBanner(
    state: State<HomeConsolidatedBannerEvent?>,    /*top banners*/
    bannerAction: (String) -> Unit,/*banners action listener*/
) {
    // Reading state.value here recomposes the banner whenever the event changes. A null event, or
    // any subtype not listed below, falls to the else branch.
    when (val event = state.value) {
        is HomeConsolidatedBannerTpaEvent -> {
            HomeConsolidatedTpaBanner(event = event, bannerAction)
        }
        is HomeConsolidatedBannerScanEvent -> {
            HomeConsolidatedScanBanner(event = event, bannerAction)
        }
        is HomeConsolidatedBannerReceiveEvent -> {
            HomeConsolidatedReceiveBanner(event = event, bannerAction)
        }
        else -> {
            // The gap is 110dp, the same height as the banner card, so the space kept for the
            // banner is the same whether or not one is shown.
            Spacer(modifier = Modifier.height(110.dp))
        }
    }
}

/**
 * Shared card for every layout: a 110dp full-width white box with 8dp rounded top corners. It
 * sends "Click" on a tap and "Swift" on a qualifying upward drag, and it centres the caller's
 * content vertically and horizontally.
 */
@Composable
fun HomeConsolidatedEmptyBanner(action: (String) -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .testTag("Banner")
            .fillMaxWidth()
            .height(110.dp /*tngdBannerHeight*/)
            .background(Color.White, RoundedCornerShape(8.dp, 8.dp))
            .pointerInput("click") {
                // Each completed tap calls action once with "Click", whatever content is drawn
                // inside the card.
                detectTapGestures(
                    onTap = {
                        action("Click")
                    }
                )
            }
            .pointerInput("drage") {
                // offsetY accumulates the signed vertical drag within one gesture; negative values
                // mean upward movement, so a swipe ending 150px above its start gives -150 and
                // fires "Swift". It is reset on drag end or cancel so the next gesture starts from zero.
                var offsetY = 0f
                // The amount values are reported in pixels, so the -100 check compares raw pixels.
                // A drag that ends 80px up sends nothing, and a cancelled drag never sends
                // "Swift".
                detectVerticalDragGestures(
                    onDragCancel = {
                        offsetY = 0f
                    },
                    onDragEnd = {
                        LogUtils.d("HomeConsolidatedTpaBanner End=$offsetY")
                        // an upward swipe of more than 100px triggers the swipe action
                        if (offsetY < -100) {
                            // This fires only when the finger lifts, not while dragging. It fires
                            // at most once per gesture.
                            action("Swift")
                        }
                        offsetY = 0f
                    },
                    onVerticalDrag = { change, amount ->
                        offsetY += amount
                        LogUtils.d("HomeConsolidatedTpaBanner amount=$amount, offsetY=$offsetY")
                    }
                )
            },
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content lambda runs in this Column's scope, so its children stack vertically with no
        // gap between them.
        content()
    }
}

@Composable
fun HomeConsolidatedReceiveBanner(
    event: HomeConsolidatedBannerReceiveEvent,
    action: (String) -> Unit
) {
    // The receive layout is a rounded 44x4dp bar above a row holding the DuitNow logo and the
    // event text.
    HomeConsolidatedEmptyBanner(action) {
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .width(44.dp)
                .height(4.dp)
                .background(
                    TngdAppTheme.colors.tngdBorderMedium,
                    RoundedCornerShape(2.dp)
                )
        )
        // The row has asymmetric padding (20dp start, 16dp end) and 8dp between the logo and the
        // text.
        Row(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 20.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo comes from the shared common resources at a fixed 36dp square. Fit keeps
            // its aspect ratio inside that square.
            Image(
                painter = painterResource(R.drawable.common_ic_duitnow),
                contentDescription = "duitnow logo",
                modifier = Modifier.size(36.dp),
                contentScale = ContentScale.Fit
            )
            // Here event.text is a single string, centred, and not limited to a number of lines.
            Text(
                text = event.text,
                color = TngdAppTheme.colors.tngdTextStrong,
                textAlign = TextAlign.Center,
                style = TngdAppTheme.typography.small,
            )
        }
    }
}

@Composable
fun HomeConsolidatedScanBanner(
    event: HomeConsolidatedBannerScanEvent,
    action: (String) -> Unit
) {
    HomeConsolidatedEmptyBanner(action) {
        // useNewDesign hands the whole layout to the shared bottom-banner composable. Otherwise
        // the older text-and-logos column below is drawn.
        if (event.useNewDesign) {
            // useNewMultilingual only chooses which string set the new design receives.
            val i18n = if (event.useNewMultilingual) HomeConsolidateBottomBannerEQR3I18n
            else HomeConsolidateBottomBannerI18n
            // The new design's extra callback is sent as "ViewAllCountries" through the same
            // action lambda that carries "Click" and "Swift".
            HomeConsolidateBottomBannerScan(i18n) {
                action("ViewAllCountries")
            }
        } else {
            Column(modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The caption is capped at two lines, so longer text is cut off.
                Text(
                    text = event.text,
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.Center,
                    style = cTextStyle().small,
                    maxLines = 2,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each list entry is passed unchanged as a Coil model and loaded
                    // asynchronously at 20dp height. An empty list leaves the row blank under the
                    // text.
                    event.list.forEach {
                        AsyncImage(
                            model = it,
                            contentDescription = "Scan Logo",
                            modifier = Modifier.height(20.dp),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun HomeConsolidatedTpaBanner(
    event: HomeConsolidatedBannerTpaEvent,
    action: (String) -> Unit
) {
    HomeConsolidatedEmptyBanner(action) {
        if (event.useNewDesign) {
            // This branch always uses the default string set and checks no multilingual flag. It
            // adds no callback, so only the card's "Click" and "Swift" come from it.
            HomeConsolidateBottomBannerPay(HomeConsolidateBottomBannerI18n)
        } else {
            // The heights add up to the card: 16dp top padding + 4dp bar + 4dp spacer + 86dp inner
            // column = 110dp, with 0dp bottom padding.
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .padding(0.dp)
                        .width(44.dp)
                        .height(4.dp)
                        .background(cColor().tngdBorderMedium, RoundedCornerShape(2.dp))
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The fixed 86dp height lets the FlowRow be centred vertically in the space left
                // under the bar.
                Column(modifier = Modifier.height(86.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The pieces wrap onto further lines when they do not fit the width. Lines are
                    // 8dp apart.
                    FlowRow(
                        horizontalArrangement = Arrangement.Center,
                        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                    ) {
                        // the entry at resIndex holds a drawable resource id instead of text
                        event.text.forEachIndexed { index, text ->
                            if (index != event.resIndex) {
                                // Each text piece is capped at two lines.
                                Text(
                                    text = text,
                                    color = cColor().tngdTextStrong,
                                    textAlign = TextAlign.Center,
                                    style = cTextStyle().small,
                                    maxLines = 2,
                                )
                            } else {
                                // The string is parsed as an Int resource id, so non-numeric text
                                // at resIndex throws. If resIndex matches no index, every entry is
                                // drawn as text.
                                Image(
                                    painter = painterResource(text.toInt()),
                                    contentDescription = "TPA logo",
                                    modifier = Modifier.height(20.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
