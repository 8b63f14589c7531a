/*
 * Shows one bottom sheet in one of two modes, chosen by the "from" argument that showByPayMenu or
 * showByReceiveShare sets before showing it. In pay mode it renders the pay menu with terms data
 * from its own view model. In receive mode it renders the DuitNow receive view from an
 * activity-scoped view model. Pay menu picks and receive shares go back to the caller as fragment
 * results. A copied ID instead shows a toast through the toast host captured during composition.
 */
package my.com.dorrevia.payment.consolidated

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.transfer.FundReceiveI18n
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateReceiveViewModel
import my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModel
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.model.CToastState

@AndroidEntryPoint
class HomeConsolidateBottomSheet :
    Hilt_HomeConsolidateBottomSheet(R.layout.fragment_home_consolidate_bottomsheet) {
    @Inject
    lateinit var payI18n: HomeConsolidatePayMenuI18n

    @Inject
    lateinit var receiveI18n: FundReceiveI18n

    @Inject
    lateinit var tracker: ConsolidateReceiveTracker

    private val viewModel: HomeConsolidateBottomSheetViewModel by viewModels()

    /**
     * Activity-scoped, so the DuitNow ID refreshed here is the same instance the host activity and
     * its other fragments see.
     */
    val receiveVm: ConsolidateReceiveViewModel by activityViewModels()

    /**
     * Assigned only while composing the receive view and stays null in pay mode, so the safe call
     * skips the copy toast there.
     */
    var state: ToastHostState? = null

    /**
     * Only EventPayMenu publishes a result (its action under "data"), but the sheet dismisses for
     * every event.
     */
    internal fun onPayClick(event: HomeConsolidateBottomSheetEvent) {
        if (event is EventPayMenu) {
            setFragmentResult("HOME_CONSOLIDATE_PAY_MENU_KEY", bundleOf("data" to event.action))
        }
        dismiss()
    }

    /**
     * Share publishes the ID and closes, copy keeps the sheet open and toasts only when the
     * clipboard write reports success, and any other event just closes.
     */
    internal fun onReceiveClick(event: HomeConsolidateBottomSheetEvent) {
        LogUtils.d("event =${event}")
        if (event is EventReceiveShare) {
            setFragmentResult("HOME_CONSOLIDATE_RECEIVE_SHARE_KEY", bundleOf("data" to event.duitnowId))
            dismiss()
        } else if (event is EventReceiveIdCopied) {
            tracker.onCopyClick()
            if (copyToClipboard(activity, "Copy Duitnow Account", event.duitnowId)) {
                state?.showToast(
                    receiveI18n.duitnowIdCopied(),
                    CToastState.Success)
            }
        } else {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val from = arguments?.getString("from","").toValidString()
        viewModel.refreshKtmbTncData()
        view.findViewById<ComposeView>(R.id.compose_view).setContent {
            TngdAppTheme() {
                // Any "from" value other than RECEIVE or PAY leaves the ComposeView empty.
                if(from.equals("RECEIVE")) {
                    // rememberToastHost must run inside composition, so the state is captured here
                    // for onReceiveClick to use later.
                    state = rememberToastHost()
                    HomeConsolidateReceiveBottomSheetView(receiveVm, receiveI18n, state!!, ::onReceiveClick)
                } else if(from.equals("PAY")) {
                    // Collected with lifecycle awareness, so terms data arriving from the refresh
                    // started above recomposes the pay view.
                    val tnCData = viewModel.ktmbTncData.collectAsStateWithLifecycle()
                    HomeConsolidatePayBottomSheetView(payI18n, tnCData.value, ::onPayClick)
                }
            }
        }
        // Runs outside composition, so tracking and the ID refresh happen once per view creation
        // rather than on each recomposition.
        if("RECEIVE" == from) {
            tracker.onExpandViewExposure()
            receiveVm.refreshDuitnowId()
        }
    }

    fun showByPayMenu(manager: FragmentManager) {
        // Arguments are set before show because onViewCreated reads "from" to pick the mode.
        arguments = bundleOf("from" to "PAY")
        show(manager, "", true)
    }

    fun showByReceiveShare(manager: FragmentManager) {
        arguments = bundleOf("from" to "RECEIVE")
        show(manager, "", true)
    }
}
