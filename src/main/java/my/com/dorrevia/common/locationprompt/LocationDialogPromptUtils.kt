/*
 * Decides whether to run a caller's action at once or first show LocationPromptDialog. The dialog
 * appears only when locationDialogEnhancement is on, the KeyValueStore flag stored under the
 * module tag is false, and at least one location permission is missing. Once the dialog's view is
 * created, it stores true under that tag, so the prompt shows at most once per tag.
 */
package my.com.dorrevia.common.locationprompt

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.locationDialogEnhancement

class LocationDialogPromptUtils {
    companion object {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)

        const val TAG = "LocationDialogPromptTag"

        // homepage
        const val HOMEPAGE_LOCATION_PROMPT_IS_SHOW = "homepage_location_prompt_is_show"

        const val HAS_SHOW_LOCATION_FLAG = "has_show_location_flag"

        const val PARKING_LOCATION_PROMPT_IS_SHOW = "parking_location_prompt_is_show"
        const val PARKINGM_LOCATION_PROMPT_IS_SHOW = "parkingm_location_prompt_is_show"
        /**
         * Returns true only if every permission is granted. An empty array yields true.
         */
        private fun checkPermission(permissions: Array<String>): Boolean {
            for (permission in permissions) {
                if (!hasPermission(permission)) return false
            }
            return true
        }

        /**
         * Checks against the context of ClientHelper's client, not a caller-supplied context.
         */
        private fun hasPermission(permission: String): Boolean {
            return ContextCompat.checkSelfPermission(
                ClientHelper.getClient().context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        fun showLocationDialogPrompt(
            moduleTag: String,
            fragmentManager: FragmentManager?,
            listener: (() -> Unit)?,
            onMaybeLater: (() -> Unit)? = null) {

            // For example, with fine location granted and coarse denied, checkPermission is false,
            // so the dialog is shown. In that case the listener runs only if the user taps
            // enable-now.
            if (!locationDialogEnhancement ||
                KeyValueStore.getBoolean(moduleTag, false) ||
                checkPermission(permissions)) {
                listener?.invoke()
            }
            else {
                val dialog = LocationPromptDialog(
                    moduleTag,
                    listener,
                    onMaybeLater)
                // With a null fragmentManager the safe calls skip the transaction, so neither the
                // dialog nor the listener runs.
                val transaction = fragmentManager?.beginTransaction()
                // The fragment is added without a container under TAG, and commit schedules the
                // transaction rather than running it immediately.
                transaction?.add(dialog, TAG)
                transaction?.commit()
            }
        }
    }
}
