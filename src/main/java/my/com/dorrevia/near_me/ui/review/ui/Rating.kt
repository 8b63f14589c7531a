/*
 * Draws a rating as its rounded number followed by a small star icon in one row. Rating rounds the
 * value through formatRating and picks the text to show. The Shop*Rating functions call it with a
 * fixed text style and colour for each screen, and a preview renders sample values.
 */
package my.com.dorrevia.near_me.ui.review.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.round

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun Rating(
    modifier: Modifier = Modifier,
    rating: Float, // star rating
    style: TextStyle = cTextStyle().smallTitle,
    color: Color = cColor().tngdTextMedium
) {
    val pRating = formatRating(rating)
    // Ratings above zero keep their decimal, so 4.0 shows as "4.0". Zero or below is cut to a
    // whole number, so 0.0 shows "0" rather than "0.0" and -1.5 shows "-1".
    val eRating = if (pRating > 0) pRating.toString()
    else pRating.toInt().toString()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Kept to one unwrapped line, so a value too wide for its space is ellipsised instead of
        // pushing the star onto another line.
        Text(
            eRating,
            color = color,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = style
        )

        Spacer(Modifier.width(4.dp))

        // The star is fixed at 14dp and does not scale with the chosen text style.
        Image(
            painter = painterResource(R.drawable.near_me_star_yellow), contentDescription = "",
            modifier = Modifier.size(14.dp),
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun RatingPreview() {
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // These samples cover each branch: 4.5 shows "4.5", 3.6666667 rounds to "3.7", 3.80 shows
        // "3.8" and 0.00 takes the whole-number branch as "0".
        Rating(rating = 4.5f)
        Rating(rating = 3.6666667f)
        Rating(rating = 3.80f)
        Rating(rating = 0.00f)
    }
}

/**
 * Each of these wrappers only fixes the style passed to Rating, and for listing and review also
 * the colour. The modifier always stays the default.
 */
@Composable
fun ShopDetailRating(
    rating: Float,
) {
    Rating(
        rating = rating,
        style = cTextStyle().small.copy(fontWeight = FontWeight(400)),
    )
}

@Composable
fun ShopHeaderRating(
    rating: Float,
) {
    Rating(
        rating = rating,
        style = cTextStyle().xSmall,
    )
}

@Composable
fun ShopListingRating(
    rating: Float,
) {
    Rating(
        rating = rating,
        style = cTextStyle().xSmall.copy(fontWeight = FontWeight(400)),
        color = cColor().tngdTextSemiStrong,
    )
}

@Composable
fun ShopReviewRating(
    rating: Float,
) {
    Rating(
        rating = rating,
        style = cTextStyle().subTitle,
        color = cColor().tngdTextStrong,
    )
}

/**
 * Formats the rating
 *
 * Rounds the rating to the nearest tenth
 */
fun formatRating(
    rating: Float,
): Float {
    // round rounds halves to the even neighbour, so 4.25 gives 42.5, then 42, then 4.2. 3.6666667
    // gives 36.666667, then 37, then 3.7.
    return round(rating * 10) / 10
}
