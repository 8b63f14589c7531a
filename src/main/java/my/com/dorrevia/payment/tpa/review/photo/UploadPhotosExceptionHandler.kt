/*
 * Catches uncaught exceptions from the upload coroutine. It marks every photo still waiting in the
 * model's token queue as failed with UnknownError, empties both queues and logs the error.
 */
package my.com.dorrevia.payment.tpa.review.photo

import androidx.lifecycle.viewModelScope

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.oss.UploadError
import my.com.dorrevia.funding.oss.UploadResult

internal class UploadPhotosExceptionHandler(
  private val model: PhotoUploadViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
  CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // refresh sets a LiveData value, which must happen on the main thread, so the work is
    // relaunched on Main.immediate, which runs at once if already there.
    model.viewModelScope.launch(Dispatchers.Main.immediate) {
      //dump出错，没有获得token的图片状态改为上传失败
      model.refresh(model.beforeTokenPhotoBeans,
        model.beforeTokenPhotoBeans.map {
          UploadResult(
            success = false,
            errorType = UploadError.UnknownError
          )
        })
      model.clearWhenApiFail()
      LogUtils.e(exception, true)
    }
  }
}
