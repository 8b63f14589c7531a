/*
 * Hosts the near-me screen: a fragment whose single compose view shows a GPS rationale page, the
 * new landing screen or the older tabbed page, all drawn from the reducer state of the
 * activity-scoped MerchantNearMeViewModel. Input reaches it as events: bottom-bar height and
 * refresh requests over EventBus, one-time events from the view model's flow, and the route
 * argument read once the view is created. These become view-model events, dialogs or navigation.
 * On each resume, and only while the new landing switch is off, a GPS check asks first whether
 * location service is on and then whether location permission is held, reporting each outcome back
 * as NearMeGpsEvent values. Two flags, isCheckingGps and isGpsCheckShowing, keep that check from
 * restarting while a dialog is open or after permission has been confirmed.
 */
package my.com.dorrevia.merchant.near_me.main

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.internal.hasPermission
import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.navigateLocationSettingPage
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.home.api.bottombar.BottomBarEvent
import my.com.dorrevia.home.api.fragment.SwitchFragmentEvent
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.fragment.IMerchantNearMeFragment
import my.com.dorrevia.merchant.api.near_me.fragment.MerchantNearMeFragmentEvent
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.common.ui.i18n.NearMeI18ns
import my.com.dorrevia.merchant.databinding.FragmentMerchantNearMeBinding
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeEvents
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeGpsEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMePageEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeStates
import my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingScreen
import my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingTracker
import my.com.dorrevia.merchant.near_me.main.ui.gps.NearMeGpsRationalePage
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvent
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailDialogFragment
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewsActivity
import my.com.dorrevia.merchant.near_me.review.ui.ReviewViewModel
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryNavigation
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel
import my.com.dorrevia.merchant.near_me.statistic.upload.IUploadStatisticExecutor
import my.com.dorrevia.merchant.near_me.statistic.upload.UploadStatisticExecutorImpl
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.DialogHelper

/**
 * Argument key for the route; newInstance and processDeeplink use the same text as a literal, so
 * all three must stay equal.
 */
const val EXTRA_DEEPLINK_DESTINATION = "route_destination"

/**
 * Same text as the tag passed when the review detail dialog is shown.
 */
const val NEAR_ME_DISCOVERY_DIALOG_TAG = "reviewDialog"

/**
 * Hilt field-injects imageLoader and navigator; the layout supplies composeView, which hosts all
 * of this fragment's UI.
 */
