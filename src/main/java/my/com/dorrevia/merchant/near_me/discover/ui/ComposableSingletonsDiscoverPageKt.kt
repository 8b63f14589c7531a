/*
 * Holds composable lambdas as single shared instances, so the discover page can pass them as slots
 * without creating new lambdas.
 */
package my.com.dorrevia.merchant.near_me.discover.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import my.com.dorrevia.merchant.near_me.discover.ui.component.SmallDefaultAvatar
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState

object ComposableSingletonsDiscoverPageKt {
    /**
     * Passes the pagination error state unchanged to EmbeddedErrorScreenHandler.
     */
    internal val embeddedErrorScreen: @Composable (PaginationNetworkResultErrorState) -> Unit = { errorState ->
        EmbeddedErrorScreenHandler(errorState)
    }

    /**
     * Draws the small default avatar with an empty Modifier.
     */
    internal val smallDefaultAvatar: @Composable () -> Unit = {
        SmallDefaultAvatar(Modifier)
    }
}
