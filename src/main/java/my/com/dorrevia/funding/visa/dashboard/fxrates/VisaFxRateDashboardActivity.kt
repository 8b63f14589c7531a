/*
 * Hosts the Compose FX rate screen. onCreate registers the trackers, builds the error handler and
 * an events object that forwards UI actions to the view model, then renders the view model's
 * screen state. A lifecycle-bound collector routes one-time events into onOneTimeEvent, which
 * toggles loading, shows errors, opens card settings or a currency picker, or finishes. A picker
 * returning RESULT_OK makes the view model reload the matching section; initUi and
 * initOverseaSpendingBannerSection start the first loads after the collector is launched.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.funding.visa.dashboard.fxrates.compose.FxRateDashboardScreen
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardOneTimeEvent
import my.com.dorrevia.funding.visa.dashboard.i18n.OverseaSpendingBannerI18n
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaDashboardBannerTracker
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator
import my.com.dorrevia.funding.visa.overseaSpendingBanner
import my.com.dorrevia.funding.visa.settings.VISA_SETTING_OVERSEAS_SPENDING

/**
 * The Visa card's foreign exchange rates: the calculator, the bookmarked currencies and the
 * overseas spending banner, for the card whose id comes in the "VISACARD" extra. The view model's
 * one-time events drive loading, errors and the screens this one opens.
 */
@AndroidEntryPoint
class VisaFxRateDashboardActivity : Hilt_VisaFxRateDashboardActivity() {

    @Inject
    lateinit var i18nProvider: VisaCardDashBoardI18nProvider

    @Inject
    lateinit var navigator: VisaCardNavigator

    private val viewModel: VisaFxRateDashboardViewModel by viewModels()

    /**
     * Read lazily on first use, which here is only when enabling overseas spending; a missing
     * extra becomes an empty string rather than null.
     */
    private val cardId: String by lazy { intent.getStringExtra("VISACARD").orEmpty() }

    /**
     * This and errorExecutor are set in onCreate before the event collector starts, so
     * onOneTimeEvent can use both.
     */
    private lateinit var tracker: VisaFxRateDashboardTracker

    private lateinit var errorExecutor: VisaFxErrorExecutor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker = VisaFxRateDashboardTracker(this)
        val bannerTracker = VisaDashboardBannerTracker(this)
        // Registering with the page tracker observer hands both trackers the page lifecycle; the
        // chained add registers the banner tracker too.
        pageTrackerObserver.add(tracker).add(bannerTracker)
        errorExecutor = VisaFxErrorExecutor(supportFragmentManager, this)
        // Created once outside setContent, so every recomposition reuses the same events instance
        // that forwards to viewModel::sendEvent.
        val events = VisaFxRateDashboardEvents(viewModel::sendEvent, tracker)
        setContent {
            // collectAsState recomposes the screen on each new state; the I18n objects below are
            // built again on each recomposition.
            val state by viewModel.visaScreenState.collectAsState()
            FxRateDashboardScreen(
                state = state,
                events = events,
                i18n = VisaFxRateDashboardI18n(),
                overseaI18n = OverseaSpendingBannerI18n(),
                overseaBannerItemModel = overseaSpendingBanner(),
                tracker = bannerTracker
            )
        }
        lifecycleScope.launch {
            // repeatOnLifecycle(STARTED) cancels collection when the activity stops and restarts
            // it on start, so no dialog or navigation runs while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.oneTimeEvent.collect { onOneTimeEvent(it) }
            }
        }
        // Starts the data loads; their results come back as screen state and one-time events.
        viewModel.initUi()
        viewModel.initOverseaSpendingBannerSection()
    }

    private fun onOneTimeEvent(event: VisaFxRateDashboardOneTimeEvent) {
        // GoToSettingAndAutoEnable and GoToSettingRiskVerified both open card settings at the
        // overseas spending setting; only the first passes the extra trailing true.
        when (event) {
            is VisaFxRateDashboardOneTimeEvent.ShowLoading ->
                if (event.isShow) showLoading() else hideLoading()

            is VisaFxRateDashboardOneTimeEvent.ShowErrorScreen -> {
                val state = event.errorScreenState
                val errorType = state.errorCode
                // An error is handled only when isShow is true and a code is present; otherwise
                // the event is dropped.
                if (state.isShow && errorType != null) {
                    errorExecutor.handleError(
                        state.isFullScreen, errorType, VisaFxRateDashboardActivity::class.java.simpleName,
                        state.positiveEvent, state.negativeEvent
                    )
                }
            }

            is VisaFxRateDashboardOneTimeEvent.GoToSettingAndAutoEnable ->
                navigator.navigateToCardSettingsWithBannerSettingEnabled(
                    this, event.info, false, VISA_SETTING_OVERSEAS_SPENDING, true
                )

            is VisaFxRateDashboardOneTimeEvent.GoToSettingRiskVerified ->
                navigator.navigateToCardSettingsWithBannerSettingEnabled(
                    this, event.info, false, VISA_SETTING_OVERSEAS_SPENDING
                )

            is VisaFxRateDashboardOneTimeEvent.EditBookmarkCurrencyClicked -> {
                // Preselects the destination currency of each bookmark; a null list gives none and
                // bookmarks without a destination currency are dropped, e.g. three bookmarks with
                // one null destCurrencyInfo give two preselected options.
                val selected = viewModel.visaScreenState.value.bookmarkCurrencyExchangeInfo
                    .orEmpty().mapNotNull { it.destCurrencyInfo?.toOption() }
                // Any result code other than RESULT_OK leaves the bookmark section as it is.
                navigator.navigateToBookmarkCurrencySelectionActivity(
                    this, selected, viewModel.getCurrencyOptionList()
                ) { resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) viewModel.initBookmarkSection()
                }
            }

            is VisaFxRateDashboardOneTimeEvent.EditCalculatorCurrencyClicked -> {
                val options = viewModel.getCurrencyOptionList()
                // Preselects the calculator's current destination currency, else the first option;
                // with no options at all it returns without opening the picker.
                val selected = viewModel.visaScreenState.value.calculatorCurrencyExchangeInfo
                    ?.destCurrencyInfo?.toOption() ?: options.firstOrNull() ?: return
                navigator.navigateToCalculatorCurrencySelectionActivity(this, selected, options) { resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) {
                        // Only RESULT_OK reloads the calculator, here with
                        // isIgnoreUserOverseaLocation set to true.
                        viewModel.initCalculatorSection(isIgnoreUserOverseaLocation = true)
                    }
                }
            }

            is VisaFxRateDashboardOneTimeEvent.CloseOverseaSpending -> viewModel.incrementBannerClose()

            is VisaFxRateDashboardOneTimeEvent.EnableOverseaSpending -> {
                // The click is tracked before the settings fetch; an absent card id extra sends an
                // empty string.
                tracker.onOverseaSpendingEnableClick()
                viewModel.getCardSettingAndNavigate(cardId)
            }

            is VisaFxRateDashboardOneTimeEvent.RefreshBookmarkSection -> viewModel.initBookmarkSection()

            is VisaFxRateDashboardOneTimeEvent.FinishActivity,
            is VisaFxRateDashboardOneTimeEvent.OnBackPressed -> finish()
        }
    }
}
