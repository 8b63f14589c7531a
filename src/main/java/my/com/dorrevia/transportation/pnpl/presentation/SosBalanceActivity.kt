/*
 * Hosts the Compose SOS balance screen. The view model's state flow is collected as Compose state,
 * so each new emission redraws SOSBalanceScreen. The screen's callbacks go either to
 * SOSBalanceTracker or back to the view model, and only back and retry do more than report a tap.
 */
package my.com.dorrevia.transportation.pnpl.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.transportation.pnpl.presentation.components.SOSBalanceScreen
import my.com.dorrevia.transportation.pnpl.presentation.i18n.ISOSBalanceI18n
import my.com.dorrevia.transportation.pnpl.presentation.i18n.SOSBalanceI18n
import my.com.dorrevia.transportation.pnpl.presentation.tracker.SOSBalanceTracker

/**
 * SOS Balance page, opened by SosBalanceNavigator and the sosbalance deeplink (SosBalanceMicroApp).
 * Shows SOSBalanceScreen for the state of SosBalanceViewModel, which loads the eligibility and the
 * pending toll amount when it is created; every tap is reported to SOSBalanceTracker.
 */
@AndroidEntryPoint
class SosBalanceActivity : Hilt_SosBalanceActivity() {

    companion object {
        /**
         * JvmStatic lets Java callers write SosBalanceActivity.start(context) without going
         * through the Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SosBalanceActivity::class.java))
        }
    }

    private val viewModel: SosBalanceViewModel by viewModels()

    private val i18n: ISOSBalanceI18n by lazy { SOSBalanceI18n() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Collection happens inside setContent, so it follows the composition and stops when
            // the content leaves.
            val state by viewModel.state.collectAsState()
            // Pay now, view details, FAQ and highway coverage are only tracked here. Retry reloads
            // through fetchFullSosBalance and makes no tracker call.
            SOSBalanceScreen(
                state = state,
                i18n = i18n,
                onBackClick = {
                    SOSBalanceTracker.onBackClick()
                    finish()
                },
                onFaqClick = { SOSBalanceTracker.onFaqClick() },
                onPayNowClick = { SOSBalanceTracker.onPayNowClick() },
                onViewDetailsClick = { SOSBalanceTracker.onViewTollDetailsClick() },
                onHighwayCoverageClick = { SOSBalanceTracker.onAllHighwaysCoverageClick() },
                onRetryClick = { viewModel.fetchFullSosBalance() },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This is forwarded on every resume, including the first one right after onCreate, so the
        // view model sees each return to the page.
        viewModel.onResume()
    }
}
