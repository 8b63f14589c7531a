/*
 * Drives the phone login screen: it checks the calling code and number, adds or removes a space in
 * the number as it is typed, and calls the login backend, passing each outcome to the attached
 * view. rpcLoginOptions sets face2dStatus from a successful response, and rpcLoginV4 sends that
 * value later, so the options call must come first for it to be set. The view is held in mView
 * between attachView and detachView, and every view call is null-safe, so results that arrive
 * after detach are dropped. Passkey and V4 logins run on the IO dispatcher in viewModelScope and
 * switch to the main dispatcher before touching the view.
 */
package my.com.dorrevia.user.presenter

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON

import my.com.dorrevia.common.lifecycle.PageLifecycleTracker

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.model.isTimezoneError
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.user.config.InternationalTouristConfig
import my.com.dorrevia.user.contract.IRegistrationMobileModel
import my.com.dorrevia.user.contract.IUserLoginPresenter
import my.com.dorrevia.user.contract.IUserLoginView
import my.com.dorrevia.user.contract.UserLoginErrorBean
import my.com.dorrevia.user.contract.startRemoteFace
import my.com.dorrevia.user.model.LoginModel
import my.com.dorrevia.user.model.LoginModelImpl
import my.com.dorrevia.user.model.RegistrationMobileModel
import my.com.dorrevia.user.model.passkey.model.PasskeyData
import my.com.dorrevia.user.rpc.LoginOptionsResult

/**
 * The dispatchers are constructor parameters, so callers can pass others in place of
 * Dispatchers.IO and Dispatchers.Main.
 */
