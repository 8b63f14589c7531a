package my.com.dorrevia.near_me.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.NearMeInternalNavigation
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * Hosts the NearMe pages (NearMeInternalNavigation). NearMeNavigator.navigateToNearMe puts the page
 * to open in the "page" extra and its arguments in the "bundle" extra; both go to the view model,
 * whose deepLinkNavigation the navigation graph follows. The location permission is asked for once
 * while the view model wants it, and its answer, a return to the page and the view model's toasts
 * are handed on.
 */
@AndroidEntryPoint
class NearMeActivity : Hilt_NearMeActivity() {

    private val viewModel: NearMeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.sendDeepLinkNavigation(intent.getStringExtra("page"), intent.getBundleExtra("bundle"))
        lifecycleScope.launch {
            viewModel.shouldRequestPermission.collect { shouldRequest ->
                if (shouldRequest && !viewModel.hasShowPermissionDialog) requestLocationPermission()
            }
        }
        lifecycleScope.launch {
            viewModel.toastMessage.collect { Toast.makeText(this@NearMeActivity, it, Toast.LENGTH_SHORT).show() }
        }
        setContent {
            TngdTheme(TextStyleVersion.VERSION_1) {
                NearMeInternalNavigation(viewModel, rememberNavController())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun requestLocationPermission() {
        viewModel.hasShowPermissionDialog = true
        RuntimePermissions.compatRequestPermissions(
            this,
            arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
            object : PermissionListener {
                override fun onAllGranted() = viewModel.handlePermissionResult()

                override fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>) =
                    viewModel.handlePermissionResult()
            },
        )
    }
}
