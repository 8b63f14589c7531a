package my.com.dorrevia.merchant.near_me.myreviews.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import coil.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.merchant.MerchantReviewType
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.PaginationNetworkResultErrorState
import my.com.dorrevia.common.pagination.RefreshActionType
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.library_compose_ui.ui.RatingBarComponent
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingActionEvent
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingArgs
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingListType
import my.com.dorrevia.library_compose_ui.ui.loading.ui.SmartRefreshLazyColumn
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.common.ui.ProfileAvatar
import my.com.dorrevia.merchant.common.ui.ReviewContentSection
import my.com.dorrevia.merchant.common.ui.SectionError
import my.com.dorrevia.merchant.common.ui.TabErrorExecutor
import my.com.dorrevia.merchant.common.util.formatCount
import my.com.dorrevia.merchant.navigation.MerchantNavigator
import my.com.dorrevia.merchant.near_me.myreviews.data.model.ProfileStatistics
import my.com.dorrevia.merchant.near_me.myreviews.data.model.Statistics
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvent
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvents
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsGetReviewState
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsOneTimeEvent
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsScreenState
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsState
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsValleRiaState
import my.com.dorrevia.merchant.near_me.myreviews.tracker.NearMeMyReviewsTracker
import my.com.dorrevia.merchant.near_me.myreviews.ui.skeleton.ReviewListSkeleton
import my.com.dorrevia.near_me.ui.review.data.fake.FakeNearMeReviewRemoteDataSource
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18nPreview
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateI18nPreview
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateUtil
import my.com.dorrevia.merchant.valleria.ui.ValleRiaResultDialog
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.shadow.blur.cBottomLightShadow

/**
 * Argument keys; the mix of snake_case and camelCase must match the keys readers use exactly.
 */
internal const val ACQUIREMENT_ID = "acquirement_id"

internal const val MERCHANT_ID = "merchant_id"

internal const val MERCHANT_NAME = "merchant_name"

internal const val MERCHANT_PHOTO = "merchantPhoto"

internal const val PAYMENT_AMOUNT = "paymentAmount"

internal const val PAYMENT_OUTLET = "outlet"

internal const val PAYMENT_TIME = "paymentTime"

internal const val PENDING_REVIEW_ID = "pendingReviewId"

internal const val REVIEW_START = "review_start"

internal const val REVIEW_TOKEN = "review_token"

internal const val REVIEW_TYPE = "review_type"

internal const val SUB_MERCHANT_ID = "subMerchantId"

internal const val TERMINAL_ID = "terminal_id"

@Composable
internal fun AutoScaledText(text: String) {
    // Fixed 18dp height with 4dp bottom padding leaves 14dp for drawn text, whatever its length.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(18.dp)
                .padding(bottom = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Text is drawn on a Canvas so drawTextWithScaling can fit it to the measured width
        // instead of wrapping or clipping it.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawTextWithScaling(text, size.width)
        }
    }
}

@Composable
private fun MyReviewsPage(
    i18ns: MyReviewsI18ns,
    isStartInit: Boolean,
    state: MyReviewsState,
    events: MyReviewsEvents,
    navigator: IMerchantNavigator,
    loader: ImageLoader,
    onNavigateToHome: (ReviewDetail) -> Unit,
    tracker: NearMeMyReviewsTracker,
) {
    // Keyed on isStartInit, so the first-load refresh is sent only when the flag is true, and sent
    // again only if the flag changes to true later; recomposition alone does not resend it.
    LaunchedEffect(isStartInit) {
        if (isStartInit) {
            events.sendUiEvents(MyReviewsEvent.FirstInitRefresh)
        }
    }
    // Keyed on Unit, so the page-show event fires once each time this page enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        events.myReviewsTracker.onMyReviewsPageShow()
    }

    // The whole state is passed as data and handed back as myReviewState, so each item reads the
    // latest state from the column.
    SmartRefreshLazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .background(cColor().tngdBackgroundDefaultLight),
        args = pagingLazyColumnArgs(),
        data = state,
        pagingActionEvent = pagingActionEvent(events),
        paginationState = state.screenState.paginationState,
        lazyColType =
            PagingListType.LazyColumnType(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ),
    ) { data ->
        val myReviewState = data ?: state
        item {
            // Profile, pending reviews and the review list are separate items, spaced 24dp apart
            // inside 16dp padding.
            Profile(i18ns.pageI18n, myReviewState.screenState.profileStats, loader)
        }
        item {
            PendingReviewSection(i18ns, myReviewState, events, loader, navigator)
        }
        item {
            reviewHistoryItem(i18ns, myReviewState, loader, onNavigateToHome, tracker)
        }
    }
}

