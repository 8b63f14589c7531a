/*
 * Renders the voucher redemption screen and turns user actions into events for its view model.
 * NMVoucherRedeemScreen collects the view model's state and error flows and wraps the content in
 * an error container. It then shows either an expired view or VoucherRedeemContent, and it handles
 * one-time events such as copying the code and navigating. VoucherRedeemContent builds a Scaffold.
 * Its bottom bar holds RedeemSection while redemption is still possible, and its body stacks the
 * summary, code details, store, validity, steps, terms and FAQ sections. The composables never
 * change state themselves: they pass events to sendEvent, and the next state emitted by the view
 * model decides which sections appear.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import android.app.Activity
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.navigation.navigateToLanding
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusType
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherRedeemEvent
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherRedeemOneTimeEvent
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherRedeemState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.PreviewBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.components.ShopDetailInfo
import my.com.dorrevia.near_me.ui.checkout.CheckoutNavigationBar
import my.com.dorrevia.near_me.ui.checkout.VoucherImageWithTag
import my.com.dorrevia.near_me.ui.order_detail.InfoRowSection
import my.com.dorrevia.near_me.ui.screen_home.TabType
import my.com.dorrevia.near_me.ui.voucher.CommonOneTimeEventHandling
import my.com.dorrevia.near_me.ui.voucher.DiscountTag
import my.com.dorrevia.near_me.ui.voucher.FAQInfo
import my.com.dorrevia.near_me.ui.voucher.VoucherStepInfo
import my.com.dorrevia.near_me.ui.voucher.VoucherTermsInfo
import my.com.dorrevia.near_me.ui.voucher.VoucherValidityInfo
import my.com.dorrevia.near_me.ui.widge.SlideToUnlock
import my.com.dorrevia.near_me.ui.widge.error.CommonErrorState
import my.com.dorrevia.near_me.ui.widge.error.ErrorStateContainer
import my.com.dorrevia.near_me.ui.widge.error.MLVoucherExpiredI18n
import my.com.dorrevia.near_me.ui.widge.error.VoucherExpiredView
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.indicator.ui.CLoading
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.shadow.blur.cTopLightShadow
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

/**
 * Entry composable for the screen. The view model defaults to a Hilt-provided instance and both
 * i18n objects default to their standard implementations, so callers usually pass only the root
 * nav controller.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun NMVoucherRedeemScreen(
    rootNavController: NavHostController,
    i18n: VoucherRedeemI18n = MLVoucherRedeemI18n(),
    brandI18n: IBrandProfileI18n = BrandProfileI18n(),
    model: VoucherRedeemViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Mark the window secure while this screen is shown
    DisposableEffect(Unit) {
        // The safe cast means a context that is not an Activity has no window to flag, and the
        // effect then does nothing. Keying the effect on Unit runs it once each time the screen
        // enters composition.
        val window = (context as? Activity)?.window
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while this screen,
        // which can show a voucher code, is displayed.
        window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        onDispose {
            // Clearing the flag on dispose gives normal capture back to whatever the activity
            // shows next. Without this step the flag would stay on the shared window.
            window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
    // Keyed on Unit, so the page view is logged once per entry into composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        VoucherRedeemTracker.onPageView()
    }
    // The main state uses collectAsState, while the error flow below uses the lifecycle-aware
    // collector.
    val state by model.states.collectAsState()

    val commonError by model.errorState.collectAsStateWithLifecycle()
    // Keyed on the error value, so the tracker fires each time the error changes to a Generic one
    // and not again on recompositions with the same error.
    LaunchedEffect(commonError) {
        if (commonError is CommonErrorState.Generic) {
            VoucherRedeemTracker.onSomeThingWentWrongView()
        }
    }

    // The container takes the model as its holder. Retry resends GetVoucherDetail to reload the
    // voucher. Back sends the navigate-back event and then checks the current error to decide
    // whether to log the "something went wrong" button.
    ErrorStateContainer(holder = model,
        onRetry = {
            model.sendEvent(VoucherRedeemEvent.GetVoucherDetail)
        },
        onBack = {
            model.sendEvent(VoucherRedeemOneTimeEvent.NavigateBack)
            if (model.errorState.value is CommonErrorState.Generic) {
                // The error is read from the flow's current value rather than the collected state,
                // so the check uses the value at click time.
                coroutineScope.launch {
                    VoucherRedeemTracker.onSTWWButtonClick()
                }
            }
        }) {
        // The expired view takes priority over the normal content, and its only action leads to
        // the My Voucher tab.
        if (state.showExpiredView) {
            VoucherExpiredView(i18n = MLVoucherExpiredI18n()) {
                model.sendEvent(VoucherRedeemOneTimeEvent.NavigateToMyVoucher)
            }
        } else {
            // model::sendEvent is passed as one callback, so regular events and one-time events
            // from the content both reach the view model through the same path.
            VoucherRedeemContent(
                state = state, i18n = i18n, brandI18h = brandI18n, sendEvent = model::sendEvent
            )
        }
    }
    // Side effects that need a context or nav controller are handled here from the one-time event
    // flow: copying the code with a toast, going back, opening a brand profile, and landing on the
    // My Voucher tab.
    CommonOneTimeEventHandling(
        model.states.oneTimeEventFlow,
        rootNavController
    ) { oneTimeEvent, navController ->
        when (oneTimeEvent) {
            is VoucherRedeemOneTimeEvent.CopyVoucherIdFrom -> {
                // The event carries its own toast host and text, so the confirmation appears in
                // the host owned by the content that asked for the copy.
                copyToClipboard(context, "", oneTimeEvent.voucherCode)
                oneTimeEvent.toastHostState.showToast(
                    oneTimeEvent.toastStr, CToastState.Success
                )
            }

            VoucherRedeemOneTimeEvent.NavigateBack -> {
                // Back navigation pops the stack through safePopBackStack rather than calling
                // popBackStack directly.
                navController.safePopBackStack()
            }

            is VoucherRedeemOneTimeEvent.NavigateToBrandProfile -> {
                // Opens the brand profile route built from the brand id carried in the event.
                navController.navigate(
                    ScreenNavigationRoute.BrandProfile(oneTimeEvent.bId)
                )
            }

            VoucherRedeemOneTimeEvent.NavigateToMyVoucher -> {
                // Returns to the landing destination with the My Voucher tab selected.
                navController.navigateToLanding(
                    TabType.MY_VOUCHER
                )
            }
        }
    }

}

/**
 * The preview builds a full VoucherRedeemState from fixed data and passes a no-op sendEvent, so
 * the content renders with no view model, navigation or network.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun VoucherRedeemContentPreview() {
    // Positional arguments follow the VoucherInfoState constructor order; only the image is passed
    // by name.
    val previewVoucherInfoState = VoucherInfoState(
        "RM10 OFF with min spend of RM50",
        10.0,
        50.0,
        "RM",
        "80%",
        voucherImg = "https://cdn.example/voucher/2023/12/08/170208_61a4f7f0-2f3e-4c6e-8e2e-5b8f3c9e3b6f.png"
    )
    val previewCurrentDistanceState = ShopDistance(formattedValue = "300m")
    val previewBusinessHourStatusState = ShopBusinessHourStatusDisplay(
        ShopBusinessHourStatusType.OPEN,
        DayOfWeek.MONDAY,
        "10:00AM",
        DayOfWeek.TUESDAY
    )
    val previewStoreInfoState = ShopDetail(
        merchantName = "Merchant Name",
        merchantProfileImageUrl = "",
        averageRatings = 4.5f,
        priceRange = "RM10-20",
        distance = previewCurrentDistanceState,
        businessHourStatusDisplay = previewBusinessHourStatusState,
    )
    // The description, terms and how-to-use texts contain <br> tags and a link because the
    // sections below take them as htmlContent.
    val previewDetailState = VoucherToBuyScreenState(
        voucherInfoState = previewVoucherInfoState,
        storeInfoState = previewStoreInfoState,
        voucherDescription = "\n" +
                "                    1. Valid from 1 Jan 2025 -  1 Feb 2025.<br>\n" +
                "                    2. Valid for dine-in and takeaway.<br>\n" +
                "                    3. Valid for store listed above.\n" +
                "                ",
        voucherTerms = "1. This voucher can be used once only.<br>\n" +
                "2. This voucher cannot be combined with other offers or promotions.<br>\n" +
                "3. This voucher are non-refundable and cannot be exchanged for cash.<br>\n" +
                "4. By purchasing, you agree to the <a href=\"https://developer.android.com\">Terms & Conditions</a> of this voucher.",
        voucherHowToUse = "1. Show the voucher code to the cashier before making payment.<br>\n" +
                "2. After purchase, view your voucher under “My Voucher” tab. Tap on the voucher and slide to review promo code.<br>\n" +
                "3. Once promo code revealed, considered used. "
    )
    // Only detailState and validTime are set here; every other field keeps its default value.
    val previewState = VoucherRedeemState(
        detailState = previewDetailState,
        validTime = "1 Jan - 1 Feb",
    )
    val previewI18n = PreviewVoucherRedeemI18n()
    val previewBrandI18n = PreviewBrandProfileI18n()
    VoucherRedeemContent(
        state = previewState,
        i18n = previewI18n,
        brandI18h = previewBrandI18n,
        sendEvent = {}
    )

}

/**
 * Takes all its input from state and reports every action through sendEvent, which is what lets
 * the preview drive it with fixed data.
 */
