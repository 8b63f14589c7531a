package my.com.dorrevia.transportation.rfid.ui.list

import my.com.dorrevia.common.lifecycle.PageLifecycleTracker

import my.com.dorrevia.common.contract.IBase

interface RfidListContract {

    interface View : IBase.View {
    }

    interface Presenter : IBase.Presenter<View> {
        /**
         * Callers use this to drop a stored quotation id.
         */
        fun storageRemoveQuotationId()

        /**
         * Kept so older callers still forward the lifecycle event to the tracker.
         */
        @Deprecated("Use PageLifecycleTracker.onCreate", ReplaceWith("PageLifecycleTracker.onCreate(this)"))
        fun onCreate() {
            PageLifecycleTracker.onCreate(this)
        }

        @Deprecated("Use PageLifecycleTracker.onResume", ReplaceWith("PageLifecycleTracker.onResume(this)"))
        fun onResume() {
            PageLifecycleTracker.onResume(this)
        }

    }
}
