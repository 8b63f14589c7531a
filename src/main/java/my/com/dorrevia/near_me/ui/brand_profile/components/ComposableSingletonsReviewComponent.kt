/*
 * Holds one shared composable lambda that draws the default brand icon drawable.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import my.com.dorrevia.near_me.R

object ComposableSingletonsReviewComponent {
    /**
     * No modifier is passed, so the image takes the drawable's own size.
     */
    internal val lambda297823340: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(id = R.drawable.near_me_brand_profile_brand_default_icon),
                contentDescription = ""
            )
        }
}
