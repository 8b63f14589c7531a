/*
 * Each function compares the device's SDK_INT with a fixed version code and returns true at that
 * level or higher.
 */
package my.com.dorrevia.common

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

/**
 * build api version util
 *
 * - used for checking build api level of current device
 *
 */
object BuildApiVersionUtil {
    /**
     * The annotation tells lint that a true result guarantees API 22, so calls guarded by it need
     * no extra version check.
     */
    @ChecksSdkIntAtLeast(api = 22)
    fun isSdk22AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1

    @ChecksSdkIntAtLeast(api = 23)
    fun isSdk23AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @ChecksSdkIntAtLeast(api = 24)
    fun isSdk24AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    @ChecksSdkIntAtLeast(api = 26)
    fun isSdk26AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @ChecksSdkIntAtLeast(api = 29)
    fun isSdk29AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @ChecksSdkIntAtLeast(api = 33)
    fun isSdk33AndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
