/*
 * Models animation loading as one of four states: loading, local asset ready, remote ad result, or
 * remote failure.
 */
package my.com.dorrevia.funding.transfers

sealed class AnimationState {
    object Loading : AnimationState()
    data class LocalReady(val folder: String, val jsonFile: String) : AnimationState()
    data class RemoteReady(val adId: Int?, val url: String?) : AnimationState()
    object RemoteFailure : AnimationState()
}
