package my.com.dorrevia.ewallet.library.utils

import android.os.Build

import androidx.annotation.ChecksSdkIntAtLeast

/**
 * Wraps SDK checks so that lint can see the guarded API level through the annotation.
 */
object AndroidVersion {

    /**
     * Checks whether the device runs Android 10 Q (API 29) or later.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
     fun isAtLeastAndroid10(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
