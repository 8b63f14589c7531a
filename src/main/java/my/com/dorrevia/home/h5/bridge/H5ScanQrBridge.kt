/*
 * Lets a web page open the camera QR scanner and receive its result. Both entry points check the
 * callback and choose an activity. The classic action also checks the activity and the params.
 * They then call openScanQrActivity, which asks for the camera permission. When the permission is
 * granted it opens the scan screen through the IScanNavigator provider, whose result JSON is
 * forwarded to the page. On denial the page gets a failure object, and a dialog may point the user
 * to the app's settings.
 */
package my.com.dorrevia.home.h5.bridge

import android.app.Activity
import androidx.core.app.ActivityCompat
import app.dialog.DialogHelper
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.payment.api.IScanNavigator
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * H5 scan QR code bridge
 *
 */
@JsBridgeCommand(name = H5ScanQrBridge.JSAPI_MERCHANT_SCAN)
class H5ScanQrBridge : BaseBridge() {

    companion object {
        const val JSAPI_MERCHANT_SCAN = "tngdScanQr"

        const val KEY_CODE_STRING = "codeString"
    }

    /**
     * The settings button's listener opens the app detail page, where the camera permission can be
     * turned on again. The cancel button gets no listener.
     */
    private fun initPermissionDeniedError(activity: Activity) {
        DialogHelper.show(
            activity,
            ResourceHelper.getString2(R.string.common_permission_camera_dialog_title),
            ResourceHelper.getString2(R.string.common_permission_camera_dialog_message),
            ResourceHelper.getString2(R.string.common_btn_settings),
            ResourceHelper.getString2(R.string.common_btn_cancel),
            { _, _ ->
                activity.navigateTngAppDetailPage()
            },
            null,
            false
        )
    }

    /**
     * The callback receives either the scanner's result or the permission-failure JSON, so the
     * page is answered in both branches.
     */
    private fun openScanQrActivity(context: Activity, callback: (JSONObject) -> Unit) {
        RuntimePermissions.compatRequestPermissions(context, arrayOf(android.Manifest.permission.CAMERA), object :
            PermissionListener {
            override fun onAllGranted() {
                // The scan screen is opened only after the permission is granted, and its result
                // goes straight to the callback.
                provider(IScanNavigator::class.java).enterScanActivity(context, callback)
            }

            override fun onDeniedOccur(
                granted: Array<String>,
                denied: Array<String>,
                permanentDenied: Array<String>
            ) {
                // The page is answered with a failure. When no rationale may be shown after a
                // denial, the request was permanently refused, so the settings dialog is the only
                // remaining route.
                callback(JSONObject().fluentPut(PARAM_SUCCESS, false)
                    .fluentPut(PARAM_DATA, JSONObject().fluentPut(PARAM_DESCRIPTION, "camera permission denied")))
                if (!ActivityCompat.shouldShowRequestPermissionRationale(context, android.Manifest.permission.CAMERA)) {
                    initPermissionDeniedError(context)
                }
            }
        })
    }

    /**
     * from BaseBridge command
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Without a callback there is nobody to answer, so the camera prompt is never shown.
        if (!isCallBackValid(callback)){
            return
        }

        // The command path has no ApiContext, so the current top activity hosts the prompt. The !!
        // throws if there is none.
        val context = TopActivityProvider.getInstance().getTopActivity()!!
        openScanQrActivity(context) {
            callback?.sendJSONResponse(it)
        }
    }

    @ActionFilter(JSAPI_MERCHANT_SCAN)
    fun tngdScanQr(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject
    ) {
        // The event is logged before validation, so rejected calls are counted too.
        logEvent(JSAPI_MERCHANT_SCAN)

        // The callback is checked first. Because || stops early, the later checks are reached only
        // after the callback has passed.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(param, callback)){
            return
        }

        // The page's own activity is preferred and the top activity is the fallback. The !! on
        // apiContext relies on isActivityValid having passed.
        val activity = apiContext!!.activity ?: TopActivityProvider.getInstance().getTopActivity()
        openScanQrActivity(activity!!) { json ->
            callback?.sendJSONResponse(json)
        }
    }
}
