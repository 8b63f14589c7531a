/*
 * Hosts NearMeSecondaryScreen with three activity-scoped view models. It handles the one-time
 * events from NearMeSecondaryViewModel: going back, opening the location or app settings, and
 * starting the review feed for the user's reviews. The feed's result comes back through
 * reviewDetailLauncher into MyReviewsViewModel. onResume runs the location check, guarded by
 * isCheckingGps: first the device's location service, then the app's permission, then a permission
 * request. Each outcome ends in GPS events sent to the view model.
 */
package my.com.dorrevia.merchant.near_me.secondary

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.hasPermission
import my.com.dorrevia.common.util.navigateLocationSettingPage
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.common.ui.i18n.NearMeI18ns
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_REVIEW_DETAIL
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_REVIEW_DETAIL_DESTINATION
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_START_DESTINATION
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeEvents
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeGpsEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvent
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewsActivity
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

    /**
     * All three view models are scoped to this activity and handed to the screen, so the screen's
     * pages share them.
     */
    private val vm: NearMeSecondaryViewModel by viewModels()

    private val myReviewsViewModel: MyReviewsViewModel by viewModels()

    private val shopsViewModel: ShopsViewModel by viewModels()

    private val shopTracker by lazy { NearMeShopsTracker() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the shops page opens first.
        val startDestination = intent.getStringExtra(EXTRA_NEAR_ME_START_DESTINATION)
            ?: NearMeSecondaryNavigation.Shops.route
        // Collects in lifecycleScope until the activity is destroyed.
        lifecycleScope.launch {
            vm.nearMeStates.oneTimeEventFlow.collect { event ->
                when (event) {
                    is NearMeOneTimeEvent.BackToHome -> finish()
                    is NearMeOneTimeEvent.OpenGpsSettings -> {
                        // Checked again on the return from the settings.
                        isCheckingGps = false
                        // When the event has isPermission set and isGps not set, the app's detail
                        // page opens; every other combination opens the location settings.
                        if (event.isPermission && !event.isGps) navigateTngAppDetailPage(this@NearMeSecondaryActivity)
                        else navigateLocationSettingPage(this@NearMeSecondaryActivity)
                    }
                    is NearMeOneTimeEvent.OpenMyReviewsHistory -> reviewDetailLauncher.launch(
                        Intent(this@NearMeSecondaryActivity, NearMeReviewsActivity::class.java)
                            .putExtra(EXTRA_NEAR_ME_REVIEW_DETAIL, event.reviewDetail)
                            .putExtra(EXTRA_NEAR_ME_REVIEW_DETAIL_DESTINATION, ReviewPage.PROFILE_REVIEW as Parcelable)
                    )
                    else -> Unit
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

    /** The reviews the review page returns (likes and shares made there) replace the page's. */
    private val reviewDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val reviewDetail = result.data?.getSerializableExtra(EXTRA_NEAR_ME_REVIEW_DETAIL) as? ReviewDetail
        // A cancelled result, or one without a ReviewDetail, leaves the list as it was.
        if (result.resultCode == Activity.RESULT_OK && reviewDetail != null) {
            myReviewsViewModel.sendEvent(MyReviewsEvent.UpdateReviews(reviewDetail.listOfReviews))
        }
    }

    /** Set once location is checked; cleared when the user is sent to the settings. */
    private var isCheckingGps = false

    /**
     * Location is checked on the page's first resume and on the return from the settings, as the
     * near-me tab does: the shops list shows once the device's location and the app's permission
     * are both on, else the rationale.
     */
    override fun onResume() {
        super.onResume()
        // Once set, later resumes skip the check. This covers the return from the review feed, and
        // the resume after the permission dialog closes, which would otherwise ask again.
        if (isCheckingGps) return
        isCheckingGps = true
        // With the device's location off, the rationale is shown and no permission is requested.
        if (!vm.checkGpsState()) {
            vm.sendEvent(NearMeGpsEvent.ShowRationale(true))
            return
        }
        // Both permissions are checked together, so holding only one of them still leads to a
        // request.
        val permissions = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        if (hasPermission(permissions)) {
            onLocationPermission(true)
            return
        }
        RuntimePermissions.compatRequestPermissions(this, permissions, object : PermissionListener {
            override fun onAllGranted() = onLocationPermission(true)

            // Any denial, of either permission, counts as not granted.
            override fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>) =
                onLocationPermission(false)
        })
    }

    /**
     * The two events always carry opposite values: a grant hides the rationale and a denial shows
     * it.
     */
    private fun onLocationPermission(isGranted: Boolean) {
        vm.sendEvent(NearMeGpsEvent.PermissionGranted(isGranted))
        vm.sendEvent(NearMeGpsEvent.ShowRationale(!isGranted))
    }
}
