/*
 * Renders the voucher checkout screen in Jetpack Compose and turns its view model's state and
 * one-time events into UI and navigation. NMCheckoutOrderScreen collects CheckoutOrderState from
 * the Hilt view model. It wraps the stateless CheckoutOrderContent in ErrorStateContainer and
 * overlays the stock-limit, out-of-stock and too-many-attempts dialogs, all built by
 * ShowItemStockEmpty from flags in that state. No button changes state directly; each forwards a
 * CheckoutOrderEvent or CheckoutOrderOneTimeEvent through sendEvent, often followed by a tracking
 * call launched in a coroutine. OneTimeEventHandling collects the one-time event flow and carries
 * out the side effects: popping the back stack, starting 3DS verification, or opening payment
 * result, cooling-off and limit pages.
 */
package my.com.dorrevia.near_me.ui.checkout

import android.app.Activity
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.navigation.navigateToLanding
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.common.verify3ds.view.rememberVerify3dsLauncher
import my.com.dorrevia.common.view.CommonPerLimitErrorActivity
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.di.NMCheckoutOrderScreenEntryPoint
import my.com.dorrevia.near_me.domain.order_detail.OrderStatus
import my.com.dorrevia.near_me.domain.voucher_checkout.CheckoutOrderEvent
import my.com.dorrevia.near_me.domain.voucher_checkout.CheckoutOrderOneTimeEvent
import my.com.dorrevia.near_me.domain.voucher_checkout.CheckoutOrderState
import my.com.dorrevia.near_me.ui.screen_home.TabType
import my.com.dorrevia.near_me.ui.voucher.BuyNowItem
import my.com.dorrevia.near_me.ui.voucher.ButtonWithNewBlue
import my.com.dorrevia.near_me.ui.voucher.DiscountTag
import my.com.dorrevia.near_me.ui.voucher.ItemWithIconLeft
import my.com.dorrevia.near_me.ui.voucher.MLVoucherDetailI18n
import my.com.dorrevia.near_me.ui.voucher.PreviewVoucherDetailI18n
import my.com.dorrevia.near_me.ui.voucher.VoucherDetailI18n
import my.com.dorrevia.near_me.ui.widge.QuantitySelector
import my.com.dorrevia.near_me.ui.widge.error.CommonErrorPageView
import my.com.dorrevia.near_me.ui.widge.error.ErrorStateContainer
import my.com.dorrevia.plugin_base.mvi.model.SingleEventObserver
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.loading.indicator.ui.CLoading

/**
 * Top bar with a back icon on the left and a centred title; the caller supplies the back action
 * and may override both colours.
 */
@Composable
fun CheckoutNavigationBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = NearMeColor.defaultBackground,
    textColor: Color = cColor().tngdTextStrong,
) {
    // The 88dp height is set before systemBarsPadding, so the system-bar inset is taken out of
    // those 88dp rather than added to them, and the 16dp horizontal padding applies inside the
    // inset.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(88.dp)
                .background(backgroundColor)
                .systemBarsPadding()
                .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 返回按钮
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.size(24.dp),
        ) {
            // Both the IconButton and the icon itself are wired to onBackClick; the icon's own
            // handler shows no ripple.
            Icon(
                painterResource(R.drawable.nm_icon_back_left),
                contentDescription = "",
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickableWithoutRipple {
                            onBackClick()
                        },
                tint = LocalContentColor.current,
            )
        }
        // The left side uses the 24dp icon plus this 16dp spacer, 40dp in total, which the
        // trailing 40dp spacer mirrors.
        Spacer(modifier = Modifier.width(16.dp))
        // 标题
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style =
                cTextStyle().subTitle.copy(
                    color = textColor,
                ),
            textAlign = TextAlign.Center,
        )
        // Balances the 40dp used on the left, so the weighted title, centred within its own slot,
        // also lands at the centre of the whole bar.
        Spacer(modifier = Modifier.width(40.dp))
    }
}

/**
 * Draws the voucher image clipped to rounded corners at the given size, with a fixed "Voucher"
 * badge over its lower-left corner.
 */
