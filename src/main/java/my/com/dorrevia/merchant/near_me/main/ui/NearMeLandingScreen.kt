/*
 * Builds the landing page from two view-model flows, voucher paging state and thematic space
 * state, and sends the view model its start, refresh and load-more requests. Clicks travel outward
 * along two paths: thematic banners call sendEvent directly, while taps on the header and voucher
 * cards go to the view model, whose OpenDeeplink one-time events are relayed to sendEvent.
 * VoucherListingHeader and ProductGridItem hold no state and report taps through callbacks.
 */
package my.com.dorrevia.merchant.near_me.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.compose.AsyncImage
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.common.ui.i18n.INearMeI18n
import my.com.dorrevia.merchant.common.ui.i18n.NearMeI18ns
import my.com.dorrevia.merchant.near_me.discover.data.model.DiscoverEvent
import my.com.dorrevia.merchant.near_me.discover.ui.component.ThematicSpace
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeEvents
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeStates
import my.com.dorrevia.merchant.near_me.main.domain.VoucherEvent
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem
import my.com.dorrevia.merchant.near_me.main.domain.VoucherOneTimeEvent
import my.com.dorrevia.merchant.near_me.main.ui.skeleton.VoucherGridSkeleton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout

/**
 * The new near-me landing page (shown by MerchantNearMeFragment when the new landing page switch
 * is on): the thematic space from CDP on top, then the e-shop voucher listing of
 * NearMeLandingViewModel in a two-column grid. Links (thematic banners, vouchers) go to the
 * fragment as NearMeOneTimeEvent.OpenPromoDeeplink through [sendEvent].
 */
@Composable
fun NearMeLandingScreen(
    events: NearMeEvents,
    nearMeStates: NearMeStates,
    i18n: NearMeI18ns,
    imageLoader: ImageLoader,
    lifecycleOwner: LifecycleOwner,
    fragment: Fragment,
    sendEvent: (UiEvent) -> Unit,
    landingPageTracker: NearMeLandingTracker,
    landingViewModel: NearMeLandingViewModel = hiltViewModel(fragment.requireActivity()),
) {
    // Collected with the lifecycle: values are gathered only while the owner is at least STARTED,
    // and each new state recomposes the screen.
    val voucherState by landingViewModel.nearMeVoucherState.collectAsStateWithLifecycle()
    val thematicUiState by landingViewModel.thematicSpaceUiState.collectAsStateWithLifecycle()
    // Recomputed on each recomposition: the space needs both the switch and at least one content
    // item, so an empty CDP answer hides it. The same flag goes to the refresh skeleton.
    val showSpace = landingViewModel.isThematicSpaceEnabled() &&
        thematicUiState.data.contents.isNotEmpty()

    // The page view is tracked each time the page comes back to the front.
    DisposableEffect(lifecycleOwner) {
        // Adding the observer to an already resumed lifecycle replays the events up to ON_RESUME,
        // so the first show is tracked at once, then once per later resume.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                landingPageTracker.onLandingPageShow()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // DisposableEffect runs this result's dispose when lifecycleOwner changes or the screen
        // leaves composition; a new owner gets a new observer.
        ObserverDisposable(lifecycleOwner, observer)
    }

    // Keyed on Unit, so the first voucher page and the thematic data are requested once each time
    // the screen enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        landingViewModel.sendEvent(VoucherEvent.FirstInitRefresh)
        landingViewModel.sendEvent(DiscoverEvent.GetThematicSpaceData)
    }

    // The view model turns voucher clicks into e-shop deeplinks; the fragment opens them.
    SingleEventObserver(landingViewModel.nearMeVoucherState.oneTimeEventFlow) { event ->
        if (event is VoucherOneTimeEvent.OpenDeeplink) {
            // Only OpenDeeplink is relayed; this observer ignores other one-time events from the
            // voucher flow, and the deeplink reaches the fragment unchanged.
            sendEvent(NearMeOneTimeEvent.OpenPromoDeeplink(event.deeplink))
        }
    }

    // Taken from the state of this composition; the header's tap sends it with OpenExploreVoucher.
    val serviceProviderCode = voucherState.voucherProduct.serviceProviderCode
    // Pull to refresh asks for both the first voucher page and the thematic data again. After a
    // refresh the loader's memory cache, when it has one, is cleared, dropping the bitmaps held in
    // memory.
    CRefreshLayout.Grid.LightRefreshLazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = nearMeStates.pageState.bottomPadding.dp),
        config = PagingConfig(
            lazyListModifier = Modifier
                .fillMaxSize()
                .background(cColor().tngdBackgroundDefault),
        ),
        enabled = true,
        items = voucherState.voucherProduct.items,
        pagingActionEvent = PagingActionEvent(
            refreshPlaceholderContent = { VoucherGridSkeleton(showSpace) },
            refreshErrorContent = ComposableSingletonsNearMeLandingScreenKt.lambda509922396,
            onRefreshBlock = {
                landingViewModel.sendEvent(VoucherEvent.OnPullDownRefresh)
                landingViewModel.sendEvent(DiscoverEvent.GetThematicSpaceData)
            },
            onLoadingMoreBlock = { landingViewModel.sendEvent(VoucherEvent.OnLoadMore) },
            onRefreshedBlock = { imageLoader.memoryCache?.clear() },
        ),
        gridType = PagingListType.LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            contentPadding = PaddingValues(16.dp),
            verticalItemSpacing = 16.dp,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ),
        paginationState = voucherState.paginationState,
    ) { vouchers ->
        if (showSpace) {
            // FullLine spans both grid columns, so the space and the header each take a whole row
            // above the two-lane voucher cards.
            item(span = StaggeredGridItemSpan.FullLine) {
                // Only banner item clicks are tracked, with their position; a header click just
                // opens its deeplink.
                ThematicSpace(
                    thematicSpaceData = thematicUiState.data,
                    onHeaderClick = { deeplink -> sendEvent(NearMeOneTimeEvent.OpenPromoDeeplink(deeplink)) },
                    onItemClick = { position, deeplink ->
                        landingPageTracker.onThematicBannerClick(position)
                        sendEvent(NearMeOneTimeEvent.OpenPromoDeeplink(deeplink))
                    },
                    lightBackground = true,
                )
            }
        }
        item(span = StaggeredGridItemSpan.FullLine) {
            // The tap is handled by the view model rather than sent through sendEvent.
            VoucherListingHeader(i18n.mainI18n) {
                landingViewModel.sendEvent(VoucherOneTimeEvent.OpenExploreVoucher(serviceProviderCode))
            }
        }
        // Keys join productCode and index, so repeated codes stay unique: two vouchers with code
        // P1 at positions 0 and 3 get keys P1#0 and P1#3. Every voucher takes a single lane.
        items(
            count = vouchers.size,
            key = { index -> "${vouchers[index].productCode}#$index" },
            contentType = ItemsIndexedContentType(vouchers),
            span = ItemsIndexedSpan({ _, _ -> StaggeredGridItemSpan.SingleLane }, vouchers),
        ) { index ->
            ItemsIndexedItem(
                this,
                index,
                vouchers,
                imageLoader,
                landingPageTracker,
                landingViewModel::sendEvent,
                voucherState,
            )
        }
    }
}

