/*
 * Builds the voucher purchase detail screen in Jetpack Compose. NMVoucherDetailScreen collects
 * VoucherToBuyState from the Hilt view model. It routes one-time navigation events (checkout,
 * back, brand profile) through CommonOneTimeEventHandling and wraps the content in
 * ErrorStateContainer with retry and back actions. NMVoucherDetailContent shows a skeleton while
 * loading. Otherwise it shows a Scaffold with a fading TopTitleBar, the scrollable
 * DetailDataContent and a BuyNowItem bottom bar, and every user action goes back to the view model
 * as a UiEvent. The title bar fades in as the voucher title scrolls under it, using a progress
 * value derived from the scroll offset and from pixel positions that VoucherInfoView and
 * TopTitleBar report during layout. HTML sections are drawn by TextForHtml, which sends wallet
 * deep links to the URI router and opens other links in the web view.
 */
package my.com.dorrevia.near_me.ui.voucher

import android.content.Context
import android.graphics.Color as AndroidColor
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.near_me.main.ui.banner.SegmentedDivider
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyDetailEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyDetailOneTimeEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyState
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.PreviewBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.components.ShopDetailInfo
import my.com.dorrevia.near_me.ui.widge.banner.LinearPager
import my.com.dorrevia.near_me.ui.widge.banner.rememberPagerSwipeState
import my.com.dorrevia.near_me.ui.widge.error.ErrorStateContainer
import my.com.dorrevia.near_me.ui.widge.shapes.TicketShape
import my.com.dorrevia.plugin_base.mvi.model.OneTimeEvent
import my.com.dorrevia.plugin_base.mvi.model.SingleEventObserver
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.shadow.blur.cTopLightShadow
import my.com.dorrevia.webView.WebViewContainerUtils

/**
 * Full-width pill button 48dp high built from a single Text. When enabled it has white text on a
 * fixed blue fill; when disabled it uses the theme's disabled text and action colors. Clicks are
 * accepted only while enabled, through clickableWithoutRipple.
 */
@Composable
fun ButtonWithNewBlue(
  btnDesc: String,
  enabled: Boolean,
  clickAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val subTitle = cTextStyle().subTitle
  val enableStyle =
    subTitle.copy(color = if (enabled) Color.White else cColor().tngdTextDisabled)
  // Despite its name, this value is the pill's background fill; the text color comes from
  // enableStyle.
  val textColor = if (enabled) Color(AndroidColor.parseColor("#335AB9")) else cColor().tngdActionPrimaryDisabled
  Text(
    btnDesc,
    modifier
      .fillMaxWidth()
      .height(48.dp)
      .background(textColor, RoundedCornerShape(24.dp))
      .clip(RoundedCornerShape(24.dp))
      .clickableWithoutRipple(0.5f, enabled = enabled, onClick = {
        clickAction.invoke()
      })
      .wrapContentHeight(Alignment.CenterVertically),
    textAlign = TextAlign.Center,
    style = enableStyle)
}

/**
 * Bottom-bar panel that draws a light shadow along its top edge, fills the width in white and
 * insets the button by 16dp on every side, so it is 80dp tall in total.
 */
@Composable
fun BuyNowItem(enabled: Boolean, toBuy: () -> Unit, btnDesc: String, modifier: Modifier = Modifier) {
  Box(
    modifier = modifier.cTopLightShadow()
      .fillMaxWidth()
      .background(Color.White)
      .padding(16.dp),
    contentAlignment = Alignment.TopStart
  ) { ButtonWithNewBlue(btnDesc, enabled, toBuy) }
}

// Routes one-time events from the flow to the handler together with the root navigation controller.
@Composable
fun <T : OneTimeEvent> CommonOneTimeEventHandling(
    oneTimeEvent: SharedFlow<T>,
    rootNavController: NavHostController,
    eventHandler: (event: T, rootNavController: NavHostController) -> Unit
) {
    // The adapter is remembered and keyed on the handler and the controller, so
    // SingleEventObserver gets the same instance unless one of them changes. The cast to T holds
    // because the flow it observes is typed SharedFlow<T>.
    val onEvent: (event: OneTimeEvent) -> Unit = remember(eventHandler, rootNavController) {
        { event: OneTimeEvent ->
            eventHandler(event as T, rootNavController)
        }
    }
    // Hands the flow and the adapter to SingleEventObserver, which drives the collection; this
    // function only joins each event to the root controller.
    SingleEventObserver(sideEffectFlow = oneTimeEvent, collector = onEvent)
}

