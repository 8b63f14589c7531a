/*
 * Hosts the shop profile's main page in Compose and turns one-time events into platform actions.
 * onCreate starts the view model's first load only on a fresh start. It then sets content that
 * collects the state, passes events from oneTimeEventFlow to onOneTimeEvent and logs a page show
 * whenever details arrive. The screen's taps go to the view model's sendEvent.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_SHOP_DETAILS
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopDetailEvent
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopDetailOneTimeEvent
import my.com.dorrevia.merchant.near_me.shop_details.navigation.ShopDetailNavigation
import my.com.dorrevia.merchant.near_me.shop_details.tracker.NearMeShopDetailTracker
import my.com.dorrevia.merchant.near_me.shop_details.ui.ShopDetailsScreen
import my.com.dorrevia.merchant.near_me.shop_details.ui.operating_hours.OperatingHoursData
import my.com.dorrevia.merchant.near_me.shop_details.ui.operating_hours.OperatingHoursDrawer
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * The shop profile screen that MerchantNavigator.navigateToShopDetails starts (extras
 * nearMeShopDetails, nearMeShopExtraInfo): its main page (ShopDetailNavigation.Main) shows what
 * ShopProfileViewModel holds, which starts from the details a shop row gives or loads them. The
 * shop's all-reviews route (ShopDetailNavigation.Review) is not hosted: its screen is out of the
 * build.
 */
@AndroidEntryPoint
class ShopProfileActivity : Hilt_ShopProfileActivity() {

    /**
     * Scoped to the activity, so it outlives rotation; this is why onCreate sends the first event
     * only when there is no saved state.
     */
    private val vm: ShopProfileViewModel by viewModels()

    private val tracker by lazy(LazyThreadSafetyMode.NONE) { NearMeShopDetailTracker() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null savedInstanceState means a re-creation: no event is sent, and the view
        // model's held state is shown as it is.
        if (savedInstanceState == null) {
            vm.sendEvent(
                if (intent.getSerializableExtra(EXTRA_NEAR_ME_SHOP_DETAILS) != null) {
                    ShopDetailEvent.FirstInitFromMerchantList
                } else {
                    ShopDetailEvent.FirstInitRefresh
                }
            )
        }
        setContent {
            TngdTheme(TextStyleVersion.VERSION_1) {
                val state by vm.shopDetailState.collectAsStateWithLifecycle()
                SingleEventObserver(vm.shopDetailState.oneTimeEventFlow) { onOneTimeEvent(it) }
                // Keyed on shopDetail, so the effect reruns when the details change. It logs once
                // when they first appear and again if a reload brings different ones; a null value
                // logs nothing.
                LaunchedEffect(state.shopDetail) {
                    state.shopDetail?.let { tracker.onShopDetailPageShow(it.merchantName, state.shopExtraInfo) }
                }
                // Main is the only destination, so this nav controller never moves.
                NavHost(navController = rememberNavController(), startDestination = ShopDetailNavigation.Main.route) {
                    composable(ShopDetailNavigation.Main.route) {
                        ShopDetailsScreen(state = state, sendEvent = vm::sendEvent)
                    }
                }
            }
        }
    }

    /**
     * Each branch maps one event to a tracker call, an outside action or both; other event types
     * fall to else and do nothing.
     */
    private fun onOneTimeEvent(event: ShopDetailOneTimeEvent) {
        when (event) {
            is ShopDetailOneTimeEvent.FinishActivity -> {
                tracker.onShopDetailClickBack()
                finish()
            }

            is ShopDetailOneTimeEvent.CallPhone ->
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + event.phoneNumber)))

            is ShopDetailOneTimeEvent.OpenInMaps -> {
                tracker.onAddressButtonClick()
                // The address is URI-encoded into a geo query so a maps app searches for it; the
                // tap is logged before launching.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(event.address))))
            }

            is ShopDetailOneTimeEvent.OpenBusinessHourDrawer -> {
                tracker.onOperatingHoursButtonClick()
                // The business hours are wrapped in OperatingHoursData under BUSINESS_HOURS, and
                // the drawer is shown with the tag operatingHoursDrawer.
                OperatingHoursDrawer.newInstance().apply {
                    arguments = bundleOf(OperatingHoursDrawer.BUSINESS_HOURS to OperatingHoursData(event.businessHour))
                }.show(supportFragmentManager, "operatingHoursDrawer")
            }

            is ShopDetailOneTimeEvent.OpenReward -> WebViewMicroApp.start(this, event.link)

            else -> Unit
        }
    }
}
