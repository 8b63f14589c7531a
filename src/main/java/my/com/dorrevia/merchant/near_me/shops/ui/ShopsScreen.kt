/*
 * Renders the near-me shop list in Compose. ShopScreen collects the view model's ShopStates with
 * lifecycle awareness and hands it, with the one-time event and error flows, to ShopScreenContent.
 * That function draws the filter row, an optional shake banner and a paged, pull-to-refresh list
 * of shop cards. User actions go back up as UiEvent values through the view model's sendEvent:
 * refresh, load-more, banner hiding and shake start/stop. Navigation, filter sheet open/close and
 * error dialogs arrive on SharedFlows and are consumed by SingleEventObserver blocks. Shake starts
 * on ON_RESUME and stops on ON_PAUSE or disposal, gated by the same three conditions that decide
 * whether the banner is drawn.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.nearMeGoYangContingency
import my.com.dorrevia.common.error.DefaultErrorUiExecutorImpl
import my.com.dorrevia.common.error.IErrorUiExecutor
import my.com.dorrevia.common.error.domain.MviErrorEvent
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.library_compose_ui.ui.ChipComponent
import my.com.dorrevia.library_compose_ui.ui.error.TabGenericErrorPage
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.common.domain.TabErrorType
import my.com.dorrevia.merchant.common.ui.ImageSkeleton
import my.com.dorrevia.merchant.common.ui.RectangleSkeleton
import my.com.dorrevia.merchant.common.ui.ShopInfoComponent
import my.com.dorrevia.merchant.common.ui.TabErrorExecutor
import my.com.dorrevia.merchant.near_me.main.NearMeMainTracker
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopEvent
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopsOneTimeEvent
import my.com.dorrevia.merchant.near_me.shops.domain.model.RewardDisplayConfig
import my.com.dorrevia.merchant.near_me.shops.domain.model.ShopStates
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.IShopErrorI18n
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.IShopOpenStatusI18n
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.IShopsI18n
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.ShopErrorI18n
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.ShopOpenStatusI18n
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.ShopsI18n
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.RefreshActionType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

/**
 * Log prefix used by the lifecycle observer in ShopScreenContent.
 */
private const val TAG: String = "ShopsScreen"

/**
 *  errors handling
 */
@Composable
private fun HandleErrorEvent(
    model: ShopsViewModel,
    executor: IErrorUiExecutor
) {
    val oneTimeErrorEventFlow = model.shopStates.oneTimeErrorEventFlow
    // The error flow lives on the same ShopStates object that ShopScreen collects. Only
    // MviErrorEvent.ShowError is acted on; any other error event type is ignored here.
    SingleEventObserver(
        oneTimeErrorEventFlow,
    ) { errorEvent ->
        if (errorEvent is MviErrorEvent.ShowError) {
            // Fullscreen flag, error code and both button callbacks are forwarded unchanged to the
            // executor, together with a fixed tag string for this screen.
            executor.handleError(
                errorEvent.isFullScreen,
                errorEvent.errorCode,
                "ShopsErrorTag",
                errorEvent.positiveEvent,
                errorEvent.negativeEvent
            )
        }
    }
}

