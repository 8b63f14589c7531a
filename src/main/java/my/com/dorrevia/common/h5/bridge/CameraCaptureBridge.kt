/*
 * Opens a camera preview for an H5 page, uploads the photo taken and reports the upload result
 * back as a bridge response. Two entry points feed one flow: exec serves the TngdBridgeCallback
 * container and onAliBridge serves the Ariver container. Both read ossTokenApi and bizScene from
 * the request, reject a missing value, then call doCameraCaptureBizFlow. The upload callbacks fire
 * later and reply through whichever callback the entry point supplied. Subclasses choose the
 * camera through useFrontCamera, which also decides whether bizScene gets a default.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Context
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.chatbot.upload.ChatbotUploadHelper
import my.com.dorrevia.common.view.chatbot.upload.IChatbotUploadCallback
import my.com.dorrevia.common.view.chatbot.upload.LoadingHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Carries no command or action annotation of its own; subclasses bind it to an action name by
 * annotating their overrides.
 */
open class CameraCaptureBridge : BaseBridge() {

    companion object {
        /**
         * Request key for the token API name, which is passed unchanged to doUploadFlow for the
         * upload.
         */
        const val PARAM_OSS_API_KEY = "ossTokenApi"
        const val BIZ_SCENE = "bizScene"
    }

    /**
     * Hook read by both entry points: false here means the rear camera and no default bizScene,
     * and CameraCaptureFaceBridge returns true.
     */
    open fun useFrontCamera(): Boolean {
        return false
    }

    /**
     * Callers in this file pass exactly one non-null callback: exec passes tngdCallback and
     * onAliBridge passes aliCallback.
     */
    fun doCameraCaptureBizFlow(
        useFrontCamera: Boolean = false,
        ossTokenApi: String,
        bizScene: String,
        context: Context,
        tngdCallback: TngdBridgeCallback?,
        aliCallback: BridgeCallback?,
        block: ((Exception) -> Unit)? = null
    ) {
        // The try covers only the call that launches the preview, and block receives what it
        // throws; callback bodies that run after that call returns are outside it.
        try {
            ChatbotUploadHelper.startCameraPreviewActivity(context, useFrontCamera, bizScene,
                object : IChatbotUploadCallback {
                    override fun onPhotoOver(data: ByteArray) {
                        // The loading shown here is hidden by onUploadSuccess and by
                        // onUploadError.
                        LoadingHelper.showLoading(context)
                        // A new main-thread scope is made for each photo, and nothing in this
                        // class cancels it.
                        ChatbotUploadHelper.doUploadFlow(
                            CoroutineScope(Dispatchers.Main),
                            data,
                            ossTokenApi
                        )
                    }

                    override fun onUploadSuccess(
                        fileSize: Long,
                        objectKey: String,
                        ossFileName: String,
                        bucketName: String,
                        base64FileStr: String
                    ) {
                        LoadingHelper.hideLoading()
                        // imgName carries the OSS file name, and filePath carries the object key
                        // rather than a local path.
                        val params = LinkedHashMap<String, Any>().apply {
                            put("status", "SUCCESS")
                            put("success", true)
                            put("imgSize", fileSize)
                            put("imgName", ossFileName)
                            put("imgBase64", base64FileStr)
                            put("filePath", objectKey)
                            put("bucketName", bucketName)
                        }
                        sendSuccessResult(aliCallback, tngdCallback, params)
                    }

                    override fun onUploadError(errorInfo: String?) {
                        LoadingHelper.hideLoading()
                        // Both callbacks are given the error; the one the entry point left null is
                        // passed as well.
                        sendErrorResult(aliCallback, errorInfo)
                        sendErrorResult(tngdCallback, errorInfo)
                    }
                })
        } catch (e: Exception) {
            block?.invoke(e)
        }
    }

    /**
     * Entry point for the TngdBridgeCallback container; no ApiContext exists here, so getActivity
     * receives null.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        val ossTokenApi = params.get(PARAM_OSS_API_KEY) as? String
        var bizScene = params.get(BIZ_SCENE) as? String
        // After this check ossTokenApi is smart-cast to a non-null String for the call below.
        if (ossTokenApi.isNullOrEmpty()) {
            LogUtils.d("OssTokenApi is null")
            sendErrorResult(callback, "OssTokenApi is null")
            return
        }
        // Front camera capture falls back to the "face" scene when none is given
        bizScene = if (useFrontCamera() && bizScene.isNullOrEmpty()) "face" else bizScene
        // Worked example: with no bizScene, the face bridge continues with "face", while the
        // document bridge stops here with "bizScene is null".
        if (bizScene.isNullOrEmpty()) {
            LogUtils.d("bizScene is null")
            sendErrorResult(callback, "bizScene is null")
            return
        }
        doCameraCaptureBizFlow(
            useFrontCamera(),
            ossTokenApi,
            bizScene,
            getActivity(null),
            callback,
            null
        ) {
            // Forwards the launch exception's message, which may be null.
            sendErrorResult(callback, it.message)
        }
    }

    /**
     * Ariver entry point; it mirrors exec but takes the activity from apiContext and returns
     * results through bridgeCallback.
     */
    open fun onAliBridge(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback bridgeCallback: BridgeCallback?,
        @BindingRequest param: JSONObject
    ) {
        val ossTokenApi = param.get(PARAM_OSS_API_KEY) as? String
        var bizScene = param.get(BIZ_SCENE) as? String
        if (ossTokenApi.isNullOrEmpty()) {
            LogUtils.d("OssTokenApi is null")
            sendErrorResult(bridgeCallback, "OssTokenApi is null")
            return
        }
        // Front camera capture falls back to the "face" scene when none is given
        bizScene = if (useFrontCamera() && bizScene.isNullOrEmpty()) "face" else bizScene
        if (bizScene.isNullOrEmpty()) {
            LogUtils.d("bizScene is null")
            sendErrorResult(bridgeCallback, "bizScene is null")
            return
        }
        doCameraCaptureBizFlow(
            useFrontCamera(),
            ossTokenApi,
            bizScene,
            getActivity(apiContext),
            null,
            bridgeCallback
        ) {
            sendErrorResult(bridgeCallback, it.message)
        }
    }
}
