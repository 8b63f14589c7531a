package my.com.dorrevia.transportation.rfid.ui.fuel.howto

import my.com.dorrevia.common.contract.IBase

/**
 * Contract between the RFID fuelling how-to page and its presenter.
 */
interface RfidFuelHowToContract {

    interface Presenter : IBase.Presenter<View> {
        fun init()
    }

    interface View : IBase.View {
        fun initI18n()
    }
}
