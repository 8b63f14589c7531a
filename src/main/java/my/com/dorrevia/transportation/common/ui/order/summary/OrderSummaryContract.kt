package my.com.dorrevia.transportation.common.ui.order.summary

import my.com.dorrevia.common.lifecycle.PageLifecycleTracker
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage

/**
 * Contract between the order summary screen and its presenter.
 */
interface OrderSummaryContract {

    interface View : IBase.View

    /**
     * The default lifecycle hooks report page creation and resume to the page tracker.
     */
    interface Presenter : IBase.Presenter<View> {
        fun storage(): MasterDataStorage

        override fun onCreate() {
            PageLifecycleTracker.onCreate(this)
        }

        override fun onResume() {
            PageLifecycleTracker.onResume(this)
        }
    }
}
