/*
 * Shows a vertical feed of reviews held by ReviewViewModel. The feed is seeded from the
 * ReviewDetail in the intent, or through a first refresh when that detail is missing or has no
 * reviews. onCreate first tells the view model which page the feed belongs to. It seeds the view
 * model only on a fresh start, because after recreation the view model still holds its reviews.
 * The Compose tree reads the view model's state flow and hands every one-time event to
 * onOneTimeEvent, which can close with a result, open the report sheet, share, open a shop or
 * upload statistics. Statistics uploads are launched on ClientHelper.clientScopeDefault rather
 * than on a scope of this activity.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.key
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_REVIEW_DETAIL
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.review.domain.ReviewEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.review_detail.ui.common.ReportReviewBottomSheetDialog
import my.com.dorrevia.merchant.near_me.statistic.upload.IUploadStatisticExecutor
import my.com.dorrevia.merchant.near_me.statistic.upload.UploadStatisticExecutorImpl
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

/**
 * The review list screen that MerchantNavigator.navigateToReviewList and the near-me pages' "my
 * reviews history" start (extras nearMeReviewDetail, nearMeReviewDetailDestination,
 * nearMeShopExtraInfo, which ReviewViewModel reads from its saved state). The feed opens on the
 * reviews it was given, at their focused one (a shop's feed given none loads them), and closes with
 * the reviews as they stand, as the review feed dialog does within the near-me tab.
 */
