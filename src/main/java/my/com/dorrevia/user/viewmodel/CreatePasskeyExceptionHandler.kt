/*
 * Acts as the coroutine exception handler for passkey creation. Any uncaught throwable is first
 * passed to the view model's error monitoring, and then the login status is set to a
 * credential-mismatch error.
 */
package my.com.dorrevia.user.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import my.com.dorrevia.user.viewmodel.state.CredentialException
import my.com.dorrevia.user.viewmodel.state.PasskeyGetState

/**
 * Extending AbstractCoroutineContextElement lets this handler be added directly to a coroutine
 * context.
 */
class CreatePasskeyExceptionHandler(private val viewModel: PasskeyViewModel) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.monitorCreatePasskeyError(exception)
        viewModel._loginPasskeyStatus.value =
            PasskeyGetState.CreatePasskeyError(CredentialException.CredentialUnMatchException)
    }

}