// Content of the review history list item.
@Composable
private fun LazyItemScope.reviewHistoryItem(
    i18ns: MyReviewsI18ns,
    state: MyReviewsState,
    loader: ImageLoader,
    function: (ReviewDetail) -> Unit,
    tracker: NearMeMyReviewsTracker
) {
    // Thin wrapper so list items call ReviewHistorySection with the item scope as receiver; all
    // five arguments pass through unchanged.
    ReviewHistorySection(i18ns, state, loader, function, tracker)
}

/**
 * Preview-only code, so it is kept out of the generated coverage report.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(heightDp = 800, widthDp = 1080)
private fun MyReviewsPagePreview() {
    // One tracker instance is shared by all three previews below.
    val tracker = NearMeMyReviewsTracker()

    // Three variants sit side by side in one 1080dp-wide preview so they can be compared at a
    // glance.
    Row(Modifier, Arrangement.Start, Alignment.Top) {
        // Width is capped at 375dp so each variant renders at phone width instead of stretching
        // across the preview.
        Box(
            modifier = Modifier.widthIn(max = 375.dp), contentAlignment = Alignment.TopStart
        ) {
            // Variant with statistics present and an empty to-be-reviewed list, showing the
            // populated header with no pending items.
            MyReviewsPage(
                i18ns = MyReviewsI18ns(MyReviewsPageI18nPreview(), ToBeReviewedI18nPreview(), ReviewI18nPreview()),
                isStartInit = true,
                state = MyReviewsState(
                    screenState = MyReviewsScreenState(
                        profileStats = ProfileStatistics("John Doe", "", Statistics(23, 555, 55))
                    ),
                    valleRiaState = MyReviewsValleRiaState(reviews = emptyList())
                ),
                events = MyReviewsEvents(),
                navigator = MerchantNavigator(),
                loader = ImageLoader(LocalContext.current),
                onNavigateToHome = { },
                tracker
            )
        }
        // The 20dp spacer separates adjacent variants; three 375dp boxes plus two gaps make
        // 1165dp, so the last one is clipped by the 1080dp preview width.
        Spacer(Modifier.width(20.dp))
        Box(
            modifier = Modifier.widthIn(max = 375.dp), contentAlignment = Alignment.TopStart
        ) {
            // Variant with null statistics and default to-be-reviewed state, showing the header
            // when no figures are available.
            MyReviewsPage(
                i18ns = MyReviewsI18ns(MyReviewsPageI18nPreview(), ToBeReviewedI18nPreview(), ReviewI18nPreview()),
                isStartInit = true,
                state = MyReviewsState(
                    screenState = MyReviewsScreenState(
                        profileStats = ProfileStatistics("John Doe", "", null)
                    )
                ),
                events = MyReviewsEvents(),
                navigator = MerchantNavigator(),
                loader = ImageLoader(LocalContext.current),
                onNavigateToHome = { },
                tracker
            )
        }
        Spacer(Modifier.width(20.dp))
        Box(
            modifier = Modifier.widthIn(max = 375.dp), contentAlignment = Alignment.TopStart
        ) {
            // Variant with statistics present but isReviewsError set, showing how the review list
            // renders a load failure.
            MyReviewsPage(
                i18ns = MyReviewsI18ns(MyReviewsPageI18nPreview(), ToBeReviewedI18nPreview(), ReviewI18nPreview()),
                isStartInit = true,
                state = MyReviewsState(
                    screenState = MyReviewsScreenState(
                        profileStats = ProfileStatistics("John Doe", "", Statistics(23, 555, 55))
                    ),
                    getReviewState = MyReviewsGetReviewState(isLoadReviewError = true)
                ),
                events = MyReviewsEvents(),
                navigator = MerchantNavigator(),
                loader = ImageLoader(LocalContext.current),
                onNavigateToHome = { },
                tracker
            )
        }
    }
}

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
    SingleEventObserver(model.myReviewStates.oneTimeEventFlow, collector = {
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
                model.iReviewNavigator.getReviewDialog().also { dialog ->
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

// Card with a title and either an error view or a centered message.
@Composable
private fun MyReviewsSection(title: String, message: String,hasError:Boolean = false) {
    // Clip comes before background so the white fill is cut to the 8dp rounded corners; reversing
    // the order would paint square corners outside the clip.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = cTextStyle().subTitle,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The inner 12dp padding adds to the column's 16dp, so the message sits further in
            // than the title.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // hasError switches the body to SectionError, which is given the message text;
                // otherwise the same text is shown as a centered, lighter 14sp line, so one
                // message string serves both states.
                if (hasError){
                    SectionError(message)
                } else {
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        style = cTextStyle().subTitle.copy(
                            color = cColor().tngdTextLight,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        ),
                    )
                }

            }
        }
    }
}

/**
 * Same rounded white card layout as MyReviewsSection, but the body is the to-be-reviewed list
 * instead of a message.
 */
