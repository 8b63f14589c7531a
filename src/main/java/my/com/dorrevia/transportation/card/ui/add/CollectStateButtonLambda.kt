/*
 * Suspending function object that enables or disables the add-card button to match each Boolean it
 * receives.
 */
package my.com.dorrevia.transportation.card.ui.add

internal class CollectStateButtonLambda(
  private val activity: CardAddActivity
) : suspend (Boolean) -> Unit {

  override suspend fun invoke(value: Boolean) {
    activity.binding.btnAddCard.isEnabled = value
  }
}
