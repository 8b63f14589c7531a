/*
 * Renders the detail page of a purchased voucher order and turns the page's one-time events into
 * navigation calls. NMOrderDetailScreen reads state from OrderDetailViewModel and passes it, with
 * the view model's sendEvent, down to OrderDetailContent. That composable lays out the status
 * banner, description, voucher list, order and payment info, suggested vouchers and a bottom
 * action bar. Child composables never touch navigation; they emit OrderDetailEvent or
 * OrderDetailOneTimeEvent values, and OneTimeEventHandling maps each OrderDetailOneTimeEvent
 * arriving on the state holder's oneTimeEventFlow to a NavHostController call. Order status
 * decides what most sections show and which primary button appears, and most click handlers also
 * launch a tracking function on a composition-bound scope.
 */
package my.com.dorrevia.near_me.ui.order_detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.navigation.navigateToLanding
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.merchant.near_me.main.ui.banner.SegmentedDivider
import my.com.dorrevia.merchant.near_me.main.ui.banner.Orientation
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.toVoucherShowState
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailEvent
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailOneTimeEvent
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailState
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState
import my.com.dorrevia.near_me.domain.order_detail.OrderStatus
import my.com.dorrevia.near_me.domain.order_detail.VoucherStatus
import my.com.dorrevia.near_me.ui.checkout.CheckoutNavigationBar
import my.com.dorrevia.near_me.ui.checkout.VoucherImageWithTag
import my.com.dorrevia.near_me.ui.screen_home.TabType
import my.com.dorrevia.near_me.ui.screen_search.ui.init.component.VoucherInfoItemMedium
import my.com.dorrevia.near_me.ui.voucher.ButtonWithNewBlue
import my.com.dorrevia.near_me.ui.voucher.CommonOneTimeEventHandling
import my.com.dorrevia.near_me.ui.voucher.DiscountTag
import my.com.dorrevia.near_me.ui.widge.ExpandableVoucherList
import my.com.dorrevia.near_me.ui.widge.common.ThreeColumnGridComponent
import my.com.dorrevia.near_me.ui.widge.error.ErrorStateContainer
import my.com.dorrevia.near_me.ui.widge.shapes.TicketShape
import my.com.dorrevia.near_me.ui.widge.shimmer.shimmer
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.indicator.ui.CLoading

