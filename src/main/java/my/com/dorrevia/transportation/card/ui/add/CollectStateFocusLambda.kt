/*
 * Applies each focus change to the card-number input: it shows the scan icon on focus when flag 8
 * is set, and restores the default look on blur when that flag is clear.
 */
package my.com.dorrevia.transportation.card.ui.add

internal class CollectStateFocusLambda(
  private val activity: CardAddActivity
) : suspend (MfgNoFlow) -> Unit {

  override suspend fun invoke(flow: MfgNoFlow) {
    val inputView = activity.binding.inputAddCardNum
    if (flow.hasFocus) {
      if (inputView.hasFlag(8)) {
        activity.showScanIcon()
      }
    } else {
      if (!inputView.hasFlag(8)) {
        inputView.showDefault()
      }
      // Closes the keyboard on every loss of focus, whether or not the flag is set.
      activity.closeKeyboard(inputView)
    }
  }
}