@Composable
fun VoucherRedeemContent(
    state: VoucherRedeemState,
    i18n: VoucherRedeemI18n,
    brandI18h: IBrandProfileI18n,
    sendEvent: (UiEvent) -> Unit,
) {
    // The scope belongs to this composable and is used to launch the tracker calls from the click
    // handlers below.
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            CheckoutNavigationBar(i18n.title, onBackClick = {
                sendEvent(VoucherRedeemOneTimeEvent.NavigateBack)
                coroutineScope.launch {
                    VoucherRedeemTracker.onClickBack()
                }
            })
        },
        bottomBar = {
            if (!state.isRedeemDone && !state.detailState.isLoading && !state.detailState.isRedeemActionLoading && !state.isExpired) {
                // The redeem bar appears only while the voucher is not redeemed, not expired and
                // nothing is loading. For example, once isRedeemActionLoading turns true after a
                // swipe, the bar goes away and the full-page loader shows instead.
                RedeemSection(state, sendEvent, i18n)
            }
        }) { innerPadding ->
        if (state.detailState.isLoading) {
            // While the details load, a skeleton fills the body. The early return also skips the
            // toast host and the code bottom sheet.
            VoucherRedeemSkeleton(modifier = Modifier.padding(innerPadding))
            return@Scaffold
        }
        // The toast host is created here and passed down to the copy row. The row sends it back
        // inside its copy event, so the toast shows in the host placed at the bottom of this Box.
        val toastHostState = rememberToastHost()
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            // Padding comes before verticalScroll, so the scrolling area stays inside the
            // scaffold's bars.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(Color(0xFFF0F0F3))
            ) {
                VoucherRedeemInfoSection(state, i18n)
                // This block appears for redeemed or expired vouchers. For an expired voucher only
                // the order id row shows. For a redeemed, unexpired voucher it shows the view-code
                // button, the copyable code, the order id and the redeem time, in that order.
                if (state.isRedeemDone || state.isExpired) {
                    if (!state.isExpired) {
                        // Sends ShowVoucherCodeDialog with false to ask the view model to open the
                        // code sheet, then logs the click.
                        ViewCodeButtonSection(i18n, onClick = {
                            sendEvent(
                                VoucherRedeemEvent.ShowVoucherCodeDialog(
                                    false
                                )
                            )
                            coroutineScope.launch {
                                VoucherRedeemTracker.onViewCodeButtonClick()
                            }
                        })
                    }
                    Column(
                        modifier = Modifier
                            .background(NearMeColor.defaultBackground)
                            .padding(horizontal = 16.dp)
                    ) {
                        if (!state.isExpired) {
                            // The copy row gets its label, toast text, code and host, and emits
                            // its copy request through sendEvent.
                            InfoRowCopySection(
                                toastHostState = toastHostState,
                                label = i18n.voucherCodeText,
                                toast = i18n.voucherCodeCopiedText,
                                value = state.dialogState.voucherCodeDisplay,
                                sendEvent = sendEvent,
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                        InfoRowSection(
                            label = i18n.orderIdText, value = state.dialogState.voucherOrderId
                        )
                        if (!state.isExpired) {
                            Spacer(modifier = Modifier.height(8.dp))
                            InfoRowSection(
                                label = i18n.redeemTimeText,
                                value = state.dialogState.redeemTimeDisplay
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
                // The store block and its trailing spacer both depend on showStoreSection, so
                // hiding the store leaves no extra gap.
                if (state.detailState.showStoreSection) {
                    VoucherRedeemStoreInfo(state.detailState, sendEvent, i18n, brandI18h)
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // The validity and terms sections share itemExpand as their starting expanded
                // state.
                VoucherValidityInfo(
                    htmlContent = state.detailState.voucherDescription,
                    i18n = i18n,
                    isInitialExpanded = state.detailState.itemExpand
                )
                Spacer(modifier = Modifier.height(16.dp))
                VoucherStepInfo(
                    htmlContent = state.detailState.voucherHowToUse, i18n = i18n
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Expanding the terms logs a terms click through onExpand.
                VoucherTermsInfo(
                    htmlContent = state.detailState.voucherTerms,
                    i18n = i18n,
                    isInitialExpanded = state.detailState.itemExpand,
                    onExpand = {
                        VoucherRedeemTracker.onTNCClick()
                    },
                    )
                Spacer(modifier = Modifier.height(16.dp))
                FAQInfo(
                    link = state.detailState.voucherFAQUrl, i18n = i18n, onClick = {
                        VoucherRedeemTracker.onFAQClick()
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            // The full-page loader is declared after the Column inside the Box, so it overlays the
            // content while the redeem request runs.
            if (state.detailState.isRedeemActionLoading) {
                CLoading.FullPage.ComposeDialog()
            }
            // zIndex 1 keeps the toast above the scrolling column, aligned to the bottom of the
            // Box.
            CToastHost(
                hostState = toastHostState, modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .zIndex(1f)
            )
        }
        // The sheet sits outside the Box and receives dialogState. Both dismiss callbacks send
        // DismissVoucherCodeDialog, but only the first also logs the done click.
        VoucherCodeBottomSheet(state.dialogState, i18n, {
            sendEvent(VoucherRedeemEvent.DismissVoucherCodeDialog)
            coroutineScope.launch {
                VoucherRedeemTracker.onCodeDialogDoneClick()
            }
        }, {
            sendEvent(VoucherRedeemEvent.DismissVoucherCodeDialog)
        }, sendEvent)
    }
}

/**
 * A warning row with the remaining-time text sits above a slide control that sends the redeem
 * request.
 */
@Composable
fun RedeemSection(
    state: VoucherRedeemState, sendEvent: (UiEvent) -> Unit, i18n: VoucherRedeemI18n,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier
            .cTopLightShadow()
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.nm_info_msg),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color(0xFFEF5D03)
            )
            Column {
                Text(
                    text = i18n.redeemInfoText, style = cTextStyle().xSmall.copy(
                        color = Color(0xFFEF5D03), fontWeight = FontWeight.Bold
                    ), modifier = Modifier.padding(start = 8.dp)
                )
                // The description is built by i18n from remainTimeConfigDisplay, so the wording
                // comes from the translation object and not from this layout.
                Text(
                    text = i18n.getRedeemInfoDesc(state.remainTimeConfigDisplay), style = cTextStyle().xSmall.copy(
                        color = cColor().tngdTextSemiStrong
                    ), modifier = Modifier.padding(start = 8.dp, top = 4.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // This local flag becomes true on the first completed swipe and is passed to
        // SlideToUnlock's disable parameter. It is held with remember, so it resets to false
        // whenever RedeemSection leaves composition, for example while it is hidden during
        // loading.
        var clickable by remember { mutableStateOf(false) }
        // A completed swipe sets the flag, sends GetRedeemAction to the view model and logs the
        // swipe.
        SlideToUnlock(
            text = i18n.buttonRedeemText,
            disable = clickable,
            onSwipeComplete = {
                clickable = true
                sendEvent(VoucherRedeemEvent.GetRedeemAction)
                coroutineScope.launch {
                    VoucherRedeemTracker.onSwipeToRedeem()
                }
            })
    }
}

/**
 * A full-width button with rounded corners and an outline that shows the code label next to a
 * barcode icon; the whole row is clickable with no ripple.
 */
@Composable
fun ViewCodeButtonSection(i18n: VoucherRedeemI18n, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(NearMeColor.defaultBackground)
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(size = 24.dp))
                .border(
                    1.dp,
                    Color(0xFF335AB9),
                    RoundedCornerShape(size = 24.dp)
                )
                .clickableWithoutRipple { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two spacers have equal weights, which centres the text and icon together within
            // the row.
            Spacer(Modifier.weight(1f))
            Text(
                text = i18n.buttonViewCodeText,
                modifier = Modifier.padding(vertical = 8.dp),
                style = cTextStyle().subTitle.copy(color = Color(0xFF335AB9))
            )
            Spacer(Modifier.width(8.dp))
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.nm_icon_barcode),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Summary card showing the voucher image, title, validity text, price, an optional discount tag
 * and an optional struck-through original price.
 */
@Composable
fun VoucherRedeemInfoSection(state: VoucherRedeemState, i18n: VoucherRedeemI18n, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(NearMeColor.defaultBackground)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            val voucherInfoState = state.detailState.voucherInfoState
            // The image is shown at a fixed 98 by 98 dp, and the text column to its right has a 12
            // dp start padding.
            VoucherImageWithTag(voucherInfoState.voucherImg, DpSize(98.dp, 98.dp))
            Column(modifier = Modifier.fillMaxHeight().padding(start = 12.dp)) {
                Text(
                    text = voucherInfoState.voucherTitle, style = cTextStyle().smallTitle.copy(
                        color = cColor().tngdTextStrong
                    ), overflow = TextOverflow.Ellipsis, maxLines = 2
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The label and validTime are joined with a single space. The title allows two
                // lines and this line allows one, and both end with an ellipsis when too long.
                Text(
                    text = i18n.validTimeText + " " + state.validTime, style = cTextStyle().xSmall.copy(
                        color = cColor().tngdTextLight
                    ), overflow = TextOverflow.Ellipsis, maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The price colour is parsed from a hex string on each composition.
                    Text(
                        text = voucherInfoState.voucherPriceDisplay, style = cTextStyle().subTitle.copy(
                            color = Color(
                                AndroidColor.parseColor("#335AB9")
                            )
                        )
                    )
                    // The discount tag shows only when the discount text is not empty.
                    if (voucherInfoState.voucherDiscount.isNotEmpty()) {
                        DiscountTag(
                            voucherInfoState.voucherDiscount, true, Modifier
                                .padding(start = 4.dp)
                                .height(16.dp),
                            style = cTextStyle().xxxSmall.copy(color = cColor().tngdTextVeryLight),
                            iconSize = 8.dp
                        )
                    }
                }
                // The original price is shown with strike-through only when isShowOriginalPrice is
                // set.
                if (voucherInfoState.isShowOriginalPrice) {
                    Text(
                        text = voucherInfoState.voucherOriginalPriceDisplay,
                        style = cTextStyle().xSmall.copy(
                            color = cColor().tngdTextLight,
                            textDecoration = TextDecoration.LineThrough
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Shows the details of one store and, when the voucher covers several outlets, a link that opens a
 * bottom dialog listing them.
 */
@Composable
fun VoucherRedeemStoreInfo(
    state: VoucherToBuyScreenState,
    sendUiEvent: (UiEvent) -> Unit,
    i18n: VoucherRedeemI18n,
    brandI18h: IBrandProfileI18n,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // fragmentManager is null when the context is not a FragmentActivity, and in that case the
    // outlet link below does nothing when tapped.
    val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager

    Column(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .background(color = NearMeColor.defaultBackground, shape = RoundedCornerShape(size = 8.dp))
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = i18n.storeInfoTitle,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = cTextStyle().smallTitle.copy(
                color = cColor().tngdTextStrong
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        ShopDetailInfo(
            state.storeInfoState,
            brandI18h,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickableWithoutRipple {
                    // Tapping the store details sends OnStoreInfoSectionClick rather than
                    // navigating here.
                    sendUiEvent(VoucherRedeemEvent.OnStoreInfoSectionClick)
                }
        )
        // The outlet link appears only for more than one outlet. A storeListSize of 3 shows it,
        // while a size of 1 hides it.
        if (state.storeListSize > 1) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.clickableWithoutRipple {
                    // The click handler treats the pagination state as a loaded paging state. It
                    // passes the loaded items, the page size, the final-page flag and
                    // firstPageSearchAfter to the dialog, along with the voucher and brand ids.
                    val paginationState = state.paginationState as PaginationState.OnLoadedPaging<*>
                    if (fragmentManager != null) {
                        // The string passed to show becomes the fragment tag of the dialog in the
                        // fragment manager.
                        VoucherRedeemViewOutletBottomDialog.newInstance(
                            state.voucherId,
                            state.brandId,
                            paginationState.pagingData.items as List<ShopDetail>,
                            paginationState.pagingData.pagination.pageSize,
                            paginationState.pagingData.pagination.isFinalPage,
                            state.firstPageSearchAfter
                        ).show(fragmentManager, "VoucherRedeemViewOutletBottomDialog")
                    }
                },
                verticalAlignment = Alignment.Top,
            ) {
                // The link text comes from i18n with the outlet count, so the number appears in
                // the translated wording.
                Text(
                    text = i18n.getViewAllOutletsText(state.storeListSize),
                    modifier = Modifier.padding(start = 16.dp),
                    style = cTextStyle().small.copy(color = cColor().tngdTextMedium)
                )
                Spacer(Modifier.width(4.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.nm_icon_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = cColor().tngdTextMedium
                )
            }
        }
    }
}
