/*
 * Renders one row of the explore list by switching on the string key of a RefreshItem. Error and
 * rate-limit keys show an AbnormalLayoutInContainer, "shop" shows nearby shops, and "voucher"
 * shows a waterfall grid or, when its list is empty, one of two area prompts chosen by the country
 * code in locationInfo. The constructor takes everything the rows need once, so the list only
 * passes an index per item. Monitoring calls sit in LaunchedEffect blocks so they run when a row
 * enters composition, not on every recomposition. Button handlers launch on the shared
 * coroutineScope before sending OnChangeLocationToDefault through onExploreEvent.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.ui.screen_explore.component.AreaNotSupportedLayout
import my.com.dorrevia.near_me.ui.screen_explore.component.NearbyShopsLayout
import my.com.dorrevia.near_me.ui.screen_explore.domin.RefreshItem
import my.com.dorrevia.near_me.ui.screen_explore.domin.ShopRefreshItem
import my.com.dorrevia.near_me.ui.screen_explore.domin.VoucherRefreshItem
import my.com.dorrevia.near_me.ui.widge.AbnormalLayoutInContainer
import my.com.dorrevia.near_me.ui.widge.common.WaterfallFlowComponent

/**
 * Holds the whole item list and the shared callbacks, so one instance serves every index of the
 * lazy list it is used in.
 */
