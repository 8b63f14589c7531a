/*
 * Collects deep-link requests from NearMeViewModel and navigates only after its permission check
 * calls back. A null request is only logged. The location is read from State inside the callback,
 * so navigation uses the value current at that moment.
 */
package my.com.dorrevia.common.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.NearMeViewModel

private class DeepLinkNavigationCollector(
    private val viewModel: NearMeViewModel,
    private val navController: NavHostController,
    private val locationInfo: State<LocationInfo?>,
) : FlowCollector<NearMeViewModel.DeepLinkNavigationData?> {

    override suspend fun emit(value: NearMeViewModel.DeepLinkNavigationData?) {
        LogUtils.d("DeepLinkNavigation 1 to page: ${value?.page}")
        if (value != null) {
            viewModel.checkPermissionWithCallback {
                LogUtils.d("DeepLinkNavigation 2 to page: ${value.page}")
                // Only the exact string "true" clears the stack, and the inclusive pop also
                // removes the start destination.
                if ("true" == value.bundle?.getString("page_extra_bundle_clear_stack", "")) {
                    navController.popBackStack(
                        navController.graph.startDestinationId,
                        true,
                    )
                }
                // A null page becomes an empty page name for navigateToInitialPage.
                navigateToInitialPage(
                    navController,
                    locationInfo.value,
                    value.page ?: "",
                    value.bundle,
                )
            }
        }
    }
}
