/*
 * Fetches and caches the calling code list of each mobile-number flow, and wraps three other
 * network calls. getCallingCodeList maps the access code to a storage slot and answers from it
 * while it is unexpired. Otherwise it asks the server, which returns the lists of all five flows
 * in one reply; all of them are stored, then the requested slot is read back. verifyPhone and
 * riskSyncRequest answer through ResponseModelListener, and getLoginOption cuts a login-options
 * answer down to its verifyId. Every list read goes through cachedList, which turns unparseable or
 * empty stored JSON into null.
 */
package my.com.dorrevia.user.model

import com.alibaba.fastjson.JSON
import javax.inject.Inject

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.BasicShowCaptchaProcessor
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.user.contract.IRegistrationMobileModel
import my.com.dorrevia.user.rpc.CallingCodeBean
import my.com.dorrevia.user.rpc.CallingCodeRequest
import my.com.dorrevia.user.rpc.CallingCodeResult
import my.com.dorrevia.user.rpc.CheckPhoneRequest
import my.com.dorrevia.user.rpc.LoginOptionsResult
import my.com.dorrevia.user.rpc.RegistrationTask
import my.com.dorrevia.user.rpc.ResponseModelListener
import my.com.dorrevia.user.rpc.RiskSyncRequest

/**
 * The mobile-number step of registration, login, forgot PIN, account recovery and change of
 * number: the calling codes each of them offers (cached per access code for the configured time),
 * the phone check, the risk sync and the login options.
 */
