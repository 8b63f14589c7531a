/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each value straight to it. equals and
 * hashCode come from the wrapped lambda, so two wrappers around the same lambda count as one
 * observer, and any other Observer that is not a FunctionAdapter is never equal.
 */
package my.com.dorrevia.payment.tpa.review

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BottomSheetReviewDialogObserver(
  private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?): Unit = function.invoke(value)

  override fun equals(other: Any?): Boolean {
    val thisFunction = getFunctionDelegate()
    val thatFunction = if ((other is Observer<*> && other is FunctionAdapter))
        other.getFunctionDelegate() else null
    return thisFunction == thatFunction
  }

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
