/*
 * Holds two stored composable lambdas, and each draws the common module's contingency drawable as
 * a plain image with no content description, which marks it as decorative for accessibility
 * services.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

object ComposableSingletonsCImageTipsViewKt {
    /**
     * Gives the same output as contingencyImageDefault; the only difference is the
     * ExcludeFromGeneratedJacocoReport annotation on this lambda.
     */
    internal val contingencyImage: @Composable () -> Unit =
        @ExcludeFromGeneratedJacocoReport {
            Image(
                painter = painterResource(R.drawable.common_img_contingency),
                contentDescription = null,
            )
        }

    internal val contingencyImageDefault: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.common_img_contingency),
                contentDescription = null,
            )
        }
}