@Composable
private fun ListingContent(
    shops: List<Shop>,
    paginationState: PaginationState,
    isShowEmbeddedERROR: Boolean,
    shopErrorI18n: IShopErrorI18n,
    shopOpenStatusI18n: IShopOpenStatusI18n,
    sendEvent: (UiEvent) -> Unit,
    mmpRewardConfig: RewardConfig,
    campaignRewardConfig: RewardConfig,
    nearMeShopsTracker: NearMeShopsTracker,
    nearMeMainTracker: NearMeMainTracker,
    shopStates: ShopStates,
    rewardDisplayConfig: RewardDisplayConfig
) {
    // The list state is created here so that the scroll flag below watches the same list that
    // CRefreshLayout draws.
    val listState = rememberLazyListState()
    // Stops OnHideBanner from being sent again while a send is in flight. It is reset after the
    // send completes, so a later scroll can hide the banner again if it is shown once more.
    var isBannerEventSent by remember { mutableStateOf(false) }

    // Hide the banner once the list starts scrolling
    val isScrolling by remember { derivedStateOf { listState.isScrollInProgress } }
    // Because of derivedStateOf, this effect restarts only when scrolling starts or stops, not on
    // every scroll frame. Example: scrolling begins with the banner visible and the flag false, so
    // the flag becomes true, OnHideBanner(true) is sent, and the flag returns to false.
    LaunchedEffect(isScrolling) {
        if (isScrolling && shopStates.isBannerVisible && !isBannerEventSent) {
            isBannerEventSent = true
            // Passing a fresh SupervisorJob makes it the parent of this coroutine instead of the
            // effect's job. The send therefore is not cancelled when isScrolling flips back to
            // false and the effect restarts.
            launch(SupervisorJob()) {
                sendEvent(MerchantShopEvent.OnHideBanner(true))
                isBannerEventSent = false
            }
        }
    }
    // Paging, pull-to-refresh, placeholder and error pages are handled by CRefreshLayout; this
    // call only supplies config, callbacks and the row renderer. Each row key combines the shop's
    // merchantId with its index. Each row is drawn by the function ListingItemContent returns,
    // called with the item scope and index, and that function receives the whole list.
    CRefreshLayout.Vertical.LightRefreshLazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundLight),
        backgroundColor = cColor().tngdBackgroundLight,
        config = generatePagingConfig(),
        pagingActionEvent = initPagingLazyColumnEventAction(shopErrorI18n, sendEvent, nearMeMainTracker),
        type = PagingListType.LazyColumnType(
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ),
        state = listState,
        items = shops,
        paginationState = paginationState
    ) { shops ->
        itemsIndexed(
            shops,
            key = { index, shop ->
                shop.merchantId + index
            }
        ) { index, _ ->
            ListingItemContent(
                shops,
                nearMeShopsTracker,
                sendEvent,
                mmpRewardConfig,
                campaignRewardConfig,
                shopOpenStatusI18n,
                rewardDisplayConfig
            )(this, index)
        }
    }
}

@Composable
@Preview
private fun Prev() {
    // Preview that shows one sample ChipComponent on white, with empty icons and an empty click
    // handler; it uses no shop state.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChipComponent(
            leadingIcon = { },
            trailingIcon = { },
            text = "Nearest",
            textColor = cColor().tngdTextActive,
            borderColor = cColor().tngdBorderActive,
            backgroundColor = cColor().tngdBackgroundLightBlue,
            onClick = {

            }
        )
    }
}

@Composable
private fun RefreshErrorContent(
    paginationNetworkResultErrorState: PaginationNetworkResultErrorState,
    shopErrorI18n: IShopErrorI18n,
    nearMeMainTracker: NearMeMainTracker,
) {
    // The lighter background is used only for the no-matches error, as decided by
    // isNoMatchesError; every other error gets the default background.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (paginationNetworkResultErrorState.isNoMatchesError()) {
                    cColor().tngdBackgroundLight
                } else {
                    cColor().tngdBackgroundDefault
                }
            ),
    ) {
        item {
            // TabErrorExecutor passes the Error case to this lambda, and its status string is
            // compared with the TabErrorType statuses. TOO_FAR shows the location-not-found
            // component with the tracker, EMPTY_SHOP_RESULT shows the no-matches component, and
            // any other status falls back to TabGenericErrorPage.
            paginationNetworkResultErrorState.TabErrorExecutor { error: PaginationNetworkResultErrorState.Error ->
                when (error.status) {
                    TabErrorType.TOO_FAR.status -> LocationNotFoundErrorComponent(
                        shopErrorI18n,
                        nearMeMainTracker
                    )
                    TabErrorType.EMPTY_SHOP_RESULT.status -> NoShopsMatchersFoundErrorComponent(
                        shopErrorI18n
                    )

                    else -> {
                        TabGenericErrorPage()
                    }
                }
            }
        }
    }
}

/**
 * True only when the state is the Error subtype and its status equals EMPTY_SHOP_RESULT's. A
 * TOO_FAR error or any non-Error state returns false.
 */
fun PaginationNetworkResultErrorState.isNoMatchesError(): Boolean {
    return this is PaginationNetworkResultErrorState.Error
            && status == TabErrorType.EMPTY_SHOP_RESULT.status
}

@Composable
private fun RefreshPlaceHolderContent() {
    // Placeholder shown by the refresh layout while refreshing. It draws a fixed six skeleton
    // cards with the same 8.dp padding and spacing as the real list.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(
                cColor().tngdBackgroundLight
            )
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val itemCount = 6
        items(itemCount) {
            SkeletonItem()
        }
    }
}

