/*
 * Drives the fuel tag status view from the single FuelTag given at construction, computing once
 * per call whether the tag is active and passing that flag on. Both methods go through the
 * nullable mView, so they do nothing when no view is attached.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.managestatus

import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.transportation.rfid.data.model.FuelTag
import my.com.dorrevia.transportation.rfid.data.model.isActive
import my.com.dorrevia.transportation.rfid.ui.fuel.managestatus.RfidFuelManageStatusContract.Presenter
import my.com.dorrevia.transportation.rfid.ui.fuel.managestatus.RfidFuelManageStatusContract.View

class RfidFuelManageStatusPresenter(private val fuelTag: FuelTag) : BasePresenter<View>(),
    Presenter {
    override fun init() {
        this.mView?.apply {
            // The content is set up before the button and the i18n text, and all three use the
            // same isActive result.
            val isActivate = fuelTag.isActive()
            this.initContent(isActivate, fuelTag.denoAmount)
            this.initButton()
            this.initI18n(isActivate)
        }
    }

    override fun trackPageStart() {
        this.mView?.apply {
            this.trackPageStart(fuelTag.isActive())
        }
    }
}
