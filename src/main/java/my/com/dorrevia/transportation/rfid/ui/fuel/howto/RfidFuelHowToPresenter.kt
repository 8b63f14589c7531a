/*
 * Presenter whose init only asks the attached view, if one is set, to load its translated text.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.howto

import my.com.dorrevia.common.presenter.BasePresenter

class RfidFuelHowToPresenter : BasePresenter<RfidFuelHowToContract.View>(),
    RfidFuelHowToContract.Presenter {
    override fun init() {
        mView?.initI18n()
    }
}
