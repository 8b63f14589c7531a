package my.com.dorrevia.near_me.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.navigation.NearMeInternalNavigation
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * Hosts the NearMe pages (NearMeInternalNavigation). NearMeNavigator.navigateToNearMe puts the page
 * to open in the "page" extra and its arguments in the "bundle" extra; both go to the view model,
 * whose deepLinkNavigation the navigation graph follows.
 */
@AndroidEntryPoint
class NearMeActivity : Hilt_NearMeActivity() {

    private val viewModel: NearMeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.sendDeepLinkNavigation(intent.getStringExtra("page"), intent.getBundleExtra("bundle"))
        setContent {
            TngdTheme(TextStyleVersion.VERSION_1) {
                NearMeInternalNavigation(viewModel, rememberNavController())
            }
        }
    }
}
