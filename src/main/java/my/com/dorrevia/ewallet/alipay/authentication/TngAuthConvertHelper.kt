/*
 * Converts authorization requests and responses between two parallel type families whose names
 * differ only in letter case, such as ACApplyAuthCodeRequest and AcApplyAuthCodeRequest. Requests
 * flow from same-package types to request-package types, and responses flow from response-package
 * types back. Each function fills a newly constructed target field by field inside also and
 * returns it. The functions share no state, so they can be called in any order.
 */
package my.com.dorrevia.ewallet.alipay.authentication

import my.com.dorrevia.ewallet.alipay.authentication.request.AcApplyAuthCodeRequest
import my.com.dorrevia.ewallet.alipay.authentication.request.AcConsultAuthInfoRequest
import my.com.dorrevia.ewallet.alipay.authentication.request.TngApplyAuthRequest
import my.com.dorrevia.ewallet.alipay.authentication.request.TngGetAuthRequest
import my.com.dorrevia.ewallet.alipay.authentication.response.AcApplyAuthCodeResponse
import my.com.dorrevia.ewallet.alipay.authentication.response.TngAuthInfoResponse
import my.com.dorrevia.ewallet.alipay.authentication.response.TngAuthResponse

/**
 * Copies the nine apply-auth-code fields, including securityId, with no checks, so null or empty
 * values pass through unchanged.
 */
fun toAcApplyAuthCodeRequest(request: ACApplyAuthCodeRequest): AcApplyAuthCodeRequest {
    return AcApplyAuthCodeRequest().also {
        it.authClientId = request.authClientId
        it.redirectUri = request.redirectUri
        it.state = request.state
        it.grantType = request.grantType
        it.referenceClientId = request.referenceClientId
        it.referenceAgreementId = request.referenceAgreementId
        it.scopes = request.scopes
        it.extendInfo = request.extendInfo
        it.securityId= request.securityId
    }
}


fun toACApplyAuthCodeResponse(response: AcApplyAuthCodeResponse): ACApplyAuthCodeResponse {
    return ACApplyAuthCodeResponse().also {
        it.authCode = response.authCode
        it.state = response.state
        it.authCodeExpiryTime = response.authCodeExpiryTime
        it.redirectUri = response.redirectUri
        it.securityId = response.securityId
        // A null list stays null; otherwise each entry becomes a new RiskVerificationInfoBean,
        // kept in the same order.
        it.riskVerificationInfo = response.riskVerificationInfo?.map { source ->
            val info = ACApplyAuthCodeResponse.RiskVerificationInfoBean()
            // A null entry or a null priority throws NullPointerException here and aborts the
            // whole conversion.
            info.priority = source?.priority!!
            info.verificationMethod = source?.verificationMethod
            info
        }
        it.success = response.success
        it.errorCode = response.errorCode
        it.errorMessage = response.errorMessage
        it.interaction = response.interaction
        it.traceId = response.traceId
        it.extendInfo = response.extendInfo
        // Keeps the keys and turns each value into its string form, so a value of 3 becomes "3"
        // while a null value stays null; the inner it is the map entry, not the target.
        it.errorActions = response.errorActions?.mapValues { it.value?.toString() }
    }
}

/**
 * Carries only authId, authClientId, scopes and referenceClientId into the consult request.
 */
fun toAcConsultAuthInfoRequest(request: ACConsultAuthInfoRequest):AcConsultAuthInfoRequest {
    return AcConsultAuthInfoRequest().also {
        it.authId = request.authId
        it.authClientId = request.authClientId
        it.scopes = request.scopes
        it.referenceClientId = request.referenceClientId
    }
}

/**
 * Maps silentAuthorization and scopes plus the common status, error, trace and interaction fields.
 */
fun toTNGAuthInfoResponse(response: TngAuthInfoResponse) : TNGAuthInfoResponse {
    return TNGAuthInfoResponse().also {
        it.silentAuthorization = response.silentAuthorization
        it.scopes = response.scopes
        it.success = response.success
        it.errorCode = response.errorCode
        it.errorMessage = response.errorMessage
        it.interaction = response.interaction
        it.traceId = response.traceId
        it.extendInfo = response.extendInfo
        it.errorActions = response.errorActions?.mapValues { it.value?.toString() }
    }
}

/**
 * Uses the same field set as toTngApplyAuthRequest, so both requests can be built from one
 * TNGAuthRequest.
 */
fun toTngGetAuthRequest(request: TNGAuthRequest): TngGetAuthRequest {
    return TngGetAuthRequest().also {
        it.clientId = request.clientId
        it.merchantId = request.merchantId
        it.redirectUrl = request.redirectUrl
        it.grantType = request.grantType
        it.extRequestId = request.extRequestId
        it.scopes = request.scopes
        it.state = request.state
    }
}

fun toTngApplyAuthRequest(request: TNGAuthRequest): TngApplyAuthRequest {
    return TngApplyAuthRequest().also {
        it.clientId = request.clientId
        it.merchantId = request.merchantId
        it.redirectUrl = request.redirectUrl
        it.grantType = request.grantType
        it.extRequestId = request.extRequestId
        it.scopes = request.scopes
        it.state = request.state
    }
}

/**
 * Copies the auth-code, redirect and state fields plus the common status fields, so the source's
 * errorCode and errorMessage are kept as they are.
 */
fun toTNGAuthResponse(response: TngAuthResponse) : TNGAuthResponse{
    return TNGAuthResponse().also {
        it.authCode = response.authCode
        it.authCodeExpiryTime = response.authCodeExpiryTime
        it.extRequestId = response.extRequestId
        it.redirectUrl = response.redirectUrl
        it.state = response.state
        it.securityId = response.securityId
        it.success = response.success
        it.errorCode = response.errorCode
        it.errorMessage = response.errorMessage
        it.interaction = response.interaction
        it.traceId = response.traceId
        it.extendInfo = response.extendInfo
        it.errorActions = response.errorActions?.mapValues { it.value?.toString() }
    }
}