/**
 * Title row of the voucher listing; a tap opens the provider's whole voucher catalogue.
 */
@Composable
fun VoucherListingHeader(i18n: INearMeI18n, onClickExplore: () -> Unit) {
    // The whole row is the tap target, with no ripple shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(NearMeLandingScreenTestTags.VOUCHER_LISTING_HEADER)
            .clickableWithoutRipple { onClickExplore() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the 20 dp arrow leaves, so a long title is cut
        // to one line with an ellipsis instead of pushing the arrow out.
        Text(
            text = i18n.exploreVoucherTitle,
            style = cTextStyle().subTitle,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Icon(
            painter = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_arrow_rightline),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = cColor().tngdIconActive,
        )
    }
}

/**
 * One voucher card of the grid: product image, name and price (the original price struck through
 * beside it when it is valid).
 */
@Composable
fun ProductGridItem(
    voucher: VoucherItem,
    imageLoader: ImageLoader,
    onClickProduct: (VoucherItem) -> Unit,
) {
    // The card is clipped to 8 dp rounded corners before its background is drawn, so the
    // background follows the curve.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundDefault)
            .clickableWithoutRipple { onClickProduct(voucher) },
    ) {
        // aspectRatio(1f) makes the image a square as wide as the card; Crop fills it without
        // distortion, trimming the overflow.
        AsyncImage(
            model = voucher.productImageUrl,
            contentDescription = voucher.productName,
            imageLoader = imageLoader,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp)),
        )
        Spacer(Modifier.height(8.dp))
        // Names longer than two lines end in an ellipsis.
        Text(
            text = voucher.productName,
            style = cTextStyle().caption,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The price row depends on the nett price: with an invalid nett price neither price shows,
        // even when the original one is valid.
        if (voucher.nettPrice.isPriceValid()) {
            Spacer(Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = voucher.nettPrice.formattedPrice, style = cTextStyle().subTitle)
                if (voucher.oriPrice.isPriceValid()) {
                    // Struck through and lighter, with 4 dp separating it from the nett price.
                    Text(
                        text = voucher.oriPrice.formattedPrice,
                        style = cTextStyle().caption.copy(
                            color = cColor().tngdTextLight,
                            textDecoration = TextDecoration.LineThrough,
                        ),
                        modifier = Modifier.padding(start = 4.dp),
                    )
                }
            }
        }
    }
}
