package my.com.dorrevia.transportation.parking.lpr.ui.error

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorType

private const val LPR_NAVIGATION_ERROR_TAG = "LprNavigationError"

/**
 * Shows the full-screen weak-connection error over the given activity; retry runs onRetry.
 * Only a FragmentActivity can host the error screen, so any other activity shows nothing.
 */
fun navigateToLprConnectionWeakActivity(activity: Activity, onRetry: () -> Unit) {
    val host = activity as? FragmentActivity ?: return
    LprErrorExecutor(LprErrorScreenI18n(), host.supportFragmentManager, host)
        .handleError(true, LprErrorType.NETWORK, LPR_NAVIGATION_ERROR_TAG, positiveEvent = onRetry)
}

/**
 * Shows the full-screen generic LPR error over the given activity.
 */
fun navigateToLprGeneric(activity: Activity) {
    val host = activity as? FragmentActivity ?: return
    LprErrorExecutor(LprErrorScreenI18n(), host.supportFragmentManager, host)
        .handleError(true, LprErrorType.GENERIC, LPR_NAVIGATION_ERROR_TAG)
}
