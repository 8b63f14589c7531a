/*
 * Starts a file upload to OSS using a token supplied by the web page, and reports the result back
 * to it. Either entry point stores its own callback and clears the other, then calls
 * uploadWithToken. That method parses the request into UploaderBridge.Param, validates the token,
 * rejects a document-only request, and hands the token plus a list of UploadInfo to the credit
 * navigator. The upload outcome comes back later as EventBus success or failure models, which are
 * translated to JSON with a status. This only works while the bridge is registered, between
 * onInitialized and onFinalized. Error codes sent here are A00 for a bad request, C01 for a
 * missing or incomplete token, U02 for an expired one, and C02 for an unsupported source.
 */
package my.com.dorrevia.funding.bridge

import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.funding.credits.UploadInfo
import my.com.dorrevia.funding.credits.UploadMetaInfo
import my.com.dorrevia.funding.credits.model.AbsModel
import my.com.dorrevia.funding.credits.model.UploadError
import my.com.dorrevia.funding.microlending.upload.rpc.isExpired
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@JsBridgeCommand(name = OssUploaderWithTokenBridge.EVENT_OSS_UPLOADER_WITH_TOKEN)
class OssUploaderWithTokenBridge : BaseBridge() {

    companion object {
        const val EVENT_OSS_UPLOADER_WITH_TOKEN = "tngdOssUploaderWithToken"
    }

    /**
     * After either entry point runs, at most one of these two callbacks is non-null, so each
     * response reaches only the caller that started the upload.
     */
    @VisibleForTesting
    var aPlusCallback: BridgeCallback? = null
    @VisibleForTesting
    var tngdCallback: TngdBridgeCallback? = null

    @ActionFilter(EVENT_OSS_UPLOADER_WITH_TOKEN)
    fun tngdOssUploaderWithToken(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        if (!isCallBackValid(callback)) return

        if (!isParamValid(param, callback)) return

        aPlusCallback = callback
        tngdCallback = null
        uploadWithToken(param!!)
    }

    @VisibleForTesting
    fun uploadWithToken(param: JSONObject) {
        val uploaderParam =
            try {
                // Any parsing failure is reported with code A00 and the exception message, then
                // the upload is abandoned.
                fromJson(param.toString(), UploaderBridge.Param::class.java)
            } catch (e: Exception) {
                LogUtils.e(e, true)
                aPlusCallback?.sendJSONResponse(createFailResponse(toValidString(e.message), "A00"))
                tngdCallback?.sendJSONResponse(createFailResponse(toValidString(e.message), "A00"))
                return
            }

        // isOssTokenInvalid has already sent the failure response, so this only stops.
        if (isOssTokenInvalid(uploaderParam)) return

        // A missing sourceType means camera plus gallery. Only a list that is exactly ["document"]
        // is rejected; ["document","camera"] passes, and the document entry is dropped later.
        val sourceType = uploaderParam.sourceType ?: listOf("camera", "gallery")
        if ((sourceType.size == 1 && sourceType[0] == "document")) {
            aPlusCallback?.sendJSONResponse(createFailResponse("unsupported source type", "C02"))
            tngdCallback?.sendJSONResponse(createFailResponse("unsupported source type", "C02"))
            return
        }
        val currentActivity = TopActivityProvider.getInstance().topActivity
        // Both !! rely on earlier steps. ossToken is non-null because the token check passed,
        // while a missing top activity still throws.
        provider(
            IGoCreditNavigator::class.java
        )
            .navigateToUploadWithOssBean(
                currentActivity!!,
                uploaderParam.ossToken!!,
                covertToUploadInfo(uploaderParam)
            )
    }

    private fun covertToUploadInfo(uploadParam: UploaderBridge.Param): List<UploadInfo> {
        val uploadInfo = mutableListOf<UploadInfo>()
        // Document entries are removed here. For example, ["camera","document"] becomes
        // ["camera"].
        val sourceType = uploadParam.sourceType?.filter { it != "document" }
            ?: listOf("camera", "gallery")


        for (type in sourceType) {
            // The types that remain after the filter take the image metadata, or a default
            // UploadMetaInfo when image is null.
            val uploadMetaInfo = when (type) {
                "document" -> uploadParam.document
                else -> uploadParam.image

            } ?: UploadMetaInfo()
            uploadInfo.add(UploadInfo(type, uploadMetaInfo))
        }

        return uploadInfo
    }

    @VisibleForTesting
    fun isOssTokenInvalid(uploadParam: UploaderBridge.Param): Boolean {
        val ossToken = uploadParam.ossToken
        if (ossToken == null) {
            aPlusCallback?.sendJSONResponse(createFailResponse(errorCode = "C01"))
            tngdCallback?.sendJSONResponse(createFailResponse(errorCode = "C01"))
            return true
        }
        // All seven fields must be non-empty; one null or empty field is enough for C01.
        if (ossToken.accessKeyId.isNullOrEmpty() ||
            ossToken.accessKeySecret.isNullOrEmpty() ||
            ossToken.expirationDateTime.isNullOrEmpty() ||
            ossToken.token.isNullOrEmpty() ||
            ossToken.ossEndPoint.isNullOrEmpty() ||
            ossToken.bucketName.isNullOrEmpty() ||
            ossToken.folderPath.isNullOrEmpty()
        ) {
            aPlusCallback?.sendJSONResponse(createFailResponse(errorCode = "C01"))
            tngdCallback?.sendJSONResponse(createFailResponse(errorCode = "C01"))
            return true
        }

        // Completeness is checked before expiry, so an incomplete token reports C01 even if it is
        // also expired.
        if (ossToken.isExpired()) {
            aPlusCallback?.sendJSONResponse(createFailResponse(errorCode = "U02"))
            tngdCallback?.sendJSONResponse(createFailResponse(errorCode = "U02"))
            return true
        }
        return false
    }

    /**
     * Carries only the status field, with no error code or message.
     */
    private fun createCancelResponse(): JSONObject {
        val json = JSONObject()
        json.put("status", UploaderBridge.Status.Cancel.value)
        return json
    }

    override fun exec(
        params: JSONObject,
        callback: TngdBridgeCallback?
    ) {
        // A null callback ends the call silently, since there would be nowhere to send a result.
        if (callback == null) return
        aPlusCallback = null
        tngdCallback = callback
        uploadWithToken(params)
    }

    override fun onInitialized() {
        // Registration happens after the base initialization, and the guard prevents a double
        // registration.
        super.onInitialized()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    override fun onFinalized() {
        // Unregistering first stops late upload events from reaching callbacks that are about to
        // be cleared.
        EventBus.getDefault().unregister(this)
        aPlusCallback = null
        tngdCallback = null
        super.onFinalized()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: AbsModel.UploadSuccessModel) {
        val json = JSONObject()
        json.put("status", UploaderBridge.Status.Success.value)
        json.put("filePath", event.objectKey)
        json.put("bucketName", event.bucketName)
        json.put("fileName", event.ossFilename)

        aPlusCallback?.sendJSONResponse(json)
        tngdCallback?.sendJSONResponse(json)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: AbsModel.UploadFailureModel) {

        aPlusCallback?.sendJSONResponse(
            if (event.error == UploadError.CancelError) {
                createCancelResponse()
            } else {
                createFailResponse(event.errorMessage, event.errorCode)
            }
        )

        tngdCallback?.sendJSONResponse(
            if (event.error == UploadError.CancelError) {
                createCancelResponse()
            } else {
                createFailResponse(event.errorMessage, event.errorCode)
            }
        )
    }
}