// Scrollable body of the voucher detail screen: the header pager, the voucher info block, the
// purchase and limit notices, and the store, validity, steps, terms and FAQ sections.
@Composable
private fun DetailDataContent(paddingValues: PaddingValues, currentState: VoucherToBuyScreenState, onEvent: (UiEvent) -> Unit, scrollState: ScrollState, i18n: VoucherDetailI18n, brandI18n: IBrandProfileI18n, onInfoOffset: (Float) -> Unit) {
    val modifier = Modifier.fillMaxSize()
    // Pixel height of the voucher info card, written by onSizeChanged; it stays 0 until the card
    // has been measured once.
    var height by remember { mutableStateOf(0) }
    val getHeight = with(LocalDensity.current) { height.toDp() }
    // The card is aligned to the bottom of the pager Box and then pushed down by its own height
    // minus 28dp, so only its top 28dp overlaps the image. For example, a 200px card at density 2
    // is 100dp, which gives a 72dp offset.
    var paddingHeightFirst = getHeight.minus(28.dp)
    var othersPaddingHeight = 16.dp
    // Before the first measurement getHeight is 0dp, which would make the offset negative (-28dp).
    // A fixed 110dp is used until onSizeChanged reports the real height and triggers a
    // recomposition.
    if (getHeight <= 0.dp) {
        // Default value
        paddingHeightFirst = 110.dp
        othersPaddingHeight = 16.dp
    }
    Column(modifier = modifier.background(Color(0xFFF0F0F3))
        .verticalScroll(scrollState), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box {
            // The Elements In Box,So the Second Element Appear Above The First
            PagerView(currentState.headImgList)
            VoucherInfoView(
                currentState.isEnable, i18n,
                currentState.voucherInfoState ?: VoucherInfoState(),
                Modifier.align(Alignment.BottomCenter).onSizeChanged { size -> height = size.height }.offset(y = paddingHeightFirst),
                onInfoOffset
            )
        }
        // Reserves the height the card was shifted down by, so the next sections start below the
        // card rather than under it.
        Spacer(Modifier.height(paddingHeightFirst))
        Spacer(Modifier.height(othersPaddingHeight))

        // The purchase-limit notice and its trailing gap appear only when the state flags that the
        // limit has been reached.
        if (currentState.isShowHitLimit){
            PurchaseMsgInfo(i18n)
            Spacer(Modifier.height(othersPaddingHeight))}

        // Store info section, shown only when enabled
        if (currentState.showStoreSection) {
            VoucherStoreInfo(currentState, onEvent, i18n, brandI18n)
            Spacer(Modifier.height(othersPaddingHeight))
        }

        // voucherInfoState is read with !!, so this point requires a non-null voucherInfoState.
        // The info card above instead falls back to an empty VoucherInfoState.
        val limit = currentState.voucherInfoState!!.voucherUserLimitDesc
        VoucherLimitInfo(limit, i18n)
        Spacer(Modifier.height(othersPaddingHeight))
        // Each collapsible section gets a suspend tracker call as its expand callback, and the
        // section decides when to invoke it.
        VoucherValidityInfo(currentState.voucherDescription, i18n) {
            VoucherDetailTracker.onValidityClick()
        }
        Spacer(Modifier.height(othersPaddingHeight))
        VoucherStepInfo(currentState.voucherHowToUse, i18n) {
            VoucherDetailTracker.onHDTWClick()
        }
        Spacer(Modifier.height(othersPaddingHeight))
        VoucherTermsInfo(currentState.voucherTerms, i18n, onExpand = {
            VoucherDetailTracker.onTNCClick()
        })
        Spacer(Modifier.height(othersPaddingHeight))
        FAQInfo(currentState.voucherFAQUrl, i18n) {
            VoucherDetailTracker.onFAQClick()
        }
        // The bottom bar is 80dp tall (48dp button plus 16dp padding above and below), so this
        // 96dp tail lets the FAQ row scroll clear of it.
        Spacer(Modifier.height(96.dp))
    }
}

/**
 * Discount chip. The tag text is parsed as a float and rounded to an Int. A zero, negative or
 * unparsable tag renders nothing: "20.6" shows 21, while "abc" and "0.4" both become 0 and hide
 * the chip.
 */
@Composable
internal fun DiscountTag(
    tag: String,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    style: TextStyle = cTextStyle().xxSmall.copy(color = cColor().tngdTextVeryLight),
    iconSize: Dp = 12.dp,

    showPercent: Boolean = true
) {
    val tagNum = tag.toFloatOrNull()?.roundToInt() ?: 0
    if (tagNum > 0) {
        Row(
            modifier = modifier
                .wrapContentWidth(unbounded = true)
                .background(
                    brush = if (isActive) {
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFF13C54),
                                Color(0xFFEF5D03),
                            )
                        )
                    } else {
                        SolidColor(cColor().tngdBackgroundDisabled)
                    },
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.nm_voucher_discount),
                null,
                modifier = Modifier.size(iconSize),
                tint = cColor().tngdIconLight
            )
            Spacer(Modifier.width(2.dp))
            // With showPercent false the chip shows the bare rounded number, for example "21"
            // instead of "21%".
            Text("$tagNum${if (showPercent) "%" else ""}", style = style)
        }
    }
}

/**
 * Tappable FAQ row that opens link and then runs the optional suspend onClick, such as a tracker
 * call.
 */