@Composable
fun VoucherImageWithTag(url: String, size: DpSize) {
    // The Box's default alignment is TopStart, but the badge overrides it with its own align
    // modifier.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // The same drawable serves as the placeholder while loading and as the fallback on
        // failure, so a failed load looks the same as one still in progress.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier =
                Modifier
                    .size(size)
                    .clip(RoundedCornerShape(16.dp)),
            placeholder = painterResource(R.drawable.nm_voucher_img_error),
            error = painterResource(R.drawable.nm_voucher_img_error),
            contentScale = ContentScale.Crop, // 缩放模式
        )

        // Modifier order matters here. The first 8dp padding insets the badge from the image edge,
        // the background then fills only the area inside it, and the inner 6dp by 2dp padding
        // gives the pill room around the text.
        Text(
            text = "Voucher",
            style =
                cTextStyle().xxxSmall.copy(
                    cColor().tngdTextVeryLight,
                ),
            modifier =
                Modifier
                    .padding(8.dp) // 一些间距
                    .background(
                        Color(0xFF335AB9),
                        RoundedCornerShape(16.dp),
                    ) // 背景色，可根据需要修改颜色
                    .padding(horizontal = 6.dp, vertical = 2.dp)
                    .align(Alignment.BottomStart),
        )
    }
}

/**
 * Summary row at the top of checkout. The image sits on the left; on the right are the title,
 * validity, price with an optional discount tag and struck-out original price, and the quantity
 * picker.
 */
@Composable
fun CheckOutVoucherInfo(
    state: CheckoutOrderState,
    i18n: CheckoutI18n,
    sendEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier =
            modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top, // 顶部对齐
    ) {

        // A fixed 106dp square, so the text column gets the rest of the row's width.
        VoucherImageWithTag(state.voucherInfo.voucherImg, DpSize(106.dp, 106.dp))

        Column(
            modifier =
                Modifier
                    .padding(start = 12.dp, top = 8.dp)
                    .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 标题
            Text(
                text = state.voucherInfo.voucherTitle,
                style =
                    cTextStyle().smallTitle.copy(
                        color = cColor().tngdTextStrong,
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Joins the localized label and the state's formatted validity with a single space;
            // for example, label "Valid for" and value "30 days" give "Valid for 30 days".
            Text(
                text = i18n.validTime + " " + state.validTime,
                style =
                    cTextStyle().xSmall.copy(
                        color = cColor().tngdTextLight,
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = state.voucherInfo.voucherPriceDisplay,
                    style =
                        cTextStyle().subTitle.copy(
                            color = Color(android.graphics.Color.parseColor("#335AB9")),
                        ),
                )

                // An empty discount string hides the tag entirely instead of drawing an empty
                // pill.
                if (state.voucherInfo.voucherDiscount.isNotEmpty()) {
                    DiscountTag(
                        tag = state.voucherInfo.voucherDiscount,
                        isActive = true,
                        modifier =
                            Modifier
                                .padding(start = 4.dp)
                                .height(16.dp),
                        style =
                            cTextStyle().xxxSmall.copy(
                                cColor().tngdTextVeryLight,
                            ),
                    )
                }
            }
            // Shown only when the state's flag is set, as a struck-through price under the current
            // one.
            if (state.voucherInfo.isShowOriginalPrice) {
                Text(
                    text = state.voucherInfo.voucherOriginalPriceDisplay,
                    style =
                        cTextStyle().xSmall.copy(
                            color = cColor().tngdTextLight,
                            textDecoration = TextDecoration.LineThrough,
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted spacer pushes the quantity selector to the end of the column.
                Spacer(modifier = Modifier.weight(1f))
                // The value and bounds are read from state, and each change is sent as
                // OnQuantityChange. The number shown therefore changes only when a new state
                // arrives.
                QuantitySelector(
                    value = state.quantity,
                    min = state.minQuantity,
                    max = state.maxQuantity,
                    onQuantityChange = {
                        sendEvent(CheckoutOrderEvent.OnQuantityChange(it))
                    },
                    modifier = Modifier.padding(top = 8.dp),
                ) {
                    // Trailing lambda of QuantitySelector; it only reports the add click to
                    // CheckoutTracker and does not touch the quantity.
                    CheckoutTracker.onAddClick()
                }
            }
        }
    }
}

/**
 * Grey rounded strip with a shopping-bag icon that shows the per-user purchase limit text.
 */
@Composable
fun CheckoutVoucherLimitInfo(limit: String, i18n: VoucherDetailI18n) {

    // The raw limit value is turned into a sentence by the voucher-detail i18n, not by
    // CheckoutI18n.
    val text = i18n.getLimitInfoDesc(limit)
    // Horizontal padding comes before background, so the grey fill is inset 12dp from the screen
    // edges.
    ItemWithIconLeft(
        icon = R.drawable.nm_icon_shop_bag,
        modifier =
            Modifier
                .padding(horizontal = 12.dp) // 添加外边距
                .background(
                    color = Color(0xFFF0F0F3),
                    shape = RoundedCornerShape(8.dp),
                ),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 1.dp),
            style =
                cTextStyle().xSmall.copy(
                    color = cColor().tngdTextSemiStrong,
                ),
        )
    }

}

/**
 * Payment summary with two label/value rows, for quantity and total amount; the amount arrives
 * already formatted.
 */
@Composable
fun PaymentDetailSection(quantity: Int, amount: String, i18n: CheckoutI18n) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = i18n.paymentDetails,
            style =
                cTextStyle().smallTitle.copy(
                    color = cColor().tngdTextStrong,
                ),
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1f lets the label take the free width and pushes the value to the row's end;
            // the total row below uses the same layout.
            Text(
                text = i18n.quantity,
                modifier = Modifier.weight(1f),
                style =
                    cTextStyle().small.copy(
                        color = cColor().tngdTextSemiStrong,
                    ),
            )
            // The quantity is converted with toValidString rather than toString.
            Text(
                text = quantity.toValidString(),
                style =
                    cTextStyle().smallTitle.copy(
                        color = cColor().tngdTextStrong,
                    ),
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = i18n.totalAmount,
                modifier = Modifier.weight(1f),
                style =
                    cTextStyle().small.copy(
                        color = cColor().tngdTextSemiStrong,
                    ),
            )
            Text(
                text = amount,
                style =
                    cTextStyle().smallTitle.copy(
                        color = cColor().tngdTextStrong,
                    ),
            )
        }
    }
}

