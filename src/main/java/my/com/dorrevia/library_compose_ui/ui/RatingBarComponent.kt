/*
 * Wraps RatingBar so it spans the full width and draws its stars with RatingBarDefaults. Each
 * rating change is forwarded to the caller's callback.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun RatingBarComponent(
    modifier: Modifier = Modifier,
    rating: Float = 0f,
    readOnly: Boolean = false,
    onRatingChanged: (Float) -> Unit,
) {
    // readOnly is inverted into both allowDrag and allowTap, so one flag turns off both ways of
    // changing the rating.
    RatingBar(
        rating = rating,
        onRatingChanged = { onRatingChanged(it) },
        modifier = modifier.fillMaxWidth(),
        filledIcon = {
            RatingBarDefaults.RatedContent()
        },
        emptyIcon = {
            RatingBarDefaults.UnratedContent()
        },
        allowDrag = !readOnly,
        allowTap = !readOnly
    )
}

/**
 * Draws the given drawable scaled to the enclosing Box through matchParentSize, which is why it
 * needs BoxScope.
 */
@Composable
private fun BoxScope.Star(
    @DrawableRes drawableRes: Int,
    contentDescription: String
) {
    Image(
        painter = painterResource(id = drawableRes),
        contentDescription = contentDescription,
        modifier = Modifier.matchParentSize()
    )
}