@Composable
private fun MyReviewsToBeReviewedSection(
    i18ns: MyReviewsI18ns,
    list: List<ValleRiaItem>,
    events: MyReviewsEvents,
    loader: ImageLoader,
    navigator: IMerchantNavigator,
    isEnabled: Boolean
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = i18ns.pageI18n.toBeReviewedSectionTitle,
                style = cTextStyle().subTitle,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The list, events, image loader, navigator and isEnabled flag are passed through
            // unchanged; this section adds only the card, title and spacing.
            ValleRiaList(
                i18ns.toBeReviewedI18n,
                list, events, loader, navigator, isEnabled
            )
        }
    }
}

/**
 * Chooses among the review list, an error card and an empty-state card for the to-be-reviewed
 * section.
 */
@Composable
private fun PendingReviewSection(
    i18ns: MyReviewsI18ns,
    state: MyReviewsState,
    events: MyReviewsEvents,
    loader: ImageLoader,
    navigator: IMerchantNavigator
) {
    // Loaded reviews take priority over the error flag: if an earlier page loaded and a later one
    // failed, the list stays on screen instead of the error card.
    if (state.valleRiaState.reviews.isNotEmpty()) {
        MyReviewsToBeReviewedSection(
            i18ns,
            state.valleRiaState.reviews,
            events,
            loader,
            navigator,
            state.valleRiaState.isLastPage
        )
    } else {
        // Only reached with an empty list, so an error here means nothing can be shown; the third
        // argument marks the section as an error state.
        if (state.valleRiaState.isError) {
            MyReviewsSection(
                i18ns.pageI18n.toBeReviewedSectionTitle,
                i18ns.pageI18n.sectionErrorContent,
                true
            )
        } else {
            // Empty list without an error shows the plain placeholder content under the same
            // section title.
            MyReviewsSection(
                i18ns.pageI18n.toBeReviewedSectionTitle,
                i18ns.pageI18n.toBeReviewedSectionContent
            )
        }
    }
}