/**
 * Full-screen alert body shared by the stock-limit, out-of-stock and too-many-attempts dialogs.
 * The primary button always shows; the secondary text action shows only when showNegativeBtn is
 * true. negativeBtn and negativeAction have no defaults, so callers that hide the action still
 * pass "" and an empty lambda.
 */
@Composable
fun ShowItemStockEmpty(
    title: String,
    body: String,
    positiveBtn: String,
    positiveAction: () -> Unit,
    showNegativeBtn: Boolean = false,
    negativeBtn: String,
    negativeAction: () -> Unit,
    iconRes: Int = R.drawable.nm_voucher_left,
) {

    CErrorScreen.General.CustomView(
        false,
        imgResId = iconRes,
        title = {
            Text(
                text = title,
                color = TngdAppTheme.colors.tngdTextStrong,
                style = TngdAppTheme.typography.subHeader,
                textAlign = TextAlign.Center,
            )
        },
        body = {
            Text(
                text = body,
                color = TngdAppTheme.colors.tngdTextMedium,
                style = TngdAppTheme.typography.body,
                textAlign = TextAlign.Center,
            )
        },
        footer =
            ErrorViewFooter.CustomFooter({
                // A full-width box centres the button column in the footer, 16dp below the body.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                    contentAlignment = Alignment.Center, // 让内容在 Box 内居中
                ) {
                    // spacedBy places 16dp between the primary button and the optional secondary
                    // action.
                    Column(
                        modifier =
                            Modifier
                                .wrapContentSize() // 小而适配内容
                                .padding(
                                    horizontal = 16.dp,
                                ),
                        verticalArrangement = Arrangement.spacedBy(16.dp), // 间距 16dp
                        horizontalAlignment = Alignment.CenterHorizontally, // 水平居中
                    ) {

                        // Always enabled and as wide as the column.
                        ButtonWithNewBlue(
                            btnDesc = positiveBtn,
                            enabled = true,
                            clickAction = positiveAction,
                            modifier =
                                Modifier
                                    .fillMaxWidth(),
                        )
                        if (showNegativeBtn) {
                            // The secondary action is plain text made clickable over a full-width,
                            // 48dp-tall area, so the touch target is larger than the text.
                            Text(
                                text = negativeBtn,
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(48.dp)
                                        .clickableWithoutRipple {
                                            negativeAction()
                                        }
                                        .padding(8.dp),
                                style =
                                    cTextStyle().subTitle.copy(
                                        color = cColor().tngdTextMedium,
                                    ),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }),
        config = ErrorScreenConfig(false),
    )
}

/**
 * Stateless screen body that draws a CheckoutOrderState and reports every user action through
 * sendEvent. This is why the preview can drive it with a default state and a no-op callback.
 */
@Composable
fun CheckoutOrderContent(
    state: CheckoutOrderState, // 传入 UI 状态
    i18n: CheckoutI18n, // 国际化接口
    i18nDetail: VoucherDetailI18n,
    sendEvent: (UiEvent) -> Unit, // 事件回调
) {
    // Scope tied to this composable; tracking calls launched in it are cancelled if the content
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            CheckoutNavigationBar(
                title = i18n.title,
                onBackClick = {
                    sendEvent(CheckoutOrderOneTimeEvent.NavigateBack)
                    coroutineScope.launch {
                        // The back event is sent synchronously first; the tracking call then runs
                        // in its own coroutine and does not delay the event.
                        checkoutBackClick()
                    }
                },
            )
        },
    ) { innerPadding: PaddingValues ->
        Box(contentAlignment = Alignment.TopStart) {
            // innerPadding is applied before verticalScroll, so the scroll viewport starts below
            // the top bar. The background is applied after it, so it belongs to the scrolled
            // content.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(NearMeColor.defaultBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This modifier adds the 16dp top gap and background; the row inside pads itself
                // 16dp horizontally.
                CheckOutVoucherInfo(
                    state = state,
                    i18n = i18n,
                    sendEvent = sendEvent,
                    modifier = Modifier
                        .background(NearMeColor.defaultBackground)
                        .padding(top = 16.dp)
                )

                Spacer(modifier = Modifier.height(16.dp)) // 间距 16dp

                // The limit text comes from the voucher info in state and is formatted by the
                // voucher-detail i18n.
                CheckoutVoucherLimitInfo(state.voucherInfo.voucherUserLimitDesc, i18nDetail)

                // The 24dp spacers on either side of the 8dp grey divider give 24 + 8 + 24 = 56dp
                // between the limit strip and the payment details.
                Spacer(modifier = Modifier.height(24.dp)) // 间距 24dp

                // 分隔线
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp) // 高度 8dp
                        .background(Color(0xFFF0F0F3)), // 颜色 #F0F0F3
                )

                Spacer(modifier = Modifier.height(24.dp)) // 间距 24dp

                // The total comes from state.getTotalAmount(), so it follows quantity changes
                // without being computed here.
                PaymentDetailSection(state.quantity, state.getTotalAmount(), i18n)
            }

            // Drawn after the column inside the same Box, so the buy-now bar floats over the
            // scrolling content at the bottom centre.
            BuyNowItem(true, {
                // Sends OnBuyNowClick before launching the tracking call, the same order as the
                // back button.
                sendEvent(CheckoutOrderEvent.OnBuyNowClick)
                coroutineScope.launch {
                    checkoutBuyNowClick()
                }
            }, i18n.buyNow, Modifier.align(Alignment.BottomCenter))
        }
    }

    // Compared with == true, so the full-page loading dialog shows only for an exact true value.
    if (state.isLoading == true) {
        CLoading.FullPage.ComposeDialog()
    }

    // Composed after the scaffold, so when state.errorState holds an error its page draws over the
    // content; back on that page sends NavigateBack.
    CommonErrorPageView(
        error = state.errorState,
        onBackClick = {
            sendEvent(CheckoutOrderOneTimeEvent.NavigateBack)
        }, onRetryClick = {}
    )

}

