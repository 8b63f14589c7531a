/*
 * Renders the activity tab that lists items awaiting review and drives the review flow from it.
 * ActivityScreenWrapper runs tab-selection and tracking once, draws a title bar and hosts
 * NearMeValleRiaScreen, which collects the view model's state and shows a skeleton, an error, an
 * empty page or a paged list depending on pageStatus. A star tap in the list sends an
 * OpenReviewSheet event to the view model. When an OpenReviewSheet arrives on the view model's
 * one-time event stream, a bottom-sheet review dialog opens. Its "review_key" result opens
 * ValleRiaResultDialog, whose "request_key" result sends either OpenNext or RemoveItem back to the
 * view model.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.merchant.MerchantReviewType
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.RefreshActionType
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingActionEvent
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingArgs
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingListType
import my.com.dorrevia.library_compose_ui.ui.loading.ui.SmartRefreshLazyColumn
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.components.ValleRiaItemComponent
import my.com.dorrevia.near_me.ui.valleria.domain.ScreenStatus
import my.com.dorrevia.near_me.ui.valleria.domain.ValleRiaEvent
import my.com.dorrevia.near_me.ui.valleria.domain.ValleRiaOneTimeEvent
import my.com.dorrevia.near_me.ui.valleria.review_dialog.INearMeReviewDialog
import my.com.dorrevia.near_me.ui.valleria.review_dialog.INearMeReviewNavigator
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates

@ExcludeFromGeneratedJacocoReport
@Composable
fun ActivityScreenWrapper(
    navController: NavHostController,
    viewModel: ValleRiaViewModel
) {
    // Keyed on Unit, so this runs on the first composition only and not on recompositions; it runs
    // again if the wrapper leaves and re-enters composition.
    LaunchedEffect(Unit) {
        ReviewSubmitDialogTracker.onActivityPageExposure()
        viewModel.onSelectActivityTab()
    }

    val i18n = viewModel.i18n
    val brandI18n = viewModel.brandI18n
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = i18n.pageTitle,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally),
            color = cColor().tngdTextStrong,
            textAlign = TextAlign.Center,
            style = cTextStyle().subTitle
        )
        // weight(1f) gives the screen all the height left under the 44dp title, so the list
        // scrolls inside that area rather than pushing the title off screen.
        Box(Modifier.fillMaxWidth().weight(1f)) {
            NearMeValleRiaScreen(
                navController = navController,
                imageLoader = viewModel.imageLoader,
                viewModel = viewModel,
                i18n = i18n,
                brandI18n = brandI18n,
                navigator = viewModel.navigator,
                onRetry = { viewModel.fetchFirstPageValleRiaList() }
            )
        }
    }
}

/**
 * Needs a Hilt view model from the composition, so the preview only renders where a Hilt graph is
 * available.
 */
