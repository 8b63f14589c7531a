/*
 * Logs a user in by PIN, by passkey assertion or by a V4 security challenge, and also fetches the
 * login options for a number. The PIN, passkey and V4 requests go through OpMpPackage, and the
 * login-options request goes through RpcExpress. Every package gets the injected mock attached. On
 * a successful login, the secure-auth and device-bio caches are cleared first, then the result is
 * saved to storage, and only then is the ResponseModel built. A failure becomes a ResponseModel
 * made from the exception. The PIN paths also copy riskChallengeSuccess into other, while the
 * passkey and V4 paths put the returned securityId in other on success.
 */
package my.com.dorrevia.user.model

import java.nio.charset.Charset

import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.SensitiveInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.SensitiveProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.VerifyProcessor
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.user.model.passkey.model.LoginPasskeyResult
import my.com.dorrevia.user.model.passkey.model.PasskeyData
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginVerifyRequest
import my.com.dorrevia.user.rpc.LoginOptionsRequest
import my.com.dorrevia.user.rpc.LoginOptionsResult
import my.com.dorrevia.user.rpc.LoginResult
import my.com.dorrevia.user.rpc.LoginTask
import my.com.dorrevia.user.rpc.LoginV4Request
import my.com.dorrevia.user.rpc.LoginV4Result
import my.com.dorrevia.user.rpc.LoginV4VerifyProcessor
import my.com.dorrevia.user.rpc.OpMpLoginRequest

/**
 * The defaults let the class be built with no arguments; mock stays null unless a caller injects
 * one, and it is still passed to every addMock call.
 */