// White rounded card with the avatar, the name and the review/view/like counts.
@Composable
private fun Profile(
    i18n: IMyReviewsPageI18n,
    statistics: ProfileStatistics?,
    loader: ImageLoader
) {
    // Local helper for one count over its label; the number goes through formatCount, so large
    // values show in its shortened form.
    @Composable
    fun Statistic(
        value: Long,
        label: String
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Only the number is centred; the label keeps the style's default alignment inside the
            // centred column.
            Text(
                text = value.formatCount(),
                style = cTextStyle().subTitle.copy(
                    color = cColor().tngdTextSemiStrong,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(
                modifier = Modifier.height(4.dp)
            )
            Text(
                text = label,
                style = cTextStyle().subTitle.copy(
                    color = cColor().tngdTextSemiStrong,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400)
                )
            )
        }
    }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ProfileAvatar(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(72.dp), imageLoader = loader,
                image = statistics?.profileImageUrl ?: ""
            ) {
                // Fills the clipped 72dp circle, so the placeholder keeps the round avatar shape.
                Box(Modifier.fillMaxSize().background(Color.LightGray))
            }

            Spacer(modifier = Modifier.width(20.dp))

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = statistics?.name ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    style = cTextStyle().subTitle.copy(
                        fontWeight = FontWeight(600)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The name row uses one line with ellipsis, so a long name never pushes the counts
                // down; this fixed gap keeps the counts at a steady height below it.
                Spacer(modifier = Modifier.height(16.dp))
                // SpaceBetween spreads the three counts across the width left after the avatar and
                // the 20dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Missing statistics at any level show as zero counts rather than hiding the
                    // row, so the card layout stays the same while data loads.
                    Statistic(
                        statistics?.profileStatistics?.totalReviews ?: 0L,
                        i18n.profileStatsReviews
                    )
                    Statistic(
                        statistics?.profileStatistics?.totalImpressions ?: 0L,
                        i18n.profileStatsViews
                    )
                    Statistic(
                        statistics?.profileStatistics?.totalLikes ?: 0L,
                        i18n.profileStatsLikes
                    )
                }
            }
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ProfilePreview() {
    // The long repeated name checks how the profile header handles overflowing text.
    Profile(MyReviewsPageI18nPreview(), ProfileStatistics("John Doe John Doe John Doe John Doe", "", Statistics(23, 555, 55)), ImageLoader(LocalContext.current))
}

@Composable
internal fun RefreshErrorContent(state: PaginationNetworkResultErrorState) {
    // The modifier is built first and handed to LazyColumn through run, so the list itself fills
    // the screen and carries the default background.
    Modifier
        .fillMaxSize()
        .background(cColor().tngdBackgroundDefault)
        .run {
            // The single error item sits in a LazyColumn rather than a plain Box so the error
            // content can still scroll when it is taller than the screen.
            LazyColumn(modifier = this) {
                item {
                    state.TabErrorExecutor()
                }
            }
        }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewContentPreview() {
    val items = FakeNearMeReviewRemoteDataSource().items
    val postDateUtil = PostDateUtil(PostDateI18nPreview())
    ReviewContentSection(
        postDateUtil,
        ReviewI18nPreview(),
        items.random(),
        ImageLoader(LocalContext.current),
        ReviewPage.PROFILE_REVIEW,
    ) {

    }
}



@Composable
private fun ReviewHistoryEmpty(i18n: IMyReviewsPageI18n) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(Color.White)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
        ) {
            MyReviewsSection(
                i18n.reviewHistorySectionTitle,
                i18n.reviewHistorySectionContent
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewHistoryEmptyPreview() {
    ReviewHistoryEmpty(MyReviewsPageI18nPreview())
}

@Composable
private fun ReviewHistoryError(i18n: IMyReviewsPageI18n) {
	Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
		// Background is drawn before clip here, so the white fill is not rounded; the list box
		// below clips first and gets rounded corners.
		Box(
			modifier = Modifier
				.background(Color.White)
				.clip(RoundedCornerShape(8.dp))
				.fillMaxWidth(),
			contentAlignment = Alignment.TopStart
		) {
			MyReviewsSection(
				i18n.reviewHistorySectionTitle,
				i18n.sectionErrorContent,
				true
			)
		}
	}
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun ReviewHistoryErrorPreview() {
	// Uses the preview i18n so the error layout renders without real strings.
	ReviewHistoryError(MyReviewsPageI18nPreview())
}

@Composable
private fun ReviewHistoryList(
	i18ns: MyReviewsI18ns,
	state: MyReviewsState,
	loader: ImageLoader,
	navigateToReviewHistory: (ReviewDetail) -> Unit,
	tracker: NearMeMyReviewsTracker
) {
	val reviews = state.getReviewState.reviews
	val lastPage = state.getReviewState.isLastPage
	// reviews.first() throws NoSuchElementException on an empty list, so this composable must only
	// be shown when the review state holds at least one review.
	val firstReview = reviews.first()

	Box(
		modifier = Modifier
			.clip(RoundedCornerShape(8.dp))
			.background(Color.White)
			.fillMaxWidth(),
		contentAlignment = Alignment.TopStart
	) {
		Column(
			modifier = Modifier.padding(16.dp),
			verticalArrangement = Arrangement.spacedBy(16.dp),
			horizontalAlignment = Alignment.Start
		) {
			Text(
				modifier = Modifier.fillMaxWidth(),
				text = i18ns.pageI18n.reviewHistorySectionTitle,
				style = cTextStyle().subTitle
			)

			Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
				ReviewContentSection(
					postDateUtil = PostDateUtil(),
					i18n = i18ns.reviewI18n,
					review = firstReview,
					imageLoader = loader,
					page = ReviewPage.PROFILE_REVIEW
				) {
					// Opens the history with the full loaded list and start index 0, matching the
					// single review shown above, which is always the first one.
					navigateToReviewHistory(ReviewDetail(reviews, 0))
				}
			}

			Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
				CButton.Tertiary.Large(
					attr = ComponentAttr(size = ComponentSize.MatchParent),
					text = i18ns.reviewI18n.seeAllReviews(state.getReviewState.totalReview.toString()),
					onClick = {
						reviewHistorySeeAllClick(tracker, navigateToReviewHistory, reviews, lastPage)
					}
				)
			}
		}
	}
}

