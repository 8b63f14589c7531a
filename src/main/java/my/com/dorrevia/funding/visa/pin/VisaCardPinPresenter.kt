/*
 * Turns PIN screen actions into RPC calls and reports the results back to the view. Requests are
 * filled from the purpose and the logged-in account id, then handed to the repository, whose
 * callbacks hide loading on the view before calling its success or failure method.
 * checkStrongerPin and submitPin show loading themselves, but setPin and updatePin do not, so
 * calling those two directly skips it. Every view call goes through mView?, so results that arrive
 * while mView is null are dropped.
 */
package my.com.dorrevia.funding.visa.pin

import androidx.annotation.VisibleForTesting

import javax.inject.Inject

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.funding.visa.rpc.AbsVisaCardPinRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardPinValidateRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardSetPinRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdatePinRequest
import my.com.dorrevia.member.ILoginStorage

class VisaCardPinPresenter(private val repository: IVisaCardPinRepository, private val storage: ILoginStorage)
    : BasePresenter<VisaCardPinView>(), IVisaCardPinPresenter {

    @Inject
    constructor() : this(VisaCardPinRepository(), provider(ILoginStorage::class.java))

    /**
     * Shared by the set and update paths: it copies the PIN and card id from the purpose and takes
     * the user id from storage, so both requests carry the same three fields.
     */
    private fun setRequest(request: AbsVisaCardPinRequest, purpose: VisaCardPinPurpose) {
        request.cardPin = purpose.pin
        request.cardId = purpose.cardId
        request.userId = storage.getAccountId()
    }

    override fun checkStrongerPin(pin: String) {
        mView?.showLoading()
        val request = VisaCardPinValidateRequest()
        request.cardPin = pin
        request.userId = storage.getAccountId()
        repository.pinValidate(request, success = {
            mView?.run {
                hideLoading()
                onPinValidate()
            }
        }, fail = { code, s ->
            mView?.run {
                hideLoading()
                // Only status ME001118 goes to onWeakPinFail; every other code goes to onRpcFail
                // with its message.
                if ("ME001118" == code) {
                    onWeakPinFail()
                } else {
                    onRpcFail(code, s)
                }
            }
        })
    }

    @VisibleForTesting
    fun setPin(purpose: VisaCardPinPurpose) {
        val request = VisaCardSetPinRequest()
        request.activationCode = purpose.activationCode
        setRequest(request, purpose)
        repository.setPin(request, {
            mView?.hideLoading()
            mView?.onSetPinSuccess(it)
        }, { code, s ->
            mView?.run {
                hideLoading()
                onRpcFail(code, s)
            }
        })
    }

    override fun submitPin(purpose: VisaCardPinPurpose) {
        mView?.showLoading()
        // Only the exact ACTIVE value takes the set path; UPDATE, the default empty string or any
        // other value goes to updatePin.
        if (VISA_CARD_PIN_PURPOSE_ACTIVE == purpose.from) {
            setPin(purpose)
        } else {
            updatePin(purpose)
        }
    }

    @VisibleForTesting
    fun updatePin(purpose: VisaCardPinPurpose) {
        val request = VisaCardUpdatePinRequest()
        setRequest(request, purpose)
        repository.updatePin(request, {
            mView?.hideLoading()
            mView?.onUpdatePinSuccess()
        }, { code, s ->
            mView?.run {
                hideLoading()
                onRpcFail(code, s)
            }
        })
    }
}
