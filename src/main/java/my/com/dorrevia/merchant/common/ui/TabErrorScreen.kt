/*
 * Picks the composable a tab shows for a pagination error state: weak network and rate limit get
 * fixed pages, and a general error goes to a caller-supplied composable. The same mapping is
 * written twice, once for each of two PaginationNetworkResultErrorState types from different
 * packages.
 */
package my.com.dorrevia.merchant.common.ui

import androidx.compose.runtime.Composable
import my.com.dorrevia.common.pagination.PaginationNetworkResultErrorState
import my.com.dorrevia.library_compose_ui.ui.error.TabConnectionWeakPage
import my.com.dorrevia.merchant.common.ui.error.NearMeTabRateLimit

@Composable
fun PaginationNetworkResultErrorState.TabErrorExecutor(function: @Composable (PaginationNetworkResultErrorState.Error)->Unit = {}) {
    when(this){
        is PaginationNetworkResultErrorState.Error ->{
            // With the default empty lambda nothing is drawn for a general error, so callers must
            // pass a function to show one.
            function(this)
        }
        PaginationNetworkResultErrorState.NetworkWeak -> {
            TabConnectionWeakPage()
        }
        PaginationNetworkResultErrorState.RateLimit -> {
            NearMeTabRateLimit()
        }
    }
}

/**
 * Mirrors the first overload for the uikit_v2 state type, so a branch changed in one belongs in
 * the other too.
 */
@Composable
fun my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState.TabErrorExecutor(function: @Composable (my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState.Error)->Unit = {}) {
    when(this){
        is my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState.Error ->{
            function(this)
        }
        my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState.NetworkWeak -> {
            TabConnectionWeakPage()
        }
        my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState.RateLimit -> {
            NearMeTabRateLimit()
        }
    }
}