class RegistrationMobileModel(
    private val storage: CallingCodeStorage = CallingCodeStorage(),
    private val uapExecutor: UapVerifyExecutor = UapVerifyExecutor(),
    private val loginModel: LoginModel = LoginModelImpl(),
    private val mock: Mock? = null
) : IRegistrationMobileModel {

    /**
     * The injected constructor gives only the storage, so the executor and login model take the
     * primary constructor's defaults and mock stays null.
     */
    @Inject
    constructor() : this(CallingCodeStorage())

    override fun getCallingCodeList(
        accessCode: String,
        oldCallingCode: String?,
        callback: (List<BottomMenuBean>) -> Unit,
        failure: ((OpMpException) -> Unit)?
    ) {
        val type = storageType(accessCode)
        // This is read before the request so that an expired list can still serve as the fallback
        // if the request fails.
        val cached = cachedList(type)
        // A fresh cache answers at once; otherwise the server list replaces it.
        if (cached != null && !storage.isCallingCodeExpired(type)) {
            callback(cached)
            return
        }
        val request = CallingCodeRequest().also { it.oldCallingCode = oldCallingCode }
        // getPack may give null. Then nothing is sent, and neither callback nor failure runs.
        OpMpPackage.getPack<CallingCodeResult>(request, RegistrationTask::class.java)?.apply {
            addMock(mock)
            // This lambda acts only on failure. It reports the error when it is an OpMpException,
            // then still answers with the stale cache or the international default, so a failed
            // request still yields a list.
            executor.enqueue(object : ResponseModelListener<CallingCodeResult>({ model ->
                if (!model.isSuccess) {
                    (model.error as? OpMpException)?.let { failure?.invoke(it) }
                    callback(cached ?: BottomMenuBean.getDefaultListForInternational())
                }
            }) {
                override fun onHandleResponse(result: CallingCodeResult, responseModel: ResponseModel) {
                    // Every access code's list is stored, so the other screens find theirs cached.
                    listOf(
                        "APP_REG" to result.APP_REG,
                        "APP_LOGIN" to result.APP_LOGIN,
                        "FORGOT_PIN" to result.FORGOT_PIN,
                        "ACC_RECOVERY" to result.ACC_RECOVERY,
                        "CHG_MOBILE" to result.CHG_MOBILE
                    ).forEach { (code, beans) ->
                        storage.saveCallingCodeByType(storageType(code), toJson(beans.map { it.toMenuBean() }))
                    }
                    // The list is read back from storage rather than from result, so it goes
                    // through the same parsing as a cached read. An empty or unreadable slot gives
                    // the international default.
                    val list = cachedList(type)
                    callback(if (list.isNullOrEmpty()) BottomMenuBean.getDefaultListForInternational() else list)
                }
            })
        }
    }

    /**
     * Matching is on countryCode, which toMenuBean fills with the bare calling code, so "60"
     * matches and "+60" does not.
     */
    override fun getCallingCodeForChangeMobile(callingCode: String?): BottomMenuBean? =
        callingCodeListForChangeMobile.firstOrNull { it.countryCode == callingCode }

    /**
     * Storage is read on every access with no expiry check. The fallback here is getDefaultList,
     * not the international list used by getCallingCodeList.
     */
    override val callingCodeListForChangeMobile: List<BottomMenuBean>
        get() = cachedList(CallingCodeStorage.CHANGE_MOBILE_CALLING_CODE) ?: BottomMenuBean.getDefaultList()

    override fun verifyPhone(
        phoneCode: String,
        phone: String,
        accessCode: String?,
        block: (ResponseModel) -> Unit
    ) {
        val request = CheckPhoneRequest().also {
            it.mobileCountryCode = phoneCode
            it.mobileNumber = phone
            it.accessCode = accessCode
        }
        OpMpPackage.getPack<OpMpResult>(request, RegistrationTask::class.java)?.apply {
            addMock(mock)
            // The phone check is the call the captcha guards: a demand opens it and a pass sends the check again.
            showCaptchaProcessor = BasicShowCaptchaProcessor()
            executor.enqueue(ResponseModelListener(block))
        }
    }

    /**
     * riskSync may return null. Then nothing is enqueued and block is never called.
     */
    override fun riskSyncRequest(riskSyncRequest: RiskSyncRequest, block: (ResponseModel) -> Unit) {
        uapExecutor.riskSync(riskSyncRequest)?.enqueue(object : ResponseModelListener<OpMpResult>(block) {
            override fun onHandleResponse(result: OpMpResult, responseModel: ResponseModel) {
                // The whole result is serialised into other for the caller to read.
                responseModel.other = toValidString(toJson(result))
            }
        })
    }

    /** The login options of the number; a success carries the verifyId of the face check in other. */
    override fun getLoginOption(
        accessCode: String?,
        callingCode: String?,
        phoneNumber: String,
        metaInfo: String,
        block: (ResponseModel) -> Unit
    ) {
        loginModel.loginOptions(accessCode, callingCode, phoneNumber, metaInfo, null) { model ->
            if (model.isSuccess) {
                // other comes in as the options JSON and goes out holding only the verifyId, so
                // callers must not parse it again.
                model.other = toValidString(JSON.parseObject(model.other, LoginOptionsResult::class.java)?.verifyId)
            }
            block(model)
        }
    }

    /**
     * Both a parse exception and an empty array give null, so callers treat a corrupt or empty
     * slot like a missing one.
     */
    private fun cachedList(type: String): List<BottomMenuBean>? = try {
        storage.getCallingCodeByType(type)?.let { JSON.parseArray(it, BottomMenuBean::class.java) }
            ?.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }

    /**
     * For example, "CHG_MOBILE" picks the change-number slot, while "APP_REG" and any unrecognised
     * code share the registration slot.
     */
    private fun storageType(accessCode: String): String = when (accessCode) {
        "APP_LOGIN" -> CallingCodeStorage.LOGIN_CALLING_CODE
        "FORGOT_PIN" -> CallingCodeStorage.FORGOT_PIN_CALLING_CODE
        "ACC_RECOVERY" -> CallingCodeStorage.ACCOUNT_RECOVERY_CALLING_CODE
        "CHG_MOBILE" -> CallingCodeStorage.CHANGE_MOBILE_CALLING_CODE
        else -> CallingCodeStorage.REGISTER_CALLING_CODE
    }

    /**
     * text combines the validated name and code, for example "Malaysia +60", while countryName
     * keeps the raw value.
     */
    private fun CallingCodeBean.toMenuBean(): BottomMenuBean = BottomMenuBean(
        text = "${toValidString(countryName)} +${toValidString(callingCode)}",
        showImage = true,
        countryCode = toValidString(callingCode),
        countryFlag = countryIso2,
        countryFlagUrl = countryFlagUrl,
        countryName = countryName
    )
}
