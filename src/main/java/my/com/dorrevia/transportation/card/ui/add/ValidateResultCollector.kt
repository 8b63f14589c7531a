/*
 * Saves what activity.collectValidateState returns for each Validate into the shared ObjectRef,
 * replacing the previous value.
 */
package my.com.dorrevia.transportation.card.ui.add

import kotlin.jvm.internal.Ref

internal class ValidateResultCollector(
  private val validateResult: Ref.ObjectRef<Any?>,
  private val activity: CardAddActivity,
) {
  suspend fun collector(validate: Validate) {
    validateResult.element = activity.collectValidateState(validate)
  }
}
