package my.com.dorrevia.near_me.ui.review.ui.component

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings

/**
 * Watches the system settings, where the stream volumes are kept, and reports each change with the
 * audio manager to read the new levels from. The video players register it while shown.
 */
abstract class VolumeObserver(private val context: Context) :
    ContentObserver(Handler(Looper.getMainLooper())) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    abstract fun onVolumeChanged(audioManager: AudioManager)

    override fun onChange(selfChange: Boolean) {
        onVolumeChanged(audioManager)
    }

    fun register() {
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this)
        // Reads the level once, so a player opened while muted starts muted.
        onVolumeChanged(audioManager)
    }

    fun unregister() {
        context.contentResolver.unregisterContentObserver(this)
    }
}
