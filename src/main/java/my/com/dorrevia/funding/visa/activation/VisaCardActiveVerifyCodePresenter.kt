/*
 * Sends an activation code with its tracking id for verification and reports the outcome to the
 * attached view. The injected no-argument constructor builds a fresh repository, while the primary
 * one accepts any. Loading is shown before the request and hidden in both callbacks; mView calls
 * are skipped while no view is attached.
 */
package my.com.dorrevia.funding.visa.activation

import javax.inject.Inject
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.funding.visa.CardActiveCodeVerifyResult
import my.com.dorrevia.funding.visa.model.VisaCardActiveVerifyCodeRepository
import my.com.dorrevia.funding.visa.rpc.VisaCardActiveCodeVerifyRequest
import my.com.dorrevia.member.ILoginStorage

class VisaCardActiveVerifyCodePresenter(
    private val repository: VisaCardActiveVerifyCodeRepository
): BasePresenter<IVisaCardActiveCodeView>(), IVisaCardActiveVerifyCodePresenter {

    @Inject
    constructor() : this(VisaCardActiveVerifyCodeRepository())

    override fun startVerifyActiveCode(activationCode: String, trackingId: String) {
        mView?.showLoading()

        val request = VisaCardActiveCodeVerifyRequest().apply {
            this.activationCode = activationCode
            this.trackingId = trackingId
            // triggerType is fixed, so every request from this presenter is marked as user input.
            this.triggerType = "USER_INPUT"
            this.userId = provider(ILoginStorage::class.java).getAccountId()
        }
        repository.verifyCode(request,  { responseData ->
            mView?.hideLoading()
            mView?.onVerifySuccess(responseData)
        }, {
            mView?.hideLoading()
            when (val status = it.status) {
                // activation code does not match
                "ME001102" -> {
                    if (it is RpcUnSuccessException) {
                        // Only an RpcUnSuccessException carries a result; for this status it is
                        // read as CardActiveCodeVerifyResult to pass the remaining attempts along
                        // with the status.
                        val remainingCount = (it.result as CardActiveCodeVerifyResult).getRemainingCount()
                        mView?.onCodeNotMatch(status, remainingCount)
                    }
                }

                else -> {
                    // Any other status goes to onVerifyError unchanged, together with the
                    // exception's message.
                    mView?.onVerifyError(status,it.message)
                }
            }

        })
    }

}