@Composable
private fun ShakeBanner(
    shopsI18n: IShopsI18n,
    isVisible: Boolean
) {
    // Returns before composing anything, so a hidden banner also drops the Lottie animation from
    // composition.
    if (!isVisible) return

    // The outer Box stacks its children: first the tinted banner, then the animation aligned to
    // the center-end, drawn over the banner's right side.
    Box(contentAlignment = Alignment.TopStart) {
        // Banner background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 8.dp)
                .background(color = cColor().tngdBackgroundLightAlert, shape = RoundedCornerShape(8.dp))
                .align(Alignment.Center)
                .padding(start = 8.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = shopsI18n.bannerShakeText,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp),
                style = cTextStyle().caption,
            )
        }

        // Lottie animation
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("shake_banner_animation.json"))
        // The composition stays null until the named asset is parsed, so the animation appears
        // once loading finishes. IterateForever loops it for as long as the banner stays composed.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(64.dp)
                .align(Alignment.CenterEnd),
            iterations = LottieConstants.IterateForever
        )
    }
}

@Composable
internal fun ShopItemComponent(
    shop: Shop,
    shopOpenStatusI18n: IShopOpenStatusI18n,
    mmpRewardConfig: RewardConfig,
    campaignRewardConfig: RewardConfig,
    rewardDisplayConfig: RewardDisplayConfig
) {
    // A shop without details still renders, using a default ShopDetail instead of being skipped.
    val shopDetail = shop.shopDetails ?: ShopDetail()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault, RoundedCornerShape(8.dp))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // tpa, isMmp and isCampaign are carried on Shop, not on its details, so they are copied
        // into the detail before display. The same overlay is repeated when navigating to details
        // in OneTimeEventHandling.
        ShopInfoComponent(
            shopDetail.copy(
                tpa = shop.tpa,
                isMmp = shop.isMmp,
                isCampaign = shop.isCampaign
            ),
            shopOpenStatusI18n,
            shop.bnmMerchantSubCategory,
            1,
            mmpRewardConfig,
            campaignRewardConfig,
            rewardDisplayConfig
        )
    }
}

/**
 * Entry point for the shop list screen
 */
