/*
 * Builds the FX rate dashboard screen as one vertically scrollable ConstraintLayout that lays a
 * fixed-height brand-coloured header behind a column of sections. Both the header and the column
 * are pinned to the parent's top, so the column overlaps the header. Which sections appear depends
 * on the fields of FxRateDashboardState: a calculator, an oversea-spending prompt and a bookmark
 * section. The prompt's click handlers are built from the events object, and in one variant its
 * exposure handler is built from the tracker.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import my.com.dorrevia.common.aliservice.amcs.isVisaEcommEnhancementEnable
import my.com.dorrevia.funding.visa.dashboard.compose.VisaCardEnableSettingBannerItem
import my.com.dorrevia.funding.visa.dashboard.fxrates.IVisaFxRateDashboardI18n
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.i18n.IEnableSettingBannerI18n
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaDashboardBannerTracker
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
internal fun Content(
    state: FxRateDashboardState,
    events: VisaFxRateDashboardEvents,
    i18n: IVisaFxRateDashboardI18n,
    overseaI18n: IEnableSettingBannerI18n,
    overseaBannerItemModel: VisaCardEnableSettingBannerItemModel,
    tracker: VisaDashboardBannerTracker
) {
    // The focus manager is read here during composition because the clickable lambda below runs
    // later as a plain callback, where CompositionLocals cannot be read.
    val focusManager = LocalFocusManager.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            // Tapping anywhere on the screen without a ripple clears the current focus
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { focusManager.clearFocus() }
    ) {
        // Both refs link to parent.top, so the column starts at the same y as the header. The
        // column is emitted after the Box, so it draws on top of it.
        val (contentRef, headerRef) = createRefs()

        // Brand-coloured header drawn behind the sections
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(176.dp)
                .background(cColor().tngdBrandTngdBlue)
                .constrainAs(headerRef) { top.linkTo(parent.top) }
        )

        // The 16dp top padding places the first section 16dp into the 176dp header, so the header
        // stays visible behind the upper part of the content.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .wrapContentHeight()
                .constrainAs(contentRef) { top.linkTo(parent.top) }
        ) {
            // The calculator section and its 16dp gap appear only when calculator exchange info
            // exists. A null value removes both.
            if (state.calculatorCurrencyExchangeInfo != null) {
                CalculatorSection(state, events, i18n)
                Spacer(Modifier.height(16.dp))
            }
            if (state.showOverseaSpendingInfo) {
                // The flag selects the banner item, which receives an exposure tracker and fills
                // the row width inside 16dp side padding through weight(1f). Otherwise the card is
                // shown with i18n strings and no tracker.
                if (isVisaEcommEnhancementEnable) {
                    Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                        VisaCardEnableSettingBannerItem(
                            overseaBannerItemModel,
                            Modifier.weight(1f),
                            EnableOverseaSpendingClick(events),
                            CloseOverseaSpendingClick(events),
                            TrackBannerExposure(tracker)
                        )
                    }
                } else {
                    OverseasSpendingCard(
                        EnableOverseaSpendingClick(events),
                        CloseOverseaSpendingClick(events),
                        overseaI18n
                    )
                }
                Spacer(Modifier.height(16.dp))
            }
            // The section also renders when isBookmarkSectionError is true with no data, so an
            // error state still has a place to show. The 60dp spacer adds bottom room after it.
            if (state.bookmarkCurrencyExchangeInfo != null || state.isBookmarkSectionError) {
                BookmarkSection(state, events, i18n)
                Spacer(Modifier.height(60.dp))
            }
        }
    }
}