class ExploreItemContent(private val items: List<RefreshItem>,
                         private val locationInfo: LocationInfo?,
                         private val abnormalModifier: Modifier,
                         private val exploreI18n: ScreenExploreI18n,
                         private val coroutineScope: CoroutineScope,
                         private val onExploreEvent: OnExploreEvent,
                         private val navController: NavHostController) {

    /**
     * Declared as an operator extension on LazyItemScope, so it is called with a receiver scope
     * and an index; a key not listed below composes nothing.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items, otherwise the list lookup throws.
        val item = items[index]
        when (item.key) {
            "api_fail" -> {
                // Keyed on Unit, so the event is sent once each time the row enters composition; a
                // row scrolled away and back in a lazy list can send it again.
                LaunchedEffect(Unit) {
                    TextUtils.topic(AppMonitorKey.API_ERROR).event("Explore page network error")
                }
                AbnormalLayoutInContainer(
                    R.drawable.near_me_api_fail,
                    exploreI18n.errorGeneralTitle(),
                    exploreI18n.errorGeneralMessage(),
                    abnormalModifier.padding(top = 12.dp)
                )
            }

            "no_connection" -> {
                LaunchedEffect(Unit) {
                    TextUtils.topic(AppMonitorKey.NO_INTERNET_CONNECTION)
                        .event("No internet connection")
                }
                AbnormalLayoutInContainer(
                    R.drawable.near_me_no_internet_connection,
                    exploreI18n.errorNoInternetTitle(),
                    exploreI18n.errorNoInternetMessage(),
                    abnormalModifier.padding(top = 12.dp)
                )

            }

            "rate_limit" -> {
                LaunchedEffect(Unit) {
                    TextUtils.topic(AppMonitorKey.RATE_LIMIT)
                        .event("Rate limit exceeded")
                }
                AbnormalLayoutInContainer(
                    R.drawable.near_me_rate_limit,
                    exploreI18n.errorRateLimitTitle(),
                    exploreI18n.errorRateLimitMessage(),
                    abnormalModifier.padding(top = 12.dp)
                )

            }

            "limited_vouchers" -> {
                LaunchedEffect(Unit) {
                    TextUtils.topic(AppMonitorKey.EXPLORE_VOUCHER_EMPTY_LIMIT_PEAK)
                        .event("Explore voucher limit peak")
                }
                // remember keeps the same lambda across recompositions until coroutineScope or
                // onExploreEvent changes, so AreaNotSupportedLayout gets a stable onClick.
                val onClick: () -> Unit = remember(coroutineScope, onExploreEvent) {
                    {
                        // The click handler is not suspending, so it launches on coroutineScope to
                        // call sendOneTimeEvent and then records the tap.
                        coroutineScope.launch {
                            LogUtils.d("try again")
                            onExploreEvent.sendOneTimeEvent(ExploreOneTimeEvent.OnChangeLocationToDefault)

                            // Monitor: voucher try again button tapped
                            TextUtils.button(AppMonitorKey.EXPLORE_VOUCHER_TRY_AGAIN)
                                .event("tap")
                        }
                    }
                }
                AreaNotSupportedLayout(
                    abnormalModifier,
                    title = exploreI18n.voucherLimitedTitle(),
                    description = exploreI18n.voucherLimitedMessage(),
                    buttonText = exploreI18n.voucherLimitedCtaText(),
                    onClick = onClick
                )

            }

            "shop" -> {
                // The key must belong to a ShopRefreshItem, or the cast throws a
                // ClassCastException; the same holds for "voucher" and VoucherRefreshItem.
                NearbyShopsLayout(
                    navController,
                    (item as ShopRefreshItem).list,
                    Modifier.padding(top = 16.dp),
                    exploreI18n
                )

            }

            "voucher" -> {
                val list: List<VoucherInfo> = (item as VoucherRefreshItem).list
                // A non-empty list goes straight to the grid; only an empty one falls through to
                // the location checks.
                if (list.isNotEmpty()) {
                    // VoucherItemContent is built again on each recomposition of this row, with
                    // the same scope and navController as this class.
                    WaterfallFlowComponent(
                        list,
                        Modifier.fillMaxWidth(),
                        itemContent = VoucherItemContent(coroutineScope, navController)
                    )
                } else {
                    // "MY" is the ISO country code for Malaysia; a null locationInfo or a null
                    // code takes the overseas branch, and so does a code such as "SG", which shows
                    // overseasTitle.
                    if (locationInfo?.countryCode == "MY") {
                        LaunchedEffect(Unit) {
                            TextUtils.topic(AppMonitorKey.EXPLORE_EMPTY_OUT_ALLOWED_AREA)
                                .event("Explore loaded with empty results in allowed area")

                            TextUtils.impression(item = "no_shops_vouchers_around")
                        }
                        // Unlike the other handlers, index is also a key here, so the lambda is
                        // rebuilt when this row moves to another position.
                        val onClick: () -> Unit = remember(coroutineScope, index, onExploreEvent) {
                            {
                                coroutineScope.launch {
                                    onExploreEvent.sendOneTimeEvent(ExploreOneTimeEvent.OnChangeLocationToDefault)
                                    // Monitor: Area Not Supported CTA tapped
                                    TextUtils.button(
                                        AppMonitorKey.EXPLORE_AREA_ALLOWED_EMPTY_OPERATIONAL_SEARCH_FOR_MORE).event("tap"
                                    )
                                }
                            }
                        }
                        AreaNotSupportedLayout(
                            abnormalModifier,
                            title = exploreI18n.areaNotSupportedTitle(),
                            description = exploreI18n.areaNotSupportedMessage(),
                            buttonText = exploreI18n.areaNotSupportedCtaText(),
                            onClick = onClick
                        )
                    } else {
                        LaunchedEffect(Unit) {
                            // Monitor: explore opened outside Malaysia
                            TextUtils.impression(item = "fuc_explore")
                        }
                        val onClick: () -> Unit = remember(coroutineScope, onExploreEvent) {
                            {
                                coroutineScope.launch {
                                    onExploreEvent.sendOneTimeEvent(ExploreOneTimeEvent.OnChangeLocationToDefault)
                                    // Monitor: Area Not Supported CTA tapped
                                    TextUtils.button(
                                        ""
                                    ).event("tap")
                                }
                            }
                        }
                        // Both empty-result branches send the same OnChangeLocationToDefault event
                        // and differ only in their texts and monitoring keys.
                        AreaNotSupportedLayout(
                            abnormalModifier,
                            title = exploreI18n.overseasTitle(),
                            description = exploreI18n.overseasMessage(),
                            buttonText = exploreI18n.oversearsCtaText(),
                            onClick = onClick
                        )
                    }

                }
            }
        }
    }
}