@Composable
internal fun FAQInfo(
    link: String,
    i18n: VoucherDetailI18n,
    modifier: Modifier = Modifier,
    onClick: suspend () -> Unit = {}
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Keyed on everything it captures, so a new link or callback rebuilds the handler and an
    // unchanged one keeps the same instance across recompositions.
    val onClickJump: () -> Unit = remember(context, link, coroutineScope, onClick) {
        {
            // Wallet deep links go through the router, anything else opens in the web view
            if (link.startsWith("tngdwallet")) {
                URIDispatcherImp.dispatchURI(link)
            } else {
                WebViewContainerUtils.openUrl(context, link, null)
            }
            // The suspend callback runs in the composition-bound scope after the link has been
            // opened. It is cancelled if FAQInfo leaves the composition first.
            coroutineScope.launch {
                onClick()
            }
        }
    }

    // Padding comes before background, clip and clickable, so the 12dp side margins are neither
    // drawn nor tappable; only the inset rounded card reacts to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp)
            .padding(horizontal = 12.dp)
            .background(
                color = NearMeColor.defaultBackground,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickableWithoutRipple(onClick = onClickJump),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = i18n.FAQTitle,
            modifier = Modifier.padding(start = 16.dp),
            style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong)
        )
        // The weighted spacer takes all leftover width, pushing the arrow to the trailing edge
        // whatever the title length.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.nm_icon_arrow_right),
            null,
            modifier = Modifier.size(20.dp),
            tint = cColor().tngdIconDark
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}

/**
 * One step tile inside a fixed 95x54dp box: a 16dp numbered badge at the top-left, the icon at the
 * top-center and the title at the bottom-center, all overlaid in the same Box.
 */
@Composable
fun HowDoesItWorkStepItem(
    step: String,
    @DrawableRes icon: Int,
    title: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.wrapContentSize(),
        verticalAlignment = Alignment.Top,
    ) {
        // The fixed size keeps all three step tiles the same width, so the weighted connector
        // lines between them get equal leftovers.
        Box(
            modifier = Modifier.size(95.dp, 54.dp),
        ) {
            // Step number badge in the top-left corner
            Text(
                modifier = Modifier
                    .size(16.dp)
                    .background(
                        color = Color(0xFF335AB9),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .wrapContentHeight(),
                text = step,
                style = cTextStyle().xxxSmall.copy(
                    color = cColor().tngdTextVeryLight
                ),
                textAlign = TextAlign.Center,
            )
            Icon(
                imageVector = ImageVector.vectorResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 4.dp)
                    .size(20.dp),
                tint = cColor().tngdIconDark
            )
            Text(
                text = title,
                style = cTextStyle().xSmall.copy(
                    color = cColor().tngdTextSemiStrong
                ),
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun HowdosPreview() {
    TngdTheme(TextStyleVersion.VERSION_1) {
        Column {
        }
    }
}

/**
 * Row with a 20dp icon pinned to the top-start and the caller's content after it. The content has
 * to supply its own spacing from the icon.
 */
@Composable
fun ItemWithIconLeft(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = cColor().tngdIconDark
        )
        content()
    }
}

@Composable
fun NMVoucherDetailContent(
    status: VoucherToBuyState,
    sendUiEvent: (UiEvent) -> Unit,
    i18n: VoucherDetailI18n,
    brandI18h: IBrandProfileI18n,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    val scrollState = rememberScrollState()
    var isTitleHidden by remember { mutableStateOf(false) }
    // Content-space Y of the voucher title in pixels: its root Y plus the scroll offset at the
    // time it was reported. This makes it independent of scrolling.
    var titleHeightPx by remember { mutableStateOf(0f) }
    // Root Y of the title text inside the top bar, taken from the first report only.
    var titleBarHeightPx by remember { mutableStateOf(0f) }
    // Despite its name, this holds the pixel height of the top bar's title text as passed by
    // onTitleMeasured.
    var titleLineCount by remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()

    // How far (0..1) the main title has scrolled under the top title bar
    val titleProgress by remember {
        derivedStateOf {
            val titleHeight = titleHeightPx
            val titleBarHeight = titleBarHeightPx
            val lineCount = titleLineCount
            val scrollY = scrollState.value.toFloat()
            // Until all three measurements have arrived, progress stays 0, so the bar background
            // and title are fully transparent.
            if (titleHeight <= 0f || titleBarHeight <= 0f || lineCount <= 0) {
                0f
            } else {
                // Example: title at content Y 900, bar title at Y 100 with height 50 gives
                // titleMiddleY 750, titleEndY 800 and range 50. A scroll of 775 gives progress
                // 0.5, and a scroll of 800 or more gives 1.
                val titleMiddleY = (titleHeight - (lineCount + titleBarHeight)).coerceAtLeast(0f)
                val titleEndY = (titleHeight - titleBarHeight).coerceAtLeast(0f)
                val range = titleEndY - titleMiddleY
                when {
                    range > 0f -> ((scrollY - titleMiddleY) / range).coerceIn(0f, 1f)
                    // When range collapses to 0 there is no gradual fade: progress jumps to 1 once
                    // the scroll reaches titleEndY, provided titleEndY is positive, and stays 0
                    // otherwise.
                    scrollY >= titleEndY && titleEndY > 0f -> 1f
                    else -> 0f
                }
            }
        }
    }

    // The Unit key makes the page-view tracking run once each time this content enters the
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        VoucherDetailTracker.onVoucherDetailPageView()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF0F0F3)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier,
            Alignment.TopStart
        ) {
            // While loading, only the skeleton is composed. The title and bar measurements start
            // arriving only after the Scaffold appears.
            if (status.screenState.isLoading) {
                NMVoucherDetailSkeleton()
            } else {
                Scaffold(
                    topBar = {
                        TopTitleBar(
                            status.screenState.voucherInfoState?.voucherTitle ?: "",
                            remember(sendUiEvent, scope) {
                                {
                                    // Back is sent to the view model as an event instead of
                                    // popping the nav stack here. The tracker call follows in a
                                    // coroutine.
                                    sendUiEvent(VoucherToBuyDetailOneTimeEvent.NavigateBack())
                                    scope.launch { VoucherDetailTracker.onBackClick() }
                                }
                            },
                            Modifier,
                            backgroundAlpha = titleProgress,
                            titleAlpha = titleProgress,
                            onTitleMeasured = remember {
                                { barHeightPx: Float, lineCount: Int ->
                                    if (titleBarHeightPx == 0f) {
                                        titleBarHeightPx = barHeightPx
                                        titleLineCount = lineCount
                                    }
                                }
                            },
                        )
                    },
                    bottomBar = {
                        BuyNowItem(
                            status.screenState.buyButtonEnable,
                            remember(sendUiEvent, scope) {
                                {
                                    // Buy Now only asks the view model to prepare checkout data.
                                    // In the shown code the checkout route is navigated to only
                                    // from the NavigateToCheckout branch of the one-time event
                                    // handler.
                                    sendUiEvent(VoucherToBuyDetailEvent.OnPrepareNavigateToCheckoutData)
                                    scope.launch { VoucherDetailTracker.onBuyNowClick() }
                                }
                            },
                            i18n.buyNowButtonText
                        )
                    }
                ) {
                    DetailDataContent(
                        it,
                        status.screenState,
                        sendUiEvent,
                        scrollState,
                        i18n,
                        brandI18h,
                        onInfoOffset = { heightPx ->
                            titleHeightPx = heightPx + scrollState.value
                        },
                    )
                }
            }
        }
    }
}

