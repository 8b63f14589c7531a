/*
 * Composable building blocks for a swipeable row of map location cards and its page indicator.
 * LocationCarousel renders one LocationCard per page of a HorizontalPager and picks each card's
 * location from the list by page number. CarouselIndicators also takes a PagerState, so passing it
 * the carousel's state makes the indicator follow the current page. Each card reports two separate
 * events: a tap on the card body gives the page index, and the confirm button gives the
 * MapLocation itself.
 */
package my.com.dorrevia.plugin_service_provider.maps.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import my.com.dorrevia.plugin_service_provider.maps.i18n.MapI18ns
import my.com.dorrevia.plugin_service_provider.maps.model.MapLocation
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.carousel.ui.CCarousel
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * For a count of 0 or 1 no row is emitted at all, so the indicator takes up no space.
 */
@Composable
fun CarouselIndicators(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier
) {
    // Indicators are only shown when there is more than one page
    if (pageCount > 1) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = modifier
                .fillMaxWidth()
        ) {
            // The pageCount argument is forwarded as given rather than read from pagerState, so it
            // has to match the pager that owns that state.
            CCarousel.CPageIndicator(
                state = pagerState,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 8.dp),
                pageCount = pageCount,
            )
        }
    }
}

/**
 * Card with a fixed height of 180 dp that shows the title, address and distance, with the confirm
 * button pinned to the bottom. A tap on the card body goes to onClick with no ripple. When
 * onConfirmClick is null, the button is still shown but does nothing.
 */
@Composable
fun LocationCard(
    location: MapLocation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onConfirmClick: (() -> Unit)? = null,
    i18ns: MapI18ns = MapI18ns()
) {
    Card(
        modifier = modifier
            .height(180.dp)
            .clickableWithoutRipple(
                onClick = onClick
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title, address or distance becomes an empty string, so each text slot and its
            // top padding stay in place. The title is limited to one line and the address to two,
            // each ending in an ellipsis, which helps them fit the fixed card height.
            Text(
                text = location.title ?: "",
                style = cTextStyle().subTitle,
                color = cColor().tngdTextStrong,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Text(
                text = location.address ?: "",
                modifier = Modifier.padding(top = 4.dp),
                style = cTextStyle().xSmall,
                color = cColor().tngdTextMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Distance has no line limit, so a long value can wrap.
            Text(
                text = location.distance ?: "",
                modifier = Modifier.padding(top = 4.dp),
                style = cTextStyle().xSmall,
                color = cColor().tngdTextMedium,
            )
            // Takes all the vertical space left under the texts, which pushes the button to the
            // bottom edge of the card.
            Spacer(Modifier.weight(1f))
            // Tagged ButtonCta for UI tests, and MatchParent stretches it to the card's inner
            // width.
            CButton.Primary.Large(
                componentAttr = ComponentAttr(
                    modifier = Modifier.testTag("ButtonCta"),
                    size = ComponentSize.MatchParent
                ),
                text = i18ns.mapI18n.confirmStation,
                onClick = {
                    onConfirmClick?.invoke()
                }
            )
        }
    }
}

/**
 * The page index drives both callbacks: onLocationClicked gets the index, and onLocationClick gets
 * locations[page]. Pages are looked up by index, so the pager state's page count must not exceed
 * locations.size.
 */
@Composable
fun LocationCarousel(
    locations: List<MapLocation>,
    pagerState: PagerState,
    onLocationClicked: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onLocationClick: ((MapLocation) -> Unit)? = null,
    i18ns: MapI18ns = MapI18ns()
) {
    // 16 dp of horizontal content padding lets the neighbouring cards show at the edges, with 4 dp
    // between pages.
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        pageSpacing = 4.dp
    ) { page ->
        LocationCard(
            location = locations[page],
            onClick = { onLocationClicked(page) },
            modifier = Modifier.fillMaxWidth(),
            onConfirmClick = { onLocationClick?.invoke(locations[page]) },
            i18ns = i18ns
        )
    }
}
