/*
 * Records GN TPA flow behaviour events through EventTrack.behaviour, each under one business type
 * and a fixed event name per method. Entry and request methods mostly send only the name. Response
 * methods build a fresh map from the template and fill in status, result and error fields. No call
 * changes the object's state, so the methods can be called in any order; pairing a request with
 * its response is up to the caller.
 */
package my.com.dorrevia.payment.gn.monitors

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

object GNTPAUserIdTracker {
    /**
     * This value is the second argument of every event sent here, so all of these events share one
     * business type.
     */
    private const val BIZ_TYPE = "GN_TPA_USERID"

    private const val STATUS = "status"
    private const val RESULT = "result"
    private const val ERROR_CODE = "errorCode"
    private const val ERROR_MSG = "errorMsg"
    private const val SUCCESS = "success"
    private const val FAILED = "failed"
    /**
     * Nothing in this object adds entries, so each copy starts empty; methods copy it instead of
     * filling it, so one event's values never carry into the next.
     */
    private val PARAMS_TEMPLATE = HashMap<String, String>()


    //首页auto swipe事件
    fun autoEnterGn() {
        EventTrack.behaviour("TNGAPP.PAY.MAIN.GnAutoSwipeEntry", BIZ_TYPE)
    }

    /**
     * User-driven counterpart of autoEnterGn; only the event name tells the two entry paths apart.
     */
    fun swipUpToEnterGn() {
        EventTrack.behaviour("TNGAPP.PAY.MAIN.GnSwipeEntry", BIZ_TYPE)
    }

