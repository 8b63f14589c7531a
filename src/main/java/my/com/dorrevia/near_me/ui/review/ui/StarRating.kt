/*
 * Draws a row of five star images, filled or unfilled according to an integer rating, and tags
 * each kind of star so UI tests can count them.
 */
package my.com.dorrevia.near_me.ui.review.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.R

/**
 * Every filled star carries this tag, so a test that looks nodes up by it finds one per filled
 * star, for example three for a rating of 3.
 */
const val STAR_RATING_ACTIVE_TEST_TAG = "StarRating_Active_test"
const val STAR_RATING_DEFAULT_TEST_TAG = "StarRating_Default_test"

@Composable
private fun ActiveStar() {
    // With no content description, screen readers get no text for each star.
    Image(
        painter = painterResource(id = R.drawable.near_me_star_yellow),
        contentDescription = null,
        modifier = Modifier.testTag(STAR_RATING_ACTIVE_TEST_TAG),
    )
}

@Composable
private fun DefaultStar() {
    Image(
        painter = painterResource(id = R.drawable.near_me_merchant_icon_star_default),
        contentDescription = null,
        modifier = Modifier.testTag(STAR_RATING_DEFAULT_TEST_TAG),
    )
}

@Composable
fun StarRating(rating: Int) {
    Row(
        modifier = Modifier.padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Always five stars; the first `rating` of them are filled
        for (i in 1..5) {
            // Rating 3 gives stars 1 to 3 active and 4 to 5 default. A rating above five fills all
            // five, and zero or less fills none, so out-of-range values need no check.
            if (i <= rating) {
                ActiveStar()
            } else {
                DefaultStar()
            }
        }
    }
}
