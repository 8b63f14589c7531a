/*
 * Lays out the consolidated scan screen's Compose overlay. A full-size box puts the bottom banner
 * and toast host at the bottom edge, and a centred layer drawn last, above them, shows a
 * full-screen view chosen by the view model's error event. The child views send user interactions
 * back through the action callback.
 */
package my.com.dorrevia.payment.consolidated

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost

@Composable
fun HomeConsolidateComposeContainer(
    viewModel: HomeConsolidatedScanViewModel,
    action: (HomeCosolidatedComposeAction) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        HomeConsolidatedBottomBanner(viewModel, action)
        CToastHost(viewModel.toastState)
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            HomeConsolidateFullScreenView(viewModel, action)
        }
    }

}

@Composable
fun HomeConsolidateFullScreenView(
    viewModel: HomeConsolidatedScanViewModel,
    action: (HomeCosolidatedComposeAction) -> Unit
) {
    // observeAsState recomposes on each LiveData emission; a null value, or any event other than
    // the two below, draws nothing.
    val event = viewModel.errorEvent.observeAsState().value
    if (event == HomeConsolidatedShowEkycVerify) {
        HomeConsolidatedEkycVerifyView(action)
    } else if (event == HomeConsolidatedShowSgUserBlock) {
        HomeConsolidateSgUserBlockView(action)
    }
}
