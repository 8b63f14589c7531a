/*
 * Coroutine exception handler that only logs the exception message under a fixed prefix; it takes
 * the handler key so it can act as a context's exception handler.
 */
package my.com.dorrevia.home.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import my.com.dorrevia.common.util.LogUtils

/**
 * 协程异常处理器
 */
class HomeListActivityViewModelExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.e("HomeListActivityViewModel record exception${exception.message}")
    }

}