class UserLoginPresenter(
    private val service: LoginModel = LoginModelImpl(),
    private val registerService: IRegistrationMobileModel = RegistrationMobileModel(),
    private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main
) : ViewModel(), IUserLoginPresenter {

    /**
     * This is null while no view is attached, and every call on it uses a safe call.
     */
    internal var mView: IUserLoginView? = null
    private var loginOptions: String? = null
    /**
     * This stays null until rpcLoginOptions succeeds. It can be read from outside but is written
     * only in this class.
     */
    override var face2dStatus: String? = null
        private set

    override fun onCreate() {
        PageLifecycleTracker.trackCreate(this)
    }

    override fun onResume() {
        PageLifecycleTracker.trackResume(this)
    }

    @CallSuper
    override fun attachView(view: IUserLoginView) {
        this.mView = view
    }

    @CallSuper
    override fun detachView() {
        this.mView = null
    }


    /**
     * 请求开户号码属地
     */
    override fun getCallingCodeListForLogin(callback: (List<BottomMenuBean>) -> Unit) {
        // The callback goes straight to the registration model, which is asked for the list under
        // the "APP_LOGIN" scene.
        registerService.getCallingCodeList("APP_LOGIN", callback = callback)
    }

    /**
     * 获取静态 codeList
     */
    override fun getDefaultCodeList(): List<BottomMenuBean> {
        return service.getDefaultCallingCodeList()
    }


    /**
     * 检验输入参数
     */
    override fun checkParams(
        code: String?,
        phone: String?,
        pattern: String?
    ): Int {
        // Returns 0 for a missing code, 1 for a missing phone, 2 for a badly formatted number and
        // -1 when all checks pass. The checks run in this order, so the first failure wins: code
        // "60" with phone "" gives 1.
        if (code == null || code.isEmpty()) {
            return 0
        }
        if (phone == null || phone.isEmpty()) {
            return 1
        }
        if (!checkNumber(phone, pattern)) {
            return 2
        }
        return -1
    }

    /**
     * 检验号码格式
     */
    override fun checkNumber(phoneNumber: String?, regx: String?): Boolean {
        // A null or empty pattern falls back to the default pattern from
        // InternationalTouristConfig.
        var phoneSequenceTemp = regx
        if (phoneSequenceTemp == null || phoneSequenceTemp.isEmpty()) {
            phoneSequenceTemp = InternationalTouristConfig.defaultPatternFromAmcs
        }
        return StringUtils.validation(phoneSequenceTemp, phoneNumber)
    }


    override fun getPhoneNumber(phoneNumber: String): String {
        return phoneNumber
    }

    /**
     * Toggles a space at index 2 when the text is 3 characters long and at index 6 when it is 7.
     * For example, "123" becomes "12 3" and "12 3456" becomes "12 345 6". Deleting back to "12 "
     * removes the trailing space and gives "12". Other lengths come back unchanged.
     */
    override fun getNumberWithBlank(text: String): String {
        val number = StringBuilder(text)
        when (text.length) {
            3 -> {
                modifyText(number, 2)
                return number.toString()
            }
            7 -> {
                modifyText(number, 6)
                return number.toString()
            }
            else -> {
                return number.toString()
            }
        }
    }

    /**
     * Removes every space, which undoes the spacing added by getNumberWithBlank.
     */
    override fun getMobileNumber(number: String): String {
        return number.replace(" ", "")
    }

    override fun rpcLoginOptions(
        accessCode: String?,
        phoneCode: String?,
        phoneNumber: String,
        loginOption: String?,
        envData: String
    ) {
        mView?.showLoading()
        service.loginOptions(
            accessCode,
            phoneCode,
            phoneNumber,
            envData,
            loginOption
        ) {
            if (it.isSuccess) {
                // On success the response's other field is parsed as LoginOptionsResult. verifyId
                // and bizId pass through toValidString before their emptiness is checked.
                val data = JSON.parseObject(it.other, LoginOptionsResult::class.java)
                face2dStatus = data.faceStatus
                LogUtils.d("face2dStatus=$face2dStatus")
                val verifyId = toValidString(data.verifyId)
                val bizId = toValidString(data.bizId)
                loginOptions = loginOption
                // "pin" always opens PIN entry. "remoteFace" starts face verification only when
                // there is a verifyId and otherwise reports LOGIN_OPTION_ERROR. Any other option,
                // null included, starts face verification only if DrabelioAmcsCenter.isLoginOpen()
                // is true and there is a verifyId, and otherwise falls back to PIN.
                if (loginOption == "pin") {
                    mView?.onToPin()
                } else if (loginOption == "remoteFace") {
                    if (verifyId.isNotEmpty()) {
                        mView?.startRemoteFace(verifyId, bizId)
                    } else {
                        ChatbotEntryDelegate.getInstance(ChatbotScreen.LOGIN)
                            .setScreenInfo(ChatbotScreen.LOGIN_INPUT_PHONE, "LOGIN_OPTION_ERROR")
                        mView?.onLoginOptionFail("LOGIN_OPTION_ERROR")
                    }
                } else {
                    if (DrabelioAmcsCenter.isLoginOpen() && verifyId.isNotEmpty()) {
                        mView?.startRemoteFace(verifyId, bizId)
                    } else {
                        mView?.onToPin()
                    }
                }
            } else {
                when {
                    // Timezone errors are checked before any status code and are reported as
                    // LOGIN_TIMEZONE_FAILED.
                    it.error.let { error -> error != null && error.isTimezoneError() } -> {
                        LogUtils.i("timezone_ssl: ${it.error}")
                        mView?.onLoginOptionFail("LOGIN_TIMEZONE_FAILED")
                        mView?.hideLoading()
                    }
                    else -> {
                        var code = it.statusCode
                        // For "remoteFace", any status except ME001072 is shown to the view as
                        // LOGIN_OPTION_FAILED. The chatbot still gets the raw status code and
                        // message.
                        if (loginOption == "remoteFace" && "ME001072" != it.statusCode) {
                            code = "LOGIN_OPTION_FAILED"
                        }
                        ChatbotEntryDelegate.getInstance(ChatbotScreen.LOGIN)
                            .setScreenInfo(ChatbotScreen.LOGIN_INPUT_PHONE, it.msg, it.statusCode)
                        mView?.onLoginOptionFail(code)
                    }
                }
            }
        }
    }

    override fun rpcLoginV4(
        countryCode: String,
        mobileNumber: String,
        bizSecurityId: String,
        bizId: String,
        securityId: String?
    ) {
        viewModelScope.launch(dispatcherIo) {
            // Sends the face2dStatus saved by the last successful rpcLoginOptions, or null if none
            // has succeeded.
            val result = service.loginV4Async(
                face2dStatus,
                countryCode,
                mobileNumber,
                bizSecurityId,
                bizId,
                securityId
            )
            // View callbacks must run on the main dispatcher, so the result is handed over here.
            withContext(dispatcherMain) {
                if (result.isSuccess) {
                    mView?.onRpcLoginV4Success()
                } else {
                    // The error carries the country code joined to the number, so "60" and
                    // "123456789" give "60123456789".
                    mView?.onRpcLoginV4Error(
                        UserLoginErrorBean(
                            result.statusCode,
                            result.msg,
                            countryCode + mobileNumber,
                            defaultMsg = result.defaultMsg
                        )
                    )
                }
            }
        }
    }

    override fun rpcLoginPasskey(
        passkeyData: PasskeyData,
        programCode: String,
        type: String,
        loginScene: String,
        uuid: String,
        securityId: String?,
        eventLinkId: String?
    ) {
        viewModelScope.launch(dispatcherIo) {
            // Follows the same IO-then-main pattern as rpcLoginV4, but the error bean carries no
            // phone number.
            val result = service.loginPasskeyAsync(passkeyData, programCode, type, loginScene, uuid, securityId, eventLinkId)
            withContext(dispatcherMain) {
                if (result.isSuccess) {
                    mView?.onRpcLoginPassKeySuccess()
                } else {
                    mView?.onRpcLoginPasskeyError(
                        UserLoginErrorBean(
                            result.statusCode,
                            result.msg,
                            defaultMsg = result.defaultMsg
                        )
                    )
                }
            }
        }
    }

    /**
     * Deletes the space at the position if one is there and inserts one otherwise. The position
     * must be within the text, which the callers' length checks of 3 and 7 ensure.
     */
    private fun modifyText(number: StringBuilder, position: Int) {
        if (' ' == number[position]) {
            number.deleteCharAt(position)
        } else {
            number.insert(position, ' ')
        }
    }

}
