package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyDetailEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyDetailOneTimeEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyState
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.plugin_base.mvi.model.UiEvent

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
    var titleHeightPx by remember { mutableStateOf(0f) }
    var titleBarHeightPx by remember { mutableStateOf(0f) }
    var titleLineCount by remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()

    // How far (0..1) the main title has scrolled under the top title bar
    val titleProgress by remember {
        // Recomputes only when the scroll value or one of the measured sizes changes, so scrolling
        // reads one float instead of recomposing the whole screen.
        derivedStateOf {
            val titleHeight = titleHeightPx
            val titleBarHeight = titleBarHeightPx
            val lineCount = titleLineCount
            val scrollY = scrollState.value.toFloat()
            // Until the title, the title bar and the line count have all been measured, each is
            // still zero, so progress stays 0 rather than dividing by an unknown range.
            if (titleHeight <= 0f || titleBarHeight <= 0f || lineCount <= 0) {
                0f
            } else {
                val titleMiddleY = (titleHeight - (lineCount + titleBarHeight)).coerceAtLeast(0f)
                val titleEndY = (titleHeight - titleBarHeight).coerceAtLeast(0f)
                val range = titleEndY - titleMiddleY
                when {
                    // Progress grows linearly across the band and is clamped, so overscroll or a
                    // short scroll never goes outside 0..1.
                    range > 0f -> ((scrollY - titleMiddleY) / range).coerceIn(0f, 1f)
                    // With a zero range there is no gradual band, so progress jumps straight to 1
                    // once the scroll reaches the end of the title, but never when that end is 0.
                    scrollY >= titleEndY && titleEndY > 0f -> 1f
                    else -> 0f
                }
            }
        }
    }

    // Keyed on Unit, so the page view is tracked once each time this screen enters composition,
    // not on every recomposition.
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
            // While loading, the skeleton replaces the Scaffold, so no title sizes are measured
            // and progress stays 0 until content appears.
            if (status.screenState.isLoading()) {
                NMVoucherDetailSkeleton()
            } else {
                Scaffold(
                    topBar = {
                        TopTitleBar(
                            status.screenState.voucherInfoState?.voucherTitle ?: "",
                            remember(sendUiEvent, scope) {
                                {
                                    // The back event goes to the state holder first, then the
                                    // navigation call is launched in the composition scope.
                                    sendUiEvent(VoucherToBuyDetailOneTimeEvent.NavigateBack())
                                    scope.launch { nmVoucherDetailNavigateBack() }
                                }
                            },
                            Modifier,
                            titleProgress = titleProgress,
                            titleOffsetProgress = titleProgress,
                            onTitleBoundsChange = remember {
                                { barHeightPx: Float, lineCount: Int ->
                                    if (titleBarHeightPx == 0f) {
                                        // Only the first reported bar height and line count are
                                        // kept, because the zero check blocks every later report;
                                        // a bar that resizes afterwards does not move the band.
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
                                    // Checkout data is prepared through the event before the
                                    // navigation coroutine starts.
                                    sendUiEvent(VoucherToBuyDetailEvent.OnPrepareNavigateToCheckoutData)
                                    scope.launch { nmVoucherDetailPrepareCheckout() }
                                }
                            },
                            i18n.buyNowButtonText
                        )
                    }
                ) {
                    // The Scaffold's inner padding is passed last so the body clears the top and
                    // bottom bars.
                    VoucherDetailContentBody(
                        status,
                        sendUiEvent,
                        scrollState,
                        i18n,
                        brandI18h,
                        onMainTitleBoundsChange = { heightPx ->
                            titleHeightPx = heightPx
                        },
                        it
                    )
                }
            }
        }
    }
}