@ExcludeFromGeneratedJacocoReport
@SuppressLint("ViewModelConstructorInComposable")
@Composable
@Preview(showBackground = true)
fun ActivityScreenWrapperPreview() {
    ActivityScreenWrapper(
        navController = rememberNavController(),
        viewModel = hiltViewModel()
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
private fun ListingContent(
    list: List<ValleRiaItem>,
    state: PaginationState,
    sendUiEvent: (UiEvent) -> Unit,
    loader: ImageLoader,
    i18n: IBrandProfileI18n,
) {
    // Held with remember so the debounce survives recomposition. It starts at 0, so the first tap
    // always passes the check below.
    var lastClickTime by remember { mutableLongStateOf(0L) }

    SmartRefreshLazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundLight),
        pagingActionEvent = initPagingLazyColumnEventAction(sendUiEvent),
        args = pagingLazyColumnArgs(),
        state = rememberLazyListState(),
        items = list,
        paginationState = state,
        lazyColType = PagingListType.LazyColumnType(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        )
    ) {
        // The index is appended so keys stay unique even when two items share a pendingReviewId;
        // for example, two items with id "A" at positions 3 and 4 become "A#3" and "A#4". Keys
        // change when an item shifts position.
        items(
            count = list.size,
            key = { index -> "${list[index].pendingReviewId.toValidString()}#$index" }) { index ->
            val item = list[index]
            ValleRiaItemComponent(
                i18n = i18n,
                item = item,
                imageLoader = loader,
                style = MerchantReviewType.PAID_PENDING_REVIEW,
                onRatingChanged = { rating ->
                    // Ignore repeated taps within one second
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > 1000) {
                        lastClickTime = currentTime
                        ReviewSubmitDialogTracker.onClickStarRatings()
                        // The rating is rounded to a whole star, so 3.5 becomes 4. The close
                        // button is offered only while more than one item remains in the list.
                        sendUiEvent(
                            ValleRiaOneTimeEvent.OpenReviewSheet(
                                reviewItem = item,
                                star = rating.roundToInt(),
                                showClose = list.size > 1
                            )
                        )
                    }
                }
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
private fun pagingLazyColumnArgs(): PagingArgs {
    return PagingArgs(Modifier, 2, false, false)
}

/**
 * Maps the view model's state to one of the screen variants and reacts to one-time events. By
 * default, getSupportFragmentManager reads the current top activity and yields null when that
 * activity is not an AppCompatActivity; in that case no review dialog is shown.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun NearMeValleRiaScreen(
    navController: NavHostController,
    imageLoader: ImageLoader,
    viewModel: ValleRiaViewModel,
    getSupportFragmentManager: () -> FragmentManager? = {
        (TopActivityProvider.getInstance().getTopActivity() as? AppCompatActivity)?.supportFragmentManager
    },
    i18n: IToBeReviewedI18n,
    brandI18n: IBrandProfileI18n,
    navigator: INearMeReviewNavigator,
    onRetry: () -> Unit = {}
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Remembered per view model, so the same function reference is passed down on every
    // recomposition instead of a fresh bound reference each time.
    val sendUiEvent = remember(viewModel) { viewModel::sendBizEvent }

    // ClosePage is received but deliberately left without an action on this screen.
    SingleEventObserver(viewModel.oneTimeEvent) {
        when (it) {
            is ValleRiaOneTimeEvent.ClosePage -> { }
            is ValleRiaOneTimeEvent.ExploreNow -> {
                ReviewSubmitDialogTracker.onActivityPageExposureClick()
                navController.navigate(
                    ScreenNavigationRoute.VouchersSearch()
                )
            }
            is ValleRiaOneTimeEvent.OpenReviewSheet -> {
                showReviewDialog(navigator, navController, sendUiEvent, it, getSupportFragmentManager)
            }
            is ValleRiaOneTimeEvent.TryAgain -> {
                onRetry()
            }
        }
    }

    // Any status other than Success, Loading or Error falls to the else branch and renders
    // nothing.
    when (state.pageStatus) {
        ScreenStatus.Success -> {
            if (state.reviewItems.isEmpty()) {
                ReviewSubmitDialogTracker.onActivityEmptyPageExposure()
                ValleRiaScreenEmptyOrderHistory(
                    sendUiEvent = sendUiEvent,
                    i18n = i18n
                )
            } else {
                ListingContent(
                    state.reviewItems,
                    state.paginationState,
                    sendUiEvent,
                    imageLoader,
                    brandI18n
                )
            }
        }

        ScreenStatus.Loading -> ValleRiaScreenLoadingSkeleton()
        ScreenStatus.Error -> ValleRiaScreenGeneralError(
            sendUiEvent = sendUiEvent,
            i18n = i18n
        )
        else -> {}
    }
}

@ExcludeFromGeneratedJacocoReport
private fun initPagingLazyColumnEventAction(sendUiEvent: (UiEvent) -> Unit): PagingActionEvent {
    // Pull-down and programmatic refresh both map to the same OnRefresh event, so the view model
    // cannot tell them apart.
    return PagingActionEvent(
        onRefreshBlock = {
            when (it) {
                RefreshActionType.PULL_DOWN_REFRESH -> {
                    sendUiEvent(ValleRiaEvent.OnRefresh)
                }
                RefreshActionType.REFRESH -> {
                    sendUiEvent(ValleRiaEvent.OnRefresh)
                }
            }
        },
        onLoadingMoreBlock = {
            sendUiEvent(ValleRiaEvent.OnLoadMore)
        },
    )
}

@ExcludeFromGeneratedJacocoReport
private fun showReviewDialog(
    navigator: INearMeReviewNavigator,
    navController: NavHostController,
    sendUiEvent: (UiEvent) -> Unit,
    it: ValleRiaOneTimeEvent.OpenReviewSheet,
    getSupportFragmentManager: () -> FragmentManager?
) {
    // Both a fragment manager and a navController context that is a FragmentActivity are required;
    // if either is missing, nothing is shown. The listener is registered before the dialog is
    // shown so its result is not missed. Any result under "review_key" opens the result dialog,
    // and the bundle contents are ignored.
    getSupportFragmentManager.invoke()?.let { manager ->
        (navController.context as? FragmentActivity)?.let { activity ->
            manager.setFragmentResultListener(
                "review_key",
                activity
            ) { _, _ ->
                showReviewResultDialog(
                    data = it.reviewItem,
                    supportFragmentManager = manager,
                    activity = activity,
                    showClose = it.showClose,
                    sendUiEvent = sendUiEvent,
                    fromPendingList = true
                )
            }
            val reviewDialog: INearMeReviewDialog = navigator.reviewDialog
            // The navigator's dialog must be a BottomSheetDialogFragment; any other implementation
            // makes this cast throw.
            val dialog = reviewDialog as BottomSheetDialogFragment
            // Not cancelable, so back presses and outside taps cannot dismiss the sheet.
            dialog.isCancelable = false
            // These keys are read by the review dialog, so renaming one here without renaming it
            // there silently drops that value. The star rating is the only value stored as an int.
            dialog.arguments = Bundle().apply {
                putString("merchant_id", it.reviewItem.merchantId)
                putString("merchant_name", it.reviewItem.merchantName)
                putString("acquirement_id", it.reviewItem.acquirementId)
                putString("terminal_id", it.reviewItem.terminalId)
                putString("subMerchantId", it.reviewItem.subMerchantId)
                // Payment time of the pending item, passed alongside the pending review id.
                putString("paymentTime", it.reviewItem.paymentTime)
                putString("paymentAmount", it.reviewItem.paymentAmount)
                putString("merchantPhoto", it.reviewItem.merchantPhoto)
                putString("review_token", it.reviewItem.token)
                putString("outlet", it.reviewItem.outletId)
                putInt("review_start", it.star)
                putString("pendingReviewId", it.reviewItem.pendingReviewId)
                putString("review_type", "UN_PAID_REVIEW")
                putString("from_v2", "1")
            }
            reviewDialog.showReviewDialog(manager)
        }
    }
}

@ExcludeFromGeneratedJacocoReport
fun showReviewResultDialog(
    data: ValleRiaItem,
    supportFragmentManager: FragmentManager,
    activity: FragmentActivity,
    showClose: Boolean = true,
    sendUiEvent: (UiEvent) -> Unit,
    fromPendingList: Boolean = false
) {
    // A new result dialog is built for each call. show_close controls whether it offers a close
    // action.
    val dialog = ValleRiaResultDialog()
    dialog.isCancelable = false
    dialog.arguments = Bundle().apply {
        putBoolean("show_close", showClose)
    }
    // Registering under "request_key" replaces any earlier listener for that key on this fragment
    // manager. It stays bound to the activity's lifecycle until it is cleared below.
    supportFragmentManager.setFragmentResultListener("request_key", activity) { _, bundle ->
        if (fromPendingList) {
            // If the event key is missing, fragmentResult is null and the item is removed; a value
            // that is not an ErrorScreenEventStates makes the cast throw.
            val fragmentResult = bundle.getSerializable("event") as ErrorScreenEventStates?
            if (fragmentResult == ErrorScreenEventStates.RETRY) {
                // RETRY moves on to the next item with the reviewed data. Every other outcome
                // removes the reviewed item from the list.
                sendUiEvent(ValleRiaEvent.OpenNext(data))
            } else {
                sendUiEvent(ValleRiaEvent.RemoveItem(data))
            }
        }
        // dismissAllowingStateLoss avoids a crash if the result arrives after state is saved. The
        // listener is then cleared so a later result on "request_key" cannot act on this item
        // again.
        dialog.dismissAllowingStateLoss()
        supportFragmentManager.clearFragmentResultListener("request_key")
    }
    // Shown without a tag, so it cannot be looked up later with findFragmentByTag.
    dialog.show(supportFragmentManager, null)
}
