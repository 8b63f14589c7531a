/*
 * Builds a bottom-drawer style review prompt in Compose. ReviewDrawer applies a theme and passes
 * the title, body text and two callbacks to DrawerInfo, which layers a column of handle bar with
 * close button, title and rating card over a decorative background. Close taps go to onCloseClick,
 * and rating changes go straight through to onRatingChanged as a Float, so the caller owns all
 * state and nothing here stores the rating.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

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
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.shadow.blur.cBottomMediumShadow

/**
 * Draws only the rounded-top background; the Box has no size of its own, so its size comes from
 * the two images inside it.
 */
@Composable
private fun DrawerBg() {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(cColor().tngdBackgroundDefault)
    ) {
        // FillBounds stretches this image to the full width without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.near_me_payment_visual_review_drawer_background),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.TopCenter)
        )
        // Drawn after the first image, so it sits on top of it in the top-end corner, 25dp in from
        // the right edge.
        Image(
            painter = painterResource(id = R.drawable.near_me_payment_visual_review_drawer_kv),
            contentDescription = "",
            modifier = Modifier
                .align(alignment = Alignment.TopEnd)
                .padding(end = 25.dp)
        )
    }
}

@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun DrawerBgPreview() {
    DrawerBg()
}

@Composable
private fun DrawerContent(
    titleContent: @Composable () -> Unit,
    ratingContent: @Composable () -> Unit
) {
    // Order is title, 16dp gap, rating card, 16dp gap; the trailing spacer supplies the bottom
    // margin that DrawerInfo's padding leaves out.
    Column() {
        titleContent.invoke()
        Spacer(modifier = Modifier.height(16.dp))
        ratingContent.invoke()
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun DrawerHandler(
    onCloseClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // A 44 by 4dp pill centered at the top; the 2dp corner radius is half its height, so its
        // ends are fully round.
        Spacer(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(44.dp)
                .height(4.dp)
                .background(
                    TngdAppTheme.colors.tngdBackgroundDefault,
                    RoundedCornerShape(2.dp)
                )
        )
        // Shares the Box with the pill and pushes the close button to the right edge, so both sit
        // on the same top line.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The button is 24dp with 4dp padding, leaving 24 - 2*4 = 16dp for the icon; because
            // clickableWithoutRipple comes after padding, taps register only in that inner 16dp
            // area.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        cColor().tngdBackgroundDefault,
                        CircleShape
                    )
                    .padding(4.dp)
                    .clickableWithoutRipple { onCloseClick() }
            ) {
                Icon(
                    painter = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_cross),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .align(alignment = Alignment.Center)
                )
            }
        }
    }
}

@Composable
internal fun DrawerInfo(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    onCloseClick: () -> Unit,
    onRatingChanged: (Float) -> Unit
) {
    // Box stacks its children, and DrawerBg comes first, so the column is drawn over it.
    Box() {
        DrawerBg()
        // Padding is on the start, top and end only, because the bottom gap comes from
        // DrawerContent; spacedBy(0.dp) puts the handler directly above the title.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            DrawerHandler(onCloseClick)
            // The modifier given to DrawerInfo goes to the rating card, not the outer Box, so the
            // shadow that ReviewDrawer passes in lands on the card.
            DrawerContent(
                titleContent = {
                    DrawerTitle(title)
                },
                ratingContent = {
                    DrawerRatingContainer(modifier, content, onRatingChanged)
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
    // The caller's modifier comes first in the chain, so anything it adds is applied outside the
    // clip, background and padding.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundDefault)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        // Each rating change is forwarded as-is, and no value is kept here.
        RatingBarComponent(
            onRatingChanged = onRatingChanged
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = content,
            modifier = Modifier.fillMaxWidth(),
            style = cTextStyle().xSmall.copy(
                color = cColor().tngdTextMedium,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun DrawerTitle(title: String) {
    Row(verticalAlignment = Alignment.Top) {
        // A weight of .55 against the spacer's .45 gives the title 55% of the row width; longer
        // titles wrap to at most 3 lines and then end in an ellipsis.
        Text(
            text = title,
            modifier = Modifier.weight(.55F),
            style = cTextStyle().subTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        // Keeps the right 45% of the row empty, the side where DrawerBg aligns its top-end image.
        Spacer(modifier = Modifier.weight(.45F))
    }
}

@Composable
fun ReviewDrawer(
    title: String,
    content: String,
    onCloseClick: () -> Unit,
    onRatingChanged: (Float) -> Unit
) {
    // Runs DrawerInfo inside TngdTheme with VERSION_1 text styles, so the cTextStyle and cColor
    // lookups below happen within that theme.
    TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
        DrawerInfo(
            Modifier.cBottomMediumShadow(),
            title,
            content,
            onCloseClick,
            onRatingChanged
        )
    }
}

@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun ReviewDrawerPreview() {
    TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
    }
}