@Composable
fun ShopScreen(
    isVisible: Boolean,
    innerPadding: PaddingValues = PaddingValues(top = 0.dp),
    navigator: IMerchantNavigator,
    shopsViewModel: ShopsViewModel,
    shopsI18n: IShopsI18n = ShopsI18n(),
    shopErrorI18n: IShopErrorI18n = ShopErrorI18n(),
    shopOpenStatusI18n: IShopOpenStatusI18n = ShopOpenStatusI18n(),
    lifecycleOwner: LifecycleOwner,
    fm: FragmentManager,
    tracker: NearMeMainTracker,
    shopTracker: NearMeShopsTracker
) {
    // Composed last, the toast host draws above the content at the bottom center of this Box.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        val toastHostState = rememberToastHost()
        // A new DefaultErrorUiExecutorImpl is built from the fragment manager and lifecycle owner
        // each time this block recomposes.
        HandleErrorEvent(shopsViewModel, DefaultErrorUiExecutorImpl(fm, lifecycleOwner))

        // screen data
        val screenState by shopsViewModel.shopStates.collectAsStateWithLifecycle()
        // The one-time flow is passed through as-is; it is consumed inside OneTimeEventHandling,
        // not collected here.
        val oneTimeEventFlow = shopsViewModel.shopStates.oneTimeEventFlow
        val rewardConfig = shopsViewModel.rewardConfig
        // screen UI
        ShopScreenContent(
            isVisible = isVisible,
            paddingValues = innerPadding,
            shopStates = screenState,
            toastState = toastHostState,
            oneTimeEventFlow = oneTimeEventFlow,
            shopsI18n = shopsI18n,
            errorScreenI18n = shopErrorI18n,
            shopOpenStatusI18n = shopOpenStatusI18n,
            sendUiEvent = shopsViewModel::sendEvent,
            navigator = navigator,
            fm = fm,
            mainTracker = tracker,
            lifecycleOwner = lifecycleOwner,
            shopTracker = shopTracker,
            amcsRewardConfig = rewardConfig
        )

        CToastHost(
            hostState = toastHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

@Composable
fun ShopScreenContent(
    isVisible: Boolean,
    paddingValues: PaddingValues,
    shopStates: ShopStates,
    toastState: ToastHostState,
    oneTimeEventFlow: SharedFlow<MerchantShopsOneTimeEvent>,
    shopsI18n: IShopsI18n,
    errorScreenI18n: IShopErrorI18n,
    shopOpenStatusI18n: IShopOpenStatusI18n,
    sendUiEvent: (UiEvent) -> Unit,
    fm: FragmentManager,
    navigator: IMerchantNavigator,
    mainTracker: NearMeMainTracker,
    lifecycleOwner: LifecycleOwner,
    shopTracker: NearMeShopsTracker,
    amcsRewardConfig: RewardDisplayConfig
) {
    // This context is handed both to the refresh notification and to the shake start event.
    val context = LocalContext.current

    // All content below uses text style version 1.
    TngdTheme(TextStyleVersion.VERSION_1) {

        // notify when screen visibility changes
        LaunchedEffect(isVisible) {
            // Runs again each time isVisible changes, in either direction. What happens on false
            // is decided inside notifyFirstInitRefresh.
            notifyFirstInitRefresh(isVisible, sendUiEvent, context)
        }
        // track screen exposure
        LaunchedEffect(Unit) {
            // Keyed on Unit, so exposure is tracked once per entry into composition, not on each
            // visibility change.
            trackShopListShow(shopTracker, fm)
        }
        // lifecycle events
        DisposableEffect(lifecycleOwner, shopStates) {
            // The effect is keyed on shopStates, so every new state disposes the old observer
            // (sending OnStopShake) and registers a fresh one. addObserver replays events up to
            // the lifecycle's current state, including ON_RESUME when already resumed. Example:
            // while resumed, shops go from empty to non-empty, so stop is sent, the new observer
            // receives ON_RESUME, the gate now passes and OnStartShake is sent.
            val observer = LifecycleEventObserver { _, event ->
                LogUtils.d("$TAG LifecycleEventObserver-- $event")
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // This is the same three-part gate as the banner below: contingency flag
                        // off, shaking enabled, and at least one shop loaded.
                        if (!nearMeGoYangContingency()
                            && shopStates.shakeEnable
                            && shopStates.shops.isNotEmpty()
                        ) {
                            sendUiEvent(MerchantShopEvent.OnStartShake(context, fm))
                        }
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        // Pausing always sends stop, whatever the gate decided at resume.
                        sendUiEvent(MerchantShopEvent.OnStopShake())
                    }

                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Stop is sent on every disposal, whether from a state change, a new lifecycle owner
            // or leaving composition, and the observer is then detached.
            onDispose {
                sendUiEvent(MerchantShopEvent.OnStopShake())
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        // One-shot navigation, filter sheet and toast events are handled separately from the
        // collected state.
        OneTimeEventHandling(
            oneTimeEventFlow = oneTimeEventFlow,
            tryAgainText = errorScreenI18n.tryAgain,
            manager = fm,
            navigator = navigator,
            toastHostState = toastState
        )
        // main content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .semantics {
                    // Two test tags are set on this column, one inside the semantics block and one
                    // through the testTag modifier.
                    testTag = "testTag"
                }
                .testTag("testTag2")
                .background(cColor().tngdBackgroundLight)
                .padding(top = paddingValues.calculateTopPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Whether the filter row is hidden comes from isHideFilter on the current state.
            FilterRowComponent(
                shopsI18n = shopsI18n,
                filterGroups = shopStates.filterGroups,
                isHidden = shopStates.isHideFilter(),
                sendUiEvent = sendUiEvent,
                tracker = shopTracker,
            )

            // Shake banner
            if (!nearMeGoYangContingency()
                && shopStates.shakeEnable
                && shopStates.shops.isNotEmpty()
            ) {
                // Inside ShakeBanner, isBannerVisible decides whether anything is drawn.
                // ListingContent sends OnHideBanner when scrolling starts while the banner is
                // visible.
                ShakeBanner(shopsI18n, shopStates.isBannerVisible)
            }

            // The whole state object is passed as well, because ListingContent reads
            // isBannerVisible from it for the scroll-to-hide logic.
            ListingContent(
                shopStates.shops,
                shopStates.paginationState,
                shopStates.isShowEmbeddedErrorContent,
                errorScreenI18n,
                shopOpenStatusI18n,
                sendUiEvent,
                shopStates.mmpRewardConfig,
                shopStates.campaignRewardConfig,
                shopTracker,
                mainTracker,
                shopStates,
                amcsRewardConfig
            )
        }
    }
}


@Composable
private fun SkeletonItem() {
    // The skeleton has the shape of a shop card: a 100.dp image block, then rows of placeholder
    // bars.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = cColor().tngdBackgroundDefault,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Image skeleton
        ImageSkeleton(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .size(100.dp),
            width = 20,
            height = 20,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives this column the width left after the image and the 16.dp gap.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            RectangleSkeleton(
                width = 138.dp,
                height = 22.dp
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.Top) {
                RectangleSkeleton(width = 48.dp, height = 22.dp)
                Spacer(modifier = Modifier.width(4.dp))
                RectangleSkeleton(width = 48.dp, height = 22.dp)
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.Top) {
                RectangleSkeleton(width = 48.dp, height = 22.dp)
                Spacer(modifier = Modifier.width(4.dp))
                RectangleSkeleton(width = 102.dp, height = 22.dp)
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.Top) {
                RectangleSkeleton(width = 82.dp, height = 20.dp)
                Spacer(modifier = Modifier.width(8.dp))
                RectangleSkeleton(width = 48.dp, height = 20.dp)
            }
        }
    }
}

@Composable
private fun generatePagingConfig(): PagingConfig {
    // The colour is read before remember and captured. Because remember has no keys, the config
    // built on first composition is kept for this call site.
    val background = cColor().tngdBackgroundLight
    return remember {
        PagingConfig(
            lazyListModifier = Modifier.fillMaxSize().background(background),
        )
    }
}


@Composable
private fun initPagingLazyColumnEventAction(
    shopErrorI18n: IShopErrorI18n,
    sendEvent: (MerchantShopEvent) -> Unit,
    nearMeMainTracker: NearMeMainTracker
): PagingActionEvent {
    // remember has no keys here either, so the callbacks keep the shopErrorI18n, sendEvent and
    // tracker from the first composition. The (UiEvent) -> Unit passed by ListingContent fits this
    // (MerchantShopEvent) -> Unit parameter because function parameters are contravariant.
    return remember {
        PagingActionEvent(
            refreshPlaceholderContent = {
                RefreshPlaceHolderContent()
            },
            refreshErrorContent = { error ->
                RefreshErrorContent(error, shopErrorI18n, nearMeMainTracker)
            },
            onRefreshBlock = { refreshActionType ->
                when (refreshActionType) {
                    // Pull-down and programmatic refresh are sent as distinct events, so the view
                    // model can tell them apart.
                    RefreshActionType.PULL_DOWN_REFRESH -> sendEvent(MerchantShopEvent.OnPullDownRefresh())
                    RefreshActionType.REFRESH -> sendEvent(MerchantShopEvent.RefreshShopList())
                }
            },
            onLoadingMoreBlock = {
                sendEvent(MerchantShopEvent.OnLoadMore())
            },
        )
    }
}

@Composable
private fun OneTimeEventHandling(
    oneTimeEventFlow: SharedFlow<MerchantShopsOneTimeEvent>,
    tryAgainText: String,
    manager: FragmentManager,
    toastHostState: ToastHostState,
    navigator: IMerchantNavigator
) {
    val context = LocalContext.current

    // Each emission is handled once and dispatched on its subtype.
    SingleEventObserver(
        oneTimeEventFlow,
    ) {
        when (it) {
            is MerchantShopsOneTimeEvent.NavigateToShopDetails -> {
                // shopDetails may be null, in which case null is passed as the detail while
                // ShopExtraInfo still carries the ids and the three flags.
                navigator.navigateToShopDetails(
                    context,
                    it.shop.shopDetails?.copy(
                        tpa = it.shop.tpa,
                        isMmp = it.shop.isMmp,
                        isCampaign = it.shop.isCampaign
                    ),
                    ShopExtraInfo(
                        merchantId = it.shop.merchantId,
                        partnerMerchantId = it.shop.partnerMerchantId,
                        outletId = it.shop.outletId,
                        partnerOutletId = it.shop.partnerOutletId,
                        tpa = it.shop.tpa,
                        isMmp = it.shop.isMmp,
                        isCampaign = it.shop.isCampaign
                    )
                )
            }

            is MerchantShopsOneTimeEvent.OpenFilterBottomSheet -> {
                openFilterBottomSheetDialog(
                    it, manager
                )
            }

            is MerchantShopsOneTimeEvent.CloseFilterBottomSheet -> {
                // The sheet is closed first. A toast with the try-again text follows only when the
                // close was caused by a filter error.
                closeFilterBottomSheetIfExisted(manager)
                if (it.isFilterError) {
                    toastHostState.showToast(tryAgainText, CToastState.Generic)
                }
            }

            is MerchantShopsOneTimeEvent.NavigateToGoYangPage -> {
                // The page type from the event is forwarded unchanged with the current context.
                navigator.navigateToGoYangPage(context,it.type)
            }
        }
    }
}
