/*
 * Seeds ValleRiaViewModel from the launching intent once, then renders its list in Compose and
 * reacts to its one-time events. A rating on a row goes to the view model as OpenReviewSheet and
 * comes back as an event that opens the review sheet. Fragment result listeners then chain the
 * sheet's result to the result dialog, and that dialog's answer becomes OpenNext or RemoveItem.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import my.com.dorrevia.common.merchant.MerchantReviewType
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.common.ui.TopNaviBar
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_TO_BE_REVIEW
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_TO_BE_REVIEW_LAST_PAGE
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsI18ns
import my.com.dorrevia.merchant.near_me.myreviews.ui.ValleRiaItemComponent
import my.com.dorrevia.merchant.valleria.domain.ValleRiaEvent
import my.com.dorrevia.merchant.valleria.domain.ValleRiaOneTimeEvent
import my.com.dorrevia.merchant.valleria.ui.ValleRiaResultDialog
import my.com.dorrevia.merchant.valleria.ui.ValleRiaViewModel
import my.com.dorrevia.payment.api.IReviewNavigator
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination

/**
 * The result key under which the review sheet reports back to this list screen.
 */
const val REVIEW_KEY ="review_key"

/**
 * The full to-be-reviewed list that MerchantNavigator.navigateValleRiaListForResult starts (extras
 * nearMeValleRia, valleRiaLastPage), paged on by ValleRiaViewModel. Rating a visit opens the review
 * sheet, then the result dialog, which moves on to the next visit or drops the reviewed one; the
 * page closes with RESULT_OK (the caller reloads its list) on back and once the list is empty.
 */
@AndroidEntryPoint
class NearMeValleRiaListActivity : Hilt_NearMeValleRiaListActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var navigator: IReviewNavigator

    private val vm: ValleRiaViewModel by viewModels()

    private val i18n by lazy(LazyThreadSafetyMode.NONE) { MyReviewsI18ns().toBeReviewedI18n }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the list only on first creation, because after recreation the view model already
        // keeps its list and paging position.
        if (savedInstanceState == null) {
            @Suppress("UNCHECKED_CAST")
            val items = intent.getSerializableExtra(EXTRA_NEAR_ME_TO_BE_REVIEW) as? List<ValleRiaItem> ?: emptyList()
            // Defaults to false, so when the extra is absent the list assumes more pages exist.
            val isLastPage = intent.getBooleanExtra(EXTRA_NEAR_ME_TO_BE_REVIEW_LAST_PAGE, false)
            vm.init(PagingData(Pagination(isFinalPage = isLastPage), items))
        }
        setContent {
            TngdTheme(TextStyleVersion.VERSION_1) {
                val state by vm.reviewState.collectAsStateWithLifecycle()
                // ClosePage closes with a result; OpenReviewSheet comes back here only after the
                // view model has handled the rating.
                SingleEventObserver(vm.reviewState.oneTimeEventFlow) { event ->
                    when (event) {
                        is ValleRiaOneTimeEvent.OpenReviewSheet -> openReviewSheet(event)
                        ValleRiaOneTimeEvent.ClosePage -> close()
                    }
                }
                // The top bar's back action uses the same close path as ClosePage.
                Scaffold(topBar = { TopNaviBar(title = i18n.pageTitle, onBackClick = ::close) }) { padding ->
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(padding),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // The index keeps keys unique when one merchant has several visits; for
                        // example, merchant M1 at positions 0 and 3 gets "M1#0" and "M1#3".
                        itemsIndexed(state.reviewItems, key = { index, item -> "${item.merchantId}#$index" }) { index, item ->
                            // The last visit shown asks for the next page while there is one.
                            if (index == state.reviewItems.lastIndex) {
                                // Keyed on the item, so when a page is appended and a different
                                // visit becomes last, the check runs again once.
                                LaunchedEffect(item) {
                                    // The cast gives null for any other pagination state, and null
                                    // == false is false, so no load is requested then.
                                    val paging = state.paginationState as? PaginationState.OnLoadedPaging<*>
                                    if (paging?.isLastPage == false) vm.sendEvent(ValleRiaEvent.OnLoadMore)
                                }
                            }
                            // The rating is rounded to whole stars (3.6 gives 4). showClose is
                            // true only while more than one visit is listed: 2 visits give true, 1
                            // gives false.
                            ValleRiaItemComponent(
                                i18n = i18n,
                                item = item,
                                imageLoader = imageLoader,
                                style = MerchantReviewType.PAID_PENDING_REVIEW,
                                onRatingChanged = { rating ->
                                    vm.sendEvent(
                                        ValleRiaOneTimeEvent.OpenReviewSheet(item, rating.roundToInt(), state.reviewItems.size > 1)
                                    )
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    private fun close() {
        // Every close path reports RESULT_OK, whether or not anything was reviewed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** As the My Reviews page does: the review sheet, then the result dialog for the same visit. */
    private fun openReviewSheet(event: ValleRiaOneTimeEvent.OpenReviewSheet) {
        val item = event.reviewItem
        // Setting a listener for the same key replaces the earlier one, so the result opens the
        // dialog for the most recently rated visit.
        supportFragmentManager.setFragmentResultListener(REVIEW_KEY, this) { _, _ ->
            showResultDialog(item, event.showClose)
        }
        // The navigator's dialog is cast to BottomSheetDialogFragment so its cancelability and
        // arguments can be set.
        navigator.getReviewDialog().also { dialog ->
            with(dialog as BottomSheetDialogFragment) {
                // Not cancelable, so the sheet can only be left through its own actions, which
                // then report under REVIEW_KEY.
                isCancelable = false
                arguments = Bundle().apply {
                    putString("merchant_id", item.merchantId)
                    putString("merchant_name", item.merchantName)
                    putString("acquirement_id", item.acquirementId)
                    putString("terminal_id", item.terminalId)
                    putString("subMerchantId", item.subMerchantId)
                    putString("paymentTime", item.paymentTime)
                    putString("paymentAmount", item.paymentAmount)
                    putString("merchantPhoto", item.merchantPhoto)
                    putString("pendingReviewId", item.pendingReviewId)
                    putString("review_type", "PAID_PENDING_REVIEW")
                    // The star chosen in the list row is handed to the sheet under this key.
                    putInt("review_start", event.star)
                }
            }
            dialog.showReviewDialog(supportFragmentManager)
        }
    }

    private fun showResultDialog(item: ValleRiaItem, showClose: Boolean) {
        val dialog = ValleRiaResultDialog().apply {
            // Not cancelable, so the user can leave only through a choice that posts to
            // "request_key".
            isCancelable = false
            arguments = Bundle().apply { putBoolean("show_close", showClose) }
        }
        // Registered before the dialog is shown, so no answer is missed.
        supportFragmentManager.setFragmentResultListener("request_key", this) { _, bundle ->
            when (bundle.getSerializable("event") as ErrorScreenEventStates?) {
                // RETRY moves on to the next visit; any other value, including null, removes the
                // reviewed visit.
                ErrorScreenEventStates.RETRY -> vm.sendEvent(ValleRiaEvent.OpenNext(item))
                else -> vm.sendEvent(ValleRiaEvent.RemoveItem(item))
            }
            dialog.dismissAllowingStateLoss()
            // The listener is cleared after one answer, so each result dialog gets a fresh
            // listener bound to its own visit.
            supportFragmentManager.clearFragmentResultListener("request_key")
        }
        dialog.show(supportFragmentManager, null)
    }
}