    /**
     * Response to regionListRequest; result, errorCode and errorMsg are stored as given.
     */
    fun getRegionListResopnse(
        status: Boolean,
        result: String?, errorCode: String?, errorMsg: String?
    ) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        // The Boolean becomes text, for example false gives "failed"; every response method uses
        // this same mapping.
        params[STATUS] = if (status) SUCCESS else FAILED
        params[RESULT] = result
        params[ERROR_CODE] = errorCode
        params[ERROR_MSG] = errorMsg
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.QueryRegionListResponse", BIZ_TYPE, params as Map<String, String>)
    }

    fun regionListRequest() {
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.QueryRegionListRequest", BIZ_TYPE)
    }

    /**
     * One of two request methods that take a region; it goes under the literal key "region", not
     * under one of the shared key constants.
     */
    fun getPaymentCodeRequest(region: String?) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params["region"] = region
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.ACGetPaymentCodeRequest", BIZ_TYPE, params as Map<String, String>)
    }
    /**
     * Unlike the region list response, this sends no result field, only status and the error pair.
     */
    fun acGetPaymentCodeResponse( status: Boolean,
        errorCode: String?, errorMsg: String?) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params[STATUS] = if (status) SUCCESS else FAILED
        params[ERROR_CODE] = errorCode
        params[ERROR_MSG] = errorMsg
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.ACGetPaymentCodeResponse", BIZ_TYPE, params as Map<String, String>)
    }
    /**
     * Same layout as getPaymentCodeRequest, differing only in event name.
     */
    fun queryFxRateRequest(region: String?) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params["region"] = region
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.QueryFxRateRequest", BIZ_TYPE, params as Map<String, String>)
    }

    fun queryFxRateResponse(status: Boolean,
        errorCode: String?, errorMsg: String?) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params[STATUS] = if (status) SUCCESS else FAILED
        params[ERROR_CODE] = errorCode
        params[ERROR_MSG] = errorMsg
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.QueryFxRateResponse", BIZ_TYPE, params as Map<String, String>)
    }

    fun cashierPayRequest() {
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.CashierPayRequest", BIZ_TYPE)
    }

    /**
     * All parameters are non-null, so callers must supply result and both error strings even when
     * status is true.
     */
    fun cashierPayResponse(
        status: Boolean, result: String, errorCode: String,
        errorMsg: String
    ) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params[STATUS] = if (status) SUCCESS else FAILED
        params[RESULT] = result
        params[ERROR_CODE] = errorCode
        params[ERROR_MSG] = errorMsg
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.CashierPayResponse", BIZ_TYPE, params as Map<String, String>)
    }

    fun cashierPayQueryRequest() {
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.CashierPayQueryRequest", BIZ_TYPE)
    }

    /**
     * Same fields as cashierPayResponse, under the query event name.
     */
    fun cashierPayQueryResponse(
        status: Boolean,
        result: String, errorCode: String, errorMsg: String
    ) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params[STATUS] = if (status) SUCCESS else FAILED
        params[RESULT] = result
        params[ERROR_CODE] = errorCode
        params[ERROR_MSG] = errorMsg
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.CashierPayQueryResponse", BIZ_TYPE, params as Map<String, String>)
    }


    fun onCheckOpenStatus(isOpen: Boolean) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        // Although the method is named for a status, it logs the CheckOpenRequest event; string
        // concatenation turns the Boolean into "true" or "false".
        params["openFlag"] = "" + isOpen
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.CheckOpenRequest", BIZ_TYPE, params as Map<String, String>)
    }

    //api checkOpen返回，返回开通状态
    fun onCheckOpenResult(
        status: Boolean, openFlag: String?,
        errorCode: String?, errorMsg: String?
    ) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params[STATUS] = if (status) SUCCESS else FAILED
        // Here openFlag is forwarded as the raw response string, not converted the way
        // onCheckOpenStatus does.
        params["openFlag"] = openFlag
        params[ERROR_CODE] = errorCode
        params[ERROR_MSG] = errorMsg
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.CheckOpenResponse", BIZ_TYPE, params as Map<String, String>)
    }

    //用户点击关闭开关
    fun onSwitchOffRequest() {
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.SwitchOffRequest", BIZ_TYPE)
    }

    //用户关闭开关返回
    fun onSwitchOffResponse(status: Boolean,
        errorCode: String?, errorMsg: String?) {
        // The switch-off and switch-on responses share this layout of status and error fields,
        // with no result field.
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params[STATUS] = if (status) SUCCESS else FAILED
        params[ERROR_CODE] = errorCode
        params[ERROR_MSG] = errorMsg
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.SwitchOffResponse", BIZ_TYPE, params as Map<String, String>)
    }

    //用户点击打开开关
    fun onSwitchOnRequest() {
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.SwitchOnRequest", BIZ_TYPE)
    }

    //用户打开开关返回
    fun onSwitchOnResponse(status: Boolean,
        errorCode: String?, errorMsg: String?) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params[STATUS] = if (status) SUCCESS else FAILED
        params[ERROR_CODE] = errorCode
        params[ERROR_MSG] = errorMsg
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.SwitchOnResponse", BIZ_TYPE, params as Map<String, String>)
    }

    fun onCashierMainRequest() {
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.CashierMainRequest", BIZ_TYPE)
    }

    /**
     * Non-null parameters, as in cashierPayResponse.
     */
    fun onCashierMainResponse(
        status: Boolean, result: String,
        errorCode: String, errorMsg: String
    ) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params[STATUS] = if (status) SUCCESS else FAILED
        params[RESULT] = result
        params[ERROR_CODE] = errorCode
        params[ERROR_MSG] = errorMsg
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.CashierMainResponse", BIZ_TYPE, params as Map<String, String>)
    }

    fun queryUniPayResultRequest() {
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.QueryUniPayResultRequest", BIZ_TYPE)
    }

    /**
     * Nullable form of the full response layout: status, result and both error fields.
     */
    fun queryUniPayResultResponse(
        status: Boolean, result: String?,
        errorCode: String?, errorMsg: String?
    ) {
        val params = HashMap<String, String?>(PARAMS_TEMPLATE)
        params[STATUS] = if (status) SUCCESS else FAILED
        params[RESULT] = result
        params[ERROR_CODE] = errorCode
        params[ERROR_MSG] = errorMsg
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.QueryUniPayResultResponse", BIZ_TYPE, params as Map<String, String>)
    }


}
