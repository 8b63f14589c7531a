/*
 * Holds one shared composable lambda that draws a 24 dp left-arrow icon from the uikit drawables.
 * The icon is tinted with the active icon colour from cColor(). Because it lives in an object, the
 * lambda is created once and reused.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

// Shared back-arrow icon lambda used by the all-reviews screen.
@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$ShopAllReviewsScreenKt` {
    /**
     * The integer key and false go straight to composableLambdaInstance; the body runs with no
     * parameters.
     */
    internal val `lambda$_259965225`: @Composable () -> Unit = composableLambdaInstance(
        -259965225,
        false
    ) @Composable {
        // The icon is given an empty string, not null, as its content description.
        Icon(
            painterResource(R.drawable.tngd_outlined_arrow_leftline),
            "",
            Modifier.size(24.dp),
            cColor().tngdIconActive,
        )
    } as @Composable () -> Unit
}