// Tracks the "see all" click and opens the review detail for the given reviews.
private fun reviewHistorySeeAllClick(
    tracker: NearMeMyReviewsTracker,
    function: (ReviewDetail) -> Unit, reviews: List<ReviewItem>, isLastPage: Boolean) {
    tracker.onMyReviewsPageSeeAllClick()
    // Detail always opens at index 0, the first of the passed reviews.
    function(ReviewDetail(reviews, 0, isLastPage = isLastPage))
}

@Composable
private fun ReviewHistorySection(
    i18n : MyReviewsI18ns,
    state: MyReviewsState,
    loader : ImageLoader,
    function: (ReviewDetail) -> Unit,
    tracker: NearMeMyReviewsTracker
){
    // Loading wins over all other state, so a reload shows the skeleton even while older reviews
    // are still held.
    if(state.getReviewState.isLoadingReview){
     ReviewListSkeleton()
    }
    else if(state.getReviewState.reviews.isEmpty()){
        // With no reviews, an error shows the error view and only a clean empty result shows the
        // empty view.
        if(state.getReviewState.isLoadReviewError){
            ReviewHistoryError(i18n.pageI18n)
        }else{
            ReviewHistoryEmpty(i18n.pageI18n)
        }

    }else{
        // An error hides the list even when reviews are already loaded, so stale reviews are never
        // shown next to a failed reload.
        if(state.getReviewState.isLoadReviewError){
            ReviewHistoryError(i18n.pageI18n)
        }else{
            ReviewHistoryList(i18n,state,loader,function,tracker)
        }

    }
}

