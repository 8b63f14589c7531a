/*
 * Renders the drawer shown after a review is submitted: a banner image on top and a white row of
 * two equal-width buttons beneath it. ReviewSuccessDrawer passes the remote banner string and the
 * i18n drawable to DrawerBanner. DrawerBanner loads the string with Coil and draws the local
 * drawable over it whenever the load has not succeeded. Button taps are forwarded straight to the
 * caller's lambdas, so the only state held here is the banner's load state.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize

/**
 * Fixes the banner at a 2.8 width-to-height ratio, so a 280dp-wide drawer gets a 100dp-tall
 * banner.
 */
@Composable
private fun DrawerBanner(
    banner: String,
    @DrawableRes drawableRes: Int,
) {
    Box(
        Modifier
            .aspectRatio(2.8f)
    ) {
        // Starts as null so the fallback drawable is drawn on the first frame, before Coil reports
        // any state; it is remembered so each onState update triggers recomposition.
        var state by remember { mutableStateOf<AsyncImagePainter.State?>(null) }
        // Declared first in the Box, so the fallback Image declared after it is drawn on top
        // rather than underneath.
        AsyncImage(
            model = banner,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            onState = {
                state = it
            }
        )
        // The local drawable is shown until the remote banner has loaded successfully
        if (state !is AsyncImagePainter.State.Success) {
            Image(
                modifier = Modifier
                    .fillMaxSize(),
                painter = painterResource(id = drawableRes),
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
            )
        } else {
            // A Success with a blank banner string still draws the local drawable over the loaded
            // result.
            if (banner.isBlank()) {
                Image(
                    modifier = Modifier
                        .fillMaxSize(),
                    painter = painterResource(id = drawableRes),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds,
                )
            }
        }
    }
}
@Composable
fun ReviewSuccessDrawer(
    banner: String,
    i18n: ISubmitReviewSuccessI18n,
    onDoneClick: () -> Unit,
    onExploreClick: () -> Unit,
) {
    // Only the top corners are rounded, and the clip also trims the banner image to those corners.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The i18n banner drawable is the fallback for a missing or unloaded remote banner.
        DrawerBanner(banner = banner, drawableRes = i18n.reviewDoneBanner)
        Row(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons use weight(1f), so they split the row's width evenly once the 16dp gap
            // and padding are taken out.
            CButton.Secondary.Large(
                componentAttr = ComponentAttr(
                    modifier = Modifier.weight(1f),
                    componentSize = ComponentSize.WrapContent
                ),
                text = i18n.doneCta,
                onClick = { onDoneClick() }
            )
            CButton.Primary.Large(
                componentAttr = ComponentAttr(
                    modifier = Modifier.weight(1f),
                    componentSize = ComponentSize.WrapContent,
                ),
                text = i18n.exploreCta,
                onClick = { onExploreClick() }
            )
        }
    }
}

@Composable
@Preview
@ExcludeFromGeneratedJacocoReport
private fun ReviewSuccessDrawerPreview() {
    // The empty banner leaves the preview showing the i18n drawable, because both branches of
    // DrawerBanner fall back to it for a blank or unloaded banner.
    ReviewSuccessDrawer(
        banner = "",
        i18n = SubmitReviewSuccessI18nPreview(),
        onDoneClick = { },
        onExploreClick = { }
    )
}
