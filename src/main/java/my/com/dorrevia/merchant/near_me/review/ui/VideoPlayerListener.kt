/*
 * Bridges ExoPlayer events for one listed video into Compose state and list callbacks. Loading
 * changes set the buffering state and forward the same value. Playing changes set the playing
 * state and forward the inverse. Every playback-state change is mirrored into an int state. A
 * player error raises an error flag, and the next play-when-ready change clears it. Reaching the
 * end reports playback as stopped and records the full duration.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerListener(
    private val index: Int,
    private val isPlayingState: MutableState<Boolean>,
    private val updatePlayState: (Boolean) -> Unit,
    private val isBufferingState: MutableState<Boolean>,
    private val updateBufferingState: (Boolean) -> Unit,
    private val currentPlayerState: MutableIntState,
    private val recordVideoDuration: ((Long) -> Unit),
    private val exoPlayer: ExoPlayer,
    private val isPlayerError: MutableState<Boolean>,
) : Player.Listener {
    override fun onIsLoadingChanged(isLoading: Boolean) {
        isBufferingState.value = isLoading // 加载
        updateBufferingState(isLoading)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        isPlayingState.value = isPlaying
        // The callback gets the inverse of isPlaying: it receives true when playback stops and
        // false when it starts.
        updatePlayState(!isPlaying) // 更新列表
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        isPlayerError.value = false
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        currentPlayerState.intValue = playbackState

        // Reaching the end goes through updatePlayState(true), the same signal a stop sends. The
        // duration recorded is the whole video, not the position.
        if (playbackState == Player.STATE_ENDED) {
            //播放完成
            updatePlayState(true)
            recordVideoDuration(exoPlayer.duration)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        isPlayerError.value = true
    }
}
