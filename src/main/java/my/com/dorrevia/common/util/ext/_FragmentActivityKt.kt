/*
 * Helpers for a FragmentActivity's dialogs. dismissAfterRecreate closes a tagged error-screen
 * dialog left over when the activity is rebuilt from saved state. isDialogInvalid lets
 * showWithLifecycle refuse to show a dialog on a finishing or destroyed activity.
 */
package my.com.dorrevia.common.util.ext

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.aliservice.amcs.isStandardizeDialogRecreateContingency
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

const val STANDARDIZE_DIALOG_FRAGMENT_TAG =
    "STANDARDIZE_DIALOG_FRAGMENT_TAG"

/**
 * Function is used to dismiss the dialog after Activity or Application killed by OS
 */
fun FragmentActivity.dismissAfterRecreate(savedInstanceState: Bundle?) {
    // A non-null bundle means the activity is being recreated, and a true contingency flag skips
    // the dismissal entirely.
    if (savedInstanceState != null && !isStandardizeDialogRecreateContingency) {
        supportFragmentManager.findFragmentByTag(
            STANDARDIZE_DIALOG_FRAGMENT_TAG
        )?.apply {
            if (this is ErrorScreenDialogFragment) {
                this.dismiss()
            }
        }
    }
}

fun FragmentActivity.isDialogInvalid() = isFinishing || isDestroyed
