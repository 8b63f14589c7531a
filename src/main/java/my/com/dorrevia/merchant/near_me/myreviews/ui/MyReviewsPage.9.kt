package my.com.dorrevia.merchant.near_me.myreviews.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat
import androidx.paging.compose.collectAsLazyPagingItems
import coil.ImageLoader
import kotlin.math.roundToInt
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.merchant.MerchantReviewType
import my.com.dorrevia.common.pagination.RefreshActionType
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingActionEvent
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvent
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvents
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsOneTimeEvent
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize

@Composable
fun MyReviewsPage(
    i18n: IMyReviewsLang,
    events: MyReviewsEvents,
    states: MyReviewsState,
    loader: ImageLoader,
    navigator: IMerchantNavigator
) {
    val lazyPagingItems = events.pager.collectAsLazyPagingItems()

    // This is recomputed only when the snapshot's item list changes. The same list is passed to
    // click events as the surrounding order list.
    val allPaidList = remember(lazyPagingItems.itemSnapshotList.items) {
        lazyPagingItems.itemSnapshotList.items
    }
    // derivedStateOf keeps readers from recomposing on every paging update; they recompose only
    // when emptiness flips.
    val showScroll by remember {
        derivedStateOf {
            lazyPagingItems.itemSnapshotList.items.isNotEmpty()
        }
    }
    val pagingActionEvent = pagingActionEvent(events)
    // When the orders data or its rule is missing, editing defaults to not allowed.
    val allowEdit = states.ordersData?.rule?.allowEdit ?: false
    // The refresh callback is empty. Refreshes go through pagingActionEvent's onRefresh instead.
    val pullRefreshState = rememberPullRefreshState(refreshing = states.refreshing, onRefresh = {})

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = my.com.dorrevia.common.R.color.tngd_F7F7F7))
    ) {
        // The content reference is anchored below the to-be-reviewed card and stretched to the
        // parent bottom, so the list's height depends on the card's height.
        val (topBar, toBeReviewed, content) = createRefs()

        CustomTopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }, i18n, events, states
        )

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .constrainAs(toBeReviewed) {
                    top.linkTo(topBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 12.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickableWithoutRipple()
                .background(
                    colorResource(id = my.com.dorrevia.common.R.color.tngd_white),
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            val showLoader = remember {
                mutableStateOf(false)
            }
            val regularValleRiaList = states.valleRiaList?.orders?.filter {
                // orderType is a comma-separated list, and an order is kept only when one entry is
                // exactly "REGULAR_ALL". A null orderType excludes the order.
                it.orderType?.split(",")?.contains("REGULAR_ALL") ?: false
            }
            // The whole card body is skipped when the filter leaves nothing, or when there is no
            // to-be-reviewed data at all.
            if (!regularValleRiaList.isNullOrEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp)
                ) {
                    Text(
                        text = i18n.toBeReviewed,
                        style = TextStyle(
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.W500,
                            fontSize = TngDensityUtil.getDpValueOfSp(14f),
                            color = colorResource(
                                id = my.com.dorrevia.common.R.color.tngd_000000
                            )
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    ValleRiaList(
                        i18n,
                        regularValleRiaList,
                        events,
                        loader,
                        navigator,
                        allowEdit
                    )
                }
            }
        }

        PullRefresh(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(toBeReviewed.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            },
            items =  allPaidList.toList(),
            pagingActionEvent = pagingActionEvent
        ) {
            PaidReviewItemComponent(
                i18n = i18n,
                myReview = it,
                loader = loader,
                countryCode = "",
                type = PAID,
                rating = { rating ->
                    events.sendUiEvents(
                        PaidReviewOneTimeEvent.ClickItem(
                            item = it,
                            rating = rating,
                            orderList = allPaidList
                        )
                    )
                }
            )
        }

        PullRefresh(
            refreshing = states.ordersLoading,
            state = pullRefreshState,
            modifier = Modifier.constrainAs(content) {
                top.linkTo(toBeReviewed.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
        ) {
            PartialState(
                success = LoadingState(
                    pagingProps = PagingProps(
                        loaderTopic = i18n.loaderTopic,
                        loaderWords = i18n.loaderWords,
                        loaderSuffix = i18n.loaderSuffix,
                        first = showLoader.value
                    )
                ),
                failure = ErrorState(
                    pagingProps = PagingProps(
                        imgRes = my.com.dorrevia.merchant.near_me.R.drawable.near_me_network_error,
                        title = i18n.errorTitle,
                        description = i18n.errorDesc,
                        first = false,
                        retryFun = {
                            events.sendUiEvents(MyReviewsEvent.OnRefresh)
                        }
                    )
                ),
                errorState = ErrorState(
                    pagingProps = PagingProps(
                        imgRes = my.com.dorrevia.merchant.near_me.R.drawable.near_me_network_error,
                        title = i18n.errorTitle,
                        description = i18n.errorDesc,
                        first = lazyPagingItems.isEmpty() && lazyPagingItems.itemCount > 0,
                        retryFun = {
                            allPaidList.toList().forEach {
                                // Every loaded item's image is enqueued at 600x600 before the
                                // refresh event is sent.
                                loader.enqueue(
                                    my.com.dorrevia.ewallet.basetools.imageloader.ImageLoader.loadImageAsCompose(
                                        ClientHelper.client.context, it.getImageUrl()?.getImageUrl(
                                            600, 600
                                        )
                                    )
                                )
                            }
                            events.sendUiEvents(MyReviewsEvent.OnRefresh)
                        }
                    )
                ),
                noResultsState = ErrorState(
                    pagingProps = PagingProps(
                        context = LocalContext.current,
                        imgRes = my.com.dorrevia.merchant.near_me.R.drawable.no_data_found,
                        title = i18n.emptyText,
                        description = i18n.emptyDesc,
                        first = lazyPagingItems.isEmpty() && lazyPagingItems.itemCount == 0,
                    )
                ),
                footerState = EmptyState,
                pagingDataState = states.pagingData
            ) {
                // This is the content shown for the paging data state, driven by the same
                // pull-refresh state as the outer container.
                PageLoadingState(pullRefreshState)
            }
        }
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
                    ValleRiaItemComponent(type = MerchantReviewType.PAID_PENDING_REVIEW,
                        onItemClicked = { rating ->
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
                        loader = loader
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
        headerContent = ComposableSingletons.MyReviewsPageKt.lambda1,
        footerFullText = ComposableSingletons.MyReviewsPageKt.lambda2,
        onRefresh = { _: RefreshActionType ->
            events.sendUiEvents(MyReviewsEvent.OnRefresh)
        },
        onRefreshingState = {
            events.sendUiEvents(MyReviewsEvent.OnRefreshing)
        },
        onReachBottom = {}
    )
}
