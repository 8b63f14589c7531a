/*
 * Runs the security-question flows by showing loading, handing the request to the model with
 * callbacks, and, in each callback, hiding loading before reporting to the view. forgotSqa gets
 * success and failure as separate callbacks. verifySq passes one callback and branches on the
 * response's isSuccess flag. The safe calls skip all view updates when mView is null.
 */
package my.com.dorrevia.user.presenter

import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.user.contract.ISqVerifyModel
import my.com.dorrevia.user.contract.ISqVerifyPresenter
import my.com.dorrevia.user.contract.ISqVerifyView
import my.com.dorrevia.user.model.SqVerifyModel
import my.com.dorrevia.user.rpc.VerifyQuestionRequest

class SqVerifyPresenter(val model: ISqVerifyModel = SqVerifyModel()) : BasePresenter<ISqVerifyView>(),ISqVerifyPresenter {
    /**
     *  忘记安全问题，获取验证的 securityId 和 eventLinkId
     */
    override fun forgotSqa(phoneCode: String, phoneNo: String) {
        mView?.showLoading()
        model.riskSyncBySqa(phoneCode, phoneNo,{
            mView?.apply {
                hideLoading()
                onForgetSqSuccess(it.securityId, it.eventLinkId)
            }
        },{errorCode, errorMessage ->
            mView?.apply {
                hideLoading()
                onForgetSqFail(errorCode, errorMessage)
            }
        })
    }

    /**
     *  验证 安全问题
     */
    override fun verifySq(request: VerifyQuestionRequest) {
        mView?.showLoading()
        model.verifySq(request,{
            mView?.apply {
                hideLoading()
                // A response that arrives but is not successful is reported with its statusCode
                // and msg instead of its other payload.
                if (it.isSuccess) {
                    onSqVerifySuccess(it.other)
                } else {
                    onSqVerifyFail(it.statusCode,it.msg)
                }

            }
        })
    }

}
