/*
 * MVP contract for the auto-reload info screen: a toggle tap goes to the presenter, and the view
 * has methods for status, failure, errors, risk rejection and limits.
 */
package my.com.dorrevia.funding.reload.autoreload.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.funding.reload.autoreload.model.AutoReloadData

interface IAutoReloadInfoFragment {
    interface View : IBase.View {
        fun displayAutoReloadActivationStatus(data: AutoReloadData)
        fun displayActivationFailurePage()
        fun displayErrorMessage(error: String)
        fun onDisplayRiskRejectResult()
        fun onLimit(isClosePage: Boolean)
    }

    interface Presenter : IBase.Presenter<View> {
        fun clickedToggleButton()
    }
}
