/*
 * Adds a Context check that every listed runtime permission is granted.
 */
package my.com.dorrevia.common

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.arePermissionGranted(vararg permissions: String): Boolean {
    // Returns false at the first permission not granted; with no arguments it returns true.
    permissions.forEach {
        if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}
