/*
 * Runs the chatbot photo upload: a captured JPEG is compressed, written to a temporary file and
 * put to Alibaba Cloud OSS with temporary credentials, and the outcome goes to one shared
 * callback. startCameraPreviewActivity must set bizCallback first, because every result goes to
 * whatever callback is stored at that moment, and nothing is reported when it is null.
 * doUploadFlow first calls getOssBean, which reuses cacheOssBean until it expires. It then calls
 * uploadToOss, which suspends until the SDK's asynchronous put finishes.
 */
package my.com.dorrevia.common.view.chatbot.upload

import android.content.Context
import android.util.ArrayMap
import android.util.Base64
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.utdidForSDK
import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.common.oss.OssManager
import my.com.dorrevia.common.oss.OssUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.chatbot.camera.CameraPreviewActivity
import my.com.dorrevia.common.view.chatbot.camera.PhotoFileHelper
import java.io.File
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.coroutines.resume

object ChatbotUploadHelper {
    /**
     * Shared across flows. It is replaced whenever it is null or expired, even by a null fetch
     * result, so the next call fetches again.
     */
    var cacheOssBean: OssBean? = null
    /**
     * Each startCameraPreviewActivity call overwrites this, so an earlier flow that is still
     * running reports to the newest callback.
     */
    var bizCallback: IChatbotUploadCallback? = null

    /**
     * Token API that getOssBean uses when the caller passes null.
     */
    const val OSS_UPLOAD_URL_DEFAULT = "com.abl.sts.oss.token.genai"

    // 上传流程: 照片回调-> 获取临时oss token -> 上传到oss
    fun doUploadFlow(scope: CoroutineScope, data: ByteArray, ossTokenApi: String?) {
        // Any exception in the steps below is caught and turned into an onUploadError call that
        // carries its message.
        scope.launch {
            try {
                val ossBean = getOssBean(ossTokenApi)
                if (ossBean == null) {
                    LogUtils.d("chatbot: Failed to get OSS token")
                    callbackError("getOssBean error")
                    return@launch
                }
                val photoFileHelper = PhotoFileHelper()
                //压缩
                val byteArray = photoFileHelper.compressImage(data)
                val localImagePath = photoFileHelper.savePhotoToFile(byteArray)
                if (localImagePath == null) {
                    LogUtils.d("chatbot: Failed to save photo to file")
                    callbackError("save to file error")
                    return@launch
                }
                // Built from the compressed bytes, not the original data, as a data URI without
                // line breaks so it can be displayed directly.
                val base64Str = "data:image/jpeg;base64," + Base64.encodeToString(byteArray, Base64.NO_WRAP)

                val context = ClientHelper.getClient().context
                uploadToOss(context, ossBean, localImagePath) { success, ossFileName, ossObjectKey, errorMessage ->
                    if (success) {
                        // This runs before uploadToOss returns, so the file still exists and
                        // length() gives the compressed size.
                        callbackSuccess(
                            fileSize = localImagePath.length(),
                            objectKey = ossObjectKey,
                            ossFileName = ossFileName,
                            bucketName = ossBean.bucketName,
                            base64FileStr = base64Str
                        )
                    } else {
                        callbackError(errorMessage)
                    }
                }
                // Runs only after the upload callback has fired, whether the upload succeeded or
                // failed.
                localImagePath.delete()
            } catch (e: Exception) {
                LogUtils.e("chatbot: Error during photo capture flow: ${e.message}")
                callbackError(e.message)
            }
        }
    }

    // 调用服务端接口获取临时oss token
    suspend fun getOssBean(ossTokenApi: String?): OssBean? = withContext(Dispatchers.IO) {
        LogUtils.d("chatbot: get ossBean start")
        // isExpired also treats a missing or unparseable expiration as expired, so such a token is
        // fetched again on every call.
        if (cacheOssBean == null || cacheOssBean?.isExpired() == true) {
            val ossParamsMap = ArrayMap<String, String>()
            ossParamsMap["deviceId"] = utdidForSDK
            val bean = OssManager.getOssBean(ossTokenApi ?: OSS_UPLOAD_URL_DEFAULT, ossParamsMap)
            cacheOssBean = bean
            return@withContext bean
        } else {
            LogUtils.d("chatbot: return ossBean from cache")
            return@withContext cacheOssBean
        }
    }