/**
 * Screen entry point. It gets its localisation objects and the Hilt view model by default and
 * passes the root NavHostController to the one-time event handler.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun NMVoucherDetailScreen(
    rootNavController: NavHostController,
    i18n: VoucherDetailI18n = MLVoucherDetailI18n(),
    brandProfileI18n: IBrandProfileI18n = BrandProfileI18n(),
    model: VoucherDetailViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Collects the state in a lifecycle-aware way, so collection pauses while the lifecycle is
    // below the started state.
    val state by model.states.collectAsStateWithLifecycle()

    CommonOneTimeEventHandling(
        oneTimeEvent = model.states.oneTimeEventFlow,
        rootNavController = rootNavController,
        eventHandler = remember {
            { event: VoucherToBuyDetailOneTimeEvent, nav: NavHostController ->
                when (event) {
                    is VoucherToBuyDetailOneTimeEvent.NavigateToCheckout -> {
                        // The checkout route carries both the voucher id and the voucher info
                        // serialized as JSON by the event's producer.
                        nav.navigate(
                            ScreenNavigationRoute.Checkout(
                                event.voucherId,
                                event.voucherInfoJson
                            )
                        )
                    }

                    is VoucherToBuyDetailOneTimeEvent.NavigateBack -> {
                        nav.safePopBackStack()
                    }

                    is VoucherToBuyDetailOneTimeEvent.NavigateToBrandProfile -> {
                        nav.navigate(ScreenNavigationRoute.BrandProfile(event.bId))
                    }
                }
            }
        }
    )

    // 提取 onLoad 回调
    val onLoad = remember(model) {
        {
            // Retry requests the voucher detail again through a GetVoucherDetail event. The ids
            // given here are fixed literals and are not read from state.
            model.sendEvent(
                VoucherToBuyDetailEvent.GetVoucherDetail(
                    brandId = "",
                    voucherId = ""
                )
            )
        }
    }

    // 提取 onBack 回调
    val onBack = remember(model) {
        { model.sendEvent(VoucherToBuyDetailOneTimeEvent.NavigateBack()) }
    }

    // The view model serves as the error-state holder, and the container gets the retry and back
    // actions along with the normal content to compose.
    ErrorStateContainer(
        holder = model,
        onRetry = onLoad,
        onBack = onBack
    ) {
        NMVoucherDetailContent(
            status = state,
            sendUiEvent = remember(model) { model::sendEvent },
            i18n = i18n,
            brandI18h = brandProfileI18n,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun NMVoucherDetailScreenPreview() {
    // Fixed sample state for the preview: loaded, with four header images, a long title, HTML
    // sections with a link, and the store section visible.
    val state = VoucherToBuyState(
        VoucherToBuyScreenState(
            isLoading = false,
            headImgList = listOf(
                "https://wanandroid.com/blogimgs/8a0131ac-05b7-4b6c-a8d0-f438678834ba.png",
                "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png",
                "https://www.wanandroid.com/blogimgs/50c115c2-cf6c-4802-aa7b-a4334de444cd.png",
                "https://www.wanandroid.com/blogimgs/90c6cc12-742e-4c9f-b318-b912f163b8d0.png"
            ),
            voucherInfoState = VoucherInfoState(
                voucherTitle = "NTUC FairPrice Meal VoucherNTUC FairPrice Meal VoucherNTUC FairPrice Meal Voucher",
                voucherDiscount = "20",
                voucherTags = listOf("Grocery", "Supermarket", "Daily Needs"),
                voucherOriginalPrice = 5000.0,
            ),
            isEnable = true,
            voucherDescription = "\n" +
                    "                    1. Valid from 1 Jan 2025 -  1 Feb 2025.<br>\n" +
                    "                    2. Valid for dine-in and takeaway.<br>\n" +
                    "                    3. Valid for store listed above.\n" +
                    "                ",
            voucherTerms = "1. This voucher can be used once only.<br>\n" +
                    "2. This voucher cannot be combined with other offers or promotions.<br>\n" +
                    "3. This voucher are non-refundable and cannot be exchanged for cash.<br>\n" +
                    "4. By purchasing, you agree to the <a href=\"https://developer.android.com\">Terms & Conditions</a> of this voucher.",
            buyButtonEnable = true,
            voucherHowToUse = "1. Show the voucher code to the cashier before making payment.<br>\n" +
                    "2. After purchase, view your voucher under “My Voucher” tab. Tap on the voucher and slide to review promo code.<br>\n" +
                    "3. Once promo code revealed, considered used. ",
            voucherFAQUrl = "https://www.fairprice.com.sg/faq",
            showStoreSection = true
        )
    )
    TngdTheme(TextStyleVersion.VERSION_1) {
        // Uses a no-op event sink and preview localisation objects, so nothing in the preview
        // reaches a view model or navigation.
        NMVoucherDetailContent(
            status = state,
            sendUiEvent = remember { { _: UiEvent -> } },
            i18n = PreviewVoucherDetailI18n(),
            brandI18h = PreviewBrandProfileI18n(),
            modifier = Modifier.fillMaxSize()
        )
    }
}

// Shows the voucher images in a pager, or a default image when there are none.
@Composable
fun PagerView(
    list: List<String>,
) {
    // Screen width in physical pixels from the display metrics, which LinearPager receives for
    // sizing its pages.
    val widthPixel = LocalContext.current.resources.displayMetrics.widthPixels
    val state = rememberPagerSwipeState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(Modifier, contentAlignment = Alignment.TopStart) {
            // With no image URLs, a square default image with 16dp rounded bottom corners replaces
            // the pager.
            if (list.isEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.nm_voucher_default_image),
                    contentDescription = "Default voucher image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp)),
                    contentScale = ContentScale.Crop,
                )

            } else {
                // Looping and autoplay are both off, so the 5000ms interval has no effect here;
                // pages change only by swiping.
                LinearPager(
                    Modifier
                        .wrapContentSize(),
                    isLoop = false,
                    autoPlay = false,
                    interval = 5000L,
                    state = state,
                    widthPixel = widthPixel,
                    list = list
                ) { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop
                    )
                }
                // page indicator, e.g. "1/3"
                if (state.total > 1) {
                    // state.current is zero-based, hence the +1; for example index 3 of 4 shows
                    // "4/4". The 44dp vertical padding keeps the badge above the bottom 28dp that
                    // the info card overlaps in DetailDataContent.
                    Text(
                        text = "${state.current + 1}/${state.total}",
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 44.dp)
                            .align(Alignment.BottomEnd)
                            .background(
                                color = cColor().tngdTextStrong.copy(alpha = 0.7f),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                        style = cTextStyle().textLink.copy(color = cColor().tngdTextVeryLight),
                        fontSize = 18.sp
                    )
                }

            }
        }
    }
}

/**
 * Max-purchase notice. It tracks a view once when it enters the composition and shows the
 * localized purchase-limit text in an alert-colored rounded box.
 */
