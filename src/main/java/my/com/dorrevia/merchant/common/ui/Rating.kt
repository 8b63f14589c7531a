/*
 * Shows a rating as text followed by a 14 dp star icon in one row. The value is first rounded to
 * one decimal place by formatRating, and that rounded value decides both the label and which star
 * drawable is used. The Shop* wrappers only fix the text style and, for reviews, the color, so
 * every shop screen shares the same layout and rounding.
 */
package my.com.dorrevia.merchant.common.ui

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
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun Rating(
    modifier: Modifier = Modifier,
    rating: Float,
    style : TextStyle = cTextStyle().smallTitle,
    color : Color = cColor().tngdTextMedium
) {
    // Scales by ten, rounds with Math.rint and divides back, e.g. 3.66666667 becomes 36.67, then
    // 37, then 3.7; exact ties go to the even neighbour, so 4.25 gives 4.2.
    val formatRating = formatRating(rating)
    // Tests the rounded value, so any rating below 0.05, such as 0.04, counts as zero.
    val isZero = formatRating <= 0
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A zero rating prints as "0" rather than "0.0"; any other value uses Float.toString, so a
        // whole rating of 4 prints as "4.0".
        Text(
            if (isZero) formatRating.toInt().toString() else formatRating.toString(),
            color = color,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = style
        )

        Spacer(modifier = Modifier.width(4.dp))

        // Uses the same zero test as the label, so a "0" label always comes with the default star.
        val starRes = if (isZero) {
            R.drawable.merchant_icon_star_default
        } else {
            R.drawable.merchant_icon_star_active
        }
        val painter = painterResource(id = starRes)
        Image(painter = painter, contentDescription = "", modifier = Modifier.size(14.dp))
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun RatingPreview() {
    Column(
        Modifier.background(Color.White),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Covers a half value, a value that needs rounding (shown as 3.7), a plain decimal and the
        // zero case.
        Rating(rating = 4.5f)
        Rating(rating = 3.66666667f)
        Rating(rating = 3.8f)
        Rating(rating = 0f)
    }
}

/**
 * Same layout as Rating, with the small style set to weight 400.
 */
@Composable
fun ShopDetailRating(rating: Float) = Rating(
    rating = rating,
    style = cTextStyle().small.copy(fontWeight = FontWeight(400))
)

@Composable
fun ShopHeaderRating(rating: Float) = Rating(rating = rating, style = cTextStyle().xSmall)

@Composable
fun ShopListingRating(rating: Float) = Rating(
    rating = rating,
    style = cTextStyle().xSmall.copy(fontWeight = FontWeight(400))
)

/**
 * The only wrapper that overrides the default color as well as the style.
 */
@Composable
fun ShopReviewRating(rating: Float) = Rating(
    rating = rating,
    style = cTextStyle().subTitle,
    color = cColor().tngdTextStrong
)

// Rounds the rating to one decimal place.
fun formatRating(rating: Float) = (rating*10).let { Math.rint(it.toDouble())}.toFloat().let { it/10}
