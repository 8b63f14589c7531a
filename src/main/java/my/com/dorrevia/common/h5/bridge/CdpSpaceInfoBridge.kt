/*
 * Answers an H5 request for the CDP popup content of one spaceCode. Both entry points, exec for
 * the TngdBridgeCallback container and getCdpSpaceInfo for Ariver, end in getSpaceCodePopupInfo.
 * That method asks CdpContentLoader for the popup and replies through whichever callback is
 * non-null. A success replies with the space info as a JSON string, and a failure replies with an
 * empty string under the same key.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Provides the H5 container js bridge for querying cdp popup info.
 * Parameter is spaceCode, result is CdpSpaceInfo.
 */
@JsBridgeCommand(name = CdpSpaceInfoBridge.EVENT_CDP_SPACE_INFO)
class CdpSpaceInfoBridge : BaseBridge() {
    companion object {
        const val EVENT_CDP_SPACE_INFO = "getCdpSpaceInfo"
        /**
         * Reply key used on both outcomes, so the page always reads the same field.
         */
        private const val SPACE_INFO = "spaceInfo"
    }

    /**
     * Uses the current top activity, because this path has no ApiContext.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        logEvent(EVENT_CDP_SPACE_INFO)
        if (isJsParamsValid(params, callback)) {
            // If spaceCode is absent, getString yields null, let is skipped, and the page gets no
            // reply at all.
            params.getString("spaceCode")?.let {
                getSpaceCodePopupInfo(TopActivityProvider.getInstance().getTopActivity(), it, null, callback)
            }
        }
    }

    @ActionFilter
    fun getCdpSpaceInfo(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback bridgeCallback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_CDP_SPACE_INFO)
        if (isCallBackValid(bridgeCallback) && isParamValid(param, null)) {
            // The !! relies on isParamValid returning true only for a non-null param; spaceCode
            // itself may still be null and is passed on as is.
            val spaceCode = param!!.getString("spaceCode")
            getSpaceCodePopupInfo(apiContext?.activity, spaceCode, bridgeCallback)
        }
    }

    /**
     * Either callback may be null; each outcome is sent to both, and a null callback is skipped by
     * the safe call.
     */
    @VisibleForTesting
    fun getSpaceCodePopupInfo(
        activity: Activity?,
        spaceCode: String?,
        bridgeCallback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback? = null
    ) {
        CdpContentLoader.fetchSpacePopup(
            spaceCode,
            object : CdpContentLoader.PopupInfoCallback {
                override fun onSuccessCdpSpacePopupInfo(cdpSpaceInfo: CdpSpaceInfo) {
                    // The success result is sent even if the activity is gone, like the
                    // failure path.
                    run {
                        // The value is a Gson string rather than a nested object, so the page gets
                        // {"spaceInfo":"{...}"} and must parse it a second time.
                        val spaceInfoJson = GsonHelper.toJson(cdpSpaceInfo)
                        val spaceInfoCallback = JSONObject()
                        spaceInfoCallback[SPACE_INFO] = spaceInfoJson
                        debugLog("JSBridgePlugin getCdpSpaceInfo = $spaceInfoJson")
                        bridgeCallback?.sendJSONResponse(spaceInfoCallback)
                        tngdCallback?.sendJSONResponse(spaceInfoCallback)
                    }
                }

                override fun onFailCdpSpaceInfo(iapError: IAPError?) {
                    val spaceInfoJson = JSONObject()
                    // An empty string is the failure marker, and no IAPError detail reaches the
                    // page.
                    spaceInfoJson[SPACE_INFO] = ""
                    bridgeCallback?.sendJSONResponse(spaceInfoJson)
                    tngdCallback?.sendJSONResponse(spaceInfoJson)
                }
            }
        )
    }
}
