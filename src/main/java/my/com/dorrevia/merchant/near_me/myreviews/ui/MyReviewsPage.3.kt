package my.com.dorrevia.merchant.near_me.myreviews.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvents
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsOneTimeEvent
import my.com.dorrevia.merchant.near_me.myreviews.tracker.NearMeMyReviewsTracker

@Composable
fun MyReviewsScreen(
    i18n: MyReviewsI18ns,
    isEnabled: Boolean,
    navigator: IMerchantNavigator,
    imageLoader: ImageLoader,
    model: MyReviewsViewModel = hiltViewModel(),
    fm: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    onReviewItemClick: (item: ReviewDetail) -> Unit,
    tracker: NearMeMyReviewsTracker,
) {
    SingleEventObserver(model.myReviewStates.oneTimeEventFlow, onEvent = {
        when (it) {
            is MyReviewsOneTimeEvent.ClickItem -> {
                tracker.onValleRiaClick()
                // Once the review dialog reports back, show the result dialog for the same item
                fm.setFragmentResultListener("review_key", lifecycleOwner) { key, bundle ->
                    showReviewResultDialog(
                        it.item,
                        it.showClose,
                        fm,
                        lifecycleOwner,
                        model::sendEvent
                    )
                }
                // The cast throws ClassCastException unless reviewDialog is a
                // BottomSheetDialogFragment; the result listener is registered above first, so a
                // "review_key" result from the dialog is not missed.
                model.iReviewNavigator.reviewDialog.also { dialog ->
                    with(dialog as BottomSheetDialogFragment) {
                        // Back press and outside taps cannot dismiss the sheet, so it closes only
                        // through its own actions.
                        setCancelable(false)
                        // Arguments must be set before showReviewDialog below, and these keys must
                        // match what the dialog reads. A null field is stored as null under its
                        // key.
                        arguments = Bundle().apply {
                            putString("merchant_id", it.item.merchantId)
                            putString("merchant_name", it.item.merchantName)
                            putString("acquirement_id", it.item.acquirementId)
                            putString("terminal_id", it.item.terminalId)
                            putString("subMerchantId", it.item.subMerchantId)
                            putString("paymentTime", it.item.paymentTime)
                            putString("paymentAmount", it.item.paymentAmount)
                            putString("merchantPhoto", it.item.merchantPhoto)
                            putString("pendingReviewId", it.item.pendingReviewId)
                            // This screen always opens the dialog with this review type, whatever
                            // the item holds.
                            putString("review_type", "PAID_PENDING_REVIEW")
                            putInt("review_start", it.start)
                        }
                    }
                    dialog.showReviewDialog(fm)
                }
            }
        }
    })

    // Keyed on model, so recompositions reuse one function reference and events only gets a new
    // callback when the view model changes.
    val sendEvent = remember(model) { model::sendEvent }
    val events = MyReviewsEvents(sendEvent)

    // Collection pauses while the lifecycle is below STARTED, so a hidden screen does no updates.
    val uiState by model.myReviewStates.collectAsStateWithLifecycle()
    MyReviewsPage(
        i18n,
        isEnabled,
        uiState,
        events,
        navigator,
        imageLoader,
        onReviewItemClick,
        tracker
    )
}
