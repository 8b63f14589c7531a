package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyDetailEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyDetailOneTimeEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyState
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.PreviewBrandProfileI18n
import my.com.dorrevia.near_me.ui.widge.error.ErrorStateContainer
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

@ExcludeFromGeneratedJacocoReport
@Composable
fun NMVoucherDetailScreen(
    rootNavController: NavHostController,
    i18n: VoucherDetailI18n = MLVoucherDetailI18n(),
    brandProfileI18n: IBrandProfileI18n = BrandProfileI18n(),
    model: VoucherDetailViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen stops reading state while it is in the background.
    val state by model.states.collectAsStateWithLifecycle()

    // Navigation runs from one-time events rather than from state, so a recomposition or a
    // configuration change never repeats a navigate or pop that has already happened.
    CommonOneTimeEventHandling(
        flow = model.states.oneTimeEventFlow,
        controller = rootNavController,
        onEvent = remember {
            { event: VoucherToBuyDetailOneTimeEvent, nav: NavHostController ->
                when (event) {
                    is VoucherToBuyDetailOneTimeEvent.NavigateToCheckout -> {
                        // The checkout route gets the voucher id and the voucher info as a JSON
                        // string that comes from the event, so the next screen can draw it without
                        // loading it again.
                        nav.navigate(
                            ScreenNavigationRoute.Checkout(
                                event.voucherId,
                                event.voucherInfoJson
                            )
                        )
                    }

                    is VoucherToBuyDetailOneTimeEvent.NavigateBack -> {
                        // safePopBackStack is used instead of popBackStack so that going back is
                        // routed through the shared helper for the case where this screen has
                        // nothing left to pop.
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
            // The reload sends empty brandId and vId, so any lookup by id rests on whatever the
            // model already holds and not on these arguments.
            model.sendEvent(
                VoucherToBuyDetailEvent.GetVoucherDetail(
                    brandId = "",
                    vId = ""
                )
            )
        }
    }

    // 提取 onBack 回调
    val onBack = remember(model) {
        { model.sendEvent(VoucherToBuyDetailOneTimeEvent.NavigateBack()) }
    }

    // ErrorStateContainer gets onLoad and onBack as lambdas remembered on model, so they stay the
    // same instances across recompositions unless the model changes.
    ErrorStateContainer(
        viewModel = model,
        onLoad = onLoad,
        onBack = onBack
    ) {
        // The content only sees state and sends events back; it never navigates itself, which
        // keeps every navigation inside the one-time event handler above.
        NMVoucherDetailContent(
            state = state,
            onEvent = remember(model) { model::sendEvent },
            i18n = i18n,
            brandProfileI18n = brandProfileI18n,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun NMVoucherDetailScreenPreview() {
    // The preview data uses a very long storeName and HTML-tagged rule text on purpose, so that
    // truncation and rich-text rendering can be checked without a view model.
    val state = VoucherToBuyState(
        VoucherToBuyScreenState(
            isEmpty = false,
            bannerList = listOf(
                "https://wanandroid.com/blogimgs/8a0131ac-05b7-4b6c-a8d0-f438678834ba.png",
                "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png",
                "https://www.wanandroid.com/blogimgs/50c115c2-cf6c-4802-aa7b-a4334de444cd.png",
                "https://www.wanandroid.com/blogimgs/90c6cc12-742e-4c9f-b318-b912f163b8d0.png"
            ),
            voucherInfo = VoucherInfoState(
                storeName = "NTUC FairPrice Meal VoucherNTUC FairPrice Meal VoucherNTUC FairPrice Meal Voucher",
                discountOff = "20",
                discountTags = listOf("Grocery", "Supermarket", "Daily Needs"),
                originalPrice = "5000",
                sellingPriceDeci = "2",
            ),
            isCollected = true,
            useRules = "\n" +
                    "                    1. Valid from 1 Jan 2025 -  1 Feb 2025.<br>\n" +
                    "                    2. Valid for dine-in and takeaway.<br>\n" +
                    "                    3. Valid for store listed above.\n" +
                    "                ",
            orTips = "1. This voucher can be used once only.<br>\n" +
                    "2. This voucher cannot be combined with other offers or promotions.<br>\n" +
                    "3. This voucher are non-refundable and cannot be exchanged for cash.<br>\n" +
                    "4. By purchasing, you agree to the <a href=\"https://developer.android.com\">Terms & Conditions</a> of this voucher.",
            isReady = true,
            faq = "1. Show the voucher code to the cashier before making payment.<br>\n" +
                    "2. After purchase, view your voucher under “My Voucher” tab. Tap on the voucher and slide to review promo code.<br>\n" +
                    "3. Once promo code revealed, considered used. ",
            faqUrl = "https://www.fairprice.com.sg/faq",
            outlet = true
        )
    )
    TngdTheme(TextStyleVersion.VERSION_1) {
        NMVoucherDetailContent(
            state = state,
            onEvent = remember { { _: UiEvent -> } },
            i18n = PreviewVoucherDetailI18n(),
            brandProfileI18n = PreviewBrandProfileI18n(),
            modifier = Modifier.fillMaxSize()
        )
    }
}