/**
 * Entry composable for the route. The view model comes from Hilt through hiltViewModel, and i18n
 * defaults to MLOrderDetailI18n, so callers normally pass only the root controller.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun NMOrderDetailScreen(
    rootNavController: NavHostController,
    model: OrderDetailViewModel = hiltViewModel(),
    i18n: OrderDetailI18n = MLOrderDetailI18n()
) {
    // Delegated read, so the screen recomposes each time the view model publishes a new
    // OrderDetailState.
    val state by model.states.collectAsState()
    // Called outside ErrorStateContainer, so navigation events are collected while this screen is
    // composed, whether the container shows content or not.
    OneTimeEventHandling(model.states.oneTimeEventFlow, rootNavController, i18n)
    // System back sends the same event as the toolbar arrow and pops up to and including the
    // voucher detail entry, but unlike the arrow it launches no tracking call.
    BackHandler(
        onBack = {
            model.sendEvent(OrderDetailOneTimeEvent.NavigateBackToVoucherDetail(true))
        }
    )
    // Retry asks the view model to reload through RefreshData. Back here pops only this entry with
    // safePopBackStack, unlike system back, which unwinds to the voucher detail screen.
    ErrorStateContainer(
        holder = model,
        onRetry = { model.sendEvent(OrderDetailEvent.RefreshData) },
        onBack = { model.sendEvent(OrderDetailOneTimeEvent.NavigateBack) },
        content = {
            OrderDetailContent(state, i18n, model::sendEvent)
        }
    )
}

/**
 * Receives each one-time event together with the controller from CommonOneTimeEventHandling and
 * maps every event type to a single navigation call.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
private fun OneTimeEventHandling(
    flow: SharedFlow<OrderDetailOneTimeEvent>,
    controller: NavHostController,
    i18n: OrderDetailI18n
) {
    CommonOneTimeEventHandling(flow, controller) { event, controller ->
        when (event) {
            is OrderDetailOneTimeEvent.NavigateBackToVoucherDetail -> {
                // Pops to the newest VoucherDetail entry of that route class on the stack. With
                // inclusive true that entry is removed as well; with false the user lands on the
                // voucher detail itself. If no such entry exists, popBackStack returns false and
                // the stack stays as it is.
                controller.popBackStack(
                    ScreenNavigationRoute.VoucherDetail::class,
                    event.inclusive
                )
            }

            is OrderDetailOneTimeEvent.NavigateBack -> controller.safePopBackStack()
            is OrderDetailOneTimeEvent.NavigateToLanding -> {
                controller.navigateToLanding()
            }

            is OrderDetailOneTimeEvent.OnViewMyVoucherClick -> {
                controller.navigateToLanding(TabType.MY_VOUCHER, 0)
            }

            is OrderDetailOneTimeEvent.OnTryAgainClick -> {
                // Pops to the VoucherDetail route built from this voucher and merchant id and
                // keeps it on the stack (inclusive false), so that detail page ends up on top.
                controller.popBackStack(
                    ScreenNavigationRoute.VoucherDetail(
                        event.voucherId,
                        event.merchantId
                    ), false
                )
            }

            is OrderDetailOneTimeEvent.ExploreMoreVoucher -> {
                // Pushes a fresh VoucherDetail on top of this screen instead of popping, so back
                // from that voucher returns here.
                controller.navigate(
                    ScreenNavigationRoute.VoucherDetail(
                        event.voucherId,
                        event.merchantId
                    )
                )
            }

            is OrderDetailOneTimeEvent.OnExploreMoreVouchersClick -> {
                // Opens voucher search with its default arguments.
                controller.navigate(ScreenNavigationRoute.VouchersSearch())
            }

            is OrderDetailOneTimeEvent.OnNavigateToVoucherRedeem -> {
                // A null merchant id is replaced with an empty string so the route can still be
                // built.
                controller.navigate(
                    ScreenNavigationRoute.VoucherToRedeem(
                        voucherCodeId = event.voucherCode,
                        voucherId = event.voucherId,
                        brandId = event.merchantId ?: ""
                    )
                )
            }
        }
    }
}


/**
 * Stateless body of the page: it reads only the given state and reports every user action through
 * sendEvent. This is why the previews can drive it with a fixed state and a no-op lambda.
 */
