/*
 * Runs an authorization flow through TngAuthRepository and returns every outcome through a
 * callback. consultACOauthWithRequest asks for auth info first. If the user must authorize, it
 * shows a confirmation dialog; if not, it applies for an auth code at once. Both paths end in
 * provideACOauthService, which turns the repository reply into an ACApplyAuthCodeResponse for the
 * OauthManager callback. fetchRemoteAuthUserInfo is a separate path that loads member info and
 * maps it into a MemberInfoResult. Each function creates its own repository, so no state is shared
 * between calls.
 */
package my.com.dorrevia.payment.acl

import android.content.Context
import app.dialog.DialogHelper
import com.alipay.iap.android.wallet.acl.base.ResultError
import com.alipay.iap.android.wallet.acl.member.MemberInfo
import com.alipay.iap.android.wallet.acl.member.MemberInfoResult
import my.com.dorrevia.common.R
import my.com.dorrevia.common.manager.OauthManager
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.alipay.authentication.ACApplyAuthCodeRequest
import my.com.dorrevia.ewallet.alipay.authentication.ACApplyAuthCodeResponse
import my.com.dorrevia.ewallet.alipay.authentication.TngAuthRepository
import my.com.dorrevia.ewallet.alipay.authentication.request.AcApplyAuthCodeRequest
import my.com.dorrevia.ewallet.alipay.authentication.request.AcConsultAuthInfoRequest
import my.com.dorrevia.ewallet.alipay.authentication.request.TngdAuthMemberRequest
import my.com.dorrevia.ewallet.alipay.authentication.response.AcApplyAuthCodeResponse
import my.com.dorrevia.ewallet.alipay.authentication.response.AcConsultAuthInfoResult
import my.com.dorrevia.ewallet.alipay.authentication.response.TngdAuthMemberInfoResponse
import my.com.dorrevia.ewallet.alipay.authentication.toAcApplyAuthCodeRequest
import my.com.dorrevia.ewallet.alipay.authentication.toACApplyAuthCodeResponse
import my.com.dorrevia.ewallet.library.utils.RandomUtil

/**
 * authClientId fills both authClientId and referenceClientId here. When prepareData is null, state
 * and redirectUri stay unset.
 */
private fun buildAuthCodeRequest(
    request: AcConsultAuthInfoRequest, response: AcConsultAuthInfoResult
): ACApplyAuthCodeRequest {
    val authCodeRequest = ACApplyAuthCodeRequest()
    authCodeRequest.authClientId = request.authClientId
    authCodeRequest.extendInfo = (response.extendInfo)
    authCodeRequest.referenceClientId = request.authClientId
    authCodeRequest.scopes = request.scopes
    response.prepareData?.let {
        authCodeRequest.state = it.state
        authCodeRequest.redirectUri = it.redirectUri
    }
    return authCodeRequest
}

/**
 * The consult step comes first. On success the flow branches on authRequired; on failure the
 * callback gets a failed ACApplyAuthCodeResponse with the repository's code and message.
 */
fun consultACOauthWithRequest(
    context: Context?, request: AcConsultAuthInfoRequest, callback: OauthManager.OauthCallback
) {
    val authRepository = TngAuthRepository()

    authRepository.applyAuthInfoService(request, {
        // consult success
        if (it.authRequired) {
            // need call mock oauth, popup remote ac h5 service consent page simulate it
            mockACOauth(context, buildAuthCodeRequest(request, it), callback)
        } else {
            // no authorization needed, apply the auth code with the consult result
            val authCodeRequest = buildAuthCodeRequest(request, it)
            // Only this direct path sets grantType; the dialog path passes on the request exactly
            // as buildAuthCodeRequest returned it.
            authCodeRequest.grantType = ("AUTHORIZATION_CODE")
            // A missing state, for example when prepareData is null, is replaced with an
            // 8-character random value, so this path always sends a state.
            if (authCodeRequest.state == null) {
                authCodeRequest.state = RandomUtil.randomCharAndNumberAndUnderline(8)
            }
            // prepareData's referenceClientId overrides the authClientId that buildAuthCodeRequest
            // copied. With no prepareData, the authClientId stays.
            it.prepareData?.let {
                authCodeRequest.referenceClientId = (it.referenceClientId)
            }
            // The request is converted to the repository's AcApplyAuthCodeRequest type before the
            // call.
            provideACOauthService(toAcApplyAuthCodeRequest(authCodeRequest), callback)
        }
    }, { errorCode, errorMessage ->
        // consult error
        callback.onResult(ACApplyAuthCodeResponse().apply {
            success = (false)
            this@apply.errorCode = errorCode
            this@apply.errorMessage = (errorMessage)
        })
    })
}

/**
 * Answers onResult once getAuthMemberInfo reports back.
 */
fun fetchRemoteAuthUserInfo(onResult: (MemberInfoResult) -> Unit) {
    // The result starts by wrapping an empty MemberInfo, so the failure branch has an object to
    // attach resultError to.
    var result: MemberInfoResult = MemberInfoResult(MemberInfo())
    val authRepository = TngAuthRepository()
    authRepository.getAuthMemberInfo(TngdAuthMemberRequest(), {
        result = getMemberInfoResult(it)
        onResult(result)
    }, { code, msg ->
        result.resultError = ResultError(1002, "")
        onResult(result)
    })
    // The failure sets resultError on the empty result; the error code 1002 is paired with an
    // empty message.
}

/**
 * avatar and gender go straight onto MemberInfo, while countryCode and city go into extendedInfo
 * under those keys. Every value passes through toValidString first.
 */
private fun getMemberInfoResult(response: TngdAuthMemberInfoResponse): MemberInfoResult {
    val info = MemberInfo()
    val map = HashMap<String, String>()
    map["countryCode"] = toValidString(response.countryCode)
    map["city"] = toValidString(response.city)
    info.avatar = toValidString(response.avatarUrl)
    info.gender = toValidString(response.gender)
    info.extendedInfo = map
    return MemberInfoResult(info)
}

/**
 * OK applies for the auth code; Cancel dismisses the dialog and reports a failed response.
 */
private fun mockACOauth(
    context: Context?, authCodeRequest: ACApplyAuthCodeRequest, callback: OauthManager.OauthCallback
) {
    DialogHelper.show(
        context,
        "Mock AC Oauth",
        "Authorize?",
        ResourceHelper.getString2(R.string.ok),
        ResourceHelper.getString2(R.string.CANCEL),
        { _, _ ->
            provideACOauthService(toAcApplyAuthCodeRequest(authCodeRequest), callback)
        },
        { dialog, _ ->
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            // Cancel reports only success = false, with no error code or message, unlike the
            // consult failure path.
            callback.onResult(ACApplyAuthCodeResponse().apply { success = false })
        },
        true
    )
}

/**
 * Both branches go through toACApplyAuthCodeResponse. A failure is first built as an
 * AcApplyAuthCodeResponse carrying code and msg, so the callback always gets the same response
 * type.
 */
fun provideACOauthService(
    request: AcApplyAuthCodeRequest, callback: OauthManager.OauthCallback
) {
    val applyAuthCodeCallback = TngAuthRepository()
    applyAuthCodeCallback.applyAuthCodeService(request, {
        callback.onResult(toACApplyAuthCodeResponse(it))
    }, { code, msg ->
        callback.onResult(toACApplyAuthCodeResponse(AcApplyAuthCodeResponse().apply {
            errorCode = code
            errorMessage = msg
            success = false
        }))
    })
}
