/*
 * Keeps composable lambdas as single shared instances inside nested objects, each exposed as a
 * static field through @JvmField so callers reuse one lambda instead of building a new one per
 * composition. The top bar group supplies an empty slot plus back and close icons at 24dp with the
 * default background tint. The error groups each wrap a full error layout around a navigation
 * controller created at composition.
 */
package my.com.dorrevia.common.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

internal object ComposableSingletons {
    internal object TopNaviBarKt {
        /**
         * Draws nothing; usable where a slot must be filled but no content is shown.
         */
        @JvmField
        val emptyContent: @Composable () -> Unit = {}

        @JvmField
        val backIcon: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.tngd_outlined_arrow_leftline),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = cColor().tngdBackgroundDefault
            )
        }

        @JvmField
        val closeIconA: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.tngd_outlined_cross),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = cColor().tngdBackgroundDefault
            )
        }

        /**
         * Draws the same cross icon as closeIconA, with identical size and tint.
         */
        @JvmField
        val closeIconB: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.tngd_outlined_cross),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = cColor().tngdBackgroundDefault
            )
        }
    }

    internal object NetworkWeakErrorLayoutKt {
        /**
         * rememberNavController gives the layout its own controller rather than one passed in by
         * the caller.
         */
        @JvmField
        val networkWeakErrorLayout: @Composable () -> Unit = {
            NetworkWeakErrorLayout(
                rememberNavController()
            )
        }
    }

    internal object RateLimitErrorLayoutKt {
        @JvmField
        val rateLimitErrorLayout: @Composable () -> Unit = {
            RateLimitErrorLayout(
                rememberNavController()
            )
        }
    }
}
