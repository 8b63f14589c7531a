/*
 * Adapts a Kotlin function into a LiveData Observer and passes each changed value to it. Equality
 * and hashCode follow the wrapped function, so two wrappers around the same function count as one
 * observer, for example when one is removed.
 */
package my.com.dorrevia.home.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class CbHomeFragmentObserver(private val function:Function1<Any?,Unit>):Observer<Any?>,FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
