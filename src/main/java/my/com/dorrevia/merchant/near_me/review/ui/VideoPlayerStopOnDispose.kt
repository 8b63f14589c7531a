/*
 * Compose dispose handler that acts only when the row is no longer visible. It records the
 * playback position if the video was playing past zero. Then it stops the player but does not
 * release it.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView
import kotlin.jvm.internal.Ref
import my.com.dorrevia.common.util.LogUtils

class VideoPlayerStopOnDispose(
    private val index: Int,
    private val playersView: Ref.ObjectRef<PlayerView>,
    private val isVisibleState: MutableState<Boolean>,
    private val recordVideoDuration: (Long) -> Unit,
) :
    DisposableEffectResult {
    override fun dispose() {
        if (!isVisibleState.value) {
            LogUtils.d("VideoPlayer: Disposing tracked composable in Item $index")
            playersView.element.player?.let { exoPlayer ->
                val currentPos = exoPlayer.currentPosition
                // Positions are in milliseconds. Playing at 4200 records 4200. A paused player, or
                // one at 0, records nothing but is still stopped.
                if (exoPlayer.isPlaying && currentPos > 0L) {
                    recordVideoDuration(currentPos)
                }
                exoPlayer.stop()
            }
        }
    }
}