@AndroidEntryPoint
class MerchantNearMeFragment :
    Hilt_MerchantNearMeFragment(R.layout.fragment_merchant_near_me), IMerchantNearMeFragment {

    @Inject
    lateinit var imageLoader: ImageLoader

    private val binding: FragmentMerchantNearMeBinding by viewBinding(
        FragmentMerchantNearMeBinding::bind
    )

    /**
     * Not synchronized; it is read from composition and from the dialog builders.
     */
    private val i18n by lazy(NONE) {
        NearMeI18ns()
    }

    /**
     * Activity-scoped, so this and the three view models below outlive the fragment and are shared
     * with other fragments of the same activity.
     */
    private val vm: MerchantNearMeViewModel by activityViewModels()

    private val reviewViewModel by activityViewModels<ReviewViewModel>()

    private val myReviewsViewModel: MyReviewsViewModel by activityViewModels()

    private val shopsViewModel: ShopsViewModel by activityViewModels()

    @Inject
    lateinit var navigator: IMerchantNavigator

    private val shopTracker by lazy { NearMeShopsTracker() }

    private val landingPageTracker by lazy { NearMeLandingTracker() }

    /**
     * Read once per fragment instance, so a config change takes effect only for a new fragment. It
     * decides which landing UI is shown, whether GPS checks run on refresh, whether corner marks
     * are fetched, and how shop and my-reviews links navigate.
     */
    private val isNewLandingPageSwitchOn: Boolean by lazy {
        NearMeAmcsCenter.isNewLandingPageSwitchOn()
    }

    /**
     * Needs a Context and tries the fragment's context, then its activity, then the top activity;
     * being lazy, it is first built in startAllBackgroundUpload from onViewCreated, when the
     * fragment is attached.
     */
    private val statisticUploader: IUploadStatisticExecutor by lazy {
        UploadStatisticExecutorImpl((context ?: activity ?: TopActivityProvider.getInstance().getTopActivity())!!)
    }

    /**
     * When true, any later checkGpsStatus call returns at once. It is set by a non-forced check
     * and by a confirmed grant, and cleared by goToGPSSettings.
     */
    private var isCheckingGps = false

    /**
     * True while one of the two GPS dialogs is on screen; each dialog button sets it back to
     * false.
     */
    private var isGpsCheckShowing = false

    companion object {
        /**
         * Stores the route under "route_destination" for processDeeplink; the caller's string is
         * kept as given.
         */
        fun newInstance(
            route: String
        ) = MerchantNearMeFragment().apply {
            arguments = Bundle()
            arguments?.putString("route_destination", route)
        }
    }

    /**
     * These view models are activity-scoped, so their state is cleared here or the next instance
     * of this fragment would start with it.
     */
    override fun onDestroy() {
        super.onDestroy()
        shopsViewModel.resetState()
        reviewViewModel.resetState()
        myReviewsViewModel.resetState()
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while registered; event
     * types other than the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: Any?) {
        when (event) {
            is BottomBarEvent.VIEWINFO -> updateBottomPadding(event.height)

            is MerchantNearMeFragmentEvent.RefreshPage -> refreshPage()
        }
    }

    /**
     * Clearing the flag means the next back press returns home instead of finishing the activity.
     */
    private fun refreshPage() {
        // Reset the value
        vm.setIsBackHome(false)

        // Check the GPS Permission
        if (!isNewLandingPageSwitchOn) {
            checkGpsStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Because refresh runs on every resume, coming back from the settings pages re-runs the
        // GPS check.
        refreshPage()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onStop undoes it the same way.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Maps the two GPS flags onto the page: for example, service on but permission denied gives
     * shouldShowRationale false and shouldShowSettings true.
     */
    @Composable
    private fun GpsRationalePage(i18n: NearMeI18ns, events: NearMeEvents, states: NearMeStates) {
        LogUtils.d("GpsRationalePage: gpsGranted = ${states.gpsState.isGpsGranted}")
        LogUtils.d("GpsRationalePage: permissionGranted = ${states.gpsState.isPermissionGranted}")
        NearMeGpsRationalePage(
            events = events,
            i18ns = i18n,
            shouldShowRationale = !states.gpsState.isGpsGranted,
            shouldShowSettings = !states.gpsState.isPermissionGranted,
        )
    }

    @Composable
    private fun MerchantNearMeOneTimeEventHandling(flow: SharedFlow<OneTimeEvent>) {
        // Dispatches each one-time event from the view model's flow to a dialog, screen or
        // view-model call.
        SingleEventObserver(flow) { event ->
            when (event) {
                is NearMeOneTimeEvent.BackToHome -> {
                    backToHome()
                }

                is NearMeOneTimeEvent.CheckGpsStatus -> {
                    // A forced check leaves isCheckingGps false, so a later check is not blocked.
                    checkGpsStatus(event.isForce)
                }

                is NearMeOneTimeEvent.OpenGpsSettings -> {
                    goToGPSSettings(event.isGps, event.isPermission)
                }

                is NearMeOneTimeEvent.OpenPromoDeeplink -> {
                    val promoDeeplink = event.promoDeeplink
                    // Both tests ignore case and match anywhere in the link, and shops is tested
                    // first; a link matching neither opens in the web view.
                    if (promoDeeplink.contains("nearme/shops", true)) {
                        goToShops()
                    } else if (promoDeeplink.contains("nearme/myreviews", true)) {
                        goToMyReviews()
                    } else {
                        WebViewMicroApp.start(requireActivity(), promoDeeplink)
                    }
                }

                is NearMeOneTimeEvent.OpenSpecificReview -> {
                }

                is NearMeOneTimeEvent.OpenReviewDetail -> {
                    // The dialog takes the tapped item's index and the destination from its
                    // arguments Bundle.
                    val reviewDetailDialog =
                        NearMeReviewDetailDialogFragment()
                    val arguments =
                        Bundle().apply {
                            putInt("selectedIndex", event.itemIndex)
                            putSerializable("nearMeReviewDetailDestination", event.destination)
                        }
                    reviewDetailDialog.show(mFragmentManager, "reviewDialog")
                    reviewDetailDialog.arguments = arguments
                }

                is NearMeOneTimeEvent.OpenMyReviewsHistory -> {
                    // Opens the reviews activity for the profile-review destination; its result
                    // comes back through reviewDetailLauncher.
                    val intent =
                        Intent(
                            requireActivity(),
                            NearMeReviewsActivity::class.java
                        )
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("nearMeReviewDetail", event.reviewDetail)
                    // The Parcelable cast picks the putExtra overload that stores the value as a
                    // Parcelable.
                    intent.putExtra("nearMeReviewDetailDestination", ReviewPage.PROFILE_REVIEW as Parcelable)
                    reviewDetailLauncher.launch(intent)
                }

                is NearMeOneTimeEvent.RecordCornerMarkClickFatigue -> {
                    vm.recordCornerMarkClickFatigue(event.cornerMark)
                }
            }
        }
    }

    @Composable
    private fun NearMeScreen() {
        // Collection pauses while the lifecycle is below STARTED and resumes with the latest
        // state.
        val nearMeStates by vm.nearMeStates.collectAsStateWithLifecycle()
        // Built again on every recomposition; every UI event goes through vm.sendEvent.
        val events = NearMeEvents(vm::sendEvent)
        val isBackHome by vm.isBackHome.collectAsStateWithLifecycle()

        TngdTheme(TextStyleVersion.VERSION_1) {
            // Keyed on Unit, so it runs once when this content first enters composition, not on
            // recomposition.
            LaunchedEffect(Unit) {
                if (!isNewLandingPageSwitchOn) {
                    vm.sendEvent(NearMePageEvent.GetCornerMark)
                }
            }

            MerchantNearMeOneTimeEventHandling(vm.nearMeStates.oneTimeEventFlow)

            // Two-step back: the first press (flag false) posts GoToHome and sets the flag; a
            // second press before the next refresh finds it true and finishes the activity.
            // refreshPage on resume sets it false again.
            BackHandler {
                if (isBackHome) requireActivity().finish() else backToHome()
                vm.setIsBackHome(true)
            }

            // Priority is explore, then shops, then my reviews: shops and my reviews both set
            // gives 1, and nothing set gives 0. isDeeplink is only logged.
            val pageState = nearMeStates.pageState
            val isDeeplink = listOf(pageState.goToShops, pageState.goToExplore, pageState.goToMyReviews).any { it }
            // Page index: 0 explore, 1 shops, 2 my reviews
            val deeplinkPage =
                if (pageState.goToExplore) {
                    0
                } else if (pageState.goToShops) {
                    1
                } else if (pageState.goToMyReviews) {
                    2
                } else {
                    0
                }
            LogUtils.d("MerchantNearMePage: deeplink status = $isDeeplink")
            LogUtils.d("MerchantNearMePage: deeplink page = $deeplinkPage")

            val gpsState = nearMeStates.gpsState
            // Runs on every recomposition, and its result is not used here; it only updates
            // vm.isGpsAllGranted. Which branch is shown depends on gpsState.isShowRationale, which
            // ShowRationale events set.
            vm.showRationale(gpsState.isGpsGranted, gpsState.isPermissionGranted)
            if (nearMeStates.gpsState.isShowRationale) {
                GpsRationalePage(i18n, events, nearMeStates)
            } else {
                // The new landing screen gets no page index and no child view models; only the
                // older page uses deeplinkPage and the shared view models.
                if (isNewLandingPageSwitchOn) {
                    NearMeLandingScreen(
                        events = events,
                        nearMeStates = nearMeStates,
                        i18n = i18n,
                        imageLoader = imageLoader,
                        lifecycleOwner = viewLifecycleOwner,
                        fragment = this,
                        sendEvent = vm::sendEvent,
                        landingPageTracker = landingPageTracker
                    )
                } else {
                    MerchantNearMePage(
                        events = events,
                        states = nearMeStates,
                        page = deeplinkPage,
                        i18ns = i18n,
                        navigator = navigator,
                        imageLoader = imageLoader,
                        reviewsViewModel = reviewViewModel,
                        myReviewsViewModel = myReviewsViewModel,
                        shopsViewModel = shopsViewModel,
                        lifecycleOwner = viewLifecycleOwner,
                        fragment = this,
                        shopTracker = shopTracker,
                    )
                }
            }
        }
    }

    private fun backToHome() {
        // Posted on the default bus; this fragment does not handle SwitchFragmentEvent itself.
        EventBus.getDefault().post(SwitchFragmentEvent.GoToHome)
    }

    /**
     * Example: the first non-forced call finds the flag false, sets it true and goes on; further
     * calls then return at once until goToGPSSettings clears it. A forced call still returns if
     * the flag is already true, but when it goes ahead it leaves the flag false.
     */
    private fun checkGpsStatus(isForce: Boolean = false) {
        if (isCheckingGps) {
            return
        }

        isCheckingGps = !isForce

        // While a dialog is open, only the flag update above happens; no second dialog or
        // permission request is made.
        if (isGpsCheckShowing) {
            return
        }

        // checkGpsState also publishes GpsGranted with the current service state before this
        // branch is chosen.
        if (!vm.checkGpsState()) {
            showGpsServiceRequestDialog()
        } else {
            queryLocationPermission(
                arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            )
        }
    }

    private fun queryLocationPermission(permissions: Array<String>) {
        // Already granted: the rationale page is hidden, and the flag blocks further checks until
        // the user is sent to a settings page.
        if (requireActivity().hasPermission(permissions)) {
            vm.sendEvent(NearMeGpsEvent.PermissionGranted(true))
            vm.sendEvent(NearMeGpsEvent.ShowRationale(false))
            isCheckingGps = true
            return
        }
        // If any permission needs a rationale, the settings dialog is shown instead of the system
        // prompt; the return leaves queryLocationPermission itself, not just the inline lambda.
        permissions.forEach { permission ->
            if (shouldShowRequestPermissionRationale(permission)) {
                showGpsPermissionRequestDialog()
                return
            }
        }
        RuntimePermissions.compatRequestPermissions(
            requireActivity(),
            permissions,
            object : PermissionListener {
                // Same outcome as the already-granted path above.
                override fun onAllGranted() {
                    vm.sendEvent(NearMeGpsEvent.PermissionGranted(true))
                    vm.sendEvent(NearMeGpsEvent.ShowRationale(false))
                    isCheckingGps = true
                }

                override fun onDeniedOccur(
                    granted: Array<String>,
                    denied: Array<String>,
                    permanentDenied: Array<String>,
                ) {
                    LogUtils.d(
                        "GPS onDeniedOccur: permanent list="
                            + permanentDenied.toList()
                            + ", denied list="
                            + denied.toList()
                            + ", granted list="
                            + granted.toList()
                    )

                    // contentEquals needs the same elements in the same order, so this matches
                    // only when both permissions are denied as requested. A partial result, such
                    // as fine denied and coarse granted, matches neither test and sends no event.
                    if (denied.contentEquals(permissions)) {
                        vm.sendEvent(NearMeGpsEvent.PermissionGranted(false))
                        isGpsCheckShowing = false
                        vm.sendEvent(NearMeGpsEvent.ShowRationale(true))
                        return
                    }

                    // When both are permanently denied, the system prompt can no longer appear, so
                    // the settings dialog is shown.
                    if (permanentDenied.contentEquals(permissions)) {
                        showGpsPermissionRequestDialog()
                    }
                }
            },
        )
    }

    /**
     * Returns without a new dialog if one is already open; otherwise permission is marked as not
     * granted before the dialog appears.
     */
    private fun showGpsPermissionRequestDialog() {
        if (isGpsCheckShowing) {
            isGpsCheckShowing = true
            return
        }

        vm.sendEvent(NearMeGpsEvent.PermissionGranted(false))
        DialogHelper
            .show(
                requireContext(),
                i18n.gpsI18n.gpsPermissionDialogTitle,
                i18n.gpsI18n.gpsPermissionDialogSubtitle,
                i18n.gpsI18n.gpsPermissionDialogPositiveBtn,
                i18n.gpsI18n.gpsPermissionDialogNegativeBtn,
                { _, _ ->
                    goToGPSSettings(isGps = false, isPermission = true)
                    isGpsCheckShowing = false
                    vm.sendEvent(NearMeGpsEvent.ShowRationale(true))
                },
                { _, _ ->
                    vm.sendEvent(NearMeGpsEvent.PermissionGranted(false))
                    isGpsCheckShowing = false
                    vm.sendEvent(NearMeGpsEvent.ShowRationale(true))
                },
                false
            )
        // Set after show so that the open dialog blocks re-entry until a button clears it.
        isGpsCheckShowing = true
    }

    /**
     * Show the Gps Dialog Request.
     */
    private fun showGpsServiceRequestDialog() {
        if (isGpsCheckShowing) {
            isGpsCheckShowing = true
            return
        }
        // Marks the location service as off before asking; positive opens the location settings
        // page, and both buttons free the flag and show the rationale page.
        vm.sendEvent(NearMeGpsEvent.GpsGranted(false))
        DialogHelper.show(
            requireContext(),
            i18n.gpsI18n.gpsToggleDialogTitle,
            i18n.gpsI18n.gpsToggleDialogSubtitle,
            i18n.gpsI18n.gpsToggleDialogPositiveBtn,
            i18n.gpsI18n.gpsToggleDialogNegativeBtn,
            { _, _ ->
                goToGPSSettings(isGps = true, isPermission = false)
                isGpsCheckShowing = false
                vm.sendEvent(NearMeGpsEvent.ShowRationale(true))
            },
            { _, _ ->
                vm.sendEvent(NearMeGpsEvent.GpsGranted(false))
                isGpsCheckShowing = false
                vm.sendEvent(NearMeGpsEvent.ShowRationale(true))
            },
            false
        )
        isGpsCheckShowing = true
    }

    /**
     * Navigate to Explore Page
     */
    private fun goToExplore() {
        // Reached from processDeeplink for the "explore" route and for a missing or unknown one.
        vm.sendEvent(NearMePageEvent.GoToExplore)
    }

    private fun updateBottomPadding(height: Int) {
        // Stores the bottom bar's height in page state for the composed content.
        vm.sendEvent(NearMePageEvent.BottomPaddingUpdated(height))
    }

    /**
     * Navigate to the location settings or the app detail page on the phone.
     */
    private fun goToGPSSettings(isGps: Boolean, isPermission: Boolean) {
        // Clearing the flag lets the GPS check on the next resume run again after the user returns
        // from settings.
        isCheckingGps = false

        // isGps wins over isPermission; with both false, the location settings page opens.
        if (isGps) {
            navigateLocationSettingPage(requireContext())
            return
        }

        if (isPermission) {
            navigateTngAppDetailPage(requireContext())
            return
        }

        navigateLocationSettingPage(requireContext())
    }

    private fun goToMyReviews() {
        // Does nothing unless the fragment is added, not hidden and its view is attached and
        // visible.
        if (!isVisible) {
            return
        } else {
            // Check the new landing page
            if (isNewLandingPageSwitchOn) {
                // New landing: opens the my-reviews secondary screen through the navigator. Old
                // landing: switches the tab in page state.
                navigator.navigateToSecondary(
                    requireContext(),
                    NearMeSecondaryNavigation.MyReviews.route,
                )
            } else {
                vm.sendEvent(NearMePageEvent.GoToMyReviews)
            }
        }
    }

    private fun goToShops() {
        if (!isVisible) {
            return
        } else {
            // Check the new landing page
            if (isNewLandingPageSwitchOn) {
                // Same split as goToMyReviews, for the shops secondary screen or tab.
                navigator.navigateToSecondary(
                    requireContext(),
                    NearMeSecondaryNavigation.Shops.route,
                )
            } else {
                vm.sendEvent(NearMePageEvent.GoToShops)
            }
        }
    }

    /**
     * 处理跳转逻辑, 并重制 Review Page State
     */
    private fun processDeeplink() {
        // Routes "explore", "shops" and "myreviews"; a missing argument or any other value falls
        // back to explore.
        when (arguments?.getString("route_destination")) {
            "explore" -> goToExplore()
            "shops" -> goToShops()
            "myreviews" -> goToMyReviews()
            else -> goToExplore()
        }

        reviewViewModel.sendEvent(ReviewOneTimeEvent.ClosePage())
    }

    /**
     * 启动各类统计数据上报
     */
    private fun startAllBackgroundUpload() {
        // Runs in the client-wide default scope rather than the fragment's, so it continues after
        // this fragment is gone; interaction data is uploaded first and impressions second, inside
        // one coroutine.
        ClientHelper.getClientScopeDefault().launch {
            statisticUploader.uploadInteraction() // 上传用户交互数据
            statisticUploader.uploadImpression()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 启动后台上报任务
        startAllBackgroundUpload()

        // All UI is Compose; the view-binding layout only supplies the host view.
        binding.composeView.setContent {
            NearMeScreen()
        }

        // Status bar related code
        try {
            // Makes the status bar transparent with light icons; any failure is logged and screen
            // setup continues.
            val window = requireActivity().window
            window.statusBarColor = Color.TRANSPARENT
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.isAppearanceLightStatusBars = false
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }

        // Processing deeplinks
        processDeeplink()
    }

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * fragment is created.
     */
    private val reviewDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val intent: Intent? = result.data
        // Only an OK result that carries a data Intent is used; from API 33 the typed
        // getSerializableExtra reads the ReviewDetail, and older APIs use a safe cast.
        if (result.resultCode == Activity.RESULT_OK && intent != null) {
            val nearMeReviewDetail: ReviewDetail? =
                if (isAtLeastTiramisu()) {
                    intent.getSerializableExtra("nearMeReviewDetail", ReviewDetail::class.java)
                } else {
                    intent.getSerializableExtra("nearMeReviewDetail") as? ReviewDetail
                }
            if (nearMeReviewDetail != null) {
                // Replaces the my-reviews list with the reviews returned by the reviews activity.
                myReviewsViewModel.sendEvent(MyReviewsEvent.UpdateReviews(nearMeReviewDetail.listOfReviews))
            }
        }
    }
}
