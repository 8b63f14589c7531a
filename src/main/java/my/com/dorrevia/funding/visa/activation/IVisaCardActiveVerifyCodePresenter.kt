package my.com.dorrevia.funding.visa.activation

import my.com.dorrevia.common.contract.IBase

/** Checks the activation code the user typed in. */
interface IVisaCardActiveVerifyCodePresenter : IBase.Presenter<IVisaCardActiveCodeView> {

    fun startVerifyActiveCode(activationCode: String, trackingId: String)
}
