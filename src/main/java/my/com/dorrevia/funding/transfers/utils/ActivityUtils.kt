package my.com.dorrevia.funding.transfers.utils

import android.app.Activity

/**
 * Window transitions of a page that a full-screen dialog covers: prepareTransition turns the
 * window's animation off before the page opens the next one (the dialog stays in view over it),
 * restoreTransition puts the activity animation back before the page closes.
 */
object ActivityUtils {

    @JvmStatic
    fun prepareTransition(activity: Activity) {
        activity.window?.setWindowAnimations(0)
    }

    @JvmStatic
    fun restoreTransition(activity: Activity) {
        activity.window?.setWindowAnimations(android.R.style.Animation_Activity)
    }
}
