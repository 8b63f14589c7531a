package my.com.dorrevia.funding.oss

import android.net.Uri
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import my.com.dorrevia.common.oss.OssBean

/**
 * Sizes and token selection come from the UploadConfig each call receives.
 */
interface IUploadService {
    fun getOssToken(uploadConfig: UploadConfig): OssBean?
    /**
     * @return first = compressed image path, second = original image path
     */
    suspend fun getCompressFile(uri: Uri,uploadConfig: UploadConfig):Pair<String,String>
    suspend fun dumpFileMetaData(uri: Uri,uploadConfig: UploadConfig):Pair<String?,String?>?
    /**
     * @return first = compressed image path, second = original image path
     */
    fun dumpFileMetaData(uri: Uri,uploadConfig: UploadConfig, result:(Pair<String, String>?)->Unit)
    /**
     * The callback form reports success as a flag along with the original path, compressed path
     * and an error message (null on success).
     */
    fun uploadOss(
        documentPrefix: String,
        ossBean: OssBean,
        fileName: String,
        localFilePath: String,
        ossFileName:String,
        progressCallback: OSSProgressCallback<PutObjectRequest>,
        callback: (uploadSuccess:Boolean,originalFile: String, compressedImagePath: String,errorMessage:String?) -> Unit
    )
    /**
     * A null completedCallback means nobody is told how the delete ended.
     */
    fun ossRemoveFile(
        ossBean: OssBean,
        filePath: String,
        completedCallback: OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>?
    )
    /**
     * The suspend form returns an UploadResult, or null.
     */
    suspend fun uploadOss(
        documentPrefix: String,
        ossBean: OssBean,
        fileName: String?,
        localFilePath: String?,
        progressCallback: OSSProgressCallback<PutObjectRequest>?
    ): UploadResult?
}