    fun callbackError(message: String? = "") {
        bizCallback?.onUploadError(message)
    }

    fun callbackSuccess(
        fileSize: Long = 0,
        objectKey: String? = "",
        ossFileName: String? = "",
        bucketName: String? = "",
        base64FileStr: String? = ""
    ) {
        // Null values are passed on as empty strings, so implementers never receive null fields on
        // success.
        bizCallback?.onUploadSuccess(
            fileSize = fileSize,
            objectKey = objectKey ?: "",
            ossFileName = ossFileName ?: "",
            bucketName = bucketName ?: "",
            base64FileStr = base64FileStr ?: "",
        )
    }

    fun onPhotoOver(data: ByteArray) {
        bizCallback?.onPhotoOver(data)
    }

    /**
     * 启动相机预览界面用于拍照上传业务
     */
    fun startCameraPreviewActivity(
        context: Context,
        useFrontCamera: Boolean = false,
        bizScene: String,
        callback: IChatbotUploadCallback? = null
    ) {
        LogUtils.d("chatbot:uploaderHelper,startCameraPreviewActivity")
        bizCallback = callback

        val intent = CameraPreviewActivity.getIntent(context, useFrontCamera, bizScene)
        context.startActivity(intent)
    }

    // 上传到OSS，回调方式获取
    suspend fun uploadToOss(
        context: Context,
        ossBean: OssBean,
        file: File,
        callback: ((success: Boolean, ossFileName: String, objectKey: String, errorMessage: String?) -> Unit)?
    ) = withContext(Dispatchers.IO) {
        // Suspends until one of the two OSS callbacks resumes it, which turns the SDK's
        // asynchronous put into a call that doUploadFlow awaits.
        suspendCancellableCoroutine<Unit> { continuation ->

            LogUtils.d("chatbot: uploadToOss start")
            val oss = OssUtils.createOssObject(context, ossBean)
            // Gives names of the form <millis>_<uuid>.jpg. The random UUID keeps two uploads in
            // the same millisecond apart.
            val fileNameRandom = System.currentTimeMillis().toString() + "_" + UUID.randomUUID() + ".jpg"
            // This full key is reported as objectKey, while only the random part is reported as
            // ossFileName.
            val fileName = ossBean.folderPath + "/" + fileNameRandom

            oss.asyncPutObject(
                PutObjectRequest(ossBean.bucketName, fileName, file.absolutePath),
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // The client exception's message wins when both are present. The message
                        // is null if neither exception has one.
                        val message = clientException?.message ?: serviceException?.message
                        LogUtils.e("chatbot: OSS upload failed: $message")
                        callback?.invoke(false, fileNameRandom, fileName, message)
                        // Resumes normally even on failure, so the caller learns the outcome only
                        // through callback, not through an exception.
                        continuation.resume(Unit)
                    }

                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        callback?.invoke(true, fileNameRandom, fileName, null)
                        continuation.resume(Unit)
                    }
                }
            )
        }
    }
}

/**
 * Returns true for a null bean, for a null or empty expirationDateTime, or for a value
 * ZonedDateTime.parse rejects. Otherwise it compares against the current time, and because isAfter
 * is false at equality, a token still counts as valid at its exact expiration instant.
 */
fun OssBean?.isExpired(): Boolean {
    if (this != null) {
        val expirationDateTime = expirationDateTime
        if (!expirationDateTime.isNullOrEmpty()) {
            try {
                // Expects the parser's default ISO-8601 form, which includes an offset or zone.
                val time = ZonedDateTime.parse(expirationDateTime)
                return ZonedDateTime.now().isAfter(time)
            } catch (e: Exception) {
                LogUtils.w(e.message.toValidString())
                return true
            }
        }
    }
    return true
}
