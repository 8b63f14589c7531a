/*
 * Dismisses each added, not-removing DialogFragment among the activity's supportFragmentManager
 * fragments, does nothing once the activity is finishing or destroyed, and prints any
 * IllegalStateException a dismiss throws.
 */
package my.com.dorrevia.common.dialogs

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

fun AppCompatActivity.dismissAllDialogsSafely() {
    if (isFinishing || isDestroyed) {
        return
    }

    supportFragmentManager.fragments.forEach { fragment ->
        if (fragment is DialogFragment && fragment.isAdded && !fragment.isRemoving) {
            try {
                fragment.dismiss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}
