package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.visa.overseaSpendingBanner
import my.com.dorrevia.funding.visa.dashboard.fxrates.IVisaFxRateDashboardI18n
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardI18nPreview
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.i18n.IEnableSettingBannerI18n
import my.com.dorrevia.funding.visa.dashboard.i18n.OverseaSpendingBannerI18nPreview
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaDashboardBannerTracker
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Previews run only in tooling, so they are kept out of coverage reports.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ScreenPreview() {
    // The preview builds every dependency with defaults or preview i18n so the screen renders
    // without a running app.
    val state = FxRateDashboardState()
    val events = VisaFxRateDashboardEvents()
    val i18n = VisaFxRateDashboardI18nPreview(LocalContext.current)
    val i18nOS = OverseaSpendingBannerI18nPreview(LocalContext.current)
    val model = overseaSpendingBanner()
    val tracker = VisaDashboardBannerTracker(LocalContext.current)

    FxRateDashboardScreen(
        state, events, i18n,
        i18nOS, model, tracker
    )
}

@Composable
private fun TopBar(
    i18n: IVisaFxRateDashboardI18n,
    events: VisaFxRateDashboardEvents
) {
    Surface(
        modifier = Modifier.shadow(
            elevation = 0.dp,
            ambientColor = cColor().TngdBackgroundTngdBlue,
        ),
        color = cColor().TngdBrandTngdBlue
    ) {
        CustomTopAppBar(
            i18n,
            events
        )
    }
}

/**
 * Bottom sticky content shares state and events with the body, so both react to the same state
 * changes.
 */
@Composable
private fun VisaFxRateDashboardMainScreenContent(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    i18n: IVisaFxRateDashboardI18n,
    i18nOS: IEnableSettingBannerI18n,
    enableSettingBannerItemModel: VisaCardEnableSettingBannerItemModel,
    tracker: VisaDashboardBannerTracker
) {
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBar(
                i18n,
                events
            )
        },
        bottomBar = { BottomStickyContent(state, events, i18n) },
        containerColor = cColor().TngdBackgroundLight,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(padding)
                .padding(padding)
                .systemBarsPadding()
                .background(cColor().TngdBackgroundLight),
            contentAlignment = Alignment.TopStart
        ) {
            Content(
                state,
                events,
                i18n,
                i18nOS,
                enableSettingBannerItemModel,
                tracker
            )
        }
    }
}
