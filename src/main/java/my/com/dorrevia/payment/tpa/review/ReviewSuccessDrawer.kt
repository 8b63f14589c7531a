/*
 * Renders the drawer shown after a review is submitted: a wide banner on top, then a white row
 * with two equal-width buttons. The banner asks Coil to load a remote image and lays a local
 * drawable over it until that load succeeds. The fallback drawable and both button labels come
 * from the ISubmitReviewSuccessI18n object, and the two click callbacks go straight to the
 * buttons.
 */
package my.com.dorrevia.payment.tpa.review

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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

@Composable
private fun DrawerBanner(imageUrl: String, @DrawableRes fallback: Int) {
    // Height follows width at 2.8 to 1, so a 360dp-wide drawer gets a banner about 128.6dp tall,
    // and both images fill that box.
    Box(modifier = Modifier.aspectRatio(2.8f), contentAlignment = Alignment.TopStart) {
        // Starts as null before Coil reports any state, so the fallback shows at once. The value
        // survives recomposition, and each onState write recomposes the Box so the overlay check
        // runs again.
        val painterState = remember {
            mutableStateOf<AsyncImagePainter.State?>(null)
        }
        AsyncImage(
            model = imageUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            onState = { painterState.value = it }
        )
        // Show the local fallback until the remote image has loaded, or when there is no URL
        if (painterState.value !is AsyncImagePainter.State.Success ||
            imageUrl.isBlank()
        ) {
            // It is declared after AsyncImage in the same Box, so it draws on top and hides the
            // remote image. FillBounds stretches the drawable to the box even if its proportions
            // differ.
            Image(
                painter = painterResource(id = fallback),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Composable
fun ReviewSuccessDrawer(
    banner: String,
    i18n: ISubmitReviewSuccessI18n,
    onDoneClick: () -> Unit,
    onExploreClick: () -> Unit
) {
    // Only the top two corners are rounded, so the drawer's bottom edge stays square.
    Column(
        modifier = Modifier.clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Banner
        DrawerBanner(imageUrl = banner, fallback = i18n.reviewDoneBanner)

        Row(
            modifier = Modifier
                .background(color = Color.White)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons use weight(1f), so they split the row width left after padding and the
            // 16dp gap equally.
            CButton.Secondary.Large(
                attr = ComponentAttr(
                    Modifier.weight(1f),
                    widthSize = ComponentSize.WrapContent,
                ),
                text = i18n.doneCta,
                onClick = onDoneClick
            )
            CButton.Primary.Large(
                attr = ComponentAttr(
                    Modifier.weight(1f),
                    widthSize = ComponentSize.WrapContent,
                ),
                text = i18n.exploreCta,
                onClick = onExploreClick
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun ReviewSuccessDrawerPreview() {
    // The banner URL here is empty, so the blank check keeps the preview on the local drawable.
    ReviewSuccessDrawer(
        "",
        SubmitReviewSuccessI18nPreview(),
        {},
        {}
    )
}
