/*
 * Adapts a plain lambda into a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around one lambda count as the same observer.
 */
package my.com.dorrevia.funding.transfers.duitnow

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TransferDuitNowObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {

        // Matches any FunctionAdapter observer, not only this class.
        return other is Observer<*> && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function

}
