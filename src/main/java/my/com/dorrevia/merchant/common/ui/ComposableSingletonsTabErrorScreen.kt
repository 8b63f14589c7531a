/*
 * Holds two composable lambdas that each render the same generic tab error page, one for each
 * pagination error-state type.
 */
package my.com.dorrevia.merchant.common.ui

import androidx.compose.runtime.Composable
import my.com.dorrevia.common.pagination.PaginationNetworkResultErrorState
import my.com.dorrevia.library_compose_ui.ui.error.TabGenericErrorPage
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState as UikitPaginationNetworkResultErrorState

// Shared error-page lambdas for both pagination error state types.
object `ComposableSingletons$TabErrorScreenKt` {

  /**
   * Takes the common pagination Error state, but the page shown does not depend on it, so every
   * error looks the same.
   */
  internal val `lambda$1751747197`: @Composable (PaginationNetworkResultErrorState.Error) -> Unit =
      {
        TabGenericErrorPage()
      }

  /**
   * Counterpart for the uikit Error state, imported under an alias because both types share the
   * simple name.
   */
  internal val `lambda$1751747197$0`:
      @Composable (UikitPaginationNetworkResultErrorState.Error) -> Unit = {
    TabGenericErrorPage()
  }
}
