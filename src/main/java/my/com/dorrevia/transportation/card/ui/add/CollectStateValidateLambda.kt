/*
 * Suspending function object that passes each MfgNoFlow through the activity's startLocalValidate
 * and returns the MfgNoFlow it produces.
 */
package my.com.dorrevia.transportation.card.ui.add

internal class CollectStateValidateLambda(private val activity: CardAddActivity) :
    suspend (MfgNoFlow) -> MfgNoFlow {

  override suspend fun invoke(flow: MfgNoFlow) = activity.startLocalValidate(flow)
}
