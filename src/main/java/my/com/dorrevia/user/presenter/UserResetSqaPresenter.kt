/*
 * Builds security question requests from a SqInfoBean and passes them to the model together with
 * one shared callback. changeSqa sends a verification token and resetSqa sends a security id and
 * an event link id. The shared callback hides the loading state and reports success or failure to
 * the view that BasePresenter holds.
 */
package my.com.dorrevia.user.presenter

import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.user.contract.IResetSqaModel
import my.com.dorrevia.user.contract.IResetSqaPresenter
import my.com.dorrevia.user.contract.IResetSqaView
import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.model.SqInfoBean
import my.com.dorrevia.user.model.UserResetSqaModelImpl
import my.com.dorrevia.user.rpc.ChangeQuestionRequest
import my.com.dorrevia.user.rpc.ResetQuestionRequest

/**
 *@ClassName UserResetSqaPresenter
 *@Description 密保设置Presenter实现层
 */
class UserResetSqaPresenter (
    private var userResetSqaModel : IResetSqaModel = UserResetSqaModelImpl()) : BasePresenter<IResetSqaView>() , IResetSqaPresenter{

    /**
     * Both the change and the reset flow report through this one callback. It returns Unit to
     * match the model's function type, and it does nothing when no view is attached.
     */
    private val function = { it: ResponseModel ->
        mView?.apply {
            hideLoading()
            if (it.isSuccess) {
                onResetSQSuccess()
            } else {
                // Passes the status code, the message and the default message to the view
                // unchanged.
                onResetSQError(it.statusCode, it.msg, it.defaultMsg)
            }
        }
        Unit
    }

    override fun changeSqa(info : SqInfoBean , verificationToken : String){
        // Copies phoneCode to mobileCountryCode and phone to mobileNumber; question and answer
        // keep their meaning.
        var request = ChangeQuestionRequest().apply {
            mobileCountryCode = info.phoneCode
            mobileNumber = info.phone
            securityQuestion = info.question
            securityAnswer = info.answer
            this.verificationToken = verificationToken
        }
        userResetSqaModel.changeSqa(request ,function)
    }


    override fun resetSqa(info : SqInfoBean, securityId : String, eventLinkId : String){
        // Differs from the change request only in sending securityId and eventLinkId in place of a
        // verification token.
        var request = ResetQuestionRequest().apply {
            mobileCountryCode = info.phoneCode
            mobileNumber = info.phone
            securityQuestion = info.question
            securityAnswer = info.answer
            this.securityId = securityId
            this.eventLinkId = eventLinkId
        }
        userResetSqaModel.resetSqa(request  , function)
    }

}
