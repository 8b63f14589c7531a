/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it; equals and
 * hashCode go through the wrapped function, so two wrappers of the same function count as the same
 * observer.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BottomSheetNearMeReviewDialogObserverWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>,
        FunctionAdapter {
        
        override fun equals(o: Any?): Boolean {
                return (if ((o is Observer<*>) && (o is FunctionAdapter)) functionDelegate == o.functionDelegate else false)
        }
        
        override val functionDelegate: Function<*>
                get() = function
        
        override fun hashCode(): Int {
                return functionDelegate.hashCode()
        }
        
        override fun onChanged(value: Any?) {
                function.invoke(value)
        }
        
    
}
