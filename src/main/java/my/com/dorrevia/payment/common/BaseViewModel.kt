/*
 * Open ViewModel base that gives subclasses a protected, reassignable CoroutineExceptionHandler
 * field.
 */
package my.com.dorrevia.payment.common

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineExceptionHandler

open class BaseViewModel : ViewModel() {
    // Uncaught coroutine exceptions are swallowed.
    protected var handler = CoroutineExceptionHandler { _, _ ->

    }
}