@Composable
@Suppress("FunctionName")
fun ValleRiaItemComponent(
    i18n: IToBeReviewedI18n,
    item: ValleRiaItem,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    style: MerchantReviewType,
    onRatingChanged: (Float) -> Unit
) {
    Column(
        modifier = modifier.cBottomLightShadow()
            .border(1.dp, cColor().tngdBorderMedium, RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundDefault, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The merchant avatar and its spacer appear only for paid reviews that are still
            // pending.
            if (style == MerchantReviewType.PAID_PENDING_REVIEW) {
                ProfileAvatar(
                    Modifier.size(48.dp),
                    imageLoader,
                    item.merchantPhoto.toValidString()
                ) {}
                Spacer(Modifier.width(16.dp))
            }
            Column {
                // Unpaid reviews have no merchant title here, so a generic prompt replaces the
                // merchant name.
                val titleValue = if (style == MerchantReviewType.UN_PAID_REVIEW) {
                    i18n.howWasYourExperience
                } else {
                    item.merchantName
                }
                // The title is held to one line and ellipsized so long merchant names keep the row
                // height fixed.
                Text(
                    lineHeight = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cTextStyle().caption,
                    text = titleValue
                )
                Spacer(Modifier.height(4.dp))
                // The visit time is shown only for paid pending reviews, because it is built from
                // the payment time.
                if (style == MerchantReviewType.PAID_PENDING_REVIEW) {
                    // The pattern uses a 12-hour clock with an AM/PM marker, for example "05 Mar
                    // 2024, 03:07 PM".
                    val currentTime = TimeUtils.formTimeMils(item.paymentTime , "dd MMM yyyy, hh:mm a")
                    val visitOn = i18n.visitedOn(currentTime)
                    AutoScaledText(visitOn)
                }
            }

        }
        Spacer(Modifier.height(8.dp))
        // Each rating change is passed straight to the caller, so the caller owns the rating
        // value.
        RatingBarComponent(
            onRatingChanged = onRatingChanged
        )
    }
}

@Composable
fun ValleRiaList(
    i18n: IToBeReviewedI18n,
    list: List<ValleRiaItem>,
    events: MyReviewsEvents,
    loader: ImageLoader,
    navigator: IMerchantNavigator,
    allowEdit: Boolean
) {
    val context = LocalContext.current
    // Only an OK result triggers a repopulate. A cancelled or failed screen leaves the current
    // list as it is.
    val launcher = activityResultLauncher { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            events.sendUiEvents(MyReviewsEvent.PopulateValleRiaList)
        }
    }
    // Shared by all items so clicks are throttled across the whole list
    var lastClickTime: Long by remember {
        mutableLongStateOf(0L)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // At most three orders are shown inline. The rest are reached through the "see all" button
        // below.
        val showList = list.take(3)
        showList.forEachIndexed { index, order ->
            key(order.merchantId + index) {
                Box(
                    modifier = Modifier.clickableWithoutRipple {},
                    contentAlignment = Alignment.TopStart
                ) {
                    ValleRiaItemComponent(style = MerchantReviewType.PAID_PENDING_REVIEW,
                        onRatingChanged = { rating ->
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime > 1000L) {
                                // The timestamp is updated before the event is sent, so a second
                                // tap arriving while the event is handled is throttled.
                                lastClickTime = currentTimeMillis
                                // The rating is rounded to an Int, so 3.5 becomes 4 and 2.4
                                // becomes 2. The last argument is true only when the full list,
                                // not just the three shown, holds more than one order.
                                events.sendUiEvents(
                                    MyReviewsOneTimeEvent.ClickItem(order, rating.roundToInt(), list.size > 1)
                                )
                            }
                        },
                        item = order,
                        i18n = i18n,
                        imageLoader = loader
                    )
                }
            }
            // A spacer follows only the first two rows, so no gap trails the third row. With a
            // list of one or two items, each row still gets a gap after it.
            if (index < 2) Spacer(modifier = Modifier.height(16.dp))
        }
        // The button appears only when orders exist beyond the three shown. With exactly three,
        // nothing leads to the full list.
        if (list.size > 3) {
            Spacer(modifier = Modifier.height(16.dp))
            CButton.Tertiary.Large(
                attr = ComponentAttr(size = ComponentSize.MatchParent),
                text = i18n.seeAll,
            ) {
                // The full list is passed, not the three shown rows. The launcher result decides
                // whether the list is repopulated.
                navigator.navigateValleRiaListForResult(
                    context, launcher, list, allowEdit
                )
            }
        }
    }
}

/**
 * Wraps the launcher so callers pass only the result handling. The launcher is remembered across
 * recompositions by rememberLauncherForActivityResult.
 */
@Composable
private fun activityResultLauncher(
    function: (result: ActivityResult) -> Unit
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            function(result)
        }

    return launcher
}

/**
 * Draws a single line starting at x = 0. Only the size adapts to availableWidth, and the text is
 * never wrapped or truncated.
 */
