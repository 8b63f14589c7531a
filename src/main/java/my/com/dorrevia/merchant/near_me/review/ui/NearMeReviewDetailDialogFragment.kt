/*
 * Shows the reviews of a ReviewViewModel shared with the host activity in a full-screen,
 * edge-to-edge Compose dialog. onCreate reads the starting index and the ReviewPage from the
 * arguments, then either dismisses at once or sends NavigateTo for that page. The Compose content
 * renders the view model's state and sends its one-time events to tracking, shop navigation,
 * sharing, the report sheet and statistic uploads. onStart lays the window out behind transparent
 * system bars, and onDestroy turns that layout off again.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.databinding.FragmentMerchantNearMeBinding
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.review.domain.ReviewEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.review_detail.ui.common.ReportReviewBottomSheetDialog
import my.com.dorrevia.merchant.near_me.statistic.upload.IUploadStatisticExecutor
import my.com.dorrevia.merchant.near_me.statistic.upload.UploadStatisticExecutorImpl
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import app.malwarescan.WindowFlags

/**
 * Same value as the literal key onCreate reads the starting review index from.
 */
const val NEAR_ME_REVIEW_DIALOG_ARGS_KEY = "selectedIndex"

@AndroidEntryPoint
class NearMeReviewDetailDialogFragment :
    Hilt_NearMeReviewDetailDialogFragment(R.layout.fragment_merchant_review_post) {

    private val binding by viewBinding(FragmentMerchantNearMeBinding::bind)
    /**
     * Scoped to the activity, so the reviews must already be loaded by whoever shares this view
     * model; onCreate dismisses the dialog when the list is empty.
     */
    private val vm: ReviewViewModel by activityViewModels()

    private val i18n by lazy(mode = LazyThreadSafetyMode.NONE) { ReviewI18n() }
    private val tracker by lazy(mode = LazyThreadSafetyMode.NONE) { NearMeExploreTracker() }

    /**
     * Built on first use from the first non-null of the fragment's context, its activity or the
     * top activity. It uses the default synchronized lazy because the launched upload coroutines
     * read it.
     */
    private val statisticUploader: IUploadStatisticExecutor by lazy {
        UploadStatisticExecutorImpl(context ?: activity ?: TopActivityProvider.getInstance().getTopActivity())
    }

    /**
     * Set only in onCreate, and only when the arguments pass its checks; initData and
     * showReportBottomSheet both read it.
     */
    private lateinit var destination: ReviewPage
    /**
     * Passed to the list as its starting position; onCreate sets it to -1 when there are no
     * arguments, which leads to dismissal.
     */
    private var selectedReviewIndex: Int = 0

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var navigator: IMerchantNavigator

    /**
     * Turns each one-time event from the view model into a side effect in this dialog; any event
     * not listed here is ignored.
     */
    @Composable
    private fun OneTimeEventHandling(oneTimeEvent: SharedFlow<OneTimeEvent>) {
        SingleEventObserver(
            sideEffectFlow = oneTimeEvent,
        ) {
            when (val event = it) {
                is ReviewOneTimeEvent.ClosePage -> {
                    // Only the explore list reports the back action to the tracker; other pages
                    // just close.
                    if (event.destination == ReviewPage.EXPLORE_REVIEW) {
                        tracker.onExploreListClickBack()
                    }
                    // The AllowingStateLoss form lets the dismissal go through even if the event
                    // arrives after the fragment's state was saved.
                    dismissAllowingStateLoss()
                }

                is ReviewOneTimeEvent.ClickMore -> {
                    showReportBottomSheet(event.reviewId, event.reviewerId)
                }

                is ReviewOneTimeEvent.OpenShareSheet -> {
                    share(event.reviewId, event.merchantName, event.reviewType)
                }

                is ReviewOneTimeEvent.ClickMerchant -> {
                    // Uses the tpa sub-merchant name unless it is null or blank, then
                    // merchantName, then an empty string. For example, a subMerchantName of "  "
                    // with merchantName "Cafe A" tracks "Cafe A".
                    val merchantNameKey =
                        event.tpa?.subMerchantName.takeIf { !it.isNullOrBlank() } ?: event.merchantName ?: ""
                    tracker.onExploreListClickMerchantInfo(merchantNameKey)
                    // Opens the shop page with no ShopDetail object, only the merchant and outlet
                    // ids and tpa taken from the event.
                    navigator.navigateToShopDetails(
                        context = requireContext(),
                        shopDetail = null,
                        shopExtraInfo = ShopExtraInfo(
                            merchantId = event.merchantId,
                            partnerMerchantId = event.partnerMerchantId,
                            outletId = event.outletId,
                            partnerOutletId = event.partnerOutletId,
                            tpa = event.tpa
                        )
                    )
                }

                is ReviewOneTimeEvent.StartAllUploadStatistic -> {
                    startAllBackgroundUpload()
                }

                is ReviewOneTimeEvent.StartImpressionUploadStatistic -> {
                    startBackgroundUploadImpression()
                }

                is ReviewOneTimeEvent.StartInteractionUploadStatistic -> {
                    startBackgroundUploadInteraction()
                }

                is ReviewOneTimeEvent.ClickPromoHeader -> {
                    WebViewMicroApp.start(requireActivity(), event.promoDeeplink)
                }

                else -> Unit
            }
        }
    }

    @Composable
    private fun ReviewsDetails() {
        // Keyed on Unit, so the show event is tracked once each time this content enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            tracker.onExploreListShow()
        }
        // Collected with the lifecycle, so state updates pause while the dialog is below STARTED.
        val uiState = vm.getReviewState().collectAsStateWithLifecycle()
        // One-time events come from a separate flow on the same state holder as the UI state.
        OneTimeEventHandling(vm.getReviewState().oneTimeEventFlow)
        ReviewsVerticalContent(
            i18n = i18n,
            onEvent = vm::sendEvent,
            imageLoader = imageLoader,
            selectedReviewIndex = selectedReviewIndex,
            uiState = uiState.value.reviewItems,
            paginationState = uiState.value.paginationState,
            viewModelState = uiState.value.pageState,
            reviewViewModel = vm,
            reviewerTracker = tracker
        )
    }

    /**
     * Asks the view model to load the page in destination, so destination must be set before this
     * is called.
     */
    private fun initData(): Boolean {
        vm.sendEvent(ReviewEvent.NavigateTo(destination))
        return false
    }

    private fun share(reviewId: String?, merchantName: String?, reviewType: ReviewType?) {
        // A null reviewId becomes an empty string and a null type falls back to MERCHANT before
        // the link is built.
        val url = vm.generateShareLink(reviewId.orEmpty(), reviewType ?: ReviewType.MERCHANT)

        ShareUtils.shareText(
            context = requireContext(),
            text = "Check out this review about ${merchantName.orEmpty()} on Example Pay!\n$url"
        )
    }

    private fun showReportBottomSheet(reviewId: String?, reviewerId: String?) {
        val reportReviewBottomSheetDialog = ReportReviewBottomSheetDialog()
        val bundle = Bundle()
        // The report sheet gets the review, the reviewer and the source page through its arguments
        // under these keys.
        bundle.putString("reportReviewIdKey", reviewId)
        bundle.putString("reportReviewerIdKey", reviewerId)
        bundle.putParcelable("reportFromKey", destination)
        reportReviewBottomSheetDialog.arguments = bundle
        reportReviewBottomSheetDialog.show(mFragmentManager, "reportReviewBottomSheetTag")
    }

    /**
     * call to start upload statistic in background
     */
    private fun startAllBackgroundUpload() {
        // Interaction statistics are uploaded before impression statistics, within one coroutine.
        ClientHelper.clientScopeDefault.launch {
            statisticUploader.let {
                it.uploadInteraction()
                it.uploadImpression()
            }
        }
    }

    /**
     * These single-kind variants serve the narrower upload events; each launches its own coroutine
     * on the same client-wide scope.
     */
    private fun startBackgroundUploadImpression() {
        ClientHelper.clientScopeDefault.launch {
            statisticUploader.let {
                it.uploadImpression()
            }
        }
    }

    private fun startBackgroundUploadInteraction() {
        ClientHelper.clientScopeDefault.launch {
            statisticUploader.let {
                it.uploadInteraction()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless full-screen style has to be set here because the dialog is created after
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, my.com.dorrevia.uikit_v2.R.style.FullScreenDialogTheme)
        // A missing bundle gives -1, but a bundle without this key gives 0 from getInt.
        selectedReviewIndex = arguments?.getInt("selectedIndex") ?: -1
        LogUtils.d("onCreate: selected review index = $selectedReviewIndex")

        val maybeDestination =
            arguments?.let {
                // The typed getSerializable exists only from API 33. Older versions use the
                // deprecated form with a safe cast, which gives null for a value of another type.
                if (isAtLeastTiramisu()) {
                    it.getSerializable("nearMeReviewDetailDestination", ReviewPage::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("nearMeReviewDetailDestination") as? ReviewPage
                }
            }

        // Dismisses without loading if the index is negative, the shared list has no reviews or no
        // page was passed.
        if (selectedReviewIndex < 0 || vm.getReviewState().value.reviewItems
                .isEmpty() || maybeDestination == null
        ) {
            dismissAllowingStateLoss()
        } else {
            destination = maybeDestination
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the default system-window fitting that onStart turned off.
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // The uploads run on the client-wide scope, so statistics collected in this dialog are
        // still sent after it is torn down. CleanUp is sent first so the view model handles it
        // before the uploads begin.
        vm.sendEvent(ReviewOneTimeEvent.CleanUp())
        startAllBackgroundUpload()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, once the dialog window exists: content draws behind transparent
        // status and navigation bars, and the user can cancel the dialog.
        dialog?.window?.let { window ->
            isCancelable = true
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            WindowFlags.applyFlags(window, 134217728)
            WindowCompat.getInsetsController(window, window.decorView).apply {
                // Light appearance gives dark bar icons, so they stay visible on the transparent
                // bars.
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The Compose content is attached once the view exists; ReviewsDetails starts collecting
        // the shared state from here.
        binding.composeView.setContent {
            TngdTheme(version = TextStyleVersion.VERSION_1) {
                ReviewsDetails()
            }
        }
    }
}
