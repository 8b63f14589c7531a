package my.com.dorrevia.plugin_service_provider.common

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

/**
 * Utils object for Android Version
 */
object AndroidVersionUtils {

    /**
     * Checks Android version higher or equal to Android 12 (Android S)
     *
     * @return boolean true or false
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
    fun isAtLeastS() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