@AndroidEntryPoint
class NearMeReviewsActivity : Hilt_NearMeReviewsActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Used only to open shop details when a merchant is tapped.
     */
    @Inject
    lateinit var navigator: IMerchantNavigator

    /**
     * Activity-scoped, so it survives configuration changes; this is why onCreate seeds it only
     * when savedInstanceState is null.
     */
    private val vm: ReviewViewModel by viewModels()

    /**
     * NONE skips synchronisation, so this may only be read from one thread; here that is the main
     * thread, where composition runs.
     */
    private val i18n by lazy(LazyThreadSafetyMode.NONE) { ReviewI18n() }

    private val tracker by lazy(LazyThreadSafetyMode.NONE) { NearMeExploreTracker() }

    /**
     * Keeps the default synchronized lazy, unlike the two above, because it is first read inside
     * coroutines launched by upload, which need not run on the main thread.
     */
    private val statisticUploader: IUploadStatisticExecutor by lazy { UploadStatisticExecutorImpl(this) }

    /**
     * Falls back to EXPLORE_REVIEW when the view model has no page destination.
     */
    private val destination: ReviewPage
        get() = vm.pageDestination ?: ReviewPage.EXPLORE_REVIEW

    /**
     * Read from the intent on every access and never cached, so ClosePage copies the detail as it
     * was first given.
     */
    private val reviewDetail: ReviewDetail?
        get() = intent.getSerializableExtra(EXTRA_NEAR_ME_REVIEW_DETAIL) as? ReviewDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent on every creation, recreation included, before any seeding, so the view model knows
        // its page before reviews arrive.
        vm.sendEvent(ReviewEvent.NavigateTo(destination))
        val given = reviewDetail
        // A recreated activity skips seeding, so the view model keeps the reviews and paging it
        // already has.
        if (savedInstanceState == null) {
            if (given != null && given.listOfReviews.isNotEmpty()) {
                // The given reviews become the first page, and isLastPage becomes isFinalPage; for
                // example, a detail with isLastPage true starts with no further pages to load.
                vm.init(PagingData(Pagination(isFinalPage = given.isLastPage), given.listOfReviews))
            } else {
                // Taken when the extra is absent or its list is empty; the view model then loads
                // the first page itself.
                vm.sendEvent(ReviewEvent.FirstInitRefresh())
            }
        }
        setContent {
            TngdTheme(version = TextStyleVersion.VERSION_1) {
                // Collection pauses while the activity is below STARTED and resumes with the
                // latest state.
                val uiState = vm.getReviewState().collectAsStateWithLifecycle()
                SingleEventObserver(vm.getReviewState().oneTimeEventFlow) { onOneTimeEvent(it) }
                // Drawn again once the given reviews arrive, so the feed opens at the focused one.
                key(uiState.value.reviewItems.isEmpty()) {
                    // selectedReviewIndex falls back to 0 when the view model reports no focused
                    // item.
                    ReviewsVerticalContent(
                        i18n = i18n,
                        onEvent = vm::sendEvent,
                        imageLoader = imageLoader,
                        selectedReviewIndex = vm.getFocusItemIndex() ?: 0,
                        uiState = uiState.value.reviewItems,
                        paginationState = uiState.value.paginationState,
                        viewModelState = uiState.value.pageState,
                        reviewViewModel = vm,
                        reviewerTracker = tracker,
                    )
                }
            }
        }
    }

    /**
     * Takes Any, so an event type not listed below is ignored.
     */
    private fun onOneTimeEvent(event: Any) {
        when (event) {
            is ReviewOneTimeEvent.ClosePage -> {
                // Returns the reviews as they stand now, including likes and shares made in the
                // feed.
                val reviews = vm.getReviewState().value.reviewItems
                // With a given detail, only its list is replaced and its other fields are kept;
                // without one, a new ReviewDetail is built around the current reviews.
                val result = reviewDetail?.copy(listOfReviews = reviews) ?: ReviewDetail(reviews, 0)
                // RESULT_OK matters: NearMeSecondaryActivity's launcher applies the returned
                // reviews only with this code.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NEAR_ME_REVIEW_DETAIL, result))
                finish()
            }

            is ReviewOneTimeEvent.ClickMore -> {
                // The sheet reads the review id, the reviewer id and the page the report came from
                // from these argument keys.
                ReportReviewBottomSheetDialog().apply {
                    arguments = Bundle().apply {
                        putString("reportReviewIdKey", event.reviewId)
                        putString("reportReviewerIdKey", event.reviewerId)
                        putParcelable("reportFromKey", destination)
                    }
                }.show(supportFragmentManager, "reportReviewBottomSheetTag")
            }

            is ReviewOneTimeEvent.OpenShareSheet -> {
                // The share link comes from the view model; a null merchant name becomes an empty
                // string in the shared text.
                val url = vm.generateShareLink(event.reviewId, event.reviewType)
                ShareUtils.shareText(
                    context = this,
                    text = "Check out this review about ${event.merchantName.orEmpty()} on Example Pay!\n$url"
                )
            }

            is ReviewOneTimeEvent.ClickMerchant -> navigator.navigateToShopDetails(
                context = this,
                shopDetail = null,
                shopExtraInfo = ShopExtraInfo(
                    merchantId = event.merchantId,
                    partnerMerchantId = event.partnerMerchantId,
                    outletId = event.outletId,
                    partnerOutletId = event.partnerOutletId,
                    tpa = event.tpa
                )
            )

            is ReviewOneTimeEvent.ClickPromoHeader -> WebViewMicroApp.start(this, event.promoDeeplink)

            is ReviewOneTimeEvent.StartAllUploadStatistic -> upload {
                // Both run in one coroutine, interaction first, then impression.
                uploadInteraction()
                uploadImpression()
            }

            is ReviewOneTimeEvent.StartImpressionUploadStatistic -> upload { uploadImpression() }

            is ReviewOneTimeEvent.StartInteractionUploadStatistic -> upload { uploadInteraction() }
        }
    }

    /**
     * The block is an extension on the executor, so callers can call uploadInteraction and
     * uploadImpression directly.
     */
    private fun upload(task: suspend IUploadStatisticExecutor.() -> Unit) {
        ClientHelper.clientScopeDefault.launch { statisticUploader.task() }
    }

    override fun onPause() {
        super.onPause()
        // As in the review feed dialog: the statistics gathered here are sent when the page pauses.
        vm.sendEvent(ReviewOneTimeEvent.CleanUp())
        upload {
            uploadInteraction()
            uploadImpression()
        }
    }
}
