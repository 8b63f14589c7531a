package my.com.dorrevia.funding.visa.pin

import my.com.dorrevia.common.contract.IBase

/**
 * The PIN screen's presenter: checks that a new PIN is strong enough, then sets it (activation)
 * or changes it (every other purpose).
 */
interface IVisaCardPinPresenter : IBase.Presenter<VisaCardPinView> {

    fun checkStrongerPin(pin: String)

    fun submitPin(purpose: VisaCardPinPurpose)
}
