/*
 * Turns a picked content Uri into a local file that is ready to upload, then puts it into OSS
 * object storage or deletes an object there. getOssToken fetches the OssBean credentials.
 * dumpFileMetaData or getCompressFile checks the file's name, extension and size against the
 * UploadConfig and produces a local path. uploadOss then writes that path under ossBean.folderPath
 * in the bean's bucket. Callback variants launch on mainScope with the injected dispatcher, while
 * the suspend variants use withContext or suspendCancellableCoroutine. Results travel as Pairs or
 * as UploadResult values, and failures are encoded as short error codes.
 */
package my.com.dorrevia.funding.microlending.upload.rpc

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.ArrayMap
import androidx.annotation.VisibleForTesting
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import dagger.hilt.android.scopes.ActivityRetainedScoped
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.common.oss.OssManager
import my.com.dorrevia.common.oss.OssUtils
import my.com.dorrevia.common.util.ImagePickUtil
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.QueryImageConfig
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.PdfUtils
import my.com.dorrevia.funding.amcs.UploadAmcsUtils
import my.com.dorrevia.funding.credits.UploadMetaInfo
import my.com.dorrevia.funding.microlending.upload.utils.Utils
import my.com.dorrevia.funding.oss.IUploadService
import my.com.dorrevia.funding.oss.UploadConfig
import my.com.dorrevia.funding.oss.UploadError
import my.com.dorrevia.funding.oss.UploadResult
import my.com.dorrevia.funding.oss.UploadType
import java.util.Locale
import kotlin.coroutines.resume

