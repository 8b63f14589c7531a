/*
 * Shows a redeemed voucher in a bottom sheet as a QR code and a barcode, with a countdown, a
 * tap-to-copy code row and order details. Both generator composables turn Dp sizes into pixels,
 * build their bitmap on an IO thread through produceState, and draw only once a successful Result
 * arrives. VoucherCodeBottomSheet places RedeemContent inside CBottomSheet, lays its own toast
 * host over it, and keeps the Done button in a separate footer. Copy taps leave the UI as a
 * VoucherRedeemEvent sent through sendEvent, carrying the toast host so the handler can show
 * feedback in this sheet. The preview functions build sample states to render these pieces in the
 * IDE.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusType
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.voucher_redeem.CountdownState
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherCodeDialogState
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherRedeemEvent
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherRedeemState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.ui.order_detail.InfoRowSection
import my.com.dorrevia.near_me.ui.voucher.ButtonWithNewBlue
import my.com.dorrevia.near_me.ui.widge.countdown.VoucherCountdownView
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.bottomsheet.CBottomSheet
import my.com.dorrevia.uikit_v2.bottomsheet.data.BottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost

/**
 * 生成条形码 Bitmap
 */
@Composable
fun BarCodeGenerator(
    content: String,
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier,
    color: Color = Color.Black
) {
    // The current density converts the Dp arguments into the pixel sizes the bitmap generator
    // needs.
    val density = LocalDensity.current
    // Cached per width and recomputed only when width changes; roundToPx rounds, so 47.dp at
    // density 2.625 gives 123.375 and becomes 123 px.
    val widthPx = remember(width) {
        with(density) { width.roundToPx() }
    }
    val heightPx = remember(height) {
        with(density) { height.roundToPx() }
    }

    // The state starts as null and the producer restarts, cancelling any run in progress, whenever
    // content, widthPx, heightPx or color changes; null means generation is still pending.
    val barcodeBitmap by produceState<Result<androidx.compose.ui.graphics.ImageBitmap>?>(
        initialValue = null,
        content, widthPx, heightPx, color
    ) {
        // Generation runs on Dispatchers.IO so encoding and bitmap work stay off the main thread,
        // and its Result is assigned back as the state value.
        value = withContext(Dispatchers.IO) {
            barcodeBitmap(content, widthPx, heightPx, color)
        }
    }

    // Only a success draws anything, and the caller's modifier is applied only to this Image, so
    // while pending or after a failure the composable takes no space; FillBounds stretches the
    // bitmap to the modifier's bounds even if the aspect ratio differs.
    barcodeBitmap?.onSuccess { imageBitmap ->
        Image(
            bitmap = imageBitmap,
            contentDescription = "Barcode",
            modifier = modifier,
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * 可点击复制的信息行
 */
@Composable
fun InfoRowCopySection(
    toastHostState: ToastHostState,
    label: String,
    toast: String,
    value: String,
    modifier: Modifier = Modifier,
    sendEvent: (UiEvent) -> Unit
) {
    // The scope is bound to this composition, so a tracker call launched from a click is cancelled
    // if the row leaves the screen.
    val scope = rememberCoroutineScope()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The label gets a fixed 139.dp column, and the weighted row beside it takes all remaining
        // width for the value.
        Text(
            modifier = Modifier.width(139.dp),
            text = label,
            textAlign = TextAlign.Start,
            style = cTextStyle().small.copy(
                color = cColor().tngdTextSemiStrong
            )
        )
        // The whole value area, icon and text, is the click target; its contents are pushed to the
        // end edge by Arrangement.End.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    // The tracker call is launched rather than awaited, so the copy event below is
                    // sent at once without waiting for tracking to finish.
                    scope.launch {
                        VoucherRedeemTracker.onVoucherIdCopiedTracker()
                    }
                    // The event carries the copied value, the toast message and this sheet's toast
                    // host, so whoever handles it can show the confirmation inside the sheet.
                    sendEvent(VoucherRedeemEvent.CopyIdData(value, toast, toastHostState))
                },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.near_me_voucher_outlined_copy),
                contentDescription = "Copy voucher code",
                modifier = Modifier.size(20.dp)
            )
            // The value colour is parsed from a fixed ARGB hex string instead of coming from
            // cColor().
            Text(
                modifier = Modifier.padding(start = 2.dp),
                text = value,
                textAlign = TextAlign.End,
                style = cTextStyle().smallTitle.copy(
                    color = Color(android.graphics.Color.parseColor("#FF335AB9"))
                )
            )
        }
    }
}

/**
 * 生成二维码 Bitmap
 */
