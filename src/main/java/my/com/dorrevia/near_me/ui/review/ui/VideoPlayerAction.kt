/*
 * Holds every argument that togglePlayback needs in one object that can be called with no
 * arguments, so it can serve as a zero-argument callback.
 */
package my.com.dorrevia.near_me.ui.review.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.y

/**
 * The state holders themselves are stored, not their values, so each call sees their current
 * contents.
 */
class VideoPlayerAction(
    val indexState: MutableIntState,
    val player: ExoPlayer,
    val playbackState: MutableState<Any?>,
    val onPlayStateChange: (Any?) -> Unit,
    val onProgressChange: (Any?) -> Unit,
    val flag: y,
    val videoUrl: String,
    val playerListener: Player.Listener
):()->Any?{
    /**
     * Passes the stored fields in declaration order and returns whatever togglePlayback returns.
     */
    override fun invoke(): Any? = togglePlayback(
        indexState,
        player,
        playbackState,
        onPlayStateChange,
        onProgressChange,
        flag,
        videoUrl,
        playerListener
    )
}
