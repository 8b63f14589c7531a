/*
 * Hosts the international reload admin-fee screen as a Compose view, with the ChargeAdminFeeIntl
 * event supplied to the base class as args. A tracker built from args is registered with
 * pageTrackerObserver in onCreate. The screen's callbacks open an info drawer, report the fee
 * choice to the activity view model, dismiss the fragment, or log a breakdown click.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import kotlin.LazyThreadSafetyMode

import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.InternationalReloadAdminFeeI18n
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.InternationalReloadAdminFeeTracker
import my.com.dorrevia.funding.reload.homeentry.bank.view.compose.InternationalReloadAdminFeeScreen
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

class InternationalReloadAdminFeeFragment :
    AbsReloadAdminFeeFragment<ReloadAddCardActivityViewModel.TntLimitEvent.ChargeAdminFeeIntl>() {
    /**
     * Unsynchronised lazy creation, first triggered in onCreate, so args must be readable by then.
     */
    private val tracker by lazy(LazyThreadSafetyMode.NONE) {
        InternationalReloadAdminFeeTracker(args.isCreditCard)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTrackerObserver.add(tracker)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(context = inflater.context).apply {
            setContent {
                TngdTheme(TextStyleVersion.VERSION_1) {
                    InternationalReloadAdminFeeScreen(
                        i18n = InternationalReloadAdminFeeI18n(),
                        chargeAdminFeeIntl = args,
                        onInfoIconClick = {
                            InternationalReloadAdminFeeInfoDrawer().show(parentFragmentManager, null)
                        },
                        onContinueClick = {
                            activityViewModel.onTntAdminFeeSelected(true, true)
                        },
                        onBackClick = this@InternationalReloadAdminFeeFragment::dismiss,
                        onBreakdownClick = tracker::onBreakdownClick
                    )
                }
            }
        }
    }
}