@Composable
fun QrCodeGenerator(
    content: String,
    size: Dp,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    logoResId: Int? = null
) {
    // The context is handed to qrCodeBitmap together with logoResId.
    val context = LocalContext.current
    val density = LocalDensity.current
    // A QR code is square, so one pixel size serves as both width and height.
    val sizePx = remember(size) {
        with(density) { size.roundToPx() }
    }

    // Same pattern as the barcode, but logoResId is also a key, so changing the logo regenerates
    // the image.
    val qrCodeBitmap by produceState<Result<androidx.compose.ui.graphics.ImageBitmap>?>(
        initialValue = null,
        content, sizePx, color, logoResId
    ) {
        value = withContext(Dispatchers.IO) {
            qrCodeBitmap(logoResId, content, sizePx, color, context)
        }
    }

    // As with the barcode, nothing is drawn and no space is taken until a successful bitmap
    // arrives.
    qrCodeBitmap?.onSuccess { imageBitmap ->
        Image(
            bitmap = imageBitmap,
            contentDescription = "QR Code",
            modifier = modifier,
            contentScale = ContentScale.FillBounds
        )
    }
}


/**
 * RedeemContent builds the scrollable sheet body from top to bottom: header, title, codes,
 * countdown, hint and detail rows. The interop nested-scroll connection comes before
 * verticalScroll so scrolling inside this column can be coordinated with the hosting sheet, and
 * the padding is applied outside the scroll so the horizontal inset stays fixed.
 */
@Composable
fun RedeemContent(
    toastHostState: ToastHostState,
    state: VoucherCodeDialogState,
    i18n: VoucherRedeemI18n,
    sendEvent: (UiEvent) -> Unit,
    onBtnClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.nm_voucher_redeemed),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Text(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxWidth(),
                text = i18n.voucherRedeemedText,
                style = cTextStyle().subTitle.copy(
                    color = cColor().tngdTextStrong
                )
            )
        }

        Spacer(Modifier.height(24.dp))
        // Long voucher titles are cut to one line with an ellipsis.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            text = state.voucherTitle,
            style = cTextStyle().smallTitle.copy(
                color = cColor().tngdTextStrong,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both the QR code and the barcode encode voucherCodeDisplay exactly as shown, spaces
            // included, so the preview's "1234 5678 9012" is encoded with its spaces.
            QrCodeGenerator(
                content = state.voucherCodeDisplay,
                size = 160.dp,
                modifier = Modifier.size(160.dp),
                logoResId = R.drawable.nm_qr_logo
            )
            Spacer(Modifier.width(24.dp))
            Box(
                modifier = Modifier.background(Color.Blue),
                contentAlignment = Alignment.TopStart
            ) {
                // The barcode is drawn tall and narrow at 47.dp by 160.dp, matching the QR code's
                // height; the same Dp values are passed as the generation size and as the modifier
                // size.
                BarCodeGenerator(
                    content = state.voucherCodeDisplay,
                    width = 47.dp,
                    height = 160.dp,
                    modifier = Modifier.size(47.dp, 160.dp)
                )
            }
        }

        Spacer(Modifier.height(24.dp))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The label switches to the time-out text once the countdown reports it has finished,
            // while VoucherCountdownView beside it receives the same countdown state.
            Text(
                text = if (state.countdownState.isFinished)
                    i18n.timeOutText
                else
                    i18n.timeLeftText,
                style = cTextStyle().small.copy(
                    color = cColor().tngdTextSemiStrong,
                )

            )
            Spacer(modifier = Modifier.width(8.dp))
            VoucherCountdownView(state.countdownState)
        }
        Spacer(Modifier.height(16.dp))
        // The show-to-staff hint and its 24.dp gap appear only while the countdown is running, so
        // after time-out the detail rows move up and follow the 16.dp spacer directly.
        if (!state.countdownState.isFinished) {
            Text(
                text = i18n.showToStaffText,
                textAlign = TextAlign.Center,
                style = cTextStyle().small.copy(
                    color = cColor().tngdTextSemiStrong,
                )
            )
            Spacer(Modifier.height(24.dp))
        }

        // Only the voucher code can be copied; the order id and redeem time below are plain
        // InfoRowSection rows.
        InfoRowCopySection(
            toastHostState = toastHostState,
            label = i18n.voucherCodeText,
            toast = i18n.voucherCodeCopiedText,
            value = state.voucherCodeDisplay,
            sendEvent = sendEvent
        )
        Spacer(Modifier.height(8.dp))
        InfoRowSection(i18n.orderIdText, state.voucherOrderId)
        Spacer(Modifier.height(8.dp))
        InfoRowSection(i18n.redeemTimeText, state.redeemTimeDisplay)
        Spacer(Modifier.height(16.dp))

    }

}

