/*
 * Volume observer that keeps a muted flag in sync with the music stream volume.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.MutableState
import my.com.dorrevia.near_me.ui.review.ui.component.VolumeObserver

class VideoPlayerVolumeObserver(
    context: Context,
    private val isSystemVolumeMuted: MutableState<Boolean>,

    ) : VolumeObserver(context) {
    override fun onVolumeChanged(audioManager: AudioManager) {
        val currentVolume =
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) // 0 - audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Only exactly zero counts as muted. Any level above it, even 1, clears the flag.
        isSystemVolumeMuted.value = (currentVolume == 0)
    }
}
