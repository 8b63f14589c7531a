/*
 * Decides whether the current member meets a web page's KYC eligibility rules and replies with a
 * JSON result. Both entry points, exec and tngdCheckKycUserEligible, hand their request to
 * checkKycUserEligible. That method checks that both list parameters are present, then asks
 * IMemberInfoApi for eKYC data. On success, checkKycUserEligibleWithCache runs its checks in a
 * fixed order: nationality, eKYC completion, ID type, then extra rules for UNHCR_ID. The first
 * failing check replies with isEligible false and an errorCode and stops; passing them all replies
 * with isEligible true.
 */
package my.com.dorrevia.user.bridge

import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.aliservice.amcs.RefugeeAmcsCenter
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.user.rpc.IMemberInfoApi
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.jetbrains.annotations.VisibleForTesting

@JsBridgeCommand(name = CheckKycUserEligibleBridge.EVENT_CHECK_KYC_USER_ELIGIBLE)
@StabilityInferred(parameters = 0)
class CheckKycUserEligibleBridge : BaseBridge() {

    /**
     * The error strings below are sent back as errorCode, so callers may match on them.
     */
    companion object {
        const val EVENT_CHECK_KYC_USER_ELIGIBLE = "tngdCheckKycUserEligible"
        private const val ERROR_PARAM_MISSING = "mandatory_param_missing"
        private const val ERROR_REQUEST_FAILED = "api_failed"
        private const val ERROR_NATIONALITY_UNSUPPORT = "nationality_unsupport"
        private const val ERROR_IDTYPE_UNSUPPORT = "idtype_unsupport"
        private const val ERROR_KYC_UNCOMPLETED = "kyc_uncompleted"
        private const val ERROR_UNHCR_UNAVALIABLE = "unhcr_unavaliable"
        private const val ALL = "ALL"
    }

    /**
     * Writes one JSONObject to every non-null callback. errorMsg is dropped when isEligible is
     * true.
     */
    private fun sendCallback(
        aPlusCallback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback?,
        errorMsg: String,
        isEligible: Boolean = false,
    ) {
        JSONObject().apply {
            put("isEligible", isEligible)
            if (!isEligible) {
                put("errorCode", errorMsg)
            }
            aPlusCallback?.sendJSONResponse(this)
            tngdCallback?.sendJSONResponse(this)
        }
    }

    /**
     * Only checks that both parameters are present. A non-empty string that is not a JSON array
     * still gets through here, and is rejected later as an unsupported nationality.
     */
    @VisibleForTesting
    fun checkKycUserEligible(params: JSONObject,
                             aPlusCallback: BridgeCallback?,
                             tngdCallback: TngdBridgeCallback?)
    {
        // check params
        val supportNationalities = params.getString("supportNationalities")
        val supportIdTypes = params.getString("supportIdTypes")
        if (supportNationalities.isNullOrEmpty() || supportIdTypes.isNullOrEmpty()) {
            sendCallback(aPlusCallback, tngdCallback, ERROR_PARAM_MISSING)
            return
        }
        // 允许使用缓存
        val useCache = params.getString("useCache")?.toBoolean() ?: true
        // Cached data is allowed only when caching is on and the cached eKYC status is not empty.
        // On failure the code and msg are ignored and only api_failed is sent.
        provider(IMemberInfoApi::class.java).fetchEkycCallbackWithCache(
            onSuccess = {
                // 成功往下分析
                checkKycUserEligibleWithCache(params, aPlusCallback, tngdCallback)
            },
            onFail = { code, msg ->
                // 失败直接返回业务错误
                sendCallback(aPlusCallback, tngdCallback, ERROR_REQUEST_FAILED)
            },
            shouldUseCache = {
                useCache && !it.getEkycStatus().isNullOrEmpty()
            }
        )
    }

    @VisibleForTesting
    fun checkKycUserEligibleWithCache(params: JSONObject,
                             aPlusCallback: BridgeCallback?,
                             tngdCallback: TngdBridgeCallback?)
    {
        // A parse failure gives an empty list, which has no ALL and so fails the nationality check
        // below.
        val supportNationalities: List<String> = try {
            fromJsonArray(params.getString("supportNationalities"), String::class.java)
        } catch (e: Exception) {
            emptyList()
        }
        // 检查国籍
        val personalInfo = provider(IPersonalInfoStorage::class.java).getPersonalInfo()
        // "ALL" matches every nationality. For example, with ["MYS","SGP"] a nationality of "IDN"
        // is rejected.
        if (!supportNationalities.contains(ALL) && !supportNationalities.contains(personalInfo.getNationality())) {
            // 不在支持的列表中
            sendCallback(aPlusCallback, tngdCallback, ERROR_NATIONALITY_UNSUPPORT)
            return
        }
        // 检查ekyc
        val checkKycCompleted = params.getString("checkKycCompleted")?.toBoolean() ?: true
        // Reads the cached check state, which runs only after the fetch in checkKycUserEligible
        // has succeeded.
        val checkAble = provider(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache()
        if (checkKycCompleted && !checkAble.isEkycCompleted()) {
            // kyc未完成
            sendCallback(aPlusCallback, tngdCallback, ERROR_KYC_UNCOMPLETED)
            return
        }
        // 检查ID类型
        val supportIdTypes: List<String> = try {
            fromJsonArray(params.getString("supportIdTypes"), String::class.java)
        } catch (e: Exception) {
            emptyList()
        }
        val certType = personalInfo.getCertType()
        // As with nationality, an unparsable list rejects every ID type, even if the member passes
        // every other check.
        if (!supportIdTypes.contains(ALL) && !supportIdTypes.contains(certType)) {
            // ID类型不支持
            sendCallback(aPlusCallback, tngdCallback, ERROR_IDTYPE_UNSUPPORT)
            return
        }
        // 校验难民ID有效性和大马难民
        when (certType){
            "UNHCR_ID" -> {
                // 难民ID
                if (!RefugeeAmcsCenter.refugeeEnable()){
                    // 配置未开启
                    sendCallback(aPlusCallback, tngdCallback, ERROR_UNHCR_UNAVALIABLE)
                    return
                }
                if (personalInfo.getNationality() == "MYS"){
                    // 马来难民不支持
                    sendCallback(aPlusCallback, tngdCallback, ERROR_NATIONALITY_UNSUPPORT)
                    return
                }
            }
        }
        // Every check has passed. The empty message is not sent because isEligible is true.
        sendCallback(aPlusCallback, tngdCallback, "", true)
    }

    /**
     * Without a callback there is nowhere to reply, so nothing is done.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        callback?: return
        checkKycUserEligible(params, null, callback)
    }

    /**
     * Entry point for the Ariver bridge, which replies through BridgeCallback only.
     */
    @ActionFilter
    fun tngdCheckKycUserEligible(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // Because of short-circuit evaluation, isParamValid runs only when the callback is valid.
        if (!isCallBackValid(callback) || !isParamValid(param, callback)) {
            return
        }
        checkKycUserEligible(param!!, callback, null)
    }

}
