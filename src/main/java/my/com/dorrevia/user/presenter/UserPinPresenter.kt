/*
 * Runs the PIN login screen's logic as a ViewModel. It keeps a view reference between attachView
 * and detachView, and a face status set by initExtra that goes along with every login call. It
 * checks the inputs, runs the login request on the IO dispatcher and hands the result back to the
 * view on the main dispatcher. attachView must come before rpcLoginV3 for the loading state and
 * the result to reach a view, and initExtra before it for the face status to be non-null.
 */
package my.com.dorrevia.user.presenter

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.lifecycle.PageLifecycleTracker
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.user.contract.IUserPinPresenter
import my.com.dorrevia.user.contract.IUserPinView
import my.com.dorrevia.user.contract.UserLoginErrorBean
import my.com.dorrevia.user.model.LoginModel
import my.com.dorrevia.user.model.LoginModelImpl

/**
 * The IO and Main dispatchers are constructor parameters with defaults, so a caller can pass other
 * dispatchers.
 */
class UserPinPresenter(
    val service: LoginModel = LoginModelImpl(),
    private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main
) : IUserPinPresenter, ViewModel() {
    private var mView: IUserPinView? = null
    /**
     * Stays null until initExtra is called, and is passed unchanged as the first argument of
     * loginAsync.
     */
    private var face2dStatus: String? = null

    override fun initExtra(face2dStatus: String?) {
        this.face2dStatus = face2dStatus
    }

    override fun onCreate() {
        PageLifecycleTracker.trackCreate(this)
    }

    override fun onResume() {
        PageLifecycleTracker.trackResume(this)
    }

    override fun checkParams(pin: String?): Int {
        // Returns 0 when the pin is null or empty and -1 otherwise; for example "" gives 0 and
        // "1234" gives -1.
        return if (pin.isNullOrEmpty()) 0 else -1
    }

    override fun checkNumber(phoneNumber: String?, pin: String?): Boolean {
        // True only when StringUtils.isMobileNumber accepts the number and the pin has at least
        // one character.
        return StringUtils.isMobileNumber(phoneNumber) && !pin.isNullOrEmpty()
    }

    override fun rpcLoginV3(phoneCode: String, phoneNumber: String, pin: String) {
        mView?.showLoading()
        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(dispatcherIo) {
            val model = service.loginAsync(face2dStatus, phoneCode, phoneNumber, pin)
            // A null response, or no view attached once the response arrives, produces no view
            // callback.
            model?.let { responseModel ->
                mView?.let {
                    // Deliver the result to the view on the main dispatcher
                    withContext(dispatcherMain) {
                        if (responseModel.isSuccess) {
                            it.onRpcLoginV3Success()
                        } else {
                            // The account field joins the code and the number without a separator,
                            // for example "60" and "123456789" give "60123456789"; for a String,
                            // toBoolean gives true only for "true" in any letter case.
                            val errorBean = UserLoginErrorBean(
                                responseModel.statusCode,
                                responseModel.msg,
                                "${phoneCode}${phoneNumber}",
                                responseModel.other.toBoolean(),
                                responseModel.defaultMsg
                            )
                            it.onRpcLoginV3Error(errorBean)
                        }
                    }
                }
            }
        }
    }

    @CallSuper
    override fun detachView() {
        // After this, results that arrive later are dropped because every delivery goes through
        // mView?.let.
        mView = null
    }

    @CallSuper
    override fun attachView(view: IUserPinView) {
        mView = view
    }

}
