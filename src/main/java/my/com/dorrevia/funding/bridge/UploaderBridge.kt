/*
 * Serves two page commands, tngdUploader and tngdDeleteOssFile, plus the container's exec entry,
 * which performs a delete. upload parses the request into Param, needs loanApplicationId and opens
 * the credit upload screen. Its outcome comes back later as sticky EventBus events, which become
 * SUCCESS, CANCEL or FAIL JSON for both stored callbacks. Deletion parses DeleteOssFileParam and
 * needs filePath. It then fetches an OSS token and removes the file on the client coroutine scope,
 * with rpcCode2004Phase4Contingency choosing whether to wait for the OSS completion callback. The
 * top-level helpers build the responses also used by TngdUploaderBridge.
 */
package my.com.dorrevia.funding.bridge

import android.content.ContextWrapper
import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import java.io.Serializable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.rpcCode2004Phase4Contingency
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.funding.credits.UploadInfo
import my.com.dorrevia.funding.credits.UploadMetaInfo
import my.com.dorrevia.funding.credits.model.AbsModel
import my.com.dorrevia.funding.credits.model.UploadError
import my.com.dorrevia.funding.microlending.upload.rpc.UploadService
import my.com.dorrevia.funding.oss.UploadConfig
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Only the status field is set, e.g. {status:"CANCEL"}.
 */
internal fun createCancelResponse(): JSONObject {
    val result = JSONObject()
    result["status"] = UploaderBridge.Status.Cancel.value
    return result
}

/**
 * filePath and objectKey both carry model.objectKey; filename comes from ossFilename.
 */
fun createSuccessResponse(model: AbsModel.UploadSuccessModel): JSONObject {
    val result = JSONObject()
    result["status"] = UploaderBridge.Status.Success.value
    result["filename"] = model.ossFilename
    result["filePath"] = model.objectKey
    result["bucketName"] = model.bucketName
    result["objectKey"] = model.objectKey
    return result
}

/**
 * A null or empty message and an empty errorCode are left out, so createFailResponse("x") gives
 * {status:"FAIL",errorMessage:"x"} and createFailResponse(null) gives just {status:"FAIL"}.
 */
fun createFailResponse(msg: String? = "", errorCode: String = ""): JSONObject {
    val result = JSONObject()
    result["status"] = UploaderBridge.Status.Fail.value
    if (!msg.isNullOrEmpty()) {
        result["errorMessage"] = msg
    }
    if (errorCode.isNotEmpty()) {
        result["errorCode"] = errorCode
    }
    return result
}

/**
 * Builds one UploadInfo per recognised source type, in the request's order, defaulting to camera,
 * gallery and document when sourceType is null. Unknown names are skipped, so an empty or
 * all-unknown list yields an empty result.
 */
internal fun convertRequestToUploadInfo(request: UploaderBridge.Param): List<UploadInfo> {
    val array = ArrayList<UploadInfo>()
    for (sourceType in (request.sourceType ?: listOf("camera", "gallery", "document"))) {
        when (sourceType) {
            "camera", "gallery" -> {
                // When request.image is set, camera and gallery get the same UploadMetaInfo
                // instance, and a missing maxSize is written as 10.0 onto that request object.
                val imageConfig = request.image ?: UploadMetaInfo(10.0)
                imageConfig.maxSize = imageConfig.maxSize ?: 10.0
                array.add(UploadInfo(sourceType, imageConfig))
            }
            "document" -> {
                // Missing document fields are filled in on the request's own object: maxSize 0.5,
                // fileType "pdf", securePdfOnly false.
                val documentConfig = request.document ?: UploadMetaInfo(0.5, "pdf", false)
                documentConfig.maxSize = documentConfig.maxSize ?: 0.5
                documentConfig.fileType = documentConfig.fileType ?: "pdf"
                documentConfig.securePdfOnly = documentConfig.securePdfOnly ?: false
                array.add(UploadInfo(sourceType, documentConfig))
            }
        }
    }
    return array
}

@JsBridgeCommand(name = UploaderBridge.EVENT_DELETE_OSS_FILE)
class UploaderBridge : BaseBridge() {

