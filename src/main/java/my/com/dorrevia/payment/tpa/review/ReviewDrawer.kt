/*
 * Builds a rating prompt drawer in Jetpack Compose. Its layers are a background with rounded top
 * corners, a small centred bar with a close button at the right, a title, and a rounded card with
 * a rating component above some text. ReviewDrawer applies TngdTheme with text style version 1 and
 * passes a shadow modifier to DrawerInfo. DrawerInfo stacks a padded column over DrawerBg and
 * routes the close and rating callbacks to the handle row and the rating card. Nothing here holds
 * state: taps and rating changes go straight out through the caller's lambdas.
 */
package my.com.dorrevia.payment.tpa.review

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.RatingBarComponent
import my.com.dorrevia.payment.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.shadow.blur.cBottomMediumShadow

@Composable
private fun DrawerBg() {
    // Clip comes before background so the fill is cut to the 8dp top corners; with the order
    // reversed the background would paint square corners.
    Box(
        modifier = Modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                ),
            )
            .background(
                cColor().tngdBackgroundDefault
            )
    ) {
        // The Box has no size of its own, so its height follows these images; FillBounds stretches
        // the artwork to the full width, ignoring its aspect ratio.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            painter = painterResource(id = R.drawable.payment_visual_review_drawer_background),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )

        // Declared after the first image, so it draws on top of it, anchored to the top end and
        // inset 25dp from the right edge.
        Image(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 25.dp),
            painter = painterResource(id = R.drawable.payment_visual_review_drawer_kv),
            contentDescription = ""
        )
    }
}

@Composable
@ExcludeFromGeneratedJacocoReport
@Preview
private fun DrawerBgPreview() {
    DrawerBg()
}

@Composable
private fun DrawerContent(
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
) {
    // Each slot is followed by a 16dp spacer; the trailing one gives the drawer its bottom gap,
    // since DrawerInfo's column has zero bottom padding.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        topContent()
        Spacer(modifier = Modifier.height(16.dp))

        bottomContent()
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun DrawerHandler(onCloseClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // A 44 by 4dp bar centred at the top, with 2dp corner rounding; it shares the Box with the
        // close row, so both sit on the same top line.
        Spacer(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(44.dp)
                .height(4.dp)
                .background(
                    color = TngdAppTheme.colors.tngdBackgroundDefault,
                    shape = RoundedCornerShape(2.dp)
                )
        )

        // End arrangement pushes the close button to the right edge of the full-width row,
        // overlapping the Box that holds the centred bar.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // A size of 24dp minus 4dp padding on each side leaves 16dp inside, exactly the icon
            // size, so the circle shows a 4dp ring around the cross.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = cColor().tngdBackgroundDefault,
                        shape = CircleShape
                    )
                    .padding(4.dp)
                    .clickableWithoutRipple {
                        onCloseClick()
                    },
            ) {
                Icon(
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_cross),
                    contentDescription = ""
                )
            }
        }
    }
}

@Composable
fun DrawerInfo(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    onCloseClick: () -> Unit,
    onRatingChanged: (Float) -> Unit,
) {
    // The column is declared after DrawerBg, so it draws over the background; the Box takes the
    // size of its larger child.
    Box {
        DrawerBg()
        // Padding is 16dp on start, top and end and 0 at the bottom, leaving bottom spacing to
        // DrawerContent.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 16.dp, 16.dp, 0.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            DrawerHandler(onCloseClick = onCloseClick)
            // DrawerInfo's modifier reaches only the rating card, not the outer Box, so the shadow
            // from ReviewDrawer is drawn around that card.
            DrawerContent(
                topContent = {
                    DrawerTitle(title)
                },
                bottomContent = {
                    DrawerRatingContainer(
                        modifier = modifier,
                        content = content,
                        onRatingChanged = onRatingChanged
                    )
                }
            )
        }
    }

}

@Composable
private fun DrawerRatingContainer(
    modifier: Modifier = Modifier,
    content: String,
    onRatingChanged: (Float) -> Unit
) {
    // The caller's modifier comes first, outside the clip, so a shadow passed in is not cut off.
    // Clip, then background, then padding gives an 8dp rounded card with 16dp inner space.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundDefault)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Rating values are forwarded unchanged to the caller's callback.
        RatingBarComponent(
            onRatingChanged = onRatingChanged
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = content,
            style = cTextStyle().xSmall.copy(
                textAlign = TextAlign.Center,
                color = cColor().tngdTextMedium
            )
        )
    }
}

@Composable
private fun DrawerTitle(
    title: String,
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Weights 0.55 and 0.45 keep the title in the left 55% of the row, where it wraps to at
        // most three lines and then ends with an ellipsis.
        Text(
            modifier = Modifier.weight(0.55f),
            text = title,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            style = cTextStyle().subTitle,
        )
        Spacer(modifier = Modifier.weight(0.45f))
    }
}

@Composable
fun ReviewDrawer(
    title: String,
    content: String,
    onCloseClick: () -> Unit,
    onRatingChanged: (Float) -> Unit
) {
    // TngdTheme wraps the drawer so that the cColor and cTextStyle lookups inside it resolve under
    // text style version 1.
    TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
        DrawerInfo(
            modifier = Modifier.cBottomMediumShadow(),
            title = title,
            content = content,
            onCloseClick = onCloseClick,
            onRatingChanged = onRatingChanged
        )
    }
}

@Composable
@ExcludeFromGeneratedJacocoReport
@Preview
private fun ReviewDrawerPreview() {
    // Renders the drawer with literal placeholder keys as title and content, and with no-op
    // callbacks.
    TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
        ReviewDrawer(
            title = "Review_Drawer_EN_Title",
            content = "Review_Drawer_EN_SubTitle",
            onCloseClick = {},
            onRatingChanged = {}
        )
    }
}
