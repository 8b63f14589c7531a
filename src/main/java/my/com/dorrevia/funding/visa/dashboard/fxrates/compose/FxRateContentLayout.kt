/*
 * Builds the content of a ConstraintLayout for the FX rate dashboard: a fixed-height
 * brand-coloured strip with a column of sections laid over it. Each composition resets the layout
 * scope, creates two references and attaches BannerConstraints and ColumnConstraints. It then
 * picks the calculator, overseas-spending and bookmark sections from FxRateDashboardState, with
 * click and exposure handlers cached per events and tracker instance. After composition a cached
 * ConstraintSetCapture snapshots the constraints into the shared start and end states or into the
 * channel.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

import my.com.dorrevia.common.aliservice.amcs.isVisaEcommEnhancementEnable
import my.com.dorrevia.common.view.AdvPageTracker
import my.com.dorrevia.funding.visa.dashboard.compose.VisaCardEnableSettingBannerItem
import my.com.dorrevia.funding.visa.dashboard.fxrates.IVisaFxRateDashboardI18n
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardOneTimeEvent
import my.com.dorrevia.funding.visa.dashboard.i18n.IEnableSettingBannerI18n
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaDashboardBannerTracker
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel
import my.com.dorrevia.uikit_v2.common.utils.cColor

internal class FxRateContentLayout(
  private val contentTracker: MutableState<Unit>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val channel: Channel<RawConstraintSet>,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val state: FxRateDashboardState,
  private val events: VisaFxRateDashboardEvents,
  private val i18n: IVisaFxRateDashboardI18n,
  private val overseaI18n: IEnableSettingBannerI18n,
  private val overseaBannerItemModel: VisaCardEnableSettingBannerItemModel,
  private val tracker: VisaDashboardBannerTracker
) : (Composer, Int) -> Unit {
  @Composable
  override fun invoke(composer: Composer, i: Int) {
    // When the low two bits of i equal 2 and the composer allows skipping, the previous output is
    // kept and nothing below runs.
    if (i and 3 == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) traceEventStart(
        -74958949,
        i,
        -1,
        "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
      )
    // The tracker is written on every pass, so readers of this state can see that the content
    // composed again.
    contentTracker.value = Unit
    // Only the first pass moves the source off Unknown; later passes leave Content as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // Reset has to come before createRefs: it clears the previous pass's references and
    // constraints, so the snapshot taken after composition holds only this pass.
    scope.reset()
    composer.startReplaceGroup(-1596013069)
    // The first reference goes to the column and the second to the banner box.
    val (reference, reference1) = scope.createRefs()
    // The 176 dp strip is declared before the column and anchored to the same top edge, so it sits
    // behind the sections.
    Box(
        with(scope) {
          Modifier
            .height(176.dp)
            .background(cColor(composer, 0).tngdBrandTngdBlue)
            .constrainAs(reference1, BannerConstraints)
        },
        composer,
        0
      )
    Column(
        with(scope) {
          Modifier.padding(top = 16.dp)
            .wrapContentHeight()
            .constrainAs(reference, ColumnConstraints)
        },
        Arrangement.Top,
        Alignment.Start,
        {
          // Every branch opens a replace group, the empty ones too, so the endReplaceGroup that
          // follows always has a group to close.
          if (state.calculatorCurrencyExchangeInfo != null) {
            composer.startReplaceGroup(-1264509605)
            CalculatorSection(state, events, i18n, composer, AdvPageTracker.`$stable` shl 3)
            Spacer(Modifier.height(16.dp), composer, 6)
          } else {
            composer.startReplaceGroup(-1278747967)
          }
          composer.endReplaceGroup()
          if (state.showOverseaSpendingInfo) {
            composer.startReplaceGroup(-1264205185)
            // The feature flag picks either the banner item row or OverseasSpendingCard; both send
            // the same enable and close events.
            if (isVisaEcommEnhancementEnable) {
              composer.startReplaceGroup(-1264167086)
              Row(
                Modifier.padding(horizontal = 16.dp),
                Arrangement.Start,
                Alignment.Top,
                {
                  // Caching on the events instance gives the banner the same handler objects
                  // across recompositions until events changes.
                  val onEnableClick = composer.cache(composer.changedInstance(events)) {
                    EnableOverseaSpendingClick(events)
                  }
                  val onCloseIconClick = composer.cache(composer.changedInstance(events)) {
                    CloseOverseaSpendingClick(events)
                  }
                  val onExposure = composer.cache(composer.changedInstance(tracker)) {
                    TrackBannerExposure(tracker)
                  }
                  VisaCardEnableSettingBannerItem(
                    overseaBannerItemModel,
                    Modifier.weight(1f),
                    onEnableClick,
                    onCloseIconClick,
                    onExposure,
                    composer,
                    0,
                    0
                  )
                },
                composer,
                0
              )
              composer.endReplaceGroup()
            } else {
              composer.startReplaceGroup(-1263520302)
              // Same caching, keyed on events, but with inline lambdas.
              val onEnableClick: () -> Unit = composer.cache(composer.changedInstance(events)) {
                { events.sendUiEvent(VisaFxRateDashboardOneTimeEvent.EnableOverseaSpending()) }
              }
              val onCloseIconClick: () -> Unit = composer.cache(composer.changedInstance(events)) {
                { events.sendUiEvent(VisaFxRateDashboardOneTimeEvent.CloseOverseaSpending()) }
              }
              OverseasSpendingCard(onEnableClick, onCloseIconClick, overseaI18n, composer, 0)
              composer.endReplaceGroup()
            }
            Spacer(Modifier.height(16.dp), composer, 6)
          } else {
            composer.startReplaceGroup(-1278747967)
          }
          composer.endReplaceGroup()
          // The bookmark section also shows when isBookmarkSectionError is set, even with no data;
          // its 60 dp spacer ends the column.
          if (state.bookmarkCurrencyExchangeInfo != null || state.isBookmarkSectionError) {
            composer.startReplaceGroup(-1262968099)
            BookmarkSection(state, events, i18n, composer, AdvPageTracker.`$stable` shl 3)
            Spacer(Modifier.height(60.dp), composer, 6)
          } else {
            composer.startReplaceGroup(-1278747967)
          }
          composer.endReplaceGroup()
        },
        composer,
        0
      )
    composer.endReplaceGroup()
    // The capture is rebuilt only when scope or channel is a different instance.
    val changed = composer.changedInstance(scope) or composer.changedInstance(channel)
    val sideEffect = composer.cache(changed) {
      ConstraintSetCapture(
          scope = scope,
          start = start,
          end = end,
          channel = channel
        )
    }
    // SideEffect runs the capture after each successful composition, so the snapshot includes the
    // constraints every child above has applied.
    SideEffect(sideEffect, composer, 0)
    if (isTraceInProgress()) traceEventEnd()
  }
}
