/*
 * Installed on the coroutine that deletes uploaded photo files, it logs any uncaught exception
 * through LogUtils instead of letting it crash.
 */
package my.com.dorrevia.payment.tpa.review.photo

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import my.com.dorrevia.common.util.LogUtils

internal class DeleteOssFileExceptionHandler
  : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
  CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    LogUtils.e(exception)
  }
}
