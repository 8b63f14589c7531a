/*
 * Handles the contacts permission result for the transfer fragment: a full grant runs the success
 * callback, and any denial is handled against the fragment's activity.
 */
package my.com.dorrevia.funding.transfers.p2p

import android.Manifest
import androidx.core.app.ActivityCompat
import my.com.dorrevia.common.view.PermissionListener

internal class ContactPermissionListener(
    private val successCallback: () -> Unit,
    private val f: TransferWalletFragment,
    private val failCallback: (() -> Unit)?,
) : PermissionListener {
    override fun onAllGranted() {
        successCallback()
    }

    override fun onDeniedOccur(granted: Array<out String>, denied: Array<out String>, permanentDenied: Array<out String>) {
        f.activity?.let {
            // The denied error shows only when no rationale is due, but the fail callback runs
            // either way; nothing runs if the fragment has no activity.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    it,
                    Manifest.permission.READ_CONTACTS
                )
            )
                f.initPermissionDeniedError()
            failCallback?.let { callback ->
                callback()
            }
        }
    }
}
