/*
 * Downloads an object from Alibaba Cloud OSS into a local image file and reports the outcome
 * through a listener. requestOss starts on the main dispatcher and switches to IO. There it
 * fetches temporary credentials by RPC through getOssBean, builds the GetObjectRequest and OSS
 * client, then downloads and saves the file through requestOssFile. It then returns to Main to
 * call onOssFileLoaded or onOssFileFailed. Errors caught in getOssBean and requestOssFile become
 * null and so end in the failure callback.
 */
package my.com.dorrevia.common.oss

import android.content.Context
import android.util.ArrayMap
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.opmpaasexpress.net.AblRpcHelper
import my.com.dorrevia.common.internal.opmpaasexpress.processor.MpaasUtil
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.library.utils.FileUtils
import my.com.dorrevia.member.ILoginStorage

object OssManager {

    /**
     * Default scope for requestOss when no customScope is given; this object never cancels it, so
     * its jobs are not tied to any screen lifecycle.
     */
    private val mainScope = MainScope()

    private fun createGetObjectRequest(
        ossBean: OssBean,
        ossFilePath: String,
    ): GetObjectRequest {
        val request = GetObjectRequest(
            ossBean.bucketName,
            ossFilePath
        )
        // Progress only goes to the SDK log; the listener gets no progress updates.
        request.setProgressListener { _, currentSize, totalSize ->
            OSSLog.logDebug("getobj_progress: $currentSize  total_size: $totalSize", false)
        }
        return request
    }

    private fun requestOssFile(
        context: Context?,
        request: GetObjectRequest,
        oss: OSS,
        ossFilePath: String
    ): File? {
        if (null == context) {
            return null
        }
        try {
            val result = oss.getObject(request)
            // Decodes the body as an image and writes it to a file path built from the context and
            // ossFilePath; a null result for an empty body is passed straight back.
            return OssUtils.getOssImageFile(result, FileUtils.createFilePath(context, "images", ossFilePath))
        } catch (ee: ClientException) {
            // client-side failure is ignored, the caller gets null
        } catch (ee: Exception) {
            // Other errors are logged only in non-debug builds; in debug builds they are dropped
            // and null is returned.
            if (!ClientHelper.tngBuildConfig.isDebug) LogUtils.e(ee, true)
        }
        return null
    }

    fun getOssBean(
        url: String,
        params: ArrayMap<String, String>? = null
    ): OssBean? {
        // When params is given, the caller's own map gets sessionId and expiresInSeconds written
        // into it, replacing any existing values under those keys.
        val mParams: MutableMap<String, String> = params ?: mutableMapOf()
        mParams["sessionId"] = provider(ILoginStorage::class.java).getSessionId()
        mParams["expiresInSeconds"] = "900"
        return try {
            // The RPC response string is parsed straight into OssBean; any exception from the call
            // or the parse is logged and becomes null.
            JSON.parseObject(
                AblRpcHelper.rpcCall(
                    url,
                    MpaasUtil.toMpaasJson(
                        mParams.toJson(),
                        MpaasUtil.ADD_FIELD_TO_OUTER_BODY
                    ),
                    ClientHelper.tngBuildConfig.env,
                    TNGLanguageStoreManager.acceptLanguage
                ), OssBean::class.java
            )
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    /**
     * Fetches the OSS credentials and downloads the file, reporting the result to the listener
     */
    fun requestOss(
        context: Context?,
        url: String,
        ossFilePath: String,
        onOssFileListener: OnOssFileListener,
        customScope: CoroutineScope? = null
    ): Job {
        return (customScope ?: mainScope).launch(Dispatchers.Main) {
            // An empty path fails at once, before any network call.
            if (ossFilePath.isEmpty()) {
                onOssFileListener.onOssFileFailed()
                return@launch
            }
            // The credential fetch, client creation and download all run off the main thread; a
            // null OssBean skips the download and yields null.
            val ossFile = withContext(Dispatchers.IO) {
                getOssBean(url)?.let {
                    val request: GetObjectRequest =
                        createGetObjectRequest(it, ossFilePath)
                    val oss: OSS = OssUtils.createOssObject(context, it)
                    requestOssFile(context, request, oss, ossFilePath)
                }
            }
            // Back on Main, a file goes to onOssFileLoaded and null goes to onOssFileFailed.
            ossFile?.let {
                onOssFileListener.onOssFileLoaded(it)
            } ?: onOssFileListener.onOssFileFailed()
        }
    }

}
