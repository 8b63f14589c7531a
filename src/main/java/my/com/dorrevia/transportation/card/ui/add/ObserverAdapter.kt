/*
 * Wraps a Kotlin function as a LiveData Observer, passing each onChanged value straight to it.
 */
package my.com.dorrevia.transportation.card.ui.add

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(
  private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: T) {
    function(value)
  }

  /**
   * Equal when both wrap the same function, so an adapter built around the same lambda matches a
   * registered one; hashCode follows the delegate to stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter &&
      getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