fun DrawScope.drawTextWithScaling(text: String, availableWidth: Float) {
    // Start with a preferred text size (adjust as needed)
    var currentTextSize = TngDensityUtil.sp2px(12F)

    // Calculate the text width based on the current text size
    var textWidth = measureTextWidth(text, currentTextSize)

    // Scale down the text size if it exceeds the available width
    while (textWidth > availableWidth && currentTextSize > TngDensityUtil.sp2px(1f)) {
        currentTextSize -= 1f
        textWidth = measureTextWidth(text, currentTextSize)
    }

    // Baseline placed relative to the vertical middle of the drawing area
    val startX = 0f
    // The baseline sits half the text size below the vertical centre. For a 40 px tall area and 12
    // px text, that gives (40 + 12) / 2 = 26.
    val startY = (this.size.height + currentTextSize) / 2
    // This Paint carries only the size, colour and antialiasing. Its metrics match
    // measureTextWidth because that also sets only the size.
    val paint = Paint().apply {
        textSize = currentTextSize
        color = ContextCompat.getColor(
            ClientHelper.client.context,
            my.com.dorrevia.common.R.color.tngd_000000
        )
        isAntiAlias = true
    }

    drawIntoCanvas { canvas ->
        // Draw the text
        canvas.nativeCanvas.drawText(text, startX, startY, paint)
    }
}

// Helper function to measure the width of a text
fun measureTextWidth(text: String, textSize: Float): Float {
    // A new Paint is made on every call. Inside the shrink loop, that means one allocation per 1
    // px step.
    val paint = Paint().apply {
        this.textSize = textSize
    }
    return paint.measureText(text)
}

/**
 * This is remembered without keys, so the first events instance is captured for the life of this
 * composition.
 */
@Composable
private fun pagingActionEvent(
    events: MyReviewsEvents,
) = remember {
    PagingActionEvent(
        refreshPlaceholderContent = `ComposableSingletons$MyReviewsPageKt`.`lambda$881618140`,
        refreshErrorContent = `ComposableSingletons$MyReviewsPageKt`.`lambda$1953346623`,
        onRefreshBlock = { _: RefreshActionType ->
            events.sendUiEvents(MyReviewsEvent.OnRefresh)
        },
        onRefreshingBlock = {
            events.sendUiEvents(MyReviewsEvent.OnRefreshing)
        },
        onLoadingMoreBlock = {}
    )
}

// Supplies the paging arguments for the reviews list, with a full-size themed background.
@Composable
private fun pagingLazyColumnArgs(): PagingArgs {
    // Read outside remember, so the theme colour comes from the current composition; remember has
    // no key, so a later colour change keeps the first value.
    val bgColor = cColor().tngdBackgroundDefaultLight

    return remember {
        PagingArgs(
            lazyListModifier = Modifier
                .fillMaxSize()
                .background(bgColor)
        )
    }
}

// Shows the review result dialog and routes its result back as a UI event.
private fun showReviewResultDialog(
    data: ValleRiaItem,
    showClose: Boolean = true,
    fm: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    sendUiEvent: (UiEvent) -> Unit
) {
    val dialog = ValleRiaResultDialog().apply {
        // Not cancelable, so the dialog only closes through a posted result.
        isCancelable = false
        arguments = Bundle().apply {
            putBoolean("show_close", showClose)
        }
    }

    // Registered before show so a result posted by the dialog is never missed; scoped to
    // lifecycleOwner, so it only fires while that owner is at least started.
    fm.setFragmentResultListener("request_key", lifecycleOwner) { _, bundle ->
        when (bundle.getSerializable("event") as ErrorScreenEventStates?) {
            // Only RETRY opens the next review; a null or any other state removes the item.
            ErrorScreenEventStates.RETRY -> sendUiEvent(MyReviewsEvent.OpenNext(data))
            else -> sendUiEvent(MyReviewsEvent.Remove(data))
        }
        dialog.dismissAllowingStateLoss()
        // Cleared after one result so a later dialog's result doesn't also run this handler.
        fm.clearFragmentResultListener("request_key")
    }

    dialog.show(fm, null)
}
