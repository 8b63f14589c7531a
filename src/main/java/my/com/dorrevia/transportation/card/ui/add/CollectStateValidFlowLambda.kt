/*
 * Suspending function object that forwards each validity Boolean to the view model's
 * emitInputValidFlow and returns once that call finishes.
 */
package my.com.dorrevia.transportation.card.ui.add

internal class CollectStateValidFlowLambda(
  private val activity: CardAddActivity
) : suspend (Boolean) -> Unit {

  override suspend fun invoke(valid: Boolean) = activity.viewModel.emitInputValidFlow(valid)
}
