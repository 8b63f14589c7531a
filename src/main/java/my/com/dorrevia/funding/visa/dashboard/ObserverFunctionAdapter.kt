/*
 * Lets a plain function serve as a LiveData Observer and bases equality and hashing on the wrapped
 * function, so two adapters around the same function are equal and hash alike.
 */
package my.com.dorrevia.funding.visa.dashboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Internal helper class.
 * Wraps a lambda function as an [androidx.lifecycle.Observer] for [androidx.lifecycle.LiveData]'s observe().
 */
private class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only another Observer that also exposes a function delegate can match, and only by that
        // delegate.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
