package my.com.dorrevia.transportation.common.ui.order.summary

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage

/**
 * Contract between the order summary screen and its presenter.
 */
interface OrderSummaryContract {

    interface View : IBase.View

    /**
     * The lifecycle hooks are IBase.Presenter's, which report creation and resume to the page tracker.
     */
    interface Presenter : IBase.Presenter<View> {
        fun storage(): MasterDataStorage
    }
}
