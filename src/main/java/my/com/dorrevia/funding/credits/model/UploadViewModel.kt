/*
 * Drives one file upload and reports its state as AbsModel values through uploadState and, unless
 * uploadBridgeContingency() returns true, also on the default EventBus. uploadFile chooses between
 * two paths. The token flow compresses the file in a coroutine, rejects an expired ossBean and
 * then calls ossUpload. The other flow calls dumpFileMetaData, fetches a token with getOssToken
 * and then calls ossUpload. ossUpload sends byte counts to reportProgress, which posts
 * LoadingModel percentages, and turns the completion result into a success or failure model.
 * tempUris is shared, caller-visible state that only the token flow deletes and clears after an
 * upload.
 */
package my.com.dorrevia.funding.credits.model

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.uploadBridgeContingency
import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.FileUtils
import my.com.dorrevia.funding.microlending.upload.rpc.isExpired
import my.com.dorrevia.funding.oss.IUploadService
import my.com.dorrevia.funding.oss.UploadConfig
import org.greenrobot.eventbus.EventBus
import java.io.File

class UploadViewModel @AssistedInject constructor(
    private val uploadService: IUploadService,
    @Assisted("uploadConfig") private val uploadConfig: UploadConfig
) : ViewModel() {

    /**
     * Loading(0) is set synchronously with value, so uploadFile must run on the main thread; every
     * later state is sent with postValue, which may coalesce rapid updates, so observers can miss
     * intermediate progress values.
     */
    private val _uploadState = MutableLiveData<AbsModel>()
    val uploadState: LiveData<AbsModel> = _uploadState
    /**
     * Only the token-flow completion callback deletes and clears these; the other flow leaves them
     * untouched.
     */
    var tempUris: MutableList<Uri> = mutableListOf()
    /**
     * The optional callback runs after the result model is posted, on both success and failure.
     */
    private fun ossUpload(
        filenamePrefix: String,
        ossBean: OssBean,
        filename: String,
        localFilePath: String,
        ossFileName: String = "",
        callback: (() -> Unit)? = null
    ) {
        uploadService.uploadOss(filenamePrefix, ossBean, filename, localFilePath, ossFileName,
            { request, currentSize, totalSize ->
                reportProgress(
                    currentSize,
                    totalSize
                )
            },
            { success, ossFilename, objectKey, msg ->
                if (success) {
                    AbsModel.UploadSuccessModel(
                        ossBean.bucketName,
                        ossFilename,
                        objectKey
                    ).let {
                        // The model goes to EventBus only when uploadBridgeContingency() is false;
                        // LiveData is posted either way.
                        if (!uploadBridgeContingency()) {
                            EventBus.getDefault().post(it)
                        }
                        _uploadState.postValue(it)
                    }
                } else {
                    // A null message falls back to "Unknown Error"; the code "U01" marks a failure
                    // reported by the upload itself.
                    AbsModel.UploadFailureModel(
                        UploadError.UploadError,
                        msg ?: "Unknown Error", "U01"
                    ).let {

                        if (!uploadBridgeContingency()) {

                            EventBus.getDefault().post(it)
                        }
                        _uploadState.postValue(it)

                    }
                }
                callback?.invoke()
            }
        )
    }


    private fun reportProgress(currentSize: Long, totalSize: Long) {

        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25. totalSize must be non-zero.
        val progress: Long = currentSize * 100 / totalSize

        LogUtils.d("Upload: $progress")
        _uploadState.postValue(AbsModel.LoadingModel(progress.toInt()))
    }

    private fun uploadFileWithToken(uri: Uri) {
        _uploadState.value = AbsModel.LoadingModel(0)
        viewModelScope.launch {
            // An empty first value means compression failed, and second then becomes the
            // errorCode; otherwise first is the local path of the compressed file.
            uploadService.getCompressFile(uri, uploadConfig).let {
                if (it.first.isEmpty()) {
                    AbsModel.UploadFailureModel(
                        UploadError.FileReadWriteError,
                        "File IO error", it.second
                    ).let { model ->
                        if (!uploadBridgeContingency()) {

                            EventBus.getDefault().post(model)
                        }
                        _uploadState.postValue(model)
                    }
                } else {
                    // Keeps the text after the last slash, so "/cache/img_1.jpg" gives
                    // "img_1.jpg"; a path with no slash is kept whole because lastIndexOf returns
                    // -1.
                    val fileName = it.first.substring(it.first.lastIndexOf("/") + 1)
                    // A null ossBean skips this check, and the !! below then throws
                    // NullPointerException.
                    uploadConfig.ossBean?.let { oss ->
                        if (oss.isExpired()) {
                            AbsModel.UploadFailureModel(
                                UploadError.UploadError,
                                "token expired", "U02"
                            ).let { model ->
                                if (!uploadBridgeContingency()) {

                                    EventBus.getDefault().post(model)
                                }
                                _uploadState.postValue(model)
                            }
                            // Ends the coroutine before any upload, so the cleanup callback does
                            // not run and tempUris keep their entries.
                            return@launch
                        }
                    }
                    // The empty prefix and the bare file name are passed, and that name is used
                    // both as filename and as ossFileName.
                    ossUpload(
                        "",
                        uploadConfig.ossBean!!,
                        fileName,
                        it.first, fileName
                    ) {
                        // Remove the compressed file and any other temporary files after the upload
                        tempUris.add(Uri.fromFile(File(it.first)))
                        // Deletion goes through the application context from ClientHelper, which
                        // adds the compressed file to whatever the caller left in tempUris.
                        tempUris.forEach { uri ->
                            FileUtils.deleteFileByUri(ClientHelper.client.context, uri)
                        }
                        tempUris.clear()
                    }
                }
            }
        }
    }

    fun uploadFile(uri: Uri) {
        LogUtils.d("@@@@ uploadFile: $uri")
        // The token flow does its own loading and failure reporting, so this path returns here.
        if (uploadConfig.isOssTokenFlow()) {
            uploadFileWithToken(uri)
            return
        }
        _uploadState.value = AbsModel.LoadingModel(0)
        // A null result means the file could not be read; otherwise first is the upload file name
        // and second is the local path, in the order ossUpload expects.
        uploadService.dumpFileMetaData(uri, uploadConfig) {
            if (it == null) {
                // No code is given here, so errorCode keeps its default empty string.
                AbsModel.UploadFailureModel(
                    UploadError.FileReadWriteError,
                    "File IO error"
                ).let { model ->
                    if (!uploadBridgeContingency()) {
                        EventBus.getDefault().post(model)
                    }
                    _uploadState.postValue(model)
                }

            }
            // A null token yields OssTokenError. This path passes no callback to ossUpload, so no
            // temporary files are deleted.
            it?.let { compressFile ->
                uploadService.getOssToken(uploadConfig)?.let { ossToken ->


                    ossUpload(
                        uploadConfig.loanApplicationId,
                        ossToken,
                        compressFile.first,
                        compressFile.second
                    )
                } ?: run {
                    AbsModel.UploadFailureModel(
                        UploadError.OssTokenError,
                        "OSS token error"
                    ).let { model ->
                        if (!uploadBridgeContingency()) {
                            EventBus.getDefault().post(model)
                        }
                        _uploadState.postValue(model)
                    }
                }
            }
        }

    }
}