/**
 * Renders the body with a default VoucherCodeDialogState and preview strings; the callbacks do
 * nothing.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun RedeemContentPreview() {
    val toastHostState = rememberToastHost()
    val state = VoucherCodeDialogState()
    val i18n = PreviewVoucherRedeemI18n()
    RedeemContent(
        toastHostState = toastHostState,
        state = state,
        i18n = i18n,
        sendEvent = {},
        onBtnClick = {}
    )


}

@Composable
fun VoucherCodeBottomSheet(
    state: VoucherCodeDialogState,
    i18n: VoucherRedeemI18n,
    onBtnClick: () -> Unit,
    onDismiss: () -> Unit,
    sendEvent: (UiEvent) -> Unit
) {
    // Keyed on isVisible, the effect runs on first composition and on every change of visibility,
    // and the tracker fires only when the value is true, so each hidden-to-shown change is tracked
    // once and recompositions with the same value are not.
    LaunchedEffect(state.isVisible) {
        if (state.isVisible) {
            VoucherRedeemTracker.onCodeDialogView()
        }
    }
    // CBottomSheet receives the visibility flag and the dismiss callback directly, so showing and
    // hiding are driven entirely by the caller's state.
    CBottomSheet(
        isVisible = state.isVisible,
        onDismiss = onDismiss,
        headerType = BottomSheetHeaderTypes.NoHeaderTypes,
        content = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The toast host is remembered inside the sheet content, so copy toasts appear
                // over the sheet rather than the screen behind it.
                val toastHostState = rememberToastHost()
                RedeemContent(toastHostState, state, i18n, sendEvent, onBtnClick)

                // Drawn after RedeemContent at zIndex 1 and aligned to the bottom centre, so
                // toasts sit above the scrolling body.
                CToastHost(
                    hostState = toastHostState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .zIndex(1f)
                )
            }
        },
        footer = {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(16.dp),
            ) {
                // The Done button lives in the footer, so it stays fixed while the content
                // scrolls.
                ButtonWithNewBlue(i18n.buttonDoneText, true, onBtnClick)

            }
        }

    )

}

/**
 * The sheet starts visible; tapping the background row shows it again, and both Done and dismiss
 * hide it by setting the flag to false.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun VoucherCodeBottomSheetPreview() {
    // A single boolean state drives the sheet's isVisible through dialogState below.
    var state = remember {
        mutableStateOf(true)
    }
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .clickableWithoutRipple {
                state.value = true
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "Show Bottom Sheet"
        )
    }


    // Sample voucher and shop detail data, with HTML-like markup in the description and terms
    // strings.
    val voucherToBuyState = VoucherToBuyScreenState(
        voucherInfoState = VoucherInfoState(
            voucherTitle = "RM10 OFF with min spend of RM50",
            voucherPrice = 10.0,
            currency = "RM",
            voucherDiscount = "80%",
            voucherImg = "https://cdn.example/voucher/sample.png"
        ),
        storeInfoState = ShopDetail(
            merchantName = "Merchant Name",
            averageRatings = 4.5f,
            priceRange = "RM10-20",
            distance = ShopDistance(
                formattedValue = "300m",
            ),
            businessHourStatusDisplay = ShopBusinessHourStatusDisplay(
                status = ShopBusinessHourStatusType.OPEN,
                currentDay = DayOfWeek.MONDAY,
                time = "10:00AM",
                day = DayOfWeek.TUESDAY
            ),
            shopId = "",

        ),
        voucherDescription = "\n                    1. Valid from 1 Jan 2025 -  1 Feb 2025.<br>\n                    2. Valid for dine-in and takeaway.<br>\n                    3. Valid for store listed above.\n                ",
        voucherTerms = "1. This voucher can be used once only.<br>\n2. This voucher cannot be combined with other offers or promotions.<br>\n3. This voucher are non-refundable and cannot be exchanged for cash.<br>\n4. By purchasing, you agree to the <a href=\"https://developer.android.com\">Terms & Conditions</a> of this voucher.",
        voucherHowToUse = "1. Show the voucher code to the cashier before making payment.<br>\n2. After purchase, view your voucher under \u201cMy Voucher\u201d tab. Tap on the voucher and slide to review promo code.<br>\n3. Once promo code revealed, considered used. "

    )

    val voucherRedeemState = VoucherRedeemState(
        detailState = voucherToBuyState,
        validTime = "1 Jan - 1 Feb",

        )
    var i18n = PreviewVoucherRedeemI18n()

    // Rebuilt on each recomposition from state.value, so flipping the flag changes isVisible and
    // re-triggers the sheet's visibility effect; remainingSeconds 300 is a five-minute countdown
    // that is still running.
    val dialogState = VoucherCodeDialogState(
        isVisible = state.value,
        voucherOrderId = "ORD123456789",
        voucherCodeDisplay = "1234 5678 9012",
        redeemTimeDisplay = "12 Sep 2025, 14:30",
        countdownState = CountdownState(
            remainingSeconds = 300, // 5分钟
            isFinished = false
        )

    )


    // sendEvent ignores every event, so tapping the code row in the preview fires the tracker but
    // shows no toast.
    VoucherCodeBottomSheet(
        state = dialogState,
        i18n = i18n,
        onBtnClick = { state.value = false },
        onDismiss = { state.value = false },
        sendEvent = {

        }
    )
}
