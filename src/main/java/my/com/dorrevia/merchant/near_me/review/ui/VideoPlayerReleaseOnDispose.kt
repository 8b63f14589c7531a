/*
 * Compose dispose handler that tears down one video row. It marks the row as not playing, signals
 * a stop to the list, and unregisters the volume observer. Then it stops the player, clears its
 * media, detaches the listener and releases it. After this runs, the player held by this view is
 * released and cannot play again.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView
import kotlin.jvm.internal.Ref
import my.com.dorrevia.common.util.LogUtils

class VideoPlayerReleaseOnDispose(
    private val isPlayingState: MutableState<Boolean>,
    private val updatePlayState: (Boolean) -> Unit,
    private val volumeObserver: VideoPlayerVolumeObserver,
    private val index: Int,
    private val playersView: Ref.ObjectRef<PlayerView>,
    private val playerListener: VideoPlayerListener,
) :
    DisposableEffectResult {
    override fun dispose() {
        isPlayingState.value = false
        updatePlayState(true)
        volumeObserver.unregister()
        LogUtils.d("VideoPlayer: jl99 init dispose, set playerview null, id=$index")
        val exoPlayer = playersView.element.player
        // With no player on the view, the state updates and the unregister step above have still
        // run. Only the player teardown is skipped.
        exoPlayer?.apply {
            stop()
            clearMediaItems()
            removeListener(playerListener) // 移除监听
            release()
        }
        LogUtils.d("VideoPlayer: jl99 VideoPlayer disposableEffect onDispose index#$index")
    }
}
