/*
 * Holds one composable lambda with an empty body as a single shared instance.
 */
package my.com.dorrevia.near_me.ui.widge.error

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVoucherExpiredKt {
    internal val lambda1417122734: @Composable () -> kotlin.Unit = ({
    })
}