/**
 * Preview with a default state, the preview i18n objects and a no-op event callback.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun CheckoutPreview() {
    CheckoutOrderContent(
        state = CheckoutOrderState(), // 传入 UI 状态
        i18n = PreviewCheckoutI18n(), // 国际化接口
        PreviewVoucherDetailI18n(),
        sendEvent = {},
    )
}


/**
 * Stateful entry point for checkout. It wires the Hilt view model and navigation into the content,
 * page tracking and the alert dialogs.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun NMCheckoutOrderScreen(
    rootNavController: NavHostController,
    model: CheckoutOrderViewModel = hiltViewModel(),
    i18n: CheckoutI18n = MLCheckoutI18n(),
) {
    // Lifecycle-aware collection stops collecting while the lifecycle is below STARTED, so the
    // screen recomposes only from changes it can display.
    val state by model.states.collectAsStateWithLifecycle()
    // Used for the tracking calls launched from the alert buttons.
    val coroutineScope = rememberCoroutineScope()

    // 页面浏览埋点
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the page view is reported once when the screen enters composition, not
        // on every recomposition.
        CheckoutTracker.onPageView()
    }

    // 监听一次性事件
    OneTimeEventHandling(
        model.states.oneTimeEventFlow,
        rootNavController,
        i18n,
        model::sendEvent
    )


    // 基础内容（支持错误状态显示）
    ErrorStateContainer(
        holder = model,
        onRetry = {
            // 重试时触发购买流程
            model.sendEvent(CheckoutOrderEvent.OnBuyNowClick)
        },
        onBack = {
            model.sendEvent(CheckoutOrderOneTimeEvent.NavigateBack)
        }
    ) {
            // Content is drawn inside ErrorStateContainer. Its retry resends OnBuyNowClick, so
            // retrying repeats the purchase attempt rather than reloading the page.
            CheckoutOrderContent(state,
                i18n,
                MLVoucherDetailI18n(),
                sendEvent = model::sendEvent)

    }

    // 弹窗提醒
    if (state.isShowVoucherStockAlert == true) {
        // One flag covers two dialogs: quantityLeft above zero shows the limit dialog that offers
        // to update the cart, and zero or below shows the out-of-stock dialog.
        if (state.quantityLeft > 0) {
            // 非常接近库存阈值， 弹窗提醒
            LaunchedEffect(Unit) {
                // This LaunchedEffect enters composition together with the dialog, so the view is
                // tracked once each time the dialog appears.
                CheckoutTracker.onLimitStockView()
            }
            // Update cart sends UpdateCartItemCount with quantityLeft, so with 3 left it sends
            // UpdateCartItemCount(3). Cancel sends OnDismissAlert; each button then launches its
            // own tracking call.
            ShowItemStockEmpty(
                title = i18n.stockLimitTitle,
                body = i18n.getStockLimitDesc(state.quantityLeft),
                positiveBtn = i18n.updateCart,
                positiveAction = {
                    model.sendEvent(CheckoutOrderEvent.UpdateCartItemCount(state.quantityLeft))
                    coroutineScope.launch {
                        limitStockUpdateClick()
                    }
                },
                negativeAction = {
                    model.sendEvent(CheckoutOrderEvent.OnDismissAlert)
                    coroutineScope.launch {
                        limitStockCancelClick()
                    }
                },
                negativeBtn = i18n.cancel,
                showNegativeBtn = true,
            )
        } else {
            // 库存为 0
            LaunchedEffect(Unit) {
                // Tracked once each time the out-of-stock dialog appears.
                CheckoutTracker.onOutOfStockView()
            }
            // Single-button dialog with its own icon. Got it sends NavigateToLanding, whose
            // handler also sends OnDismissAlert before navigating.
            ShowItemStockEmpty(
                title = i18n.outOfStockTitle,
                body = i18n.outOfStockDesc,
                positiveBtn = i18n.gotIt,
                positiveAction = {
                    model.sendEvent(CheckoutOrderOneTimeEvent.NavigateToLanding)
                    coroutineScope.launch {
                        outOfStockButtonClick()
                    }
                },
                negativeAction = {

                },
                negativeBtn = "",
                showNegativeBtn = false,
                iconRes = R.drawable.nm_icon_oos,
            )
        }
    }

    // UserAttemptTooMany
    if (state.isShowUserAttemptTooMany) {

        // Checked independently of the stock alert, so if both flags are true both dialogs are
        // composed, this one after the stock dialog.
        LaunchedEffect(Unit) {
            CheckoutTracker.onUserAttemptTooManyView()
        }
        // Uses the default icon, and unlike the out-of-stock button, Got it here launches no
        // tracking call.
        ShowItemStockEmpty(
            title = i18n.attemptTooManyTitle,
            body = i18n.attemptTooManyDesc,
            positiveBtn = i18n.gotIt,
            positiveAction = {
                model.sendEvent(CheckoutOrderOneTimeEvent.NavigateToLanding)
            },
            negativeAction = {},
            negativeBtn = "",
            showNegativeBtn = false,
        )
    }
}

/**
 * Consumes one-time events from the view model and performs their side effects. Pages outside the
 * nav graph are started from the Activity; in-graph routes go through the NavHostController.
 * Pending and order-detail events navigate by orderId, the order-detail route always with
 * OrderStatus.SUCCESS, and the cooling-off page starts from the plain context.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
private fun OneTimeEventHandling(
    flow: SharedFlow<CheckoutOrderOneTimeEvent>,
    controller: NavHostController,
    i18n: CheckoutI18n,
    sendEvent: (UiEvent) -> Unit,
) {
    val context = LocalContext.current
    // Null when the context is not an Activity. The payment result navigator below is resolved
    // through the Hilt entry point on every recomposition and is null whenever this is.
    val activity = context as? Activity

    // 获取支付导航接口（通过 Hilt EntryPoint）
    val paymentResultNavigator =
        activity?.let { act ->
            EntryPointAccessors.fromActivity(
                act,
                NMCheckoutOrderScreenEntryPoint::class.java
            ).getPaymentResultNavigator()
        }

    // Verify3ds 启动器
    val verify3dsLauncher = rememberVerify3dsLauncher(
        onSuccess = {
            sendEvent(CheckoutOrderEvent.StartCashierQueryAfterVerify3ds)
        },
        onFailed = { _, _ ->
            sendEvent(CheckoutOrderEvent.Verify3dsFailed)
        }
    )

    // The 3DS launcher above reports success as StartCashierQueryAfterVerify3ds and failure as
    // Verify3dsFailed, so the view model decides what follows either outcome.
    SingleEventObserver(
        sideEffectFlow = flow,
        collector = { event ->
            when (event) {
                is CheckoutOrderOneTimeEvent.StartPpu3dsFlow -> {
                    // 启动 PPU 3DS 流程
                    verify3dsLauncher(event.verify3dsBean)
                }
                is CheckoutOrderOneTimeEvent.NavigateToCommonPerLimitError -> {
                    // Needs both an Activity and a non-empty type; otherwise the event is ignored.
                    if (activity != null && event.type.isNotEmpty()) {
                        CommonPerLimitErrorActivity.startCommonLimitPage(activity, event.type)
                    }
                }

                is CheckoutOrderOneTimeEvent.NavigateBack -> {
                    // Uses the safePopBackStack helper rather than calling popBackStack directly.
                    controller.safePopBackStack()
                }

                is CheckoutOrderOneTimeEvent.NavigateToLanding -> {
                    // Sent before navigating, so the view model is told to dismiss the alert that
                    // led to this event.
                    sendEvent(CheckoutOrderEvent.OnDismissAlert)
                    // Lands on the EXPLORE tab of the landing screen.
                    controller.navigateToLanding(TabType.EXPLORE)
                }

                is CheckoutOrderOneTimeEvent.NavigateToPaymentSuccess -> {
                    // 跳转到成功页面
                    if (activity != null && paymentResultNavigator != null) {
                        // Skipped when either the Activity or the navigator is null; the fail
                        // branch below uses the same guard.
                        paymentResultNavigator.navigateToNMPaymentSuccess(
                            activity,
                            event.paySuccessResult
                        )
                    }
                }

                is CheckoutOrderOneTimeEvent.NavigateToPaymentFail -> {
                    // 跳转到失败页面
                    if (activity != null && paymentResultNavigator != null) {
                        paymentResultNavigator.navigateToNMPaymentFail(
                            activity,
                            event.failedBean
                        )
                    }
                }

                is CheckoutOrderOneTimeEvent.NavigateToPaymentPending -> {
                    // 跳转到支付处理中页面
                    controller.navigate(
                        ScreenNavigationRoute.PaymentResultProcessing(event.orderId)
                    )
                }

                is CheckoutOrderOneTimeEvent.NavigateToCoolingCode -> {
                    // 跳转到限额冷却页面
                    CoolingOffPageImpl.startCoolingOffPage(context)
                }

                is CheckoutOrderOneTimeEvent.NavigateToOrderDetail -> {
                    // 跳转到订单详情页
                    controller.navigate(
                        ScreenNavigationRoute.OrderDetail(
                            orderId = event.orderId,
                            orderStatus = OrderStatus.SUCCESS
                        )
                    )
                }
            }
        }
    )
}
