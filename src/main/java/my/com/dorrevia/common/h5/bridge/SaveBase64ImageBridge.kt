/*
 * Saves an image string sent from a web page to the device album and replies with a JSON status of
 * SUCCESS or FAIL. Both entry points, exec and tngdSaveImageToLocal, find an activity and pass it
 * to callInnerJsapi. Each entry point fills only one of the two callback slots and leaves the
 * other null. callInnerJsapi asks for WRITE_EXTERNAL_STORAGE only below SDK 29, then hands off to
 * downloadImage. downloadImage decodes the string, writes the bitmap on the IO dispatcher, and
 * replies back on the main dispatcher.
 */
package my.com.dorrevia.common.h5.bridge

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.ActivityCompat

import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.common.util.getString2
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Registered under SAVE_BASE_64, the same name the ActionFilter on tngdSaveImageToLocal uses, so
 * both paths answer one JS action name.
 */
@JsBridgeCommand(name = SAVE_BASE_64)
class SaveBase64ImageBridge : BaseBridge() {
    /**
     *  为内部提供公用调用方法，提供给js接口调用，以及原生自调用
     */
    private fun callInnerJsapi(
        param: JSONObject?,
        callback: BridgeCallback?,
        tngdCallBack: TngdBridgeCallback? = null,
        activity: Activity
    ) {

        // The storage permission is requested only on SDK levels below 29; on 29 and above the
        // save starts without asking.
        if (Build.VERSION.SDK_INT < 29) {
            RuntimePermissions.compatRequestPermissions(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                object : PermissionListener {
                    // The save runs only once every requested permission is granted, and
                    // downloadImage then sends the reply.
                    override fun onAllGranted() {
                        downloadImage(param, tngdCallBack, callback, activity)
                    }

                    override fun onDeniedOccur(
                        granted: Array<String>,
                        denied: Array<String>,
                        permanentDenied: Array<String>
                    ) {
                        // A false rationale flag after a denial means the user chose not to be
                        // asked again, so only then is the settings dialog shown; every
                        // denial reports FAIL to the callbacks.
                        val errRes = JSONObject()
                        errRes["status"] = "FAIL"
                        tngdCallBack?.sendJSONResponse(errRes)
                        callback?.sendJSONResponse(errRes)
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            initPermissionDeniedError(activity)
                        }
                    }
                }
            )
        } else {
            downloadImage(param, tngdCallBack, callback, activity)
        }
    }

    /**
     * Each call site passes one callback and null for the other, so sending to both replies once,
     * on the callback that is set.
     */
    private fun downloadImage(
        param: JSONObject?,
        tngdCallBack: TngdBridgeCallback?,
        callback: BridgeCallback?,
        context: Context
    ) {
        val data = param?.getString("data").toValidString()
        // A string that cannot become a bitmap yields null here and ends the call with FAIL before
        // any coroutine starts.
        val bitmap: Bitmap? = BitmapUtils.convertStringToIcon(data)
        // The FAIL object is built up front so the null branch and the failed-save branch share
        // it.
        val errRes = JSONObject()
        errRes["status"] = "FAIL"
        if (bitmap == null) {
            tngdCallBack?.sendJSONResponse(errRes)
            callback?.sendJSONResponse(errRes)
            return
        }
        // The coroutine starts on Main so the replies are sent on the main thread, while the album
        // write below runs on IO.
        CoroutineScope(Dispatchers.Main).launch {
            val saveFlag = withContext(Dispatchers.IO) {
                return@withContext BitmapUtils.save2Album(
                    bitmap,
                    context = context
                )
            }
            // Only a result equal to true counts as success; any other result sends the shared
            // FAIL object.
            if (saveFlag == true) {
                val successRes = JSONObject()
                successRes["status"] = "SUCCESS"
                callback?.sendJSONResponse(successRes)
                tngdCallBack?.sendJSONResponse(successRes)
            } else {
                callback?.sendJSONResponse(errRes)
                tngdCallBack?.sendJSONResponse(errRes)
            }
        }
    }

    /**
     * Native entry point that uses the current top activity and replies only through the
     * TngdBridgeCallback; it expects a top activity to exist.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        logEvent("SaveBase64ImageBridge exec called")
        val activity = TopActivityProvider.getInstance().getTopActivity()!!
        callInnerJsapi(params, null, callback, activity)
    }

    /**
     * The title and message are fixed English text while the button labels come from string
     * resources; only the settings button has a listener, and it opens the app's detail page.
     */
    fun initPermissionDeniedError(context: Context) {
        val DIALOG_TITLE_SHOW_DETAIL_ERR = "We'll need to access your Download Folders"
        val DIALOG_MESSAGE_SHOW_DETAIL_ERR =
            "Please allow access to save photos and change your profile picture"
        val DIALOG_BUTTON_OK_SHOW_DETAIL_ERR = R.string.common_btn_settings.getString2()
        val DIALOG_BUTTON_CANCEL_SHOW_DETAIL_ERR = R.string.common_btn_cancel.getString2()
        DialogHelper.show(
            context,
            DIALOG_TITLE_SHOW_DETAIL_ERR,
            DIALOG_MESSAGE_SHOW_DETAIL_ERR,
            DIALOG_BUTTON_OK_SHOW_DETAIL_ERR,
            DIALOG_BUTTON_CANCEL_SHOW_DETAIL_ERR,
            { _, _ ->
                context.navigateTngAppDetailPage()
            },
            null,
            false
        )
    }

    /**
     *  提供给js调用的接口，通过@ActionFilter注解暴露给js
     */
    @ActionFilter(SAVE_BASE_64)
    fun tngdSaveImageToLocal(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent("SaveBase64ImageBridge called")
        // The callback is validated first because the later checks receive it; any failed check
        // ends the call here.
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, callback)) return
        if (!isParamValid(param, callback)) return

        // The API context's activity is preferred, and the top activity is used only when the
        // context has none.
        val activity = (apiContext?.activity ?: TopActivityProvider.getInstance().getTopActivity())!!
        callInnerJsapi(param, callback, null, activity)

    }
}