@ActivityRetainedScoped
internal class UploadService(
    private val context: Context = ClientHelper.getClient().context,
    private val mainScope: CoroutineScope = MainScope(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mock: Mock? = null,
    private val imagePickUtil: ImagePickUtil = ImagePickUtil()
) : IUploadService {

    /**
     * Extensions that getFileInfo accepts, compared in lowercase; a webp file is accepted here and
     * is then renamed to jpg.
     */
    val list = listOf("png", "jpeg", "jpg", "pdf", "webp")

    lateinit var userId: String

    @Throws(Exception::class)
    override  fun getOssToken(uploadConfig: UploadConfig): OssBean? {

        val queryMap: ArrayMap<String, String> = ArrayMap()
        // Only GoCredit requests carry applicationId; every other type sends an empty query map.
        if (uploadConfig.type == UploadType.GoCredit)
            queryMap.put("applicationId", uploadConfig.loanApplicationId)
        return OssManager.getOssBean(uploadConfig.getUrl(), queryMap)
    }

    override fun ossRemoveFile(
        ossBean: OssBean,
        filePath: String,
        completedCallback: OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>?
    ) {
        // Each call builds a new OSS client from the bean's credentials, and the delete runs
        // asynchronously with its outcome reported only through completedCallback.
        val ossObject: OSS = OssUtils.createOssObject(this.context, ossBean)
        val deleteRequest: DeleteObjectRequest = DeleteObjectRequest(ossBean.bucketName, filePath)
        ossObject.asyncDeleteObject(deleteRequest, completedCallback)
    }

    /**
     * The cursor must already sit on a row; the early return inside let yields null when the
     * provider has no DISPLAY_NAME column, because getColumnIndex then gives -1.
     */
    private fun getFilename(cursor: Cursor): String? {
        val idx = this.let {
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index < 0) return null
            index
        }
        return cursor.getString(idx)
    }

    /**
     * Returns a byte limit. On the AMCS path, a configured maxSize is read as megabytes and falls
     * back to the project-level AMCS limit. For example, 2.0 gives 2 * 1024 * 1024 = 2097152. The
     * other path scales a configured maxSize the same way and otherwise uses the config's default
     * limit as is.
     */
    private fun getMaxSize(uploadConfig: UploadConfig, isPDF: Boolean): Long {
        // The elvis operators bind inside each if branch, so a PDF falls back to the doc limit and
        // an image falls back to the image limit.
        return if (uploadConfig.needUseAmcsMaxSize) {
            val documentSize =
                if (isPDF) uploadConfig.pdfInfo?.maxSize
                    ?: UploadAmcsUtils.getDocMaxSize(uploadConfig.projectId) else uploadConfig.imageInfo?.maxSize
                    ?: UploadAmcsUtils.getImgMaxSize(uploadConfig.projectId)
            (documentSize * 1024 * 1024).toLong()
        } else {
            // For example, a pdfInfo.maxSize of 1.5 gives 1572864 bytes, while the maxPdfSize()
            // fallback is taken as a byte count without scaling.
            if (isPDF) uploadConfig.pdfInfo?.maxSize?.let { (it * 1024 * 1024).toLong() } ?: uploadConfig.maxPdfSize().toLong()
            else uploadConfig.imageInfo?.maxSize?.let { (it * 1024 * 1024).toLong() } ?: uploadConfig.maxOriginalImageSize().toLong()
        }
    }

    /**
     * 读取文件信息，文件名、文件路径
     * @param uri Uri
     * @param result Function1<[@kotlin.ParameterName] Pair<String, String>?, Unit>
     */
    override fun dumpFileMetaData(
        uri: Uri,
        uploadConfig: UploadConfig,
        result: (Pair<String, String>?) -> Unit
    ) {
        // Runs on the dispatcher, so result is invoked on that thread and not on the main thread;
        // it gets null when the query returns null, the cursor is empty or getFileInfo rejects the
        // file. Unlike the suspend overload, exceptions are not caught here.
        mainScope.launch(dispatcher) {
            var mResult: Pair<String, String>? = null
            context.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
                mResult = if (cursor.moveToFirst()) {
                    val displayName = getFilename(cursor)
                    getFileInfo(cursor, uri, displayName, uploadConfig)
                } else {
                    null
                }
            }
            result.invoke(mResult)
        }
    }

    /**
     * 获取压缩后文件
     * @param uri Uri
     * @param uploadConfig UploadConfig
     */
    override suspend fun getCompressFile(
        uri: Uri,
        uploadConfig: UploadConfig
    ): Pair<String, String> {
        // Returns (localPath, errorCode), where an empty path always comes with a code; "A00"
        // covers a missing cursor, an empty cursor, a missing or empty name and a zero size.
        return withContext(dispatcher) {
            val cursor = context.contentResolver.query(uri, null, null, null, null, null)
                ?: return@withContext Pair("", "A00")
            cursor.use {
                if (!cursor.moveToFirst()) return@withContext Pair("", "A00")

                val displayName = getFilename(cursor) ?: return@withContext Pair("", "A00")
                if (displayName.isNullOrEmpty()) return@withContext Pair("", "A00")

                val idx = cursor.getColumnIndex(OpenableColumns.SIZE)
                // A null size reads as 0, which is rejected just below.
                val fileSize = if (!cursor.isNull(idx)) cursor.getLong(idx) else 0L
                if (fileSize == 0L) return@withContext Pair("", "A00")


                // The branch is chosen only by the name ending in "pdf", so "report.PDF" goes to
                // getCompressPdf and everything else is treated as an image.
                if (displayName.endsWith("pdf", ignoreCase = true)) {
                    getCompressPdf(uploadConfig, fileSize, uri, displayName)
                } else {
                    getCompressImage(uploadConfig, fileSize, uri, displayName)
                }
            }

        }
    }

    @VisibleForTesting
    fun getCompressImage(
        uploadConfig: UploadConfig,
        fileSize: Long,
        uri: Uri,
        displayName: String
    ): Pair<String, String> {
        val imageInfo = uploadConfig.imageInfo ?: UploadMetaInfo()
        // With no configured maxSize the limit is 0.5 MB, which is 0.5 * 1024 * 1024 = 524288
        // bytes.
        val maxSize = (imageInfo.maxSize ?: 0.5) * 1024 * 1024

        var uri: Uri? = uri

        //后缀非jpg需要转化
        val fileExtension: String =
            displayName.substring(displayName.lastIndexOf(".") + 1)
        val suffix = fileExtension.lowercase(Locale.ROOT)
        // Only files that are not jpg and are within the byte limit are converted; an oversized
        // png passes to takeImg unconverted.
        if ((suffix != "jpg" &&
                    suffix != "jpeg") && fileSize <= maxSize.toLong()
        ) {
            uri = Utils.convertToJpg(uri!!);
        }

        // A conversion that yields null is reported as "B02".
        if (uri == null) return Pair("", "B02")

        // The byte limit and the pixel bounds from imageInfo steer takeImg, and init() has to run
        // before the config is used.
        val imagePickConfig = QueryImageConfig(
            maxSize.toLong(),
            imageInfo.minPixel,
            imageInfo.maxPixel
        )
        imagePickConfig.init()
        imagePickUtil.takeImg(
            uri, imagePickConfig
        ).run {
            // On success the bytes are written as "<name>.jpg", so "scan.png" becomes "scan.jpg"
            // unless imageInfo.fileName overrides the name; on failure the picker's errorCode is
            // used, or "A00" when that code is empty.
            if (status == "SUCCESS") {
                val byte = imageBytes
                val fileName = if (imageInfo.fileName.isNullOrEmpty()) {
                    // With no dot in the display name, the whole display name is used.
                    displayName.substringBeforeLast(".")
                } else imageInfo.fileName ?: "temp"
                val pdfPath = Utils.writeToFile(
                    byte,
                    "$fileName.jpg"
                )
                // Although the variable is named pdfPath, it holds the written image path, and an
                // empty or null path becomes "A00".
                return if (pdfPath.isNullOrEmpty()) Pair("", "A00") else Pair(pdfPath, "")
            } else return Pair("", if (errorCode.isNotEmpty()) errorCode else "A00")
        }
    }

    @VisibleForTesting
    fun getCompressPdf(
        uploadConfig: UploadConfig,
        fileSize: Long,
        uri: Uri,
        displayName: String
    ): Pair<String, String> {
        //判断文件大小
        val pdfInfo = uploadConfig.pdfInfo
        // The limit defaults to 0.5 MB, so a 600000-byte PDF exceeds 524288 and returns "B01".
        val maxSize = pdfInfo?.maxSize ?: 0.5
        if (fileSize > maxSize.times(1024) * 1024) {
            return Pair("", "B01")
        }
        //判断是否加密
        val pdfPath = Utils.getPDFPath(uri, displayName)
        // Encrypted PDFs are rejected with "A00" only when checkSecurePdf is set.
        if (uploadConfig.checkSecurePdf && PdfUtils.isPasswordProtected(pdfPath)) {
            return Pair("", "A00")
        }
        return Pair(pdfPath, "")
    }


    @VisibleForTesting
    fun getFileInfo(
        cursor: Cursor,
        uri: Uri,
        displayName: String?,
        uploadConfig: UploadConfig,
    ): Pair<String, String>? {
        // Produces (displayName, localPath), or null for any rejected file; callers of
        // dumpFileMetaData receive it unchanged.
        if (displayName.isNullOrEmpty()) return null
        LogUtils.d("Upload: getFileInfo. Display Name: $displayName")

        val idx = cursor.getColumnIndex(OpenableColumns.SIZE)
        // A missing size reads as 0, so it always passes the size check below.
        val fileSize = if (!cursor.isNull(idx)) cursor.getLong(idx) else 0L
        LogUtils.d("Upload: getFileInfo. Size: $fileSize")

        // exclude invalid format
        val suffix = displayName.substring(displayName.lastIndexOf(".") + 1)
        if (!list.contains(suffix.lowercase(Locale.getDefault()))) {
            return null
        }

        var adjustedDisplayName: String = displayName
        // A webp name gets a jpg suffix, so "photo.webp" becomes "photo.jpg"; that name is then
        // checked against the image limit and passed to the image step.
        if (suffix.lowercase(Locale.ROOT) == "webp".lowercase(Locale.ROOT)) {
            adjustedDisplayName = adjustedDisplayName.removeSuffix(suffix) + "jpg"
        }

        val isPDF = adjustedDisplayName.endsWith("pdf", ignoreCase = true)
        // exclude file size greater than defined
        val maxSize=  getMaxSize(uploadConfig, isPDF)
        if (fileSize > maxSize) {
            LogUtils.d("Upload: getFileInfo exit. file size: $fileSize > $maxSize")
            return null
        }

        val pdfPath: String?
        if (isPDF) {
            pdfPath = Utils.getPDFPath(uri, adjustedDisplayName)
            // exclude password protected pdf if needed
            if (uploadConfig.checkSecurePdf && PdfUtils.isPasswordProtected(pdfPath)) {
                return null
            }
        } else {
            // img need to compress maybe
            pdfPath = Utils.geImageFile(
                uri,
                2016,
                adjustedDisplayName,
                uploadConfig.maxSizeOfCompressedImage()
            )
        }
        LogUtils.d("Upload: getFileInfo. file path: $pdfPath")


        // A null or empty path from either branch rejects the file.
        return if (adjustedDisplayName.isNullOrEmpty() || pdfPath.isNullOrEmpty()) null
        else Pair(adjustedDisplayName, pdfPath)
    }

    /**
     * on failure the callback's last argument is the error message
     * @param documentPrefix String
     * @param ossBean OssBean
     * @param fileName String
     * @param localFilePath String
     * @param ossFileName String
     * @param progressCallback OSSProgressCallback<PutObjectRequest>
     * @param callback Function4<Boolean, String, String, String?, Unit>
     */
    override fun uploadOss(
        documentPrefix: String, ossBean: OssBean, fileName: String,
        localFilePath: String, ossFileName: String,
        progressCallback: OSSProgressCallback<PutObjectRequest>,
        callback: (Boolean, String, String, String?) -> Unit
    ) {
        // Runs on the dispatcher; the callback receives (success, objectName, objectKey,
        // errorMessage).
        mainScope.launch(dispatcher) {
            val index = fileName.lastIndexOf(".")
            // A name without a dot is reported as "filename error" before any OSS call is made.
            if (index == -1) {
                callback.invoke(false, "", "", "filename error")
                return@launch
            }

            // The extension keeps its dot, so "id.jpg" gives ".jpg".
            val extension = fileName.substring(index)
            val ossObject: OSS = OssUtils.createOssObject(this@UploadService.context, ossBean)
            // A non-empty ossFileName is used as given; otherwise the name is built as prefix,
            // underscore, current millis and the extension, for example "ID_<millis>.jpg".
            val uploadFileName = ossFileName.takeUnless { it.isEmpty() }
                ?: "${documentPrefix}_${System.currentTimeMillis()}${extension}"
            // The object key is folderPath/name, and that key is what callers need later for
            // ossRemoveFile.
            val uploadFilePath = "${ossBean.folderPath}/${uploadFileName}"
            val request = PutObjectRequest(
                ossBean.bucketName,
                uploadFilePath, localFilePath
            )
            request.progressCallback = progressCallback
            ossObject.asyncPutObject(
                request,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // The client exception's message wins over the service exception's
                        // message, and msg stays null when both are absent.
                        val msg: String? = clientException?.message ?: serviceException?.message
                        callback.invoke(false, uploadFileName, uploadFilePath, msg)

                    }

                    override fun onSuccess(
                        request: PutObjectRequest?,
                        result: PutObjectResult?
                    ) {
                        callback.invoke(true, uploadFileName, uploadFilePath, null)

                    }
                })
        }
    }

    /**
     * return {fileName, filePath}
     * @param uri Uri
     * @return Pair<String, String>?
     */
    override suspend fun dumpFileMetaData(
        uri: Uri,
        uploadConfig: UploadConfig
    ): Pair<String, String>? {
        // Same result as the callback overload, but any exception is logged and turned into null.
        return withContext(dispatcher) {
            try {
                context.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val displayName = getFilename(cursor)
                        return@withContext getFileInfo(cursor, uri, displayName, uploadConfig)
                    } else {
                        return@withContext null
                    }
                }
                // Reached only when the query itself returns null.
                return@withContext null
            } catch (e: Exception) {
                LogUtils.w(e.message.toValidString())
                return@withContext null
            }
        }
    }


    override suspend fun uploadOss(
        documentPrefix: String,
        ossBean: OssBean,
        fileName: String?,
        localFilePath: String?,
        progressCallback: OSSProgressCallback<PutObjectRequest>?
    ): UploadResult {

        // Resumes exactly once on each path: a null fileName or localFilePath, or a name without a
        // dot, fails with FileReadWriteError before any upload starts.
        return suspendCancellableCoroutine { impl ->
            if (fileName == null || localFilePath == null) {
                impl.resume(
                    UploadResult(
                        false,
                        errorType = UploadError.FileReadWriteError
                    )
                )
                return@suspendCancellableCoroutine
            }

            val index = fileName.lastIndexOf(".")
            if (index == -1) {
                impl.resume(
                    UploadResult(
                        false,
                        errorType = UploadError.FileReadWriteError
                    )
                )
                return@suspendCancellableCoroutine
            }
            val extension = fileName.substring(index)
            val ossObject: OSS = OssUtils.createOssObject(this@UploadService.context, ossBean)
            // Unlike the callback overload, there is no caller-supplied name; the object name is
            // always the prefix plus the current millis.
            val uploadFileName = "${documentPrefix}_${System.currentTimeMillis()}${extension}"
            val uploadFilePath = "${ossBean.folderPath}/${uploadFileName}"
            val request = PutObjectRequest(
                ossBean.bucketName,
                uploadFilePath, localFilePath
            )
            if (progressCallback != null) {
                request.progressCallback = progressCallback
            }
            ossObject.asyncPutObject(request, object: OSSCompletedCallback<PutObjectRequest, PutObjectResult>{
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // An empty string stands in for a missing message, where the callback overload
                    // passes null.
                    val msg = clientException?.message ?: serviceException?.message ?: ""

                    impl.resume(
                        UploadResult(
                        success = false,
                        ossFileName = uploadFileName,
                        objectKey = uploadFilePath,
                        errorType = UploadError.UploadError,
                        errorMsg = msg
                    )
                    )
                }

                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    impl.resume(

                        UploadResult(
                        success = true,
                        ossFileName = uploadFileName,
                        objectKey = uploadFilePath
                    )
                    )
                }

            })
        }

    }


}
