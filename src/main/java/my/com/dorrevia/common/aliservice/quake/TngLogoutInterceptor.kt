/*
 * Adds headers and a retry policy to each outgoing Quake request, and after each response reads
 * the JSON resultStatus to decide whether to log the user out. On the response side,
 * afterReceiveResponse calls getResultStatus and then one of two branches. When
 * isRpcCode2004Enable is on, status 2004 is checked against the 2004 whitelist minus the remote
 * blacklist. Otherwise status 2000 is checked against the policy in shouldProceedLogout. Both
 * branches end in kickOut. The remote flags are read again on every call, so a config change
 * applies to the next request.
 */
package my.com.dorrevia.common.aliservice.quake

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.imobile.network.quake.NetworkResponse
import com.alipay.imobile.network.quake.Request
import com.alipay.imobile.network.quake.request.RequestInterceptor
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isH5HeaderInterceptingDisabled
import my.com.dorrevia.common.aliservice.amcs.isRpcCode2004Enable
import my.com.dorrevia.common.aliservice.amcs.loyaltyPoint7007LoggerContingency
import my.com.dorrevia.common.aliservice.amcs.rpcCode2004Blacklist
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.aliservice.quake.kickout.KICK_OUT_2000_WHITE_LIST
import my.com.dorrevia.common.aliservice.quake.kickout.KICK_OUT_2004_WHITE_LIST
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.rpcLogout
import my.com.dorrevia.common.util.recordLogoutOperationType
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import java.nio.charset.Charset

/**
 * Remote config key whose value chooses the 2000 logout policy in shouldProceedLogout.
 */
private const val GRAY_SCALE_LOGOUT = "rpc_code_2000_whitelist_logout_switch"

class TngLogoutInterceptor : RequestInterceptor {

    /**
     * Decodes the body as UTF-8 regardless of response headers. It returns 0 when the body has no
     * resultStatus key or when parsing throws, so callers never see 2000 or 2004 in those cases.
     */
    private fun getResultStatus(response: NetworkResponse): Int {
        val charsetName = "UTF-8"

        val content = String(response.data, Charset.forName(charsetName))
        LogUtils.d("Response: $content")

        var resultStatus = 0

        try {
            val resultObject = JSON.parseObject(content)
            if (resultObject.containsKey("resultStatus")) {
                resultStatus = resultObject.getIntValue("resultStatus")
            }
        } catch (t: Throwable) {
            // Json解析失败直接忽略
        }

        return resultStatus
    }

    /**
     * 2000的话注销
     * @param request
     */
    private fun handleErrorCode2000(request: Request) {
        val operationType = request.actionType

        // When the policy declines, the operation type is only recorded through
        // recordLogoutOperationType and the session is left alone.
        if (!shouldProceedLogout(operationType)) {
            recordLogoutOperationType(operationType)
            return
        }
        kickOut(operationType)
    }

    /**
     * 2004的话注销
     * @param request
     */
    private fun handleErrorCode2004(request: Request) {
        val operationType = request.actionType

        if (is2004ActionTypeKickOut(operationType)) {
            kickOut(operationType)
        }
    }

    private fun is2004ActionTypeKickOut(operationType: String): Boolean {
        return operationType in KICK_OUT_2004_WHITE_LIST && operationType !in rpcCode2004Blacklist
    }

    /**
     * Shared end of both logout branches: rpcLogout is called with the operation type first, then
     * the logout deep link is dispatched.
     */
    private fun kickOut(operationType: String) {
        rpcLogout(operationType)
        URIDispatcherImp.dispatchURI("tngdwallet://client/dl/logout?login_ignore=true")
    }

    /**
     * Worked cases: a null or blank value falls back to KICK_OUT_2000_WHITE_LIST membership. "ON"
     * allows every type and "OFF" allows none. Both comparisons are case-sensitive, so "on" is
     * read as a list. Any other value is a comma list, e.g. "a,b" with type "b" gives true.
     */
    private fun shouldProceedLogout(operationType: String): Boolean {
        val grayScaleLogoutFlag = getStringConfig(GRAY_SCALE_LOGOUT)

        if (grayScaleLogoutFlag.isNullOrBlank()) {
            return operationType in KICK_OUT_2000_WHITE_LIST
        }

        if (grayScaleLogoutFlag == "ON") {
            return true
        }

        if (grayScaleLogoutFlag == "OFF") {
            return false
        }

        var allowed = false
        try {
            // Items are not trimmed, so "a, b" does not match type "b".
            allowed = grayScaleLogoutFlag.split(Regex(",")).contains(operationType)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return allowed
    }

    override fun afterReceiveResponse(request: Request, networkResponse: NetworkResponse) {
        LogUtils.d("Request: $request")

        // Any exception in tracking or logout handling is logged here, so it does not escape the
        // interceptor.
        try {
            // This event is reported only while the loyaltyPoint7007LoggerContingency flag is
            // false. It carries the request headers as a string.
            if (request.actionType == "ap.tngdwallet.promotion.loyalty.point.query"
                && !loyaltyPoint7007LoggerContingency) {
                EventTrack.spmExpose(
                    EventReportItem(
                        spmId = "TNGAPP.REQUEST.LOYALTY_POINT_7007",
                        appData = mapOf("header" to request.externalInfo.toValidString())
                    )
                )
            }


            val resultStatus = getResultStatus(networkResponse)
            // The two codes are exclusive: with the 2004 switch on, a 2000 status triggers
            // nothing, and with it off, 2004 is ignored.
            if (isRpcCode2004Enable) {
                if (resultStatus == 2004 && is2004ActionTypeKickOut(request.actionType)) {
                    handleErrorCode2004(request)
                }
            } else if (resultStatus == 2000) {
                handleErrorCode2000(request)
            }
        }catch (e: Exception){
            LogUtils.e(e)
        }

    }

    override fun beforeSendRequest(request: Request) {
        // With the flag set, Accept-Language is always overwritten. Otherwise it is only filled in
        // when the header map is null or holds no value for it.
        if (isH5HeaderInterceptingDisabled) {
            request.addExternalInfo("Accept-Language",TNGLanguageStoreManager.acceptLanguage)
        } else {
            if (request.externalInfo?.get("Accept-Language").isNullOrEmpty())
                request.addExternalInfo("Accept-Language",TNGLanguageStoreManager.acceptLanguage)
        }
        request.addExternalInfo("currentVersion",TngPackageUtils.getVersionName(ClientHelper.getClient().context))
        // This uses the same predicate that the response side checks before a 2004 kick-out, so
        // the header is sent only for operation types that can be kicked out.
        if (isRpcCode2004Enable && is2004ActionTypeKickOut(request.actionType)) {
            request.addExternalInfo("x-Kickout-User", "true")
        }

        LogUtils.d("Before: timeout=${request.timeoutMs}, operationType=${request.actionType}")

        // The timeout is logged before and after, so any change to timeoutMs made by the replaced
        // retry policy shows in the logs.
        request.retryPolicy = QuakeWrapper.getRetryPolicy()

        LogUtils.d("After: timeout=${request.timeoutMs}, operationType=${request.actionType}")
    }
}
