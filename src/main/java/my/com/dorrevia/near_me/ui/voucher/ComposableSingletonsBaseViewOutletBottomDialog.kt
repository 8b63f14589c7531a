/*
 * Holds two shared composable lambdas that draw nothing: one takes no arguments, and the other
 * takes a pagination error state and ignores it.
 */
package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState

internal object `ComposableSingletons$BaseViewOutletBottomDialogKt` {
    internal val `lambda$-291817923`: @Composable () -> Unit = {
    }

    internal val `lambda$-1919814022`: @Composable (PaginationNetworkResultErrorState) -> Unit = {
    }
}
