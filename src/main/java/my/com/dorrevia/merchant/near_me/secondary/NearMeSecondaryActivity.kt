package my.com.dorrevia.merchant.near_me.secondary

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.common.ui.i18n.NearMeI18ns
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_START_DESTINATION
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeEvents
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * Hosts the near-me secondary pages (shops, my reviews, GPS rationale); the route to open first
 * comes in EXTRA_NEAR_ME_START_DESTINATION (MerchantNavigator.navigateToSecondary).
 */
@AndroidEntryPoint
class NearMeSecondaryActivity : Hilt_NearMeSecondaryActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var navigator: IMerchantNavigator

    private val vm: NearMeSecondaryViewModel by viewModels()

    private val myReviewsViewModel: MyReviewsViewModel by viewModels()

    private val shopsViewModel: ShopsViewModel by viewModels()

    private val shopTracker by lazy { NearMeShopsTracker() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startDestination = intent.getStringExtra(EXTRA_NEAR_ME_START_DESTINATION)
            ?: NearMeSecondaryNavigation.Shops.route
        lifecycleScope.launch {
            vm.nearMeStates.oneTimeEventFlow.collect { event ->
                if (event is NearMeOneTimeEvent.BackToHome) {
                    finish()
                }
            }
        }
        setContent {
            val states by vm.nearMeStates.collectAsStateWithLifecycle()
            TngdTheme(TextStyleVersion.VERSION_1) {
                NearMeSecondaryScreen(
                    events = NearMeEvents(vm::sendEvent),
                    states = states,
                    i18n = NearMeI18ns(),
                    navigator = navigator,
                    imageLoader = imageLoader,
                    myReviewsViewModel = myReviewsViewModel,
                    shopsViewModel = shopsViewModel,
                    lifecycleOwner = this,
                    shopTracker = shopTracker,
                    fragmentManager = supportFragmentManager,
                    startDestination = startDestination,
                )
            }
        }
    }
}
