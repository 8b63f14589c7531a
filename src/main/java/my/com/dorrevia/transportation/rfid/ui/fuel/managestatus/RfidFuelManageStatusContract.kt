/*
 * Splits the fuelling status page: the activity calls Presenter.init and then trackPageStart, and
 * the View methods are what the presenter can call to fill in the content, the button, the texts
 * and the tracking.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.managestatus

import my.com.dorrevia.common.contract.IBase

/**
 * Contract between the RFID fuelling status page and its presenter.
 */
interface RfidFuelManageStatusContract {

    interface Presenter : IBase.Presenter<View> {
        fun init()

        fun trackPageStart()
    }

    interface View : IBase.View {
        fun initContent(isActivate: Boolean, denoAmount: Int)

        fun initButton()

        fun initI18n(isActivate: Boolean)

        fun trackPageStart(isActivate: Boolean)
    }
}
