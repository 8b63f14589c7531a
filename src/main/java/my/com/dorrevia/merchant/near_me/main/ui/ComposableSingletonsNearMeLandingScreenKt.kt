/*
 * Holds two composable lambdas, each created once in this object. One draws the voucher listing
 * header in a staggered grid item, using preview text and a no-op callback. The other passes a
 * pagination error state to EmbeddedErrorScreenHandler.
 */
package my.com.dorrevia.merchant.near_me.main.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import my.com.dorrevia.merchant.common.ui.i18n.NearMeI18nPreview
import my.com.dorrevia.merchant.near_me.discover.ui.EmbeddedErrorScreenHandler
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState

object ComposableSingletonsNearMeLandingScreenKt {
    internal val lambda559842977: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        VoucherListingHeader(NearMeI18nPreview(), {})
    }

    internal val lambda509922396: @Composable (PaginationNetworkResultErrorState) -> Unit = { errorState ->
        EmbeddedErrorScreenHandler(errorState)
    }
}
