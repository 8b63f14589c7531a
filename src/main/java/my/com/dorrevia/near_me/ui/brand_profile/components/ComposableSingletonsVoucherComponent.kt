/*
 * Holds three shared composable lambdas in one object: two that draw nothing and one that draws a
 * divider.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor

object ComposableSingletonsVoucherComponent {

    /**
     * This lambda and the next both emit no UI, so slots given them stay empty.
     */
    internal val lambda319832132: @Composable () -> Unit =
        {
        }


    internal val lambda862400603: @Composable () -> Unit =
        {
        }

    /**
     * Draws a 2dp line in the tngdBackgroundLight color from cColor(); a startIndent of 0dp starts
     * it at the leading edge with no inset.
     */
    internal val lambda118516952: @Composable () -> Unit =
        {
            Divider(
                color = cColor().tngdBackgroundLight,
                thickness = 2.dp,
                startIndent = 0.dp
            )
        }
}