@Composable
fun OrderDetailContent(
    state: OrderDetailState,
    i18n: OrderDetailI18n,
    sendEvent: (UiEvent) -> Unit
) {
    // Scope tied to this composition. Coroutines launched from the click handlers below are
    // cancelled when this content leaves the composition.
    val scope = rememberCoroutineScope()
    // Keyed on orderStatus, so the page-view call runs once on entry and again on each status
    // change. For example, a PROCESSING order that turns SUCCESS produces two calls, while changes
    // such as isLoading flipping do not re-run it.
    LaunchedEffect(state.orderStatus) {
        OrderDetailTracker.onPageView(state.orderStatus)
    }

    // The top bar's back sends the navigation event and then launches back-click tracking with the
    // current state. The bottom bar hosts the status-dependent buttons, so they stay fixed while
    // the column scrolls.
    Scaffold(topBar = {
        CheckoutNavigationBar(
            title = i18n.title,
            onBackClick = {
                sendEvent(OrderDetailOneTimeEvent.NavigateBackToVoucherDetail(true))
                scope.launch { orderDetailContentBackClick(state) }
            }
        )
    },
        bottomBar = {
            ActionSection(state, sendEvent, i18n)
        }) { paddingValues ->
        Box(
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            // Scaffold padding is applied first, so scrolled content stays clear of the top and
            // bottom bars.
            Column(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(NearMeColor.defaultBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Banner and description are always shown, whatever the status, with 16dp start,
                // top and end insets.
                OrderStatusSection(
                    state,
                    i18n,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                )

                OrderStatusDesc(
                    state.orderStatus,
                    state.validateTime,
                    i18n,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                )

                // With no vouchers the list is dropped entirely, leaving only the 16dp spacer
                // below before the order info.
                if (state.voucherList.isNotEmpty()) {
                    ExpandableVoucherList(
                        i18n = i18n,
                        items = state.voucherList,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .padding(top = 16.dp),
                        onItemClick = {
                            LogUtils.d("=====> $it")
                            // Only a successful order lets the user open a voucher
                            if (state.orderStatus == OrderStatus.SUCCESS) {
                                sendEvent(OrderDetailEvent.OnClickVoucher(it))
                                // Tracking runs only after the SUCCESS check above passes, so taps
                                // on vouchers of failed or processing orders neither send an event
                                // nor record anything.
                                scope.launch { orderDetailContentPurchasedVoucherClick() }
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                OrderInfoSection(state, i18n)

                // Failed orders hide payment info, so the page goes straight from order info to
                // the divider band.
                if (state.orderStatus != OrderStatus.FAILED) {
                    Spacer(modifier = Modifier.height(16.dp))
                    PaymentInfoSection(state, i18n)
                }
                // Full-width band separating order data from the suggestions. Because padding
                // comes before height, the slot is 56dp tall (24 + 8 + 24), while the background
                // fills only the inner 8dp.
                Spacer(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .height(8.dp)
                        .fillMaxWidth()
                        .background(Color(0xFFF0F0F3))
                )
                // Suggested vouchers and their trailing spacer appear only when the list has
                // items.
                if (state.exploreMoreVouchers.isNotEmpty()) {
                    ExploreMoreVoucher(state, i18n, sendEvent)
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
        // Full-page loading dialog shown over the content while isLoading is true. The sections
        // underneath stay composed.
        if (state.isLoading) {
            CLoading.FullPage.ComposeDialog()
        }
    }


}


/**
 * Rounded status banner. Colour, icon and label come from one when, so they always change
 * together.
 */
@Composable
fun OrderStatusSection(state: OrderDetailState, i18n: OrderDetailI18n, modifier: Modifier = Modifier) {
    // Any status other than SUCCESS or FAILED, including PROCESSING and any status added later,
    // falls into the else branch and gets the pending look.
    val (bgColor, icon, text) = when (state.orderStatus) {
        OrderStatus.SUCCESS -> Triple(
            cColor().tngdSuccessVeryStrong,
            R.drawable.nm_icon_payment_success,
            i18n.orderSuccessStatus
        )

        OrderStatus.FAILED -> Triple(
            cColor().tngdAlertDark,
            R.drawable.nm_icon_payment_failed,
            i18n.orderFailedStatus
        )

        else -> Triple(
            cColor().tngdPendingMedium,
            R.drawable.nm_icon_payment_process,
            i18n.orderProcessStatus
        )
    }

    // Background and clip both use the same 24dp rounded shape, and shimmer is given
    // state.isLoading.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .shimmer(state.isLoading)
            .background(bgColor, shape = RoundedCornerShape(24.dp))
            .clip(shape = RoundedCornerShape(24.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = androidx.compose.ui.Alignment.Top
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp)
                .align(androidx.compose.ui.Alignment.CenterVertically)
        )
        // The label sits 8dp after the icon and is centred on its own, because the row's alignment
        // is Top.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp)
                .align(androidx.compose.ui.Alignment.CenterVertically),
            style = cTextStyle()
                .smallTitle
                .copy(color = cColor().tngdTextVeryLight)
        )

    }
}

/**
 * Text under the banner explaining the status. Only the success text embeds validateTime, through
 * getOrderSuccessDesc.
 */
@Composable
fun OrderStatusDesc(
    orderStatus: OrderStatus,
    validateTime: String,
    i18n: OrderDetailI18n,
    modifier: Modifier = Modifier
) {
    // As an expression, this when must cover every OrderStatus. A new status therefore stops
    // compilation here and in ActionSection until a branch is added, unlike OrderStatusSection,
    // whose else absorbs it.
    val desc = when (orderStatus) {
        OrderStatus.SUCCESS -> i18n.getOrderSuccessDesc(validateTime)
        OrderStatus.FAILED -> i18n.orderFailedDesc
        OrderStatus.PROCESSING -> i18n.orderProcessDesc
    }
    Text(
        text = desc,
        modifier = modifier.fillMaxWidth(),
        style = cTextStyle()
            .small
            .copy(color = cColor().tngdTextSemiStrong)
    )
}

/**
 * One voucher card in ticket form: image, divider, then title, validity, price, optional discount
 * and optional struck-through original price. A status badge is overlaid at the top end, and
 * onClick defaults to a no-op.
 */
@Composable
fun OrderDetailItem(
    state: OrderDetailVoucherInfoState,
    i18nValidTime: String,
    onClick: () -> Unit = {}
) {
    // The same shape instance is used for border, background and clip, so all three follow the
    // ticket outline.
    val ticketShape = TicketShape(16.dp, 12.dp, 68.dp, 20.dp, false)
    Box {
        // 136dp height minus 12dp padding on each side leaves 112dp of content height, which holds
        // the 98dp image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(136.dp)
                .border(1.dp, cColor().tngdBorderMedium, ticketShape)
                .background(NearMeColor.defaultBackground, ticketShape)
                .clip(ticketShape)
                .padding(12.dp)
                .clickableWithoutRipple { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            VoucherImageWithTag(state.voucherImg, DpSize(98.dp, 98.dp))
            // 24dp-wide vertical segmented divider spanning the card's height between the image
            // and the text.
            SegmentedDivider(
                modifier = Modifier
                    .width(24.dp)
                    .fillMaxHeight(),
                orientation = Orientation.Vertical
            )
            Column(modifier = Modifier.padding(end = 20.dp)) {
                // Long titles stop at two lines with an ellipsis, as the long titles in the
                // previews show.
                Text(
                    text = state.voucherTitle,
                    modifier = Modifier,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = cTextStyle()
                        .smallTitle
                        .copy(color = cColor().tngdTextStrong)
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Label and value are joined with one space; for example, label "Valid" and
                // validTime "A - B" display as "Valid A - B", on one ellipsized line.
                Text(
                    text = "$i18nValidTime ${state.validTime}",
                    modifier = Modifier,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cTextStyle()
                        .xSmall
                        .copy(color = cColor().tngdTextLight)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = state.voucherPriceDisplay,
                        modifier = Modifier,
                        maxLines = 1,
                        style = cTextStyle()
                            .subTitle
                            .copy(color = Color(android.graphics.Color.parseColor("#335AB9")))
                    )
                    // An empty voucherDiscount hides the tag rather than drawing an empty badge.
                    if (state.voucherDiscount.isNotEmpty()) {
                        DiscountTag(
                            state.voucherDiscount,
                            true,
                            Modifier
                                .padding(start = 4.dp)
                                .height(16.dp),
                            cTextStyle()
                                .xxxSmall
                                .copy(color = cColor().tngdTextVeryLight),
                            8.dp
                        )
                    }
                }
                // Whether the struck-through original price appears is taken from the state flag,
                // not derived here from the two prices.
                if (state.isShowOriginalPrice) {
                    Text(
                        text = state.voucherOriginalPriceDisplay,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cTextStyle()
                            .xSmall
                            .copy(
                                color = cColor().tngdTextLight,
                                textDecoration = TextDecoration.LineThrough
                            )
                    )
                }
            }
        }
        // Maps every voucher status to badge art. NONE yields null, so no badge is drawn.
        val statusIcon = when (state.voucherStatus) {
            VoucherStatus.ACTIVE -> R.drawable.nm_icon_voucher_active
            VoucherStatus.EXPIRING -> R.drawable.nm_icon_voucher_expiring
            VoucherStatus.USED -> R.drawable.nm_icon_voucher_used
            VoucherStatus.EXPIRED -> R.drawable.nm_icon_voucher_expired
            VoucherStatus.REFUNDED -> R.drawable.nm_icon_voucher_refunded
            VoucherStatus.NONE -> null
        }
        if (statusIcon != null) {
            // Drawn in the outer Box after the Row, so it sits on top of the card at the top-end
            // corner.
            Image(
                painter = painterResource(statusIcon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * Order info block: a title, then order ID and creation time as label/value rows, 8dp apart.
 */
@Composable
fun OrderInfoSection(state: OrderDetailState, i18n: OrderDetailI18n) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            i18n.orderInfoTitle, style = cTextStyle()
                .smallTitle
                .copy(color = cColor().tngdTextStrong)
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        InfoRowSection(i18n.orderIDLabel, state.orderId)
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        InfoRowSection(i18n.createTimeLabel, state.createdTime)
    }

}

/**
 * Same layout as the order info block, for payment method and the formatted total.
 * OrderDetailContent skips it for failed orders.
 */
@Composable
fun PaymentInfoSection(state: OrderDetailState, i18n: OrderDetailI18n) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            i18n.paymentInfoTitle, style = cTextStyle()
                .smallTitle
                .copy(color = cColor().tngdTextStrong)
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        InfoRowSection(i18n.paymentMethodLabel, state.paymentMethod)
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        InfoRowSection(i18n.totalPaymentLabel, state.totalPaymentDisplay)
    }
}


/**
 * Two-column row in which label and value each have weight 1f and so get half the width. For
 * example, a 328dp row gives 164dp to each; long text wraps inside its half, and the value is
 * right-aligned.
 */
@Composable
fun InfoRowSection(label: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = androidx.compose.ui.Alignment.Top
    ) {
        Text(
            text = label, Modifier.weight(1f), style = cTextStyle()
                .small
                .copy(color = cColor().tngdTextSemiStrong)
        )
        Text(
            text = value, Modifier.weight(1f), style = cTextStyle()
                .smallTitle
                .copy(color = cColor().tngdTextStrong), textAlign = TextAlign.End
        )
    }
}

/**
 * Suggested vouchers in a three-column grid. Each cell converts its voucher with
 * toVoucherShowState, and a tap sends ExploreMoreVoucher, which OneTimeEventHandling turns into a
 * push of that voucher's detail page.
 */
@Composable
fun ExploreMoreVoucher(
    state: OrderDetailState,
    i18n: OrderDetailI18n,
    sendEvent: (UiEvent) -> Unit
) {
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            i18n.exploreMoreVoucherTitle, style = cTextStyle()
                .smallTitle
                .copy(color = cColor().tngdTextStrong)
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        ThreeColumnGridComponent(
            items = state.exploreMoreVouchers,
            itemContent = { voucher ->
                val vs = voucher.toVoucherShowState()
                VoucherInfoItemMedium(
                    state = vs,
                    modifier = Modifier.clickableWithoutRipple {
                        // The voucher's brandProfileId is sent as merchantId, the field
                        // VoucherDetail's route is built from.
                        sendEvent(
                            OrderDetailOneTimeEvent.ExploreMoreVoucher(
                                voucherId = voucher.id,
                                merchantId = voucher.brandProfileId
                            )
                        )
                        // Tracking receives the whole current state along with the tap.
                        scope.launch { exploreMoreVoucherVouchersClick(state) }
                    })
            })
    }

}


/**
 * Fixed bottom bar: a primary button whose label and action depend on order status, and a bordered
 * button that always sends the explore-more event leading to voucher search.
 */
@Composable
fun ActionSection(
    state: OrderDetailState,
    sendEvent: (UiEvent) -> Unit,
    i18n: OrderDetailI18n,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    // Label and action are chosen together so they cannot disagree. The trailing Unit in each
    // lambda stops it returning the Job from scope.launch, so every branch yields a Pair of String
    // and () -> Unit.
    val (btnText, clickAction) = when (state.orderStatus) {
        // Success leads to the landing page on its My Voucher tab.
        OrderStatus.SUCCESS -> i18n.viewMyVoucherDesc to {
            sendEvent(OrderDetailOneTimeEvent.OnViewMyVoucherClick)
            scope.launch { actionSectionViewMyVoucherClick() }
            Unit
        }

        // Failure pops back to the voucher detail page but keeps it (inclusive false), so the user
        // lands on that page again.
        OrderStatus.FAILED -> i18n.tryAgainDesc to {
            sendEvent(OrderDetailOneTimeEvent.NavigateBackToVoucherDetail(false))
            scope.launch { actionSectionTryAgainClick() }
            Unit
        }

        // Processing returns to the landing page with its default arguments.
        OrderStatus.PROCESSING -> i18n.doneDesc to
                {
                    sendEvent(OrderDetailOneTimeEvent.NavigateToLanding)
                    scope.launch { actionSectionDoneClick() }
                    Unit
                }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(16.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ButtonWithNewBlue(
                btnText,
                true,
                clickAction
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This lambda needs no trailing Unit: it goes straight to a () -> Unit parameter,
            // whose expected type discards the Job.
            ButtonWithOutBorderNewBlue(
                btnDesc = i18n.exploreMoreVoucherDesc,
                enabled = true,
                clickAction = {
                    sendEvent(OrderDetailOneTimeEvent.OnExploreMoreVouchersClick)
                    scope.launch { actionSectionExploreMoreVoucherClick(state) }
                }
            )
        }
    }
}

/**
 * Outlined full-width button drawn as a clickable Text: 48dp tall, with a 1dp border and 24dp
 * rounded corners.
 */
@Composable
fun ButtonWithOutBorderNewBlue(
    btnDesc: String,
    enabled: Boolean,
    clickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    val textStyle = cTextStyle()
        .subTitle
        .copy(color = Color(0xFF335AB9))
    // Background, clip and border all use a 24dp rounded shape, so fill, content and outline share
    // one outline.
    val buttonModifier = modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(cColor().tngdBackgroundDefault, RoundedCornerShape(24.dp))
        .clip(RoundedCornerShape(24.dp))
        .border(1.dp, Color(0xFF335AB9), RoundedCornerShape(24.dp))
    // The click modifier comes before wrapContentHeight, so the whole 48dp area takes taps while
    // the text is centred vertically inside it.
    Text(
        text = btnDesc,
        modifier = buttonModifier
            .clickableWithoutRipple(enabled = enabled) { clickAction() }
            .wrapContentHeight(Alignment.CenterVertically),
        textAlign = TextAlign.Center,
        style = textStyle
    )
}

/**
 * Design-time preview of the full page for a successful order with three vouchers. It drives
 * OrderDetailContent with PreviewOrderDetailI18n and a no-op sendEvent, so clicks do nothing.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun OrderDetailPreview() {
    // The arguments before voucherList are positional and must follow the constructor's parameter
    // order.
    val previewState = OrderDetailState(
        false,
        null,
        OrderStatus.SUCCESS,
        "31 Dec 2025",
        "009877245",
        "31 Dec 2025, 23:59",
        "Credit Card",
        "RM",
        880.00,
        voucherList = listOf(
            OrderDetailVoucherInfoState(
                "50% Off Coffee at Starbucks 50% Off Coffee at Starbucks 50% Off Coffee at Starbucks",
                150.00,
                300.00,
                "RM",
                "50%",
                "https://example.com/coffee_voucher.jpg",
                "31 Dec 2025 - 31 Jan 2025",
                "VOUCHER67890"
            ),
            OrderDetailVoucherInfoState(
                "20% Off Dinner for Two",
                111180.00,
                100.00,
                "RM",
                "20%",
                "https://example.com/dinner_voucher.jpg",
                "31 Dec 2025 - 31 Jan 2025",
                "VOUCHER54321"
            ),
            OrderDetailVoucherInfoState(
                "20% Off Dinner for KFC",
                80.00,
                100.00,
                "RM",
                "20%",
                "https://example.com/dinner_voucher.jpg",
                "31 Dec - 31 Jan",
                "VOUCHER10086"
            ),
        )
    )

    // Preview strings replace the real i18n, so the preview needs no runtime localisation.
    val mockI18n = PreviewOrderDetailI18n()
    OrderDetailContent(
        state = previewState,
        i18n = mockI18n,
        sendEvent = {})
}

/**
 * Preview stacking the banner for SUCCESS, FAILED and PROCESSING, to compare colours, icons and
 * labels side by side.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun OrderStatus() {
    Column {
        val state = OrderDetailState(orderStatus = OrderStatus.SUCCESS)
        val i18n = PreviewOrderDetailI18n()
        OrderStatusSection(state, i18n, Modifier.padding(horizontal = 16.dp))
        OrderStatusSection(
            OrderDetailState(orderStatus = OrderStatus.FAILED),
            PreviewOrderDetailI18n(),
            Modifier.padding(horizontal = 16.dp)
        )
        OrderStatusSection(
            OrderDetailState(orderStatus = OrderStatus.PROCESSING),
            PreviewOrderDetailI18n(),
            Modifier.padding(horizontal = 16.dp)
        )
    }
}

/**
 * Preview of a single OrderDetailItem with a long title, showing the two-line ellipsis and the
 * EXPIRING badge. Its click does nothing.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun OrderStatusDescPreview() {
    Box(modifier = Modifier.padding(16.dp)) {
        // Only the first four fields and voucherStatus are given; the rest take the constructor's
        // defaults.
        val state = OrderDetailVoucherInfoState(
            "20% Off Dinner for KFC 20% Off Dinner for KFC 20% Off Dinner for KFC",
            80.00,
            100.00,
            "RM",
            voucherStatus = VoucherStatus.EXPIRING
        )
        OrderDetailItem(state, PreviewOrderDetailI18n().validTime) {}
    }
}
