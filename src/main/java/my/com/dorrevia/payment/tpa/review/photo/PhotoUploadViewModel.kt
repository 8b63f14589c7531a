/*
 * Drives photo upload for a review page. Each photo is first marked as uploading and its file
 * metadata is prepared. It then waits in a queue until an OSS token is at hand, and the queued
 * batch is uploaded in parallel, with each bean's status published through LiveData. A token is
 * cached until its expiry time passes. While a token is being fetched, requestingToken makes later
 * upload and delete calls only enqueue their work, and the call doing the fetch drains both queues
 * afterwards.
 */
package my.com.dorrevia.payment.tpa.review.photo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.ZonedDateTime

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.amcs.merchantServiceReviewConfig
import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.oss.IUploadService
import my.com.dorrevia.funding.oss.MERCHANT_REVIEW
import my.com.dorrevia.funding.oss.UploadConfig
import my.com.dorrevia.funding.oss.UploadError
import my.com.dorrevia.funding.oss.UploadResult

import org.jetbrains.annotations.VisibleForTesting

@HiltViewModel
class PhotoUploadViewModel constructor(
  private val uploadService: IUploadService,
  private val dispatch: CoroutineDispatcher,
  private val _uploadState: MutableLiveData<List<PhotoBean>> = MutableLiveData(),
) : ViewModel() {
  /**
   * The last fetched token, and a null result is cached too; isExpired treats null as expired, so
   * the token is fetched again.
   */
  @VisibleForTesting
  var cacheToken: OssBean? = null
  /**
   * True only while getCacheToken waits on getOssToken; upload and delete calls then just enqueue.
   */
  @VisibleForTesting
  var requestingToken = false
  private var ossUrlPath = ""

  /**
   * Built during construction, so getCompressedSize reads the review config once per model.
   */
  private val uploadConfig = UploadConfig(
    "", projectId = MERCHANT_REVIEW, maxCompressedImageSize = getCompressedSize()
  )
  private val tempDeleteFiles: MutableList<String> = mutableListOf()
  /**
   * Photos and their dumped files that are waiting for a token. The two lists are filled and
   * cleared together, so index i in one matches index i in the other.
   */
  internal val beforeTokenPhotoBeans = mutableListOf<PhotoBean>()
  private val beforeTokenDumpFiles = mutableListOf<Pair<String?, String?>?>()


  /**
   * Hilt builds the model through this constructor, which fetches tokens on Dispatchers.IO; the
   * primary one lets tests pass their own dispatcher and LiveData.
   */
  @Inject
  constructor(uploadService: IUploadService) : this(uploadService, Dispatchers.IO)

  /**
   * Empties both queues together so they stay aligned; runs on failure paths and after
   * uploadQueuedPhotos takes its snapshot.
   */
  internal fun clearWhenApiFail() {
    beforeTokenDumpFiles.clear()
    beforeTokenPhotoBeans.clear()
  }

  /**
   * 本地文件读取写入出错，直接结束流程
   */
  private fun dumpFileErrorHandle(
    dumpFileFiles: List<Pair<String?, String?>?>,
    photoBeans: List<PhotoBean>
  ): Boolean {
    // all is true for an empty list, so uploadPhotos with no photos also ends here and publishes
    // an empty list.
    if (dumpFileFiles.all { it == null }) {
      refresh(photoBeans, dumpFileFiles.map {
        UploadResult(
          success = false,
          errorType = UploadError.FileReadWriteError
        )
      })
      return true
    }
    return false
  }

  /**
   * 离开页面清空列表
   */
  fun clearDataWhenLeavePage() {
    _uploadState.value = listOf()
  }

  fun deleteOssFile(photoBean: PhotoBean) {
    //filePath为空, 表示没有上传成功过图片 直接返回
    if (photoBean.filePath.isEmpty()) {
      return
    }
    // Failures here are only logged. When no token is obtained, the key stays in tempDeleteFiles
    // to be sent by a later call.
    viewModelScope.launch(DeleteOssFileExceptionHandler()) {
      tempDeleteFiles.add(photoBean.filePath)
      // 如果在请求token，临时保存需要删除的对象
      if (requestingToken) return@launch
      val token = getCacheToken()
      token?.let { bean ->
        tempDeleteFiles.forEach {
          uploadService.ossRemoveFile(bean, it, null)
        }
        tempDeleteFiles.clear()
      }
      // Photos queued by upload calls during this token fetch are sent here.
      if (beforeTokenPhotoBeans.isNotEmpty()) uploadQueuedPhotos(token)
    }
  }

  private suspend fun uploadQueuedPhotos(token: OssBean?) {
    if (token == null) {
      refresh(beforeTokenPhotoBeans.toMutableList(), beforeTokenPhotoBeans.map {
        UploadResult(success = false, errorType = UploadError.OssTokenError)
      })
      clearWhenApiFail()
      return
    }
    ossUrlPath = token.ossEndPoint
    // Snapshot, then clear, so photos queued by other calls during the upload form a new batch
    // instead of being sent twice.
    val queuedBeans = beforeTokenPhotoBeans.toMutableList()
    val queuedFiles = beforeTokenDumpFiles.toMutableList()
    clearWhenApiFail()
    // The batch is off the queue now, so a failed upload marks it here.
    try {
      ossUpload(token, queuedFiles, queuedBeans)
    } catch (e: Exception) {
      refresh(queuedBeans, queuedBeans.map { UploadResult(success = false, errorType = UploadError.UnknownError) })
      // Rethrown so the launching coroutine's exception handler also sees it.
      throw e
    }
  }

  @VisibleForTesting
  fun getCompressedSize(): Double {
    val maxSize = try {
      val reviewConfig = merchantServiceReviewConfig
      reviewConfig?.getIntValue("photo_compress_maxsize") ?: 0
    } catch (e: Exception) {
      0
    }
    // Example: a config of 0, a missing config or a lookup error gives 512 * 1024 = 524288, and
    // 524288 / 1024 / 1024 = 0.5. A config of 2097152 gives 2.0.
    return (if (maxSize <= 0) 512 * 1024 else maxSize).toDouble() / 1024 / 1024
  }

  /**
   * token过期校验
   */
  @VisibleForTesting
  fun isExpired(ossBean: OssBean?): Boolean {
    if (ossBean == null) return true
    val expiredAt = ossBean.expirationDateTime
    if (expiredAt.isNullOrEmpty()) return true
    return try {
      // Parsed as an ISO zoned date-time; text that fails to parse is logged and counted as
      // expired.
      val zonedTime = ZonedDateTime.parse(ossBean.expirationDateTime)
      ZonedDateTime.now().isAfter(zonedTime)
    } catch (e: Exception) {
      LogUtils.w(e.message.toValidString())
      true
    }
  }

  /**
   * 监听上传结果，listener需要自己混入
   */
  fun observeUpload(owen: LifecycleOwner, observer: Observer<List<PhotoBean>>) {
    _uploadState.observe(owen, observer)
  }

  /**
   * oss上传文件
   */
  @VisibleForTesting
  suspend fun ossUpload(
    ossBean: OssBean,
    files: List<Pair<String?, String?>?>,
    photoBeans: List<PhotoBean>
  ) {
    coroutineScope {
      // Each file is uploaded in its own async, numbered from "1". files and photoBeans must share
      // length and order, because results are matched by index.
      files.mapIndexed { index: Int, pair: Pair<String?, String?>? ->
        async {
          uploadService.uploadOss((index + 1).toString(), ossBean, pair?.first, pair?.second, null)
        }
      }.awaitAll().let { uploadResults ->
        refresh(photoBeans, uploadResults.map { it ?: UploadResult(success = false) })
        // Removed by identity, so only this batch leaves the queues and entries queued meanwhile
        // stay.
        beforeTokenPhotoBeans.removeAll { bean -> photoBeans.any { it === bean } }
        beforeTokenDumpFiles.removeAll { file -> files.any { it === file } }
      }
    }
  }

  /**
   * 状态刷新
   */
  @VisibleForTesting
  fun refresh(
    photoBeans: List<PhotoBean>,
    uploadResults: List<UploadResult>
  ) {
    // uploadResults must have at least as many entries as photoBeans, or the indexing throws.
    photoBeans.forEachIndexed { index, photoBean ->
      uploadResults[index].apply {
        photoBean.status = when {
          //加载状态
          this.isLoading -> UploadStatus.UPLOADING
          //加载成功
          this.success -> {
            photoBean.filePath = this.objectKey
            UploadStatus.SUCCESS
          }
          //加载失败
          else -> UploadStatus.FAILURE(this.errorType ?: UploadError.UnknownError)
        }
      }
    }
    // Setting value requires the main thread, which is where viewModelScope's coroutines run.
    _uploadState.value = photoBeans
  }

  /**
   * oss上传流程入口
   */
  fun uploadPhotos(curPhotoBeans: List<PhotoBean>) {
    refresh(curPhotoBeans,
      curPhotoBeans.map {
        UploadResult(success = false, isLoading = true)
      })
    viewModelScope.launch(UploadPhotosExceptionHandler(this)) {
      curPhotoBeans
        .map { photoBean ->
          async { uploadService.dumpFileMetaData(photoBean.uri, uploadConfig) }
        }.awaitAll().let { dumpFiles ->
          if (dumpFileErrorHandle(dumpFiles, curPhotoBeans)) return@launch
          beforeTokenPhotoBeans.addAll(curPhotoBeans)
          beforeTokenDumpFiles.addAll(dumpFiles)
          //正在请求token，后续流程不在调用，返回结果回到上个方法继续执行
          if (requestingToken) return@launch
          //没有没过期的token，直接触发更新token和上传流程
          val token: OssBean? = getCacheToken()
          // A null token fails everything queued, including photos added by calls that returned
          // early while this fetch ran.
          if (token == null) {
            refresh(beforeTokenPhotoBeans, beforeTokenPhotoBeans.map {
              UploadResult(
                success = false,
                errorType = UploadError.OssTokenError
              )
            })
            clearWhenApiFail()
            return@launch
          }
          //拿到token，保存oss地址
          //获取到token 继续上传
          uploadQueuedPhotos(token)
          // Deletes queued while this call fetched the token are sent here.
          val deleteFiles = tempDeleteFiles.toList()
          tempDeleteFiles.clear()
          deleteFiles.forEach {
            uploadService.ossRemoveFile(token, it, null)
          }
        }
    }
  }

  @VisibleForTesting
  suspend fun getCacheToken(): OssBean? {
    // The non-null assertion holds because isExpired returns true for null.
    if (!isExpired(cacheToken)) return cacheToken!!
    requestingToken = true
    // The flag is reset when getOssToken returns or throws.
    val ossToken = try {
      withContext(dispatch) {
        uploadService.getOssToken(uploadConfig)
      }
    } finally {
      requestingToken = false
    }
    cacheToken = ossToken
    return ossToken
  }
}
