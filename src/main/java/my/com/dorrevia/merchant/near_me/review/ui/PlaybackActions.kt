/*
 * Packages a player, two Compose state holders, two callbacks, a listener and the value named ref
 * into a no-argument function object. Each invoke passes all eight to videoPlayer unchanged and
 * returns whatever that call returns.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.y

class PlaybackActions(
    val intState: MutableIntState,
    val player: ExoPlayer,
    val state: MutableState<Boolean>,
    val callback: Function1<*, Unit>,
    val otherCallback: Function1<*, Unit>,
    val ref: y,
    val text: String?,
    val playerListener: ReviewDetailPageVideoPlayerListener,
) : Function0<Any> {
    override fun invoke(): Any {
        return videoPlayer(
            intState,
            player,
            state,
            callback,
            otherCallback,
            ref,
            text,
            playerListener
        )
    }
}