    /**
     * Set by upload and read by the EventBus handlers, while tngdBridgeCallback is set by exec;
     * the handlers send to each of the two that is non-null.
     */
    private var bridgeCallback: BridgeCallback? = null
    private var tngdBridgeCallback: TngdBridgeCallback? = null
    /**
     * Runs the OSS token and remove calls; tests can replace it.
     */
    @VisibleForTesting
    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Filled from the request JSON by fastjson; only loanApplicationId is required by upload, and
     * missing image, document and sourceType fall back to the defaults in
     * convertRequestToUploadInfo.
     */
    class Param : Serializable {
        var loanApplicationId: String? = null
        var ossToken: OssBean? = null
        var image: UploadMetaInfo? = null
        var document: UploadMetaInfo? = null
        var sourceType: List<String>? = null
        var projectId: String? = null
        var ossOperationType: String? = null
    }

    class DeleteOssFileParam: Serializable {
        var projectId: String? = null
        var ossOperationType: String? = null
        var filePath: String? = null //文件路径
    }

    enum class Status(val value: String) {
        Success("SUCCESS"),
        Fail("FAIL"),
        Cancel("CANCEL")
    }

    class Response(
        val status: String,
        val filename: String? = null,
        val filePath: String? = null,
        val bucketName: String? = null,
        val objectKey: String? = null,
        val errorMessage: String? = null
    )

    /**
     * Each call builds a new UploadService whose userId is the account id read from login storage
     * at that moment.
     */
    @VisibleForTesting
    internal fun getUploadService() = UploadService().apply { userId = provider(ILoginStorage::class.java).getAccountId() }

    override fun onInitialized() {
        super.onInitialized()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }

