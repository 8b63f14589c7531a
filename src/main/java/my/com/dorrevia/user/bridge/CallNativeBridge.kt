/*
 * Carries "callNative" messages from web pages into native code through two entry points: the exec
 * override, which uses the top activity, and the annotated callNative action, which runs
 * BaseBridge checks first. Both feed execute. It reads the message name and parses the JSON string
 * in "data" into a bundle whose source, action and status fields pick one path: deep-link
 * navigation, EventBus posts for CDD and family-wallet results, an eKYC callback fetch, or saving
 * eKYC refresh status into per-user preferences. Only the refresh-exit path replies to the page,
 * and every exception is logged and swallowed.
 */
package my.com.dorrevia.user.bridge

import android.app.Activity

import androidx.annotation.VisibleForTesting

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.ekycMissCddSwitch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.member.CddUpdateEvent
import my.com.dorrevia.member.EkycRequestPopupEvent
import my.com.dorrevia.member.FamilyWalletLinkEvent
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.rpc.IMemberInfoApi
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

import org.greenrobot.eventbus.EventBus

@JsBridgeCommand(name = "callNative")
class CallNativeBridge : BaseBridge() {

    /**
     * Read once when the bridge is constructed, so the sp getter stays bound to the account that
     * was logged in at that moment.
     */
    val userId: String = provider(ILoginStorage::class.java).getAccountId()

    /**
     * A response is forwarded only when the page supplied a callback.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        val activity = TopActivityProvider.getInstance().currentActivity
        execute(activity, params) { result ->
            callback?.sendJSONResponse(result)
        }
    }

    private fun execute(
        activity: Activity,
        params: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        // A missing "data" leaves source and action null through the ?. calls, but the !! on
        // bundle in the eKYC branches then throws, which lands in the catch and is only logged.
        try {
            val data = params.getString("data")
            val name = params.getString("name")
            val bundle = JSON.parseObject(data)
            val source = bundle?.getString("source")
            val action = bundle?.getString("action")
            // A name that matches no branch falls through and the page gets no reply.
            when (name) {
                NATIVE_BINDCARDRESULT -> {
                    handleAction(activity, source, action)
                }
                UPDATE_CDD_RESULT -> {
                    sendCddResultEvent(action.toValidString())
                }
                LINK_FAMILY_WALLET_RESULT -> {
                    sendLinkFamilyWalletResultEvent(action.toValidString())
                }
                "ManualEkycFreshExit" -> {
                    updateEkycData(bundle!!)
                }
                "ManualEkycRefreshExit" -> {
                    uploadEkycRefreshData(
                        action = action ?: "",
                        status = bundle!!.getString("status"),
                        params = params,
                        callback = callback
                    )
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Looked up from the factory on every access, keyed by the userId captured at construction.
     */
    private val sp: ISharedPreferencesInterface
        get() = SharedPreferencesFactory.getByUser(userId)

    /**
     * Only when action is "done" are requestStatus and subStatus copied, each only if present,
     * from the top-level params rather than from the parsed data bundle. For example, action
     * "done" with a requestStatus but no subStatus writes only the status key. Every call then
     * replies success true and posts EkycRequestPopupEvent, with the reply sent first.
     */
    @VisibleForTesting
    fun uploadEkycRefreshData(
        action: String,
        status: String,
        params: JSONObject? = null,
        callback: (JSONObject) -> Unit
    ) {
        if (action == "done") {
            params?.getString("requestStatus")?.let {
                sp.edit().putOriginString("ekyc_request_status", it).apply()
            }
            params?.getString("subStatus")?.let {
                sp.edit().putOriginString("ekyc_request_sub_status", it).apply()
            }
            LogUtils.d("@@@ requestStatus =${params?.getString("requestStatus")}, subStatus=${params?.getString("subStatus")}")
            LogUtils.d("@@@ requestStatus =${sp.getOriginString("ekyc_request_status", null)}, subStatus=${sp.getOriginString("ekyc_request_sub_status", null)}")
        }
        LogUtils.d("uploadEkycRefreshData " + "status=" + status + " action=" + action + " ")
        val res = JSONObject().apply {
            put("success", true)
        }
        callback.invoke(res)
        EventBus.getDefault().post(EkycRequestPopupEvent(action, status))
    }

    /**
     * Does something only when the switch is on and the result is exactly "done": it unblocks deep
     * links after login and then posts the event. Any other result is dropped.
     */
    private fun sendCddResultEvent(result: String) {
        if (ekycMissCddSwitch) {
            if (result == "done") {
                RouterParams.blockDeepLinkAfterLogin = false
                EventBus.getDefault().post(CddUpdateEvent(result))
            }
        }
    }

    private fun sendLinkFamilyWalletResultEvent(result: String) {
        EventBus.getDefault().post(FamilyWalletLinkEvent(result))
    }

    private fun updateEkycData(data: JSONObject) {
        // A missing firstSubmit gives null from getBoolean, which counts as false.
        val isEddVerification = data.getBoolean("firstSubmit") ?: false
        val isPending = data.getString("status") == "pending" && isEddVerification
        // Fetches only when status is "pending" and firstSubmit is true, and the empty lambda
        // ignores the fetch result.
        if (isPending) {
            provider(IMemberInfoApi::class.java).fetchEkycCallback({ })
        }
    }

    @VisibleForTesting
    fun handleAction(
        activity: Activity?,
        source: String?,
        action: String?
    ) {
        // For example, source "ReloadResult" with action "cancel" dispatches the second link,
        // while "HomeReminder" with "cancel" matches nothing and does nothing.
        if (source.isNullOrEmpty()) return
        when (source) {
            "TPAPayResult", "ReloadResult", "SMEPayResult" -> {
                when (action) {
                    "back" -> {
                        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/profile")
                    }

                    "cancel" -> {
                        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/callNativeBridge")
                    }
                }
            }
            "HomeReminder" -> {
                when (action) {
                    "back" -> {
                        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/profile")
                    }
                }
            }
            else -> {
                // Any other source is only logged.
                LogUtils.i("No matched ppuEnterHelper")
            }
        }
    }

    /**
     * Runs the callback, activity and param checks in order and stops at the first failure. The !!
     * assertions below assume those checks rejected null values.
     */
    @ActionFilter
    fun callNative(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_CALL_NATIVE)
        if (isCallBackValid(callback) && isActivityValid(
                apiContext,
                null
            ) && isParamValid(param, null)
        ) {
            val activity = apiContext!!.activity!!
            execute(activity, param!!) { result ->
                callback?.sendJSONResponse(result)
            }
        }
    }

    companion object {
        /**
         * Public, so it is also logged as the event name; the private names are matched against
         * the message's "name" field.
         */
        const val EVENT_CALL_NATIVE = "callNative"
        private const val NATIVE_BINDCARDRESULT = "bindcardResult"
        private const val UPDATE_CDD_RESULT = "updateCDDResult"
        private const val LINK_FAMILY_WALLET_RESULT = "linkFamilyWalletResult"
    }
}