class LoginModelImpl(
        private val storage: UserInfoStorage = UserInfoStorage(),
        private val verifyProcessor: VerifyProcessor<MpRequestInfo, LoginResult> = LoginV4VerifyProcessor(),
        private val sensitiveProcessor: SensitiveProcessor<MpRequestInfo> = SensitiveProcessor(),
        private val mock: Mock? = null): LoginModel {

    override fun getDefaultCallingCodeList(): List<BottomMenuBean> =
        BottomMenuBean.getDefaultListForInternational()

    override fun login(
        face2dStatus: String?,
        code: String,
        phone: String,
        pin: String,
        block: (ResponseModel) -> Unit
    ) {
        // This is a static field on HighRiskTransactionAmcsCenter, so each login call overwrites
        // it with the latest phone number before any request is sent.
        HighRiskTransactionAmcsCenter.whiteListIdentifier = phone
        val request = OpMpLoginRequest()
        request.mobileCountryCode = code
        request.mobileNumber = phone
        request.pin = pin
        request.accessCode = "APP_LOGIN"
        // getPack and executor are both null-checked here, so if either is null nothing is
        // enqueued and block is never invoked.
        OpMpPackage.getPack<LoginResult>(request, LoginTask::class.java)?.run {
            // The interceptor and the mock are attached before enqueue so that they are in place
            // when the executor runs the request.
            addInterceptor(SensitiveInterceptor(sensitiveProcessor))
            addMock(mock)
            executor?.enqueue(getListener(face2dStatus, block))
        }
    }

    /**
     * This is the blocking form of login. It returns on the calling thread, and only OpMpException
     * is turned into a ResponseModel; a null from getPack throws from the !! and reaches the
     * caller.
     */
    override fun loginAsync(face2dStatus: String?, code: String, phone: String, pin: String): ResponseModel {
        HighRiskTransactionAmcsCenter.whiteListIdentifier = phone
        val request = OpMpLoginRequest()
        request.mobileCountryCode = code
        request.mobileNumber = phone
        request.pin = pin
        request.accessCode = "APP_LOGIN"
        return try {
            val result = OpMpPackage.getPack<LoginResult>(request, LoginTask::class.java)!!.run {
                addInterceptor(SensitiveInterceptor(sensitiveProcessor))
                addMock(mock)
                executor.execute() as LoginResult
            }
            // The caches are cleared before saveUser, matching the order used in getListener and
            // the other async logins.
            clearSecAuthAndDeviceBioCache()
            storage.saveUser(result, face2dStatus)
            ResponseModel().setSuccess()
        } catch (e: OpMpException) {
            val model = ResponseModel(e)
            (e.result as? LoginResult)?.apply {
                // The flag is only filled in when the exception carries a LoginResult; for
                // example, a false flag gives other = "false". Any other exception result leaves
                // other unset.
                model.other = riskChallengeSuccess.toString()
            }
            model
        }
    }


    /**
     * Unlike the login calls, this uses RpcExpress with an explicit RpcPackage and reports through
     * an RpcListener.
     */
    override fun loginOptions(
        accessCode: String?,
        callingCode: String?,
        mobileNo: String,
        metaInfo: String,
        loginOption: String?,
        block: (ResponseModel) -> Unit
    ) {
        val express = RpcExpress
        val rp = RpcPackage(LoginOptionsRequest::class.java.newInstance(),
                LoginOptionsResult::class.java,
                LoginTask::class.java)
        (rp.request as LoginOptionsRequest).apply {
            this.mobileNo = mobileNo
            this.metaInfo = metaInfo
            this.accessCode = accessCode
            this.callingCode = callingCode
            // SKIP_FACE_STS_CHK is "true" whenever toValidString(loginOption) is non-empty, and
            // "false" otherwise.
            this.extParams = mutableMapOf(
                    "SKIP_FACE_STS_CHK" to
                            toValidString(loginOption).isNotEmpty().toString() )
        }
        rp.addMock(mock)

        // The invoker is only assigned when the package has none yet. It looks up the LoginTask
        // method that takes LoginOptionsRequest and returns LoginOptionsResult; if that lookup
        // finds nothing, the !! throws only when the invoker runs.
        if (!rp.invokerInitialized) {
            val method = LoginTask::class.java.findMethod(
                            LoginOptionsResult::class.java,
                            LoginOptionsRequest::class.java)

            rp.invoker = { service, request ->
                method!!.invoke(service, request) as LoginOptionsResult
            }
        }
        express.pack(rp).enqueue(object : RpcListener<LoginOptionsResult> {
            override fun onFailure(cause: RpcApiException) {
                block.invoke(ResponseModel(cause) )
            }
            override fun onSuccess(result: LoginOptionsResult) {
                // On success, the result is passed both as the model's result and as JSON text in
                // other.
                block.invoke(ResponseModel(result).apply{ this.other= toJson(result)} )
            }
        })
    }

    /**
     * The calling code and mobile number are not passed in; they are recovered from
     * passkeyData.userHandle by decodeCallingCodeAndMobileNumber.
     */
    override fun loginPasskeyAsync(
        passkeyData: PasskeyData,
        programCode: String,
        type: String,
        loginScene: String,
        uuid: String,
        securityId: String?,
        eventLinkId: String?
    ): ResponseModel {
        return try {
            val result = OpMpPackage.getPack<LoginPasskeyResult>(
                    PasskeyLoginVerifyRequest().apply {
                        decodeCallingCodeAndMobileNumber( toValidString(passkeyData.userHandle)).run {
                            this@apply.callingCode = this.first
                            this@apply.mobileNumber= this.second
                        }
                        this.credentialId = toValidString(passkeyData.credentialId)
                        this.authenticatorData = toValidString(passkeyData.authenticatorData)
                        this.clientDataJSON = toValidString(passkeyData.clientDataJSON)
                        this.signature = toValidString(passkeyData.signature)
                        this.programCode = programCode
                        this.uuid = uuid
                        this.securityId = securityId
                        this.eventLinkId= eventLinkId
                    },LoginTask::class.java)!!.run {
                // The model's verifyProcessor replaces the package's own before execution, the
                // same as in loginV4Async.
                this.verifyProcessor = this@LoginModelImpl.verifyProcessor
                addMock(mock)
                executor.execute() as LoginPasskeyResult
            }
            clearSecAuthAndDeviceBioCache()
            // The face 2D status comes from the server result here, not from a caller argument as
            // in the other login paths.
            storage.saveUser(result, result.faceId2DStatus)
            val model = ResponseModel( result )
            // The returned securityId is exposed through other so that the caller can read it from
            // the ResponseModel.
            model.other = result.securityId
            model
        } catch (e: OpMpException) {
            ResponseModel(e)
        }
    }

    /**
     * This blocking login sends the challenge identifiers (bizSecurityId, bizId, securityId)
     * instead of a PIN, with the same accessCode as the PIN login.
     */
    override fun loginV4Async(
        face2dStatus: String?,
        code: String,
        phone: String,
        bizSecurityId: String,
        bizId: String,
        securityId: String?
    ): ResponseModel {
        return try {
            val result = OpMpPackage.getPack<LoginV4Result>(
                    LoginV4Request().apply {
                        this.mobileCountryCode = code
                        this.mobileNumber= phone
                        this.bizSecurityId = bizSecurityId
                        this.securityId= securityId
                        this.bizId = bizId
                        this.accessCode = "APP_LOGIN"},LoginTask::class.java)!!.run {
                this.verifyProcessor = this@LoginModelImpl.verifyProcessor
                addMock(mock)
                executor.execute() as LoginV4Result
            }
            clearSecAuthAndDeviceBioCache()
            storage.saveUser(result, face2dStatus)
            val model = ResponseModel(result)
            model.other = result.securityId
            model
        } catch (e: OpMpException) {
            ResponseModel(e)
        }
    }

    /**
     * Base64-decodes the id, reads it as UTF-8 and splits it on "-", returning the first and last
     * parts. For example, "60-123456" gives ("60", "123456"), and text with no "-" gives the whole
     * string twice. Any exception falls through to ("", "").
     */
    private fun decodeCallingCodeAndMobileNumber(userId: String): Pair<String, String> {
        try {
            val code =
                PasskeyUtils.run { userId.b64Decode() }.toString(Charset.forName("UTF-8")).split("-")
            return Pair(code.first(), code.last())
        } catch (e: Exception) {
        }

        return Pair("", "")
    }

    /**
     * Builds the callback used by login. It applies the same success steps and the same
     * riskChallengeSuccess handling as loginAsync, but reports through block instead of returning.
     */
    private fun <R : LoginResult> getListener(
        face2dStatus: String?,
        block: (ResponseModel) -> Unit
    ): OpMpListener<R> = object : OpMpListener<R> {
        override fun onSuccess(result: R) {
            clearSecAuthAndDeviceBioCache()
            storage.saveUser(result, face2dStatus)
            block.invoke(ResponseModel().setSuccess())
        }

        override fun onFailure(cause: OpMpException) {
            val model = ResponseModel(cause)
            (cause.result as? LoginResult)?.apply {
                model.other = riskChallengeSuccess.toString()
            }
            block.invoke(model)

        }
    }

    // Clears the cached secure-auth method info and the device-bio auth token when enabled
    private fun clearSecAuthAndDeviceBioCache() {
        if (DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
            UserAuthMethodManager.clearUserAuthMethodInfo()
        }
        if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
            DeviceBioManager.clearDeviceBioAuthToken()
        }
    }
}
