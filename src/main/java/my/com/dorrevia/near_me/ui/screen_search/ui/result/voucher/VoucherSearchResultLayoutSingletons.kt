/*
 * Holds two stored composable lambdas: one renders nothing, the other renders
 * VoucherSearchResultLayout with an empty string, zero, null and an empty trailing lambda.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

/**
 * Shared composable lambdas for the voucher search result layout.
 */
internal object VoucherSearchResultLayoutSingletons {
    internal val lambda285572672: @Composable () -> Unit = {}

    /**
     * rememberNavController runs only when this lambda is invoked inside composition, not when the
     * object loads.
     */
    internal val lambda998181130: @Composable () -> Unit = {
        VoucherSearchResultLayout(
            rememberNavController(),
            "",
            0L,
            null,
        ) {}
    }
}
