package my.com.dorrevia.funding.gifting.purchase

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * A SAM (Single Abstract Method) implementation of androidx.lifecycle.Observer.
 *
 * This class wraps a lambda (function) into an Observer that listens for changes
 * in LiveData or similar observable types.
 *
 * @param function The lambda to invoke whenever the observed value changes.
 */
internal class ConfirmAndPayGiftActivitySamObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * Forwards every emitted value unchanged, including null.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Two wrappers are equal when they hold the same lambda, so removeObserver works with a
     * freshly built wrapper around the same function.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Kept consistent with equals by hashing the wrapped lambda.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
