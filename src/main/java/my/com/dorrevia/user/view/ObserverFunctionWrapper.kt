/*
 * Adapts a plain function to an Observer that forwards each onChanged value to it. Equality and
 * hashCode follow the wrapped function, so two wrappers of one function compare equal.
 */
package my.com.dorrevia.user.view

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// 将函数包装为 Observer，按所包装的函数判等
private class ObserverFunctionWrapper(
    private val function: (t: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
