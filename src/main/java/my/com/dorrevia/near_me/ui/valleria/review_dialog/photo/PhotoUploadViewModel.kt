/*
 * Uploads review photos and deletes previously uploaded ones through an OSS upload service, and
 * reports each photo's status to a LiveData list that the UI observes. uploadPhotos resolves file
 * metadata for each photo and adds the results to two parallel queues. It then reuses a cached
 * token or requests one, uploads the queued snapshot with ossUpload, and writes each result back
 * through refresh. While a token request is in flight, requestingToken makes later upload and
 * delete calls queue their work and return. The coroutine holding the request then drains both the
 * upload queues and tempDeleteFiles once the token arrives.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog.photo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.credits.UploadMetaInfo
import my.com.dorrevia.funding.oss.IUploadService
import my.com.dorrevia.funding.oss.UploadConfig
import my.com.dorrevia.funding.oss.UploadError
import my.com.dorrevia.funding.oss.UploadResult
import org.jetbrains.annotations.VisibleForTesting

/**
 * The dispatcher and LiveData are constructor parameters so tests can supply them; the injected
 * constructor uses Dispatchers.IO for the token request.
 */
@HiltViewModel
class PhotoUploadViewModel(
    private val uploadService: IUploadService,
    private val dispatch: CoroutineDispatcher,
    private val _uploadState: MutableLiveData<List<PhotoBean>> = MutableLiveData()
) : ViewModel() {

    @Inject
    constructor(uploadService: IUploadService) : this(uploadService, Dispatchers.IO)

    /**
     * Reused by getCacheToken until isExpired reports it stale; a null fetch result is stored too,
     * which forces a new fetch on the next call.
     */
    @VisibleForTesting
    var cacheToken: OssBean? = null

    /**
     * True only while getCacheToken awaits getOssToken; callers that see it set leave their work
     * queued for the requesting coroutine.
     */
    @VisibleForTesting
    var requestingToken: Boolean = false

    private var ossUrlPath: String = ""

    /**
     * Shared by the token request and the metadata dump; the compressed-size limit is computed
     * once, at construction.
     */
    private val uploadConfig = UploadConfig(
        "",
        projectId = "merchantreview",
        imageInfo = UploadMetaInfo(maxPixel = "2047"),
        maxCompressedImageSize = getCompressedSize()
    )

    fun observeUpload(owen: LifecycleOwner, observer: Observer<List<PhotoBean>>) =
        _uploadState.observe(owen, observer)

    private var tempDeleteFiles = mutableListOf<String>()

    /**
     * Parallel to beforeTokenDumpFiles: index i of one belongs to index i of the other, because
     * both are appended, snapshotted and cleared together, and refresh pairs them by index.
     */
    private var beforeTokenPhotoBeans = mutableListOf<PhotoBean>()

    private var beforeTokenDumpFiles = mutableListOf<Pair<String?, String?>?>()
    /**
     * Also used to empty the queues right after they are snapshotted, so photos added during an
     * upload go into a fresh batch.
     */
    private fun clearWhenApiFail(){
        beforeTokenDumpFiles.clear()
        beforeTokenPhotoBeans.clear()
    }

    /**
     * A null token marks every snapshotted photo OssTokenError; an upload exception marks them
     * UnknownError and is rethrown to the caller's handler.
     */
    private suspend fun uploadQueuedPhotos(ossToken: OssBean?) {
        val uploadFiles = beforeTokenDumpFiles.toMutableList()
        val uploadPhotoBeans = beforeTokenPhotoBeans.toMutableList()
        clearWhenApiFail()
        if (ossToken == null) {
            refresh(uploadPhotoBeans, uploadPhotoBeans.map { UploadResult(false, errorType = UploadError.OssTokenError) })
            return
        }
        ossUrlPath = ossToken.ossEndPoint
        try {
            ossUpload(ossToken, uploadFiles, uploadPhotoBeans)
        } catch (e: Exception) {
            refresh(uploadPhotoBeans, uploadPhotoBeans.map { UploadResult(false, errorType = UploadError.UnknownError) })
            throw e
        }
    }
    /**
     * One null entry fails the whole batch: with three photos and the second dump null, all three
     * become FileReadWriteError and the method returns true.
     */
    private fun dumpFileErrorHandle(dumpFileFiles:List<Pair<String?, String?>?>,photoBeans: List<PhotoBean>):Boolean{
        for (dfFile in dumpFileFiles) {
            dfFile?: run {
                val uploadResults =
                    dumpFileFiles.map { UploadResult(false, errorType = UploadError.FileReadWriteError) }
                refresh(photoBeans, uploadResults)
                return true
            }
        }
        return false
    }

    /**
     * 上传图片压缩后的最大尺寸（MB）
     */
    @VisibleForTesting
    fun getCompressedSize(): Double {
        // Worked values: a missing or non-positive config gives (1048576 / 2) / 1048576 = 0.5; a
        // config of 2097152 gives 2.0.
        val oneMb = 1024.0 * 1024.0
        val oneKb = 1024.0 * 1024.0
        var config = 0
        // A failed config lookup is swallowed, leaving config at 0 and selecting the default.
        try {
            val merchantServiceReviewConfig = my.com.dorrevia.common.aliservice.amcs.merchantServiceReviewConfig
            config =  merchantServiceReviewConfig?.getIntValue("photo_compress_maxsize")?:0
        }catch (e:Exception){
        }
        return (if (config <= 0) oneKb / 2.0 else config.toDouble()) / oneMb
    }


    /**
     * 删除单张照片
     */
    fun deleteOssFile(photoBean: PhotoBean) {
        // filePath holds the object key that refresh sets on success, so a photo that never
        // uploaded has no remote file to remove.
        if (photoBean.filePath.isEmpty()) {
            return
        }
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> LogUtils.e(throwable) }) {
            // The key is queued before the flag check so that a coroutine already fetching a token
            // removes it too.
            tempDeleteFiles.add(photoBean.filePath)
            if ( requestingToken) {
                return@launch
            }
            //获取token后删除所有待删除的文件
            val ossBean = getCacheToken()
            // Photos queued by uploads while this coroutine fetched the token are uploaded here.
            if (beforeTokenPhotoBeans.isNotEmpty()) {
                uploadQueuedPhotos(ossBean)
            }
            // The pending list is cleared whether or not a token came back, so with a null token
            // the queued keys are dropped.
            ossBean?.let {
                tempDeleteFiles.forEach {
                    uploadService.ossRemoveFile(ossBean, it, null)
                }
            }
            tempDeleteFiles.clear()
        }
    }

    @VisibleForTesting
    fun isExpired(ossBean: OssBean?): Boolean {
        // A missing token or expiry counts as expired, which forces a fetch.
        if (ossBean == null || ossBean.expirationDateTime.isNullOrEmpty()) {
            return true
        }
        try {
            val instant = ZonedDateTime.parse(ossBean.expirationDateTime)
            return (ZonedDateTime.now().isAfter(instant))
        } catch (e: Exception) {
            LogUtils.w(e.message.toValidString())
            //在时间转化产生异常的时候，则强制刷新token
            return true
        }
    }

    @VisibleForTesting
    suspend fun getCacheToken(): OssBean? {
        // The non-null assertion holds because isExpired returns true for a null token.
        return if (!isExpired(cacheToken)) {
            cacheToken!!
        } else {
            // The flag is reset when getOssToken returns or throws.
            requestingToken = true
            val ossToken = try {
                withContext(dispatch) { uploadService.getOssToken(uploadConfig) }
            } finally {
                requestingToken = false
            }
            cacheToken = ossToken
            ossToken
        }
    }



    fun uploadPhotos(curPhotoBeans: List<PhotoBean>) {
        val uploadResults = curPhotoBeans.map {
            UploadResult(
                false,
                isLoading = true
            )
        }
        // Photos show UPLOADING at once, before any suspension.
        refresh(curPhotoBeans, uploadResults)
        // Exceptions that escape the coroutine below reach this handler, which marks everything
        // still queued as UnknownError on the main thread, clears the queues and logs.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch(Dispatchers.Main.immediate) {
                val uploadResults = beforeTokenPhotoBeans.map {
                    UploadResult(
                        false,
                        errorType = UploadError.UnknownError
                    )
                }
                refresh(beforeTokenPhotoBeans, uploadResults)
                clearWhenApiFail()
                LogUtils.e(throwable, true)
            }
        }) {
            //首先要先使用 dumpFileMetaData（）方法获取真实的路径
            //错误处理 获取的文件有空的 那么直接返回UploadError.FileReadWriteError  不用再判断是否过期了。
            val dumpCurrentFiles = curPhotoBeans.map {
                // The dumps run concurrently; awaitAll keeps input order, so results stay
                // index-aligned with curPhotoBeans.
                async {
                    uploadService.dumpFileMetaData(
                        it.uri,
                        uploadConfig
                    )
                }
            }.awaitAll()

            if(dumpFileErrorHandle(dumpCurrentFiles,curPhotoBeans)){
                return@launch
            }

            // Photos are queued only after every dump in the batch succeeded.
            beforeTokenPhotoBeans.addAll(curPhotoBeans)
            beforeTokenDumpFiles.addAll(dumpCurrentFiles)

            // The coroutine holding the token request snapshots the queues after its fetch, so it
            // also uploads these photos.
            if (requestingToken) {
                return@launch
            }
            val ossToken = getCacheToken()
            ossToken?.let {

                ossUrlPath = ossToken.ossEndPoint
                // The snapshot is taken after the token arrives, so it includes photos queued by
                // other calls in the meantime.
                val uploadFiles = beforeTokenDumpFiles.toMutableList()
                val uploadPhotoBeans = beforeTokenPhotoBeans.toMutableList()
                clearWhenApiFail()

                try {
                    ossUpload(ossToken, uploadFiles, uploadPhotoBeans)
                } catch (e: Exception) {
                    // Restoring the snapshot lets the exception handler mark these photos failed
                    // and clear them.
                    beforeTokenPhotoBeans.addAll(uploadPhotoBeans)
                    beforeTokenDumpFiles.addAll(uploadFiles)
                    throw e
                }
                // Deletes requested while the token was pending are sent now with the same token.
                val deleteFiles = tempDeleteFiles.toList()
                tempDeleteFiles.clear()
                deleteFiles.forEach {
                    uploadService.ossRemoveFile(ossToken, it, null)
                }
            } ?: run {
                // Every queued photo fails, including photos queued by other calls during the
                // fetch.
                val uploadResults = beforeTokenPhotoBeans.map {
                    UploadResult(
                        false,
                        errorType = UploadError.OssTokenError
                    )
                }
                refresh(beforeTokenPhotoBeans, uploadResults)
                clearWhenApiFail()
            }
        }
    }

    @VisibleForTesting
    suspend fun ossUpload(
        ossBean: OssBean,
        files: MutableList<Pair<String?, String?>?>,
        photoBeans: MutableList<PhotoBean>) {
        // coroutineScope waits for all uploads and makes the first failure throw out of ossUpload.
        coroutineScope {
            val uploadResults = files.mapIndexed { index: Int, file: Pair<String?, String?>? ->  //上传(获取状态流
                async {
                    uploadService.uploadOss(
                        (index + 1).toString(),
                        ossBean,
                        file?.first,
                        file?.second,
                        null
                    )
                }
            }.awaitAll()

            // A null result becomes a plain failure, which refresh reports as UnknownError.
            refresh(photoBeans, uploadResults.map { it ?: UploadResult(false) })
            // Removal compares by identity (===), so distinct but equal beans stay queued.
            beforeTokenPhotoBeans.removeAll { bean -> photoBeans.any { it === bean } }
            beforeTokenDumpFiles.removeAll { file -> files.any { it === file } }
        }
    }

    @VisibleForTesting
    fun refresh(photoBeans: List<PhotoBean>, uploadResults: List<UploadResult>) {

        photoBeans.forEachIndexed { index, photoBean -> //遍历状态流，传递到UI层进行刷新
            val uploadResult = uploadResults[index]
            when {
                // isLoading is checked before success, so a result with both flags set shows as
                // uploading.
                uploadResult.isLoading -> {
                    photoBean.status = UploadStatus.UPLOADING
                }
                uploadResult.success -> {
                    photoBean.filePath = uploadResult.objectKey
                    photoBean.status = UploadStatus.SUCCESS
                }
                else -> {
                    photoBean.status = UploadStatus.FAILURE(
                        uploadResult.errorType ?: UploadError.UnknownError
                    )
                }
            }
        }

        // The same list instances are republished; LiveData.setValue must run on the main thread.
        _uploadState.value = photoBeans
    }

    fun clearDataWhenLeavePage() {
        // Only the observed list is emptied; the queues, the cached token and the pending deletes
        // are left unchanged.
        _uploadState.value = emptyList()
    }
}