@Composable
fun PurchaseMsgInfo(i18n: VoucherDetailI18n) {

    LaunchedEffect(Unit) {
        VoucherDetailTracker.onVoucherDetailMaxPurchaseView()
    }
    // max purchase msg
    ItemWithIconLeft(
        icon = R.drawable.nm_info_msg,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(
                cColor().tngdBackgroundLightAlert,
                RoundedCornerShape(8.dp)
            ),
    ) {
        Text(
            text = i18n.purchaseLimitDesc,
            modifier = Modifier
                .padding(vertical = 1.dp),
            style = cTextStyle().xSmall.copy(
                color = cColor().tngdTextSemiStrong,
            )
        )
    }

}

/**
 * 顶部标题栏
 */
@Composable
fun TopTitleBar(
    title: String,
    onBackClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    backgroundAlpha: Float = 0f,// 背景透明度
    titleAlpha: Float = 0f,// 标题透明度
    onTitleMeasured: (Float, Int) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    // Top bar with a back icon, a single-line title that takes the remaining width and a 40dp
    // trailing gap. The background is applied before statusBarsPadding, so the faded fill also
    // covers the status bar area while the content sits below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(NearMeColor.defaultBackground.copy(alpha = backgroundAlpha))
            .statusBarsPadding() // 避免绘制在状态栏下面
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Back button
            Image(
                painter =  painterResource(id= R.drawable.nm_icon_back_round),
                contentDescription = "Back",
                modifier = Modifier
                    .size(36.dp)
                    .clickableWithoutRipple {
                        // When onBackClick is null, tapping the icon does nothing.
                        onBackClick ?.invoke()
                    }
            )

            // Space between back button and title
            Spacer(modifier = Modifier.width(16.dp))

            // Title text (auto-fill to center with weight)
            Text(
                text = title,
                style =  cTextStyle() .subTitle .copy(color = cColor() .tngdTextStrong),
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .graphicsLayer {
                        // Only the title fades, through the graphics layer's alpha; the back icon
                        // stays fully visible whatever titleAlpha is.
                        this.alpha = titleAlpha
                    }
                    .wrapContentHeight(Alignment.CenterVertically)
                    .onGloballyPositioned { coords ->
                        val height = coords.size.height
                        // Reports the title text's root Y and its pixel height on every placement.
                        // The second value is a height even though the parameter is used as a line
                        // count by the caller.
                        onTitleMeasured(coords.positionInRoot().y, height)
                    }
            )

            // Space after title to balance the layout
            Spacer(modifier = Modifier.width(40.dp))

        }
    }
}