    @ActionFilter(EVENT_UPLOADER)
    fun upload(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject
    ) {
        logEvent(EVENT_UPLOADER)
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, callback)) return
        if (!isParamValid(param, callback)) return
        this.bridgeCallback = callback
        // takeIf yields null when loanApplicationId is missing, which falls through to the run
        // block; a parse exception answers with its message. Both branches return from upload
        // itself.
        val request = try {
            JSON.parseObject(param.toString(), Param::class.java)
                .takeIf { it.loanApplicationId != null }
        } catch (e: Exception) {
            callback?.sendJSONResponse(createFailResponse(e.message)); return
        } ?: run {
            callback?.sendJSONResponse(createFailResponse("Parameter missing 'loanApplicationId'")); return
        }
        // Falls back to the application context when the ApiContext has no Activity; the
        // ApiContext itself is asserted non-null.
        val containerActivity = (apiContext!!.activity ?: ClientHelper.getClient().context)
        provider(IGoCreditNavigator::class.java).navigateToUpload(
            containerActivity,
            request.loanApplicationId!!,
            request.ossOperationType,
            request.projectId,
            true,
            convertRequestToUploadInfo(request)
        )
    }

    /**
     * Returns true when it has already answered with a parse or missing-filePath failure, and
     * false once the delete coroutine is launched; the delete's own result is sent later.
     */
    private fun callDeletedOss(param: JSONObject,
                               callback: BridgeCallback?,
                               tngdCallback: TngdBridgeCallback? = null): Boolean {
        val request = try {
            JSON.parseObject(param.toString(), DeleteOssFileParam::class.java)
                .takeIf { it.filePath.isNullOrEmpty().not() }
        } catch (e: Exception) {
            val failResponse = createFailResponse(e.message)
            callback?.sendJSONResponse(failResponse)
            tngdCallback?.sendJSONResponse(failResponse)
            return true
        } ?: run {
            val message = "Parameter missing 'filePath"
            val failResponse = createFailResponse(message)
            callback?.sendJSONResponse(failResponse)
            tngdCallback?.sendJSONResponse(failResponse)
            return true
        }
        val uploaderService = getUploadService()
        val useOssOperateType = request.ossOperationType

        val useProjectId = request.projectId
        // loanApplicationId is passed empty; the operation type and project id come from the
        // request.
        val uploadConfig = UploadConfig(
            loanApplicationId = "",
            ossOperationType = useOssOperateType,
            projectId = useProjectId
        )
        // An exception thrown inside this coroutine, including from getOssToken, is caught here
        // and sent as FAIL with its message to both callbacks.
        ClientHelper.getClientScope().launch(
            CoroutineExceptionHandler { _, exception ->
                val failResponse = createFailResponse(exception.message)
                callback?.sendJSONResponse(failResponse)
                tngdCallback?.sendJSONResponse(failResponse)
            }
        ) {
            // On this branch SUCCESS is sent as soon as the block on dispatcher returns, without
            // waiting for an OSS completion callback.
            if (rpcCode2004Phase4Contingency()) {
                withContext(dispatcher) {
                    uploaderService.getOssToken(uploadConfig)?.run {
                        uploaderService.ossRemoveFile(ossBean = this, request.filePath!!, null)
                    }
                }
                val successResponse = createDeleteOssResponse(Status.Success)
                callback?.sendJSONResponse(successResponse)
                tngdCallback?.sendJSONResponse(successResponse)
            } else {
                // Otherwise the answer depends on the OSS completion callback, handled in
                // requestTokenDeleteOssFile.
                requestTokenDeleteOssFile(
                    uploaderService,
                    uploadConfig,
                    callback,
                    tngdCallback,
                    request
                )
            }
        }
        return false
    }

    /**
     * Stores the callback so the upload event handlers can reach it too, then deletes with the
     * page callback slot left empty.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (callback == null) return
        tngdBridgeCallback = callback
        callDeletedOss(params, callback = null, tngdCallback = callback)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: AbsModel.UploadSuccessModel) {
        val tngdCallback = tngdBridgeCallback
        val callback = bridgeCallback
        val success = createSuccessResponse(event)
        callback?.sendJSONResponse(success)
        tngdCallback?.sendJSONResponse(success)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: AbsModel.UploadFailureModel) {
        val tngdCallback = tngdBridgeCallback
        val callback = bridgeCallback
        if(callback != null){
            if (event.error == UploadError.CancelError){
                callback.sendJSONResponse(createCancelResponse())
            } else {
                callback.sendJSONResponse(createFailResponse(event.errorMessage))
            }
        }

        if(tngdCallback != null){
            if (event.error == UploadError.CancelError){
                tngdCallback.sendJSONResponse(createCancelResponse())
            } else {
                tngdCallback.sendJSONResponse(createFailResponse(event.errorMessage))
            }
        }

    }

    /**
     * The token fetch and the remove call run on dispatcher. A null token answers FAIL at once;
     * otherwise the answer waits for onSuccess or onFailure of the OSS request.
     */
    private suspend fun requestTokenDeleteOssFile(
        uploaderService: UploadService,
        uploadConfig: UploadConfig,
        callback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback? = null,
        request: DeleteOssFileParam
    ) {
        withContext(dispatcher) {
            val ossToken = uploaderService.getOssToken(uploadConfig)
            if (ossToken == null) {
                sendDeleteOssFailResponse(callback, tngdCallback)
                return@withContext
            }
            uploaderService.ossRemoveFile(
                ossBean = ossToken,
                filePath = request.filePath!!,
                completedCallback = object : OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> {
                    override fun onSuccess(request: DeleteObjectRequest?, result: DeleteObjectResult?) {
                        sendDeleteOssSuccessResponse(callback, tngdCallback)
                    }

                    override fun onFailure(
                        request: DeleteObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // The client and service exceptions are not inspected; any failure sends a
                        // plain {status:"FAIL"} with no message.
                        sendDeleteOssFailResponse(callback, tngdCallback)
                    }

                }
            )
        }
    }

    internal fun sendDeleteOssSuccessResponse(
        callback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback?
    ) {
        val deleteOssResponse = createDeleteOssResponse(Status.Success)
        callback?.sendJSONResponse(deleteOssResponse)
        tngdCallback?.sendJSONResponse(deleteOssResponse)
    }

    internal fun sendDeleteOssFailResponse(
        callback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback?
    ) {
        val failResponse = createDeleteOssResponse(Status.Fail)
        callback?.sendJSONResponse(failResponse)
        tngdCallback?.sendJSONResponse(failResponse)
    }

    /**
     * Delete responses carry only the status, e.g. {status:"SUCCESS"}, unlike upload success
     * responses.
     */
    private fun createDeleteOssResponse(status: Status) = JSONObject().apply {
        put("status", status.value)
    }


    @ActionFilter(EVENT_DELETE_OSS_FILE)
    fun deleteOssFile(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject
    ) {
        // Runs the same three checks as upload, then answers only through the page callback.
        logEvent(EVENT_DELETE_OSS_FILE)
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, callback)) return
        if (!isParamValid(param, callback)) return
        callDeletedOss(param, callback)
    }

    companion object {
        /**
         * Same value as TngdUploaderBridge.EVENT_UPLOADER, so both bridges handle the tngdUploader
         * name through different entry points.
         */
        const val EVENT_UPLOADER = "tngdUploader"
        const val EVENT_DELETE_OSS_FILE = "tngdDeleteOssFile"
    }
}
