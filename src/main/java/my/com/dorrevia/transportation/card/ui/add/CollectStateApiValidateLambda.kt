/*
 * Suspending function object that passes each MfgNoFlow to the activity's startApiValidate and
 * returns its Boolean result.
 */
package my.com.dorrevia.transportation.card.ui.add

internal class CollectStateApiValidateLambda(private val activity: CardAddActivity) :
    suspend (MfgNoFlow) -> Boolean {

  override suspend fun invoke(flow: MfgNoFlow) = activity.startApiValidate(flow)
}