/**
 * Renders an HTML string as styled text with clickable links. Each link click is routed by its
 * URL, and the optional suspend function runs afterward.
 */
@Composable
fun TextForHtml(
    htmlContent: String,
    context: Context,
    style: TextStyle = cTextStyle().xSmall.copy(color = cColor().tngdTextSemiStrong),
    function: suspend () -> Unit = { },
) {
    val coroutineScope = rememberCoroutineScope()


    // All links share one span style: the theme's link text style recolored to a fixed blue.
    val linkStyles = TextLinkStyles(
        style = cTextStyle().textLink.toSpanStyle().copy(color = Color(0xFF0064FF))
    )
    // The listener is remembered and keyed on context, scope and callback, so the same instance is
    // reused until one of them changes.
    val interactionListener = remember(context, coroutineScope, function) {
        LinkInteractionListener { link ->
            val url = (link as LinkAnnotation.Url).url
            if (url.startsWith("tngdwallet")) {
                URIDispatcherImp.dispatchURI(url)
            } else {
                WebViewContainerUtils.openUrl(context, url, null)
            }
            // The callback runs after the link has been handled, in a scope that is cancelled when
            // this text leaves the composition.
            coroutineScope.launch { function() }
        }
    }

    // The HTML is parsed again on every recomposition of this function, with the link style and
    // listener attached to each anchor.
    val annotatedString = AnnotatedString.fromHtml(
        htmlString = htmlContent,
        linkStyles = linkStyles,
        linkInteractionListener = interactionListener
    )
    Text(
        text = annotatedString,
        style = style
    )
}

/**
 * Ticket-shaped info card: price and discount chip with the sold count on the right, the
 * struck-through original price, a segmented divider, a title of up to two lines and the tag row.
 * The title's root Y is reported through onTextPositioned.
 */
