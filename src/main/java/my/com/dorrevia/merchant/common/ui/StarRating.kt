/*
 * Draws a fixed row of five star icons spaced 4dp apart. Each star is either the active or the
 * default drawable, depending on an integer count. Each kind of star has its own test tag, so
 * tests can count how many of each were drawn.
 */
package my.com.dorrevia.merchant.common.ui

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
import my.com.dorrevia.merchant.R

/**
 * Every star of a kind shares the same tag, so tests see several matching nodes rather than one.
 */
const val STAR_RATING_ACTIVE_TEST_TAG = "StarRating_Active_test"
const val STAR_RATING_DEFAULT_TEST_TAG = "StarRating_Default_test"

@Composable
private fun ActiveStar() {
    Image(
        painter = painterResource(id = R.drawable.merchant_icon_star_active),
        contentDescription = null,
        modifier = Modifier.testTag(STAR_RATING_ACTIVE_TEST_TAG)
    )
}

@Composable
private fun DefaultStar() {
    Image(
        painter = painterResource(id = R.drawable.merchant_icon_star_default),
        contentDescription = null,
        modifier = Modifier.testTag(STAR_RATING_DEFAULT_TEST_TAG)
    )
}

/**
 * starList is a count, not a list. A value of 0 or below draws five default stars, and 5 or more
 * draws five active ones.
 */
@Composable
fun StarRating(starList: Int) {
    Row(
        modifier = Modifier.padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Always five stars; the first starList ones are active.
        for (starNumber in 1..5) {
            when {
                // For example, with starList = 3, stars 1 to 3 are active and stars 4 and 5 use
                // the default drawable.
                starNumber <= starList -> ActiveStar()
                else -> DefaultStar()
            }
        }
    }
}