@Composable
fun VoucherInfoView(
    enabled : Boolean,
    i18n: VoucherDetailI18n,
    state: VoucherInfoState,
    modifier: Modifier = Modifier,
    onTextPositioned: (Float) -> Unit,
) {
    // The ticket's side cutouts, 12dp in radius, are centered 80dp from the top of the card, and
    // the card is clipped to this same shape.
    val shape = TicketShape(
        cornerRadius = 8.dp,
        cutoutRadius = 12.dp,
        cutoutY = 80.dp,
    )
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .padding(start = 12.dp, end = 12.dp)
            .fillMaxWidth()
            .background(color = NearMeColor.defaultBackground, shape = shape)
            .clip(shape)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(26.dp),
            ) {
                Text(
                    text = state.voucherPriceDisplay,
                    style = cTextStyle().title.copy(
                        color = if (enabled) cColor().tngdTextStrong else cColor().tngdTextDisabled
                    ),
                )
                // An empty discount string skips DiscountTag; a non-empty string can still render
                // nothing if it rounds to 0 or less.
                if (state.voucherDiscount.length > 0) {
                    DiscountTag(
                        state.voucherDiscount,
                        enabled,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .height(20.dp),
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // The sold-count text comes from the localisation object and is pushed to the
                // trailing edge by the weighted spacer before it.
                Text(
                    text = i18n.getSoldCountDesc(state.voucherSold),
                    style = cTextStyle().small.copy(
                        color = cColor().tngdTextLight,
                    ),
                    modifier = Modifier
                        .padding(start = 4.dp)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The original price is shown struck through only when it is above zero; otherwise
                // this row stays empty.
                if (state.voucherOriginalPrice > 0) {
                    Text(
                        text = state.voucherOriginalPriceDisplay,
                        style = cTextStyle().small.copy(
                            color = cColor().tngdTextLight,
                            textDecoration = TextDecoration.LineThrough
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            SegmentedDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
            )
            Text(
                text = state.voucherTitle,
                style = cTextStyle().subTitle.copy(
                    color = if (enabled) cColor().tngdTextStrong else cColor().tngdTextDisabled
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    onTextPositioned(coordinates.positionInRoot().y)
                },
            )
            Spacer(modifier = Modifier.height(8.dp))
            VoucherTags(state.voucherTags)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Calls the function if it is non-null; the result is null when function is null.
 */
private fun invokeOptional(function: (() -> Unit)?) = function?.invoke()

// Default size callback for the title bar; ignores the reported values.
private fun noOpSizeChange(height: Float, screenWidth: Int) {

}

/**
 * Sets the alpha of the given graphics layer scope, the same thing TopTitleBar does inline for its
 * title.
 */
private fun applyLayerAlpha(alpha: Float, layerScope: GraphicsLayerScope) {
    layerScope.alpha = alpha
}

// Reports the vertical position in root and the measured height of the title bar.
private fun reportTopTitlePosition(
    onTopTitlePositionChanged: (Float, Int) -> Unit,
    coordinates: LayoutCoordinates,
) {
    // Gives the values in the same order as TopTitleBar's onTitleMeasured: root Y first, then
    // pixel height.
    val topLeft = coordinates.positionInRoot()
    onTopTitlePositionChanged(
        topLeft.y,
        coordinates.size.height,
    )
}

/**
 * Purchase-limit row: a shopping-bag icon and the localized text built from the limit string, on a
 * rounded card inset 12dp from the sides.
 */
@Composable
fun VoucherLimitInfo(limit: String, i18n: VoucherDetailI18n) {
    ItemWithIconLeft(R.drawable.nm_icon_shop_bag, modifier = Modifier
        .padding(horizontal = 12.dp)
        .background(
            color = NearMeColor.defaultBackground,
            RoundedCornerShape(8.dp))) {
        Text(
            i18n.getLimitInfoDesc(limit),
            modifier = Modifier.padding(horizontal = 8.dp,
                vertical = 1.dp),
            style = cTextStyle().xSmall.copy(color = cColor().tngdTextSemiStrong)
        )
    }
}

/**
 * Collapsible how-to-use section: a row of three numbered steps joined by lines, followed by the
 * HTML instructions.
 */
@Composable
fun VoucherStepInfo(
    htmlContent: String,
    i18n: VoucherDetailI18n,
    needLog: Boolean = true,
    logEvent: (suspend () -> Unit)? = {},
) {
    CollapsibleSection(i18n.howToUseTitle,
        modifier = Modifier.padding(horizontal = 12.dp),
        onExpand = { if (needLog) logEvent?.invoke() },
    ) {
        // trimIndent removes the indentation shared by all lines and drops a blank first and last
        // line before the HTML is parsed.
        val descHtml = htmlContent.trimIndent()
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                // 1
                HowDoesItWorkStepItem("1", R.drawable.nm_voucher_shopping_cart, i18n.buyVoucherDesc, )
                // Each 1dp connector is weighted 1f, so the two lines split the width left over by
                // the three fixed 95dp tiles equally.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(color = cColor().tngdBorderStrong)
                )
                // 2
                HowDoesItWorkStepItem("2", R.drawable.nm_voucher_merchant, i18n.visitStoreDesc)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(color = cColor().tngdBorderStrong)
                )
                // 3
                HowDoesItWorkStepItem("3", R.drawable.nm_voucher_giftcard, i18n.redeemVoucherDesc)
            }

            Spacer(modifier = Modifier.height(16.dp))
            // No link callback is passed, so tapping a link here only opens it.
            TextForHtml(descHtml, LocalContext.current)
        }
    }
}

/**
 * Voucher store info container.
 *
 * @param state The voucher store info.
 * @param sendUiEvent The voucher store info widget event callback.
 * @param i18n The voucher detail configuration.
 * @param brandI18n The brand profile configuration.
 * @param modifier The voucher store info modifier.
 */
@Composable
fun VoucherStoreInfo(
    state: VoucherToBuyScreenState,
    sendUiEvent: (UiEvent) -> Unit,
    i18n: VoucherDetailI18n,
    brandI18n: IBrandProfileI18n,
    modifier: Modifier = Modifier,
) {
    var showOutletDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The fragment manager is available only when the context is a FragmentActivity. Otherwise the
    // view-all tap opens no dialog.
    val manager = (context as? FragmentActivity)?.supportFragmentManager
    val scope = rememberCoroutineScope()

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .padding(horizontal = 12.dp)
            .background(
                color = NearMeColor.defaultBackground,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .fillMaxWidth()
            .padding(vertical = 16.dp),
    ) {
        Text(
            text = i18n.storeInfoTitle,
            style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Tapping the shop summary sends OnStoreInfoSectionClick to the view model.
        ShopDetailInfo(state.storeInfoState, brandI18n, modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickableWithoutRipple {
                sendUiEvent(VoucherToBuyDetailEvent.OnStoreInfoSectionClick)
            })
        // The view-all-outlets row appears only when there is more than one store.
        if (state.storeListSize > 1) {
            Spacer(modifier = Modifier.height(8.dp))
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .clickableWithoutRipple {
                        // A tap requires paginationState to be OnLoadedPaging at that moment and
                        // its items to be ShopDetail; any other state fails the cast.
                        val paginationState =
                            state.paginationState as (PaginationState.OnLoadedPaging<*>)
                        val paginationData = paginationState.pagingData
                        manager?.let {
                            // The dialog is seeded with the already-loaded first page plus its
                            // page size, its final-page flag and firstPageSearchAfter, and is
                            // shown under a fixed tag.
                            VoucherDetailViewOutletBottomDialog.newInstance(
                                voucherId = state.voucherId,
                                brandId = state.brandId,
                                initData = paginationData.items as List<ShopDetail>,
                                pageSize = paginationData.pagination.pageSize,
                                isFinal = paginationData.pagination.isFinalPage,
                                searchAfter = state.firstPageSearchAfter
                            )
                                .show(it, "VoucherDetailViewOutletBottomDialog")
                        }
                        scope.launch {
                        }
                    }
            ) {
                Text(
                    text = i18n.getViewAllOutletsText(state.storeListSize),
                    style = cTextStyle().small.copy(color = cColor().tngdTextMedium),
                    modifier = Modifier.padding(start = 16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                val icon =
                    ImageVector.vectorResource(id = R.drawable.nm_icon_arrow_right)
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = cColor().tngdIconMedium
                )
            }
        }

    }
}

/**
 * Voucher tag list container.
 *
 * @param tags The voucher tag list.
 * @param modifier The voucher tag list modifier.
 */
@Composable
fun VoucherTags(
    tags: List<String>,
    modifier: Modifier = Modifier,
) {
    // Horizontal lazy row of tag chips spaced 8dp apart. Items are addressed by index, and each
    // chip looks up its own text.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = modifier
    ) {
        items(tags.size) { index ->
            voucherTagItem(tags, index)
        }
    }
}

// A single tag chip shown in the VoucherTags row.
@Composable
private fun LazyItemScope.voucherTagItem(list: List<String>, index: Int) {
    // The index comes from items(tags.size), so it is always within the list bounds.
    val s = list[index]
    val style = cTextStyle().xxxSmall.copy(
        color = cColor().tngdTextLight
    )
    Text(
        s,
        modifier = Modifier
            .background(Color(0xFFF0F0F3), RoundedCornerShape(16.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        style = style
    )
}

/**
 * Collapsible terms section, expanded at first by default. onExpand runs when the section is
 * expanded, and updateTnCTrigger runs after any link in the terms is tapped.
 */
@Composable
fun VoucherTermsInfo(
    htmlContent: String,
    i18n: VoucherDetailI18n,
    isInitialExpanded: Boolean = true,
    onExpand: suspend () -> Unit = {},
    updateTnCTrigger: suspend () -> Unit = {}
) {
    CollapsibleSection(
        title = i18n.termsAndConditionsTitle,
        modifier = Modifier.padding(horizontal = 12.dp),
        isInitiallyExpanded = isInitialExpanded,
        onExpand = onExpand
    ) {
        // For example, text that starts with a newline and shares indentation loses the blank
        // first line and the common indent before TextForHtml parses it.
        TextForHtml(
            htmlContent.trimIndent(),
            LocalContext.current,
            function = updateTnCTrigger
        )
    }
}

/**
 * Collapsible validity section, expanded at first by default. It passes onExpand through and
 * renders the trimmed HTML with no link callback.
 */
@Composable
fun VoucherValidityInfo(
    htmlContent: String,
    i18n: VoucherDetailI18n,
    isInitialExpanded: Boolean = true,
    onExpand: suspend () -> Unit = {}
) {
    CollapsibleSection(
        title = i18n.validityTitle,
        modifier = Modifier.padding(horizontal = 12.dp),
        isInitiallyExpanded = isInitialExpanded,
        onExpand = onExpand
    ) {
        // The preview's description begins with a blank line, indents every line by 20 spaces and
        // ends with a whitespace-only line; trimIndent drops both edge lines and that indent.
        TextForHtml(
            htmlContent.trimIndent(),
            LocalContext.current
        )
    }
}
